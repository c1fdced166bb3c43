/*
 * Models a membership offer as Gson fills it in, sold through the Salable interface alongside
 * packs. Its expiration period and minimum term are each a unit-and-interval pair. Every getter
 * returns the raw field with no default, so each can yield null when the server leaves a value
 * out. The bookmark is the only field with a setter.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;
import com.renlebex.util.TimeUnit;

import java.util.List;

/**
 * A recurring membership with an organization, at a monthly price (cents), for a period and
 * with a minimum term.
 */
public class Membership extends GaloreObject implements Salable {

    @SerializedName("title")
    String title;
    @SerializedName("about")
    String about;
    @SerializedName("price")
    Integer price;
    /** Bought per kid ("kid") or per grown-up spot ("ticket"). */
    @SerializedName("type")
    KidOrTicketType type;
    /**
     * The JSON key ends in units here, unlike the expiration_period_unit key that EventPackage
     * maps.
     */
    @SerializedName("expiration_period_units")
    TimeUnit expirationPeriodUnits;
    @SerializedName("expiration_period_interval")
    Integer expirationPeriodInterval;
    /**
     * Read together with minimumPeriodInterval as one length of time. Unlike EventPackage's
     * interval getter, getMinimumPeriodInterval and getExpirationPeriodInterval give null, not 0,
     * when absent.
     */
    @SerializedName("minimum_period_units")
    TimeUnit minimumPeriodUnits;
    @SerializedName("minimum_period_interval")
    Integer minimumPeriodInterval;
    @SerializedName("organization")
    Organization organization;
    @SerializedName("photos")
    List<Photo> photos;
    @SerializedName("bookmark")
    Bookmark bookmark;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAbout() {
        return about;
    }

    public Integer getPrice() {
        return price;
    }

    public KidOrTicketType getType() {
        return type;
    }

    public TimeUnit getExpirationPeriodUnits() {
        return expirationPeriodUnits;
    }

    public Integer getExpirationPeriodInterval() {
        return expirationPeriodInterval;
    }

    public TimeUnit getMinimumPeriodUnits() {
        return minimumPeriodUnits;
    }

    public Integer getMinimumPeriodInterval() {
        return minimumPeriodInterval;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public List<Photo> getPhotos() {
        return photos;
    }

    @Override
    public Bookmark getBookmark() {
        return bookmark;
    }

    @Override
    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
    }
}
