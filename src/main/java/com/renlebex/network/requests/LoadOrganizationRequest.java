/*
 * Holds the id of the organization to load and returns it through its getter; the id may be null.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

public class LoadOrganizationRequest extends ApiRequest {

    Long organizationId;

    public LoadOrganizationRequest(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }
}
