/*
 * Carries an edited caregiver to the update call, passing it unchanged to CaregiverApiRequest.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Caregiver;

/**
 * PATCH /v1/caregivers/{caregiver id}: {"caregiver": {...}}.
 */
public class UpdateCaregiverRequest extends CaregiverApiRequest {

    public UpdateCaregiverRequest(Caregiver caregiver) {
        super(caregiver);
    }
}
