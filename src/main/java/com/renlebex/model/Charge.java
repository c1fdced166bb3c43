package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A payment the user made, for a reservation or for a store purchase. The amount is in cents.
 */
public class Charge extends GaloreObject {

    @SerializedName("description")
    String description;
    @SerializedName("provider")
    Provider provider;
    @SerializedName("created")
    Date created;
    @SerializedName("charge")
    Integer charge;
    @SerializedName("reservation")
    Reservation reservation;
    @SerializedName("purchase")
    Purchase purchase;

    public String getDescription() {
        return description;
    }

    public Provider getProvider() {
        return provider;
    }

    public Date getCreated() {
        return created;
    }

    public Integer getCharge() {
        return charge;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
