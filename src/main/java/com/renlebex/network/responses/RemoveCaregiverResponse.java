package com.renlebex.network.responses;

/**
 * Reply to DELETE /v1/caregivers/{id}; the removed caregiver is the request's. {"success": true}.
 */
public class RemoveCaregiverResponse extends SuccessApiResponse {
}
