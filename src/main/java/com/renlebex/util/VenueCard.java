package com.renlebex.util;

import com.renlebex.model.Venue;

import java.io.Serializable;

/**
 * What a venue card shows (bookmarks): name, address and the coordinates of its map. Two cards
 * are equal when they show the same venue.
 */
public class VenueCard implements Serializable {
    Long venueId;
    String name;
    String address;
    Double latitude;
    Double longitude;

    public void parse(Venue venue) {
        venueId = venue.getId();
        name = venue.getName();
        address = venue.getExactAddress();
        latitude = venue.getLatitude();
        longitude = venue.getLongitude();
    }

    public Long getVenueId() {
        return venueId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VenueCard)) return false;
        return venueId != null && venueId.equals(((VenueCard) o).venueId);
    }

    @Override
    public int hashCode() {
        return venueId != null ? venueId.hashCode() : 0;
    }
}
