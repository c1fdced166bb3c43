package com.renlebex.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A place from the Google Places API: either an autocomplete prediction (place id, description,
 * structured_formatting, types; no coordinates) or a place-details "result" (place id, name,
 * formatted_address, geometry.location, types).
 */
public class GoogleLocation implements Serializable {
    /** Place types that name an exact spot rather than an area. */
    private static final String[] POINT_TYPES = {"street_address", "premise", "subpremise",
            "establishment", "point_of_interest", "route", "intersection", "airport", "park"};

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("description")
    private String description;

    @SerializedName("structured_formatting")
    private StructuredFormatting structuredFormatting;

    @SerializedName("name")
    private String name;

    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("geometry")
    private Geometry geometry;

    @SerializedName("types")
    private List<String> types;

    static class StructuredFormatting implements Serializable {
        @SerializedName("main_text")
        String mainText;
        @SerializedName("secondary_text")
        String secondaryText;
    }

    static class Geometry implements Serializable {
        @SerializedName("location")
        LatLng location;
    }

    static class LatLng implements Serializable {
        @SerializedName("lat")
        Double lat;
        @SerializedName("lng")
        Double lng;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The place's own name: the prediction's main text, else the details' name, else the first
     * part of the description.
     */
    public String getPrimaryText() {
        if (structuredFormatting != null && StringUtils.notEmpty(structuredFormatting.mainText)) {
            return structuredFormatting.mainText;
        }
        if (StringUtils.notEmpty(name)) {
            return name;
        }
        if (StringUtils.notEmpty(description)) {
            int comma = description.indexOf(',');
            return comma > 0 ? description.substring(0, comma).trim() : description;
        }
        return null;
    }

    /**
     * Where the place lies (city, state, country), or the full address.
     */
    public String getSecondaryText() {
        if (structuredFormatting != null && StringUtils.notEmpty(structuredFormatting.secondaryText)) {
            return structuredFormatting.secondaryText;
        }
        if (StringUtils.notEmpty(formattedAddress)) {
            return formattedAddress;
        }
        if (StringUtils.notEmpty(description)) {
            int comma = description.indexOf(',');
            return comma > 0 ? description.substring(comma + 1).trim() : null;
        }
        return null;
    }

    public boolean hasCoordinates() {
        return geometry != null && geometry.location != null
                && geometry.location.lat != null && geometry.location.lng != null;
    }

    /**
     * Only valid when hasCoordinates().
     */
    public double getLatitude() {
        return geometry.location.lat;
    }

    public double getLongitude() {
        return geometry.location.lng;
    }

    /**
     * True for an exact spot (an address or an establishment), false for an area (a city, a
     * neighborhood, a ZIP code).
     */
    public boolean isPoint() {
        if (types == null) {
            return false;
        }
        for (String pointType : POINT_TYPES) {
            if (types.contains(pointType)) {
                return true;
            }
        }
        return false;
    }
}
