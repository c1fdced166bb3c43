package com.renlebex.model;

import com.google.gson.annotations.SerializedName;
import com.renlebex.util.Reviewable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's booking of a series or of activities: the kids and grown-up tickets it holds, the
 * extras bought, the caregivers allowed, and what was charged (cents).
 */
public class Reservation extends GaloreObject implements Reviewable {

    @SerializedName("series")
    FullSeries series;
    @SerializedName("activities")
    List<LeanActivity> activities;
    @SerializedName("kids")
    List<Kid> kids;
    @SerializedName("ticket_spots")
    Integer ticketSpots;
    @SerializedName("spots")
    Integer spots;
    @SerializedName("reservation_extras")
    List<ReservationExtra> reservationExtras;
    @SerializedName("caregivers")
    List<Caregiver> caregivers;
    @SerializedName("user")
    User user;
    @SerializedName("charge_amount")
    Integer chargeAmount;
    @SerializedName("extras_amount")
    Integer extrasAmount;
    @SerializedName("created")
    Date created;
    @SerializedName("updated")
    Date updated;
    @SerializedName("review")
    Review review;

    public FullSeries getSeries() {
        return series;
    }

    public List<LeanActivity> getActivities() {
        return activities;
    }

    /** The series when set, else the first activity, else null. */
    public Event getEvent() {
        if (series != null) {
            return series;
        }
        return activities != null && !activities.isEmpty() ? activities.get(0) : null;
    }

    /** Never null. */
    public List<Kid> getKids() {
        if (kids == null) {
            kids = new ArrayList<>();
        }
        return kids;
    }

    public int getTicketSpots() {
        return ticketSpots != null ? ticketSpots : 0;
    }

    /** The spots held as the server counts them, else kids plus tickets. */
    public int getSpots() {
        if (spots != null) {
            return spots;
        }
        return getKids().size() + getTicketSpots();
    }

    /** Never null. */
    public List<ReservationExtra> getReservationExtras() {
        if (reservationExtras == null) {
            reservationExtras = new ArrayList<>();
        }
        return reservationExtras;
    }

    /** Never null. */
    public List<Caregiver> getCaregivers() {
        if (caregivers == null) {
            caregivers = new ArrayList<>();
        }
        return caregivers;
    }

    public User getUser() {
        return user;
    }

    public Integer getChargeAmount() {
        return chargeAmount;
    }

    public Integer getExtrasAmount() {
        return extrasAmount;
    }

    public Date getCreated() {
        return created;
    }

    public Date getUpdated() {
        return updated;
    }

    /**
     * What a review of this reservation is about: the title of its series, else of its last
     * activity.
     */
    @Override
    public String getName() {
        if (series != null) {
            return series.getTitle();
        }
        if (activities != null && !activities.isEmpty()) {
            return activities.get(activities.size() - 1).getTitle();
        }
        return null;
    }

    @Override
    public Review getReview() {
        return review;
    }

    @Override
    public void setReview(Review review) {
        this.review = review;
    }
}
