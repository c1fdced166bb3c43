package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A store purchase behind a charge: a pack, a membership or a product.
 */
public class Purchase extends GaloreObject {

    @SerializedName("event_package")
    EventPackage eventPackage;
    @SerializedName("membership")
    Membership membership;
    @SerializedName("product")
    Product product;

    public EventPackage getEventPackage() {
        return eventPackage;
    }

    public Membership getMembership() {
        return membership;
    }

    public Product getProduct() {
        return product;
    }
}
