/*
 * Carries one membership id, set in the constructor; nothing in the class changes it afterwards.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads a membership, GET /v1/memberships/{id}.
 */
public class LoadMembershipRequest extends ApiRequest {

    /**
     * A boxed Long, so a null id is stored as given and not rejected here.
     */
    private Long membershipId;

    public LoadMembershipRequest(Long membershipId) {
        this.membershipId = membershipId;
    }

    public Long getMembershipId() {
        return membershipId;
    }
}
