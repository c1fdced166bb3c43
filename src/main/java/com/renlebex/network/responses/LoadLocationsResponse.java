package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;
import com.renlebex.util.GoogleLocation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Place suggestions for a typed query, read from a place autocomplete reply:
 * {"predictions": [...]}. A suggestion has no coordinates yet; picking one loads its details by
 * place id.
 */
public class LoadLocationsResponse extends ApiResponse {
    @SerializedName("predictions")
    List<GoogleLocation> locations;

    public LoadLocationsResponse() {
    }

    public LoadLocationsResponse(List<GoogleLocation> locations) {
        this.locations = locations;
    }

    public List<GoogleLocation> getLocations() {
        return locations;
    }
}
