package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Schools matching a search near a point, for a kid's school field,
 * GET /v1/schools?search=..&latitude=..&longitude=..
 */
public class LoadSchoolsRequest extends ApiRequest {

    private String searchTerm;
    private float latitude;
    private float longitude;

    public LoadSchoolsRequest(String searchTerm, double latitude, double longitude) {
        this.searchTerm = searchTerm;
        this.latitude = (float) latitude;
        this.longitude = (float) longitude;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
