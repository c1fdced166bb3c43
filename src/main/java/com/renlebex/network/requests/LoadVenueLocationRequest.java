package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads a venue with the first page of its events, GET /v1/locations/{id}.
 */
public class LoadVenueLocationRequest extends ApiRequest {

    private Long locationId;

    public LoadVenueLocationRequest(Long locationId) {
        this.locationId = locationId;
    }

    public Long getLocationId() {
        return locationId;
    }
}
