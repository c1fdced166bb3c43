package com.renlebex.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The place the user searches around: a name for the toolbar, its ZIP code when known, and its
 * coordinates. A point is an exact spot (the device's position, an address, a venue); otherwise
 * the coordinates stand for an area such as a city or a neighborhood. Stored as JSON by
 * LocationUtils.
 */
public class Location implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("zip")
    private String zip;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("point")
    private boolean point;

    public Location(String name, String zip, double latitude, double longitude, boolean point) {
        this.name = name;
        this.zip = zip;
        this.latitude = latitude;
        this.longitude = longitude;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isPoint() {
        return point;
    }
}
