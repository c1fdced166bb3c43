package com.renlebex.network.responses;

import com.renlebex.model.Caregiver;
import com.renlebex.network.ApiResponse;

/**
 * The caregiver the server created, with its id: {"caregiver": {...}}.
 */
public class CreateCaregiverResponse extends ApiResponse {
    Caregiver caregiver;

    public Caregiver getCaregiver() {
        return caregiver;
    }
}
