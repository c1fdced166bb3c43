package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A saved bank account. It can be charged only once it is verified.
 */
public class BankAccount extends PaymentMethod {

    @SerializedName("bank_name")
    String bankName;
    @SerializedName("verified")
    Boolean verified;

    public String getBankName() {
        return bankName;
    }

    public boolean isVerified() {
        return verified != null && verified;
    }
}
