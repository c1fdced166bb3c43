package com.renlebex.network.responses;

import com.renlebex.model.Charge;
import com.renlebex.model.Membership;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The charge made by POST /v1/purchases for a membership, and the membership bought: {"charge":
 * {...}, "membership": {...}}.
 */
public class PurchaseMembershipResponse extends ApiResponse {
    Charge charge;

    Membership membership;

    public Charge getCharge() {
        return charge;
    }

    public Membership getMembership() {
        return membership;
    }
}
