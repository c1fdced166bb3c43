package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A thumbs-up (rating 1) or thumbs-down (rating 0) review with an optional comment.
 */
public class Review extends GaloreObject {

    @SerializedName("rating")
    Integer rating;
    @SerializedName("body")
    String body;
    /** E.g. what the reviewer attended. */
    @SerializedName("subtitle")
    String subtitle;
    @SerializedName("created")
    Date created;
    @SerializedName("user")
    User user;

    /** 1 for up, 0 for down, -1 when not rated. */
    public int getRating() {
        return rating != null ? rating : -1;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getCreated() {
        return created;
    }

    public User getUser() {
        return user;
    }
}
