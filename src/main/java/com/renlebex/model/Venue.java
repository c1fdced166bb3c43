/*
 * Holds a venue's description, contact details, map coordinates and address parts as Gson fills
 * them, and builds the address strings shown for it. Every address method goes through join, which
 * trims the parts and drops blank ones, so missing fields never leave stray separators.
 * getExactAddress and getVagueAddress turn an empty result into null, while
 * getNameAddressNeighborhood can return an empty string.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A place where events happen (the server calls it a location).
 */
public class Venue extends ListingObject {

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

    /**
     * Both coordinates are needed; one without the other counts as none.
     */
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
        // State and postal are joined first so they are separated by a space, not a comma; state
        // "IL" with postal null gives just "IL".
        String statePostal = join(" ", state, postal);
        // With address null, city "Springfield" and "IL" from above, the result is "Springfield,
        // IL".
        String text = join(", ", address, city, statePostal);
        return text.isEmpty() ? null : text;
    }

    /** The neighborhood and city only, e.g. "Downtown, Springfield"; the state when both miss. */
    public String getVagueAddress() {
        String text = join(", ", neighborhood, city);
        if (text.isEmpty()) {
            // A join with one part only trims it, and a blank state becomes the empty string,
            // which is mapped to null below.
            text = join(", ", state);
        }
        return text.isEmpty() ? null : text;
    }

    /** E.g. "Main Hall, 12 Main St, Springfield, IL 62701 (Downtown)". */
    public String getNameAddressNeighborhood() {
        String text = join(", ", name, getExactAddress());
        if (neighborhood != null && !neighborhood.isEmpty()) {
            // With no name and no exact address the neighborhood stands alone; otherwise it is
            // added in parentheses after them.
            text = text.isEmpty() ? neighborhood : text + " (" + neighborhood + ")";
        }
        return text;
    }

    /**
     * Package-private and static so User can build its full name with it. For example, join(", ",
     * null, " A ", " ", "B") gives "A, B"; when every part is missing the result is the empty
     * string, never null.
     */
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
}
