package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * A saved credit or debit card. A card is good through the last day of its expiry month.
 */
public class PaymentCard extends PaymentMethod {

    /** E.g. "Visa". */
    @SerializedName("brand")
    String brand;
    /** 1 to 12. */
    @SerializedName("expiry_month")
    Integer expiryMonth;
    /** Four digits, e.g. 2027. */
    @SerializedName("expiry_year")
    Integer expiryYear;

    public String getBrand() {
        return brand;
    }

    public Integer getExpiryMonth() {
        return expiryMonth;
    }

    public Integer getExpiryYear() {
        return expiryYear;
    }

    /** True when the expiry month is before the current month; false when unknown. */
    public boolean hasExpired() {
        if (expiryMonth == null || expiryYear == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        return expiryYear < year || (expiryYear == year && expiryMonth < month);
    }
}
