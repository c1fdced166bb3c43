package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where an event takes place: a venue, plus the address texts the event shows and its own
 * directions. The exact address may stay hidden until purchase; the vague one is shown instead.
 */
public class EventLocation extends GaloreObject {

    @SerializedName("venue")
    Venue venue;
    @SerializedName("exact_address")
    String exactAddress;
    @SerializedName("vague_address")
    String vagueAddress;
    @SerializedName("directions")
    String directions;

    public Venue getVenue() {
        return venue;
    }

    /** The location's own exact address, else the venue's. */
    public String getExactAddress() {
        if (exactAddress != null && !exactAddress.isEmpty()) {
            return exactAddress;
        }
        return venue != null ? venue.getExactAddress() : null;
    }

    /** The location's own vague address, else the venue's. */
    public String getVagueAddress() {
        if (vagueAddress != null && !vagueAddress.isEmpty()) {
            return vagueAddress;
        }
        return venue != null ? venue.getVagueAddress() : null;
    }

    public String getDirections() {
        return directions;
    }
}
