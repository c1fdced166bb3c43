package com.renlebex.model;

import com.google.gson.annotations.SerializedName;
import com.renlebex.util.TimeUnit;

import java.util.Date;
import java.util.List;

/**
 * A pack: a number of spots (allowed uses) at any of its eligible activities, for one price
 * (cents). It expires on a date or a period after purchase.
 */
public class EventPackage extends GaloreObject implements Salable {

    @SerializedName("title")
    String title;
    @SerializedName("about")
    String about;
    @SerializedName("price")
    Integer price;
    @SerializedName("allowed_uses")
    Integer allowedUses;
    @SerializedName("expiration_date")
    Date expirationDate;
    @SerializedName("expiration_period_unit")
    TimeUnit expirationPeriodUnit;
    @SerializedName("expiration_period_interval")
    Integer expirationPeriodInterval;
    @SerializedName("organization")
    Organization organization;
    @SerializedName("activities")
    List<LeanActivity> activities;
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

    /** The price in cents. */
    public Integer getPriceInteger() {
        return price;
    }

    public int getAllowedUses() {
        return allowedUses != null ? allowedUses : 0;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public TimeUnit getExpirationPeriodUnit() {
        return expirationPeriodUnit;
    }

    /** 0 when the pack expires on a date or never. */
    public int getExpirationPeriodInterval() {
        return expirationPeriodInterval != null ? expirationPeriodInterval : 0;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /** The eligible activities. */
    public List<LeanActivity> getActivities() {
        return activities;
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
