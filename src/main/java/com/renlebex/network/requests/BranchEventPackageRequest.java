/*
 * Holds an EventPackage given at construction and returns it through its getter; it has no other
 * state.
 */
package com.renlebex.network.requests;

import com.renlebex.model.EventPackage;
import com.renlebex.network.ApiRequest;

public class BranchEventPackageRequest extends ApiRequest {

    private EventPackage eventPackage;

    public BranchEventPackageRequest(EventPackage eventPackage) {
        this.eventPackage = eventPackage;
    }

    public EventPackage getEventPackage() {
        return eventPackage;
    }
}
