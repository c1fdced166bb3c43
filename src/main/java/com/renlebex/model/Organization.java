package com.renlebex.model;

import com.google.gson.annotations.SerializedName;
import com.renlebex.util.Reviewable;

import java.util.List;

/**
 * A business or group that runs events, belonging to a provider.
 */
public class Organization extends GaloreObject implements Bookmarkable, Reviewable {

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
    @SerializedName("activities")
    List<LeanActivity> activities;
    @SerializedName("series")
    List<LeanSeries> series;
    @SerializedName("bookmark")
    Bookmark bookmark;
    @SerializedName("review")
    Review review;
    @SerializedName("total_ratings")
    Integer totalRatings;
    @SerializedName("positive_ratings")
    Integer positiveRatings;
    @SerializedName("reviews")
    List<Review> reviews;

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

    /** The activities of the loaded page of this organization's events. */
    public List<LeanActivity> getActivities() {
        return activities;
    }

    public List<LeanSeries> getSeries() {
        return series;
    }

    /** Drops the events of the page this organization came with; the listing pages them on its own. */
    public void clearEvents() {
        activities = null;
        series = null;
    }

    @Override
    public Bookmark getBookmark() {
        return bookmark;
    }

    @Override
    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public Review getReview() {
        return review;
    }

    @Override
    public void setReview(Review review) {
        this.review = review;
    }

    public Integer getTotalRatings() {
        return totalRatings;
    }

    public Integer getPositiveRatings() {
        return positiveRatings;
    }

    public List<Review> getReviews() {
        return reviews;
    }
}
