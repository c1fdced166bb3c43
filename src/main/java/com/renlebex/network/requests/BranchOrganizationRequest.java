/*
 * Holds the Organization given at construction and returns it through its getter; it has no other
 * state.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Organization;
import com.renlebex.network.ApiRequest;

public class BranchOrganizationRequest extends ApiRequest {

    private Organization organization;

    public BranchOrganizationRequest(Organization organization) {
        this.organization = organization;
    }

    public Organization getOrganization() {
        return organization;
    }
}
