package com.renlebex.network.responses;

import com.renlebex.model.Charge;
import com.renlebex.model.EventPackage;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The charge made by POST /v1/purchases for a class pack, and the class pack bought: {"charge":
 * {...}, "event_package": {...}}.
 */
public class PurchaseEventPackageResponse extends ApiResponse {
    Charge charge;

    @SerializedName("event_package")
    EventPackage eventPackage;

    public Charge getCharge() {
        return charge;
    }

    public EventPackage getEventPackage() {
        return eventPackage;
    }
}
