package com.renlebex.model;

import com.google.gson.annotations.SerializedName;
import com.renlebex.util.Reviewable;

import java.util.List;

/**
 * What the organization, instructor and venue listings share: the page of events each comes
 * with, the user's bookmark and review of it, and its ratings and reviews.
 */
public abstract class ListingObject extends GaloreObject implements Bookmarkable, Reviewable {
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

    /** The activities of the loaded page of this listing's events. */
    public List<LeanActivity> getActivities() {
        return activities;
    }

    public List<LeanSeries> getSeries() {
        return series;
    }

    /** Drops the events of the page this listing came with; the listing pages them on its own. */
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
