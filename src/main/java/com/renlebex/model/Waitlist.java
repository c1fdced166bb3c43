package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's place on the waitlist of an activity or a series, for some kids or a number of
 * spots, with an optional note to the organizer.
 */
public class Waitlist extends GaloreObject {

    @SerializedName("activity")
    LeanActivity activity;
    @SerializedName("series")
    LeanSeries series;
    @SerializedName("kids")
    List<Kid> kids;
    @SerializedName("spots")
    Integer spots;
    @SerializedName("message")
    String message;

    public LeanActivity getActivity() {
        return activity;
    }

    public LeanSeries getSeries() {
        return series;
    }

    /** The series when set, else the activity. */
    public Event getEvent() {
        return series != null ? series : activity;
    }

    public List<Kid> getKids() {
        return kids;
    }

    public Integer getSpots() {
        return spots;
    }

    public String getMessage() {
        return message;
    }
}
