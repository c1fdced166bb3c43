package com.renlebex.network.requests;

import com.renlebex.model.Caregiver;

/**
 * DELETE /v1/caregivers/{caregiver id}; the caregiver is kept so the screens know which row to
 * drop.
 */
public class RemoveCaregiverRequest extends CaregiverApiRequest {

    public RemoveCaregiverRequest(Caregiver caregiver) {
        super(caregiver);
    }
}
