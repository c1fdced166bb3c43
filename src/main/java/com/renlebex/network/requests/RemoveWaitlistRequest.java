/*
 * Carries the waitlist id to delete together with its event; both are set once in the constructor.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;

/**
 * Takes the user off an event's waitlist, DELETE /v1/waitlists/{waitlist id}.
 */
public class RemoveWaitlistRequest extends ApiRequest {

    private Event event;
    /**
     * A primitive long, so it can't be null, unlike the event.
     */
    private long waitlistId;

    public RemoveWaitlistRequest(Event event, long waitlistId) {
        this.event = event;
        this.waitlistId = waitlistId;
    }

    public Event getEvent() {
        return event;
    }

    public long getWaitlistId() {
        return waitlistId;
    }
}
