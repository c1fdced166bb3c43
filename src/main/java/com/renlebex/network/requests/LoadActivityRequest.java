/*
 * Holds one activity id, set in the constructor; no setter changes it afterwards.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads an activity, GET /v1/activities/{id}.
 */
public class LoadActivityRequest extends ApiRequest {

    /**
     * A primitive long, so the id can never be null.
     */
    private long id;

    public LoadActivityRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
