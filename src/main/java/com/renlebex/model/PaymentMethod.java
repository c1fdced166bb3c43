package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A saved way to pay: a PaymentCard or a BankAccount. A declined one is not chargeable.
 */
public abstract class PaymentMethod extends GaloreObject {

    @SerializedName("last_four_digits")
    String lastFourDigits;
    @SerializedName("primary")
    Boolean primary;
    @SerializedName("chargeable")
    Boolean chargeable;

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public boolean isPrimary() {
        return primary != null && primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /** False once a charge on it failed; true unless the server says otherwise. */
    public boolean isChargeable() {
        return chargeable == null || chargeable;
    }

    public void setChargeable(boolean chargeable) {
        this.chargeable = chargeable;
    }
}
