package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Asks to be told by email when activities are available near a place, POST /v1/subscribers:
 * {"email": "...", "latitude": 37.7, "longitude": -122.4, "zip": "94103"}. Without a zip GaloreAPI
 * looks one up from the coordinates before sending.
 */
public class SubscribeForAvailabilityNearYouRequest extends ApiRequest {

    private String email;
    private double latitude;
    private double longitude;
    private String zip;

    public SubscribeForAvailabilityNearYouRequest(String email, double latitude, double longitude, String zip) {
        this.email = email;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zip = zip;
    }

    public String getEmail() {
        return email;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
