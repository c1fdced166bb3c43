package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Place suggestions for what the user typed in the location field (ThirdPartyAPI, place autocomplete).
 */
public class LoadLocationsRequest extends ApiRequest {

    private String query;

    public LoadLocationsRequest(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
