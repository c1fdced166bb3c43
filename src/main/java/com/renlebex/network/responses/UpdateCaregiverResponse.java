package com.renlebex.network.responses;

import com.renlebex.model.Caregiver;
import com.renlebex.network.ApiResponse;

/**
 * The caregiver as the server holds it after the update: {"caregiver": {...}}.
 */
public class UpdateCaregiverResponse extends ApiResponse {
    Caregiver caregiver;

    public Caregiver getCaregiver() {
        return caregiver;
    }
}
