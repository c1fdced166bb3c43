/*
 * Carries one class pack id, set once in the constructor; the class has no setter.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads a class pack, GET /v1/event_packages/{id}.
 */
public class LoadPackageRequest extends ApiRequest {

    /**
     * A boxed Long, so a null id passes through unchecked.
     */
    private Long packageId;

    public LoadPackageRequest(Long packageId) {
        this.packageId = packageId;
    }

    public Long getPackageId() {
        return packageId;
    }
}
