/*
 * Adds nothing to its parent: the caregiver given here is the one created.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Caregiver;

/**
 * POST /v1/caregivers: {"caregiver": {...}}.
 */
public class CreateCaregiverRequest extends CaregiverApiRequest {

    public CreateCaregiverRequest(Caregiver caregiver) {
        super(caregiver);
    }
}
