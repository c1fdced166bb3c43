package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A saved item. Exactly one of the targets is set in a loaded bookmark; a bookmark created here
 * to mark an item as saved may carry only its id.
 */
public class Bookmark extends GaloreObject {

    @SerializedName("created")
    Date created;
    @SerializedName("activity")
    LeanActivity activity;
    @SerializedName("series")
    LeanSeries series;
    @SerializedName("organization")
    Organization organization;
    @SerializedName("instructor")
    Instructor instructor;
    @SerializedName("location")
    Venue location;
    @SerializedName("event_package")
    EventPackage eventPackage;
    @SerializedName("membership")
    Membership membership;
    @SerializedName("product")
    Product product;

    public Date getCreated() {
        return created;
    }

    public LeanActivity getActivity() {
        return activity;
    }

    public LeanSeries getSeries() {
        return series;
    }

    public Organization getOrganization() {
        return organization;
    }

    public Instructor getInstructor() {
        return instructor;
    }

    /** The bookmarked venue (the server calls venues locations). */
    public Venue getLocation() {
        return location;
    }

    public EventPackage getEventPackage() {
        return eventPackage;
    }

    public Membership getMembership() {
        return membership;
    }

    public Product getProduct() {
        return product;
    }
}
