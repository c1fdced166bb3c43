package com.renlebex.model;

import com.google.gson.annotations.SerializedName;
import com.renlebex.util.Reviewable;

import java.util.List;

/**
 * A place where events happen (the server calls it a location).
 */
public class Venue extends GaloreObject implements Bookmarkable, Reviewable {

    @SerializedName("name")
    String name;
    @SerializedName("about")
    String about;
    @SerializedName("phone")
    String phone;
    @SerializedName("photos")
    List<Photo> photos;
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("longitude")
    Double longitude;
    /** Street line, e.g. "12 Main St". */
    @SerializedName("address")
    String address;
    @SerializedName("city")
    String city;
    @SerializedName("state")
    String state;
    @SerializedName("postal")
    String postal;
    @SerializedName("neighborhood")
    String neighborhood;
    @SerializedName("directions")
    String directions;
    @SerializedName("yelp_business_id")
    String yelpBusinessId;
    @SerializedName("organizations")
    List<Organization> organizations;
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

    public String getAbout() {
        return about;
    }

    public String getPhone() {
        return phone;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean hasCoordinates() {
        return latitude != null && longitude != null;
    }

    public String getPostal() {
        return postal;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getDirections() {
        return directions;
    }

    /** Street, city and "state postal", comma-separated, e.g. "12 Main St, Springfield, IL 62701". */
    public String getExactAddress() {
        String statePostal = join(" ", state, postal);
        String text = join(", ", address, city, statePostal);
        return text.isEmpty() ? null : text;
    }

    /** The neighborhood and city only, e.g. "Downtown, Springfield"; the state when both miss. */
    public String getVagueAddress() {
        String text = join(", ", neighborhood, city);
        if (text.isEmpty()) {
            text = join(", ", state);
        }
        return text.isEmpty() ? null : text;
    }

    /** E.g. "Main Hall, 12 Main St, Springfield, IL 62701 (Downtown)". */
    public String getNameAddressNeighborhood() {
        String text = join(", ", name, getExactAddress());
        if (neighborhood != null && !neighborhood.isEmpty()) {
            text = text.isEmpty() ? neighborhood : text + " (" + neighborhood + ")";
        }
        return text;
    }

    static String join(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) continue;
            if (builder.length() > 0) builder.append(separator);
            builder.append(part.trim());
        }
        return builder.toString();
    }

    public String getYelpBusinessId() {
        return yelpBusinessId;
    }

    public List<Organization> getOrganizations() {
        return organizations;
    }

    /** The activities of the loaded page of this venue's events. */
    public List<LeanActivity> getActivities() {
        return activities;
    }

    public List<LeanSeries> getSeries() {
        return series;
    }

    /** Drops the events of the page this venue came with; the listing pages them on its own. */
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
