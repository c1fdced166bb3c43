package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;

/**
 * Loads what the waitlist screen needs: the event again (GET /v1/activities/{id} or
 * /v1/series/{id}) for its waitlist, and the signed-in user (POST /v1/sessions, empty body).
 */
public class LoadWaitlistAndUserDataRequest extends ApiRequest {

    private Event event;

    public LoadWaitlistAndUserDataRequest(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
