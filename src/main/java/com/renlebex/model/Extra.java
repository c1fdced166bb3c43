package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A paid add-on to a reservation, e.g. pre-care or after-care. A per-kid extra is bought for a
 * given kid; any other is bought for the reservation as a whole.
 */
public class Extra extends GaloreObject {

    public static final String TYPE_PRECARE = "precare";
    public static final String TYPE_AFTERCARE = "aftercare";
    public static final String TYPE_OTHER = "other";

    @SerializedName("title")
    String title;
    /** In cents. */
    @SerializedName("price")
    Integer price;
    /** One of the TYPE_ constants. */
    @SerializedName("type")
    String type;
    @SerializedName("per_kid")
    Boolean perKid;

    public String getTitle() {
        return title;
    }

    public Integer getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public boolean isPerKid() {
        return perKid != null && perKid;
    }
}
