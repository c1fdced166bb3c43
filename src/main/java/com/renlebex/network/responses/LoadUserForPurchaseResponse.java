package com.renlebex.network.responses;

import com.renlebex.model.EventPackage;
import com.renlebex.model.Membership;
import com.renlebex.model.Product;
import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * What a purchase screen needs, from GET /v1/users/booking with one of event_package_id,
 * membership_id or product_id: {"user": {...}} with kids and payment methods, and the item asked
 * for under "event_package", "membership" or "product" (the others absent).
 */
public class LoadUserForPurchaseResponse extends ApiResponse {
    User user;

    @SerializedName("event_package")
    EventPackage eventPackage;

    Membership membership;

    Product product;

    public User getUser() {
        return user;
    }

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
