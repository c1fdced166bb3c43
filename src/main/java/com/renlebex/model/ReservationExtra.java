package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A number of one Extra bought with a reservation, for a kid or (kid null) for the reservation.
 */
public class ReservationExtra extends GaloreObject {

    @SerializedName("extra")
    Extra extra;
    @SerializedName("kid")
    Kid kid;
    @SerializedName("purchase_count")
    int purchaseCount;

    public ReservationExtra() {
    }

    public ReservationExtra(Extra extra, Kid kid, int purchaseCount) {
        this.extra = extra;
        this.kid = kid;
        this.purchaseCount = purchaseCount;
    }

    public Extra getExtra() {
        return extra;
    }

    public Kid getKid() {
        return kid;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    /** Price of the extra times the count, in cents. */
    public int getTotalPrice() {
        return extra != null && extra.getPrice() != null ? extra.getPrice() * purchaseCount : 0;
    }
}
