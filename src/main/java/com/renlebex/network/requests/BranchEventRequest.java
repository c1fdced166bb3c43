/*
 * Holds the Event given at construction and returns it through its getter.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;

public class BranchEventRequest extends ApiRequest {

    private Event event;

    public BranchEventRequest(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
