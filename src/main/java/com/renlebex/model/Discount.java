package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A discount an event offers, e.g. a sibling discount or an additional-attendee discount. Either
 * an amount in cents or a percent is set.
 */
public class Discount extends GaloreObject {

    public static final String TYPE_SIBLING = "sibling";
    public static final String TYPE_ADDITIONAL_ATTENDEE = "additional_attendee";

    @SerializedName("name")
    String name;
    /** E.g. "sibling" or "additional_attendee". */
    @SerializedName("type")
    String type;
    @SerializedName("amount")
    Integer amount;
    @SerializedName("percent")
    Integer percent;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getPercent() {
        return percent;
    }
}
