package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;

/**
 * The place name (locality, else sublocality) and zip of a point, made by ThirdPartyAPI from a
 * reverse geocoding reply. Either may be null when the point has none.
 */
public class LoadLocationByLatLngResponse extends ApiResponse {
    private final String name;
    private final String zip;

    public LoadLocationByLatLngResponse(String name, String zip) {
        this.name = name;
        this.zip = zip;
    }

    public String getName() {
        return name;
    }

    public String getZip() {
        return zip;
    }
}
