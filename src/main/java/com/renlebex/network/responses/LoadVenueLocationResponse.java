package com.renlebex.network.responses;

import com.renlebex.model.Venue;
import com.renlebex.network.ApiResponse;
import com.renlebex.util.Page;
import com.google.gson.annotations.SerializedName;

/**
 * One venue with a page of its activities and series, from GET /v1/locations/{id}: {"location":
 * {...}, "meta": {page}}.
 */
public class LoadVenueLocationResponse extends ApiResponse {
    Venue location;

    @SerializedName("meta")
    Page page;

    public Venue getLocation() {
        return location;
    }

    public Page getPage() {
        return page;
    }
}
