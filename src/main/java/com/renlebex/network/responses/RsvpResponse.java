/*
 * Holds an event and three reservation fields, each filled from its own JSON key, and reports one
 * reservation.
 */
package com.renlebex.network.responses;

import com.renlebex.model.Event;
import com.renlebex.model.Reservation;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

public class RsvpResponse extends ApiResponse {
    private Event event;
    private Reservation reservation;
    @SerializedName("activity_reservation")
    private Reservation activityReservation;
    @SerializedName("series_reservation")
    private Reservation seriesReservation;

    public void setEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * Returns the first non-null of reservation, activityReservation and seriesReservation, in
     * that order. If several are set, the earlier one wins. Returns null when all three are
     * absent.
     */
    public Reservation getReservation() {
        if (reservation != null) {
            return reservation;
        }

        if (activityReservation != null) {
            return activityReservation;
        }

        if (seriesReservation != null) {
            return seriesReservation;
        }

        return null;
    }
}
