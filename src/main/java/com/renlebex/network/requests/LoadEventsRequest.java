package com.renlebex.network.requests;

import java.util.Map;

/**
 * One page of the events feed (or of the map's events), GET /v1/events with the parameters of
 * BaseLoadEventsRequest plus latitude, longitude, distance (km) and sort_by_distance when a
 * location is known.
 */
public class LoadEventsRequest extends BaseLoadEventsRequest {

    private Double latitude;
    private Double longitude;
    private Double distance;
    private Boolean sortByDistance;

    public LoadEventsRequest() {
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Boolean getSortByDistance() {
        return sortByDistance;
    }

    public void setSortByDistance(Boolean sortByDistance) {
        this.sortByDistance = sortByDistance;
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> params = super.params();
        if (latitude != null) params.put("latitude", String.valueOf(latitude));
        if (longitude != null) params.put("longitude", String.valueOf(longitude));
        if (distance != null) params.put("distance", String.valueOf(distance));
        if (sortByDistance != null) params.put("sort_by_distance", String.valueOf(sortByDistance));
        return params;
    }
}
