package com.renlebex.network.responses;

import com.renlebex.model.FullActivity;
import com.renlebex.model.FullEvent;
import com.renlebex.model.FullSeries;
import com.renlebex.model.Reservation;
import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The booking of one event. GET /v1/users/booking?activity_id|series_id answers
 * {"reservation": {...} or absent, "activity": {...} or "series": {...}, "user": {...}}: the
 * user's existing reservation for the event (absent when there is none, which means a new
 * reservation), the event with the user's prices, and the user with kids, caregivers and payment
 * methods. POST /v1/reservations and PATCH /v1/reservations/{id} answer {"reservation": {...}}.
 * After a load, GaloreAPI sets the fully loaded event with setEvent.
 */
public class ReservationResponse extends ApiResponse {
    Reservation reservation;
    FullActivity activity;
    FullSeries series;
    User user;
    FullEvent event;

    public Reservation getReservation() {
        return reservation;
    }

    public FullActivity getActivity() {
        return activity;
    }

    public FullSeries getSeries() {
        return series;
    }

    public User getUser() {
        return user;
    }

    /**
     * The event set after the load; before that, the activity or series of the reply (activity
     * first), or null.
     */
    public FullEvent getEvent() {
        if (event != null) {
            return event;
        }
        if (activity != null) {
            return activity;
        }
        return series;
    }

    public void setEvent(FullEvent event) {
        this.event = event;
    }
}
