package com.renlebex.model;

import java.util.List;

/**
 * A series as loaded from GET /v1/series/{id}, with a booking or in a reservation.
 */
public class FullSeries extends LeanSeries implements FullEvent {

    public void setSessions(List<LeanActivity> sessions) {
        this.sessions = sessions;
    }
}
