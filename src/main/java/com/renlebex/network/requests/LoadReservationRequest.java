package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;

/**
 * Loads what booking an event needs: the event (GET /v1/activities/{id} or /v1/series/{id}), then
 * its prices and the user's existing reservation, GET /v1/users/booking?activity_id=..&series_id=..
 * GaloreAPI replaces the event with the loaded one.
 */
public class LoadReservationRequest extends ApiRequest {

    private Event event;

    public LoadReservationRequest(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
