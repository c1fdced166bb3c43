package com.renlebex.network.responses;

import com.renlebex.model.Venue;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Venues inside the map bounds that have matching events, from GET /v1/locations: {"locations":
 * [...]}.
 */
public class LoadVenuesResponse extends ApiResponse {
    @SerializedName("locations")
    ArrayList<Venue> venues;

    public ArrayList<Venue> getVenues() {
        return venues;
    }
}
