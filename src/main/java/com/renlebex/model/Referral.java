package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A sign-up that came from a shared link: the sharer, the new user and the credit (cents) the
 * new user got.
 */
public class Referral extends GaloreObject {

    @SerializedName("sharer")
    User sharer;
    @SerializedName("recipient")
    User recipient;
    @SerializedName("recipient_credit")
    Integer recipientCredit;

    public User getSharer() {
        return sharer;
    }

    public User getRecipient() {
        return recipient;
    }

    public Integer getRecipientCredit() {
        return recipientCredit;
    }
}
