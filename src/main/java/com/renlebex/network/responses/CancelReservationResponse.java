package com.renlebex.network.responses;

/**
 * Reply to DELETE /v1/reservations/{id}/cancel; the reservation id is the request's. {"success":
 * true}.
 */
public class CancelReservationResponse extends SuccessApiResponse {
}
