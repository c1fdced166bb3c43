package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;
import com.renlebex.util.GoogleLocation;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the location parsed from the JSON key result, plus a setter that replaces it after
 * parsing.
 */
public class LoadLocationByPlaceIdResponse extends ApiResponse {
    @SerializedName("result")
    GoogleLocation location;

    public GoogleLocation getLocation() {
        return location;
    }

    public void setLocation(GoogleLocation location) {
        this.location = location;
    }
}
