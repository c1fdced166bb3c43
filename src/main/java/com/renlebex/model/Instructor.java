/*
 * Models an instructor listing as Gson fills it in, inheriting from ListingObject the page of
 * events, the user's bookmark and review, and the ratings. Its own fields hold profile texts,
 * photos, the organizations it belongs to and social links. getName builds the display name from
 * the two name parts, and getCoverPhotoUrl picks the cover from the photos.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A person who teaches events.
 */
public class Instructor extends ListingObject {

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

    /**
     * The cover is computed from this list on each call rather than stored, so replacing the list
     * changes what getCoverPhotoUrl returns right away.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Returns the largest url of the first photo that has any size, skipping null photos. It is
     * null when photos is null or no photo has a url.
     */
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
}
