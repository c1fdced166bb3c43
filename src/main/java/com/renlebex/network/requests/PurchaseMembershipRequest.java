/*
 * Fills the inherited purchase body with the membership id and, when given, the kid ids in list
 * order and the spots. The membership is kept transient for getMembership.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Kid;
import com.renlebex.model.Membership;
import com.renlebex.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys a membership for kids or for a number of spots:
 * {"purchase": {"membership_id": 4, "kid_ids": [1, 2]} or {"membership_id": 4, "spots": 2},
 * "card_id": 5}.
 */
public class PurchaseMembershipRequest extends BasePurchaseRequest {

    private transient Membership membership;

    public PurchaseMembershipRequest(Membership membership, List<Kid> kids, int spots, PaymentMethod paymentMethod) {
        super(paymentMethod);
        this.membership = membership;
        // The membership is dereferenced here, so a null membership throws NullPointerException.
        purchase.membershipId = membership.getId();
        // A null or empty kid list leaves kidIds null rather than an empty list.
        if (kids != null && !kids.isEmpty()) {
            purchase.kidIds = new ArrayList<>();
            for (Kid kid : kids) {
                purchase.kidIds.add(kid.getId());
            }
        }
        // Zero or negative spots leave the field unset. For example, spots 2 stores 2 and spots 0
        // stores nothing.
        if (spots > 0) {
            purchase.spots = spots;
        }
    }

    public Membership getMembership() {
        return membership;
    }
}
