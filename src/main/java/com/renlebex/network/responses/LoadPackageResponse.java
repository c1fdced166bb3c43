/*
 * Wraps the single class pack of the reply and maps its snake_case key onto a camelCase field.
 */
package com.renlebex.network.responses;

import com.renlebex.model.EventPackage;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * One class pack, from GET /v1/event_packages/{id}: {"event_package": {...}}.
 */
public class LoadPackageResponse extends ApiResponse {
    /**
     * The Java name differs from the reply's key, so the annotation names the key for the
     * deserializer.
     */
    @SerializedName("event_package")
    EventPackage eventPackage;

    public EventPackage getEventPackage() {
        return eventPackage;
    }
}
