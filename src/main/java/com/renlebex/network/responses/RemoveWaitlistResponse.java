package com.renlebex.network.responses;

/**
 * Reply to DELETE /v1/waitlists/{id}; the waitlist and its event are the request's. {"success":
 * true}.
 */
public class RemoveWaitlistResponse extends SuccessApiResponse {
}
