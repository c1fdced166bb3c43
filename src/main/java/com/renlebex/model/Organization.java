/*
 * Models an organization listing as Gson fills it in, inheriting the events page, bookmark, review
 * and ratings from ListingObject. Its own fields hold its name, profile texts, photos, provider
 * and a Yelp business id. The cover photo url is derived from the photos on each call rather than
 * stored.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A business or group that runs events, belonging to a provider.
 */
public class Organization extends ListingObject {

    @SerializedName("name")
    String name;
    @SerializedName("about")
    String about;
    /** Website url. */
    @SerializedName("link")
    String link;
    @SerializedName("phone")
    String phone;
    @SerializedName("photos")
    List<Photo> photos;
    /** Shown as "In business since {value}", e.g. "2009". */
    @SerializedName("in_business_since")
    String inBusinessSince;
    @SerializedName("provider")
    Provider provider;
    @SerializedName("yelp_business_id")
    String yelpBusinessId;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbout() {
        return about;
    }

    public String getLink() {
        return link;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Returns the largest url of the first photo that has any size, skipping null photos. It is
     * null when the list is null or no photo has a url.
     */
    public String getCoverPhotoUrl() {
        return Photo.coverUrl(photos);
    }

    public String getInBusinessSince() {
        return inBusinessSince;
    }

    public void setInBusinessSince(String inBusinessSince) {
        this.inBusinessSince = inBusinessSince;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getYelpBusinessId() {
        return yelpBusinessId;
    }
}
