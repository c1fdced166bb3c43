package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;

/**
 * Cancels a reservation, DELETE /v1/reservations/{id}/cancel. ThirdPartyAPI also removes the
 * event from the device calendar, where "Add to calendar" put it.
 */
public class CancelReservationRequest extends ApiRequest {

    private long reservationId;
    private Event event;

    public CancelReservationRequest(long reservationId, Event event) {
        this.reservationId = reservationId;
        this.event = event;
    }

    public long getReservationId() {
        return reservationId;
    }

    public Event getEvent() {
        return event;
    }
}
