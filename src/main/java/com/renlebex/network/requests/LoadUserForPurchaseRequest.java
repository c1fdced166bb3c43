package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads the signed-in user with what buying one item needs (cards, kids, credits),
 * GET /v1/users/booking?event_package_id=.. (or membership_id, or product_id). Give exactly one
 * id; the others stay null and are left out of the query.
 */
public class LoadUserForPurchaseRequest extends ApiRequest {

    private Long eventPackageId;
    private Long membershipId;
    private Long productId;

    public LoadUserForPurchaseRequest(Long eventPackageId, Long membershipId, Long productId) {
        this.eventPackageId = eventPackageId;
        this.membershipId = membershipId;
        this.productId = productId;
    }

    public Long getEventPackageId() {
        return eventPackageId;
    }

    public Long getMembershipId() {
        return membershipId;
    }

    public Long getProductId() {
        return productId;
    }
}
