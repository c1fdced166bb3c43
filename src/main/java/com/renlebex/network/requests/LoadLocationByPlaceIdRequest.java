package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * The details (name, coordinates) of a suggested place (ThirdPartyAPI, place details).
 */
public class LoadLocationByPlaceIdRequest extends ApiRequest {

    private String placeId;

    public LoadLocationByPlaceIdRequest(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
