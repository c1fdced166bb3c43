/*
 * Holds a Venue, named location, and returns it through its getter.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Venue;
import com.renlebex.network.ApiRequest;

public class BranchLocationRequest extends ApiRequest {

    private Venue location;

    public BranchLocationRequest(Venue location) {
        this.location = location;
    }

    public Venue getLocation() {
        return location;
    }
}
