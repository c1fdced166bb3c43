package com.renlebex.model;

import com.google.gson.annotations.SerializedName;
import com.renlebex.util.Reviewable;

import java.util.List;

/**
 * A person who teaches events.
 */
public class Instructor extends GaloreObject implements Bookmarkable, Reviewable {

    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("about")
    String about;
    /** Website url. */
    @SerializedName("link")
    String link;
    @SerializedName("phone")
    String phone;
    @SerializedName("photos")
    List<Photo> photos;
    @SerializedName("in_business_since")
    String inBusinessSince;
    @SerializedName("organizations")
    List<Organization> organizations;
    /** Social profiles; each link's title names the network. */
    @SerializedName("socials")
    List<Link> socials;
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** First and last name joined by a space; null when both are empty. */
    @Override
    public String getName() {
        String name = Venue.join(" ", firstName, lastName);
        return name.isEmpty() ? null : name;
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

    public List<Photo> getPhotos() {
        return photos;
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

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public List<Link> getSocials() {
        return socials;
    }

    /** The activities of the loaded page of this instructor's events. */
    public List<LeanActivity> getActivities() {
        return activities;
    }

    public List<LeanSeries> getSeries() {
        return series;
    }

    /** Drops the events of the page this instructor came with; the listing pages them on its own. */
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
