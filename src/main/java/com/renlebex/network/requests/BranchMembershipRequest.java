/*
 * Holds the Membership given at construction and returns it through its getter; it has no other
 * state.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Membership;
import com.renlebex.network.ApiRequest;

public class BranchMembershipRequest extends ApiRequest {

    private Membership membership;

    public BranchMembershipRequest(Membership membership) {
        this.membership = membership;
    }

    public Membership getMembership() {
        return membership;
    }
}
