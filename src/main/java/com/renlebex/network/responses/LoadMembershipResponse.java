/*
 * Wraps the single membership of the reply for callers to read.
 */
package com.renlebex.network.responses;

import com.renlebex.model.Membership;
import com.renlebex.network.ApiResponse;

/**
 * One membership, from GET /v1/memberships/{id}: {"membership": {...}}.
 */
public class LoadMembershipResponse extends ApiResponse {
    /**
     * Named after the reply's "membership" key; it stays null until the reply fills it.
     */
    Membership membership;

    public Membership getMembership() {
        return membership;
    }
}
