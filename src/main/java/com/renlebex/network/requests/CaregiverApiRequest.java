/*
 * Base for requests about a caregiver. Subclasses pass the caregiver to this constructor, and the
 * protected field lets them reach it directly.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Caregiver;
import com.renlebex.network.ApiRequest;

/**
 * A request about one caregiver: {"caregiver": {...}}.
 */
public abstract class CaregiverApiRequest extends ApiRequest {

    protected Caregiver caregiver;

    public CaregiverApiRequest(Caregiver caregiver) {
        this.caregiver = caregiver;
    }

    public Caregiver getCaregiver() {
        return caregiver;
    }
}
