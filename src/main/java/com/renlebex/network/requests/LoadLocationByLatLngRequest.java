package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * The place name and zip of a point (ThirdPartyAPI, reverse geocoding).
 */
public class LoadLocationByLatLngRequest extends ApiRequest {

    private double latitude;
    private double longitude;

    public LoadLocationByLatLngRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
