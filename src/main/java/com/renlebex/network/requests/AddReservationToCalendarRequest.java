/*
 * Carries a booked event and the id of the device calendar to write it into. Both are set once in
 * the constructor and are only read back through getters.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;

/**
 * Adds a booked event to a device calendar (ThirdPartyAPI, needs WRITE_CALENDAR).
 */
public class AddReservationToCalendarRequest extends ApiRequest {

    private Event event;
    private long deviceCalendarId;

    public AddReservationToCalendarRequest(Event event, long deviceCalendarId) {
        this.event = event;
        this.deviceCalendarId = deviceCalendarId;
    }

    public Event getEvent() {
        return event;
    }

    public long getDeviceCalendarId() {
        return deviceCalendarId;
    }
}
