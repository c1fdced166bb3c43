package com.renlebex.network.requests;

/**
 * One page of an organization's events, filtered, GET /v1/organizations/{id} with the parameters of
 * BaseLoadEventsRequest.
 */
public class LoadOrganizationEventsRequest extends BaseLoadEventsRequest {

    private Long organizationId;

    public LoadOrganizationEventsRequest() {
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
