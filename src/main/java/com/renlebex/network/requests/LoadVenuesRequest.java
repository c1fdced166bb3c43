package com.renlebex.network.requests;

/**
 * The venues with matching events inside the map area, GET /v1/locations with the parameters of
 * BaseLoadEventsRequest (ne_lat, ne_lng, sw_lat, sw_lng and the filters).
 */
public class LoadVenuesRequest extends BaseLoadEventsRequest {

    public LoadVenuesRequest() {
    }
}
