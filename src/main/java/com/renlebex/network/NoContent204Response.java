package com.renlebex.network;

/**
 * Posted for a request whose call succeeded without a body to parse (HTTP 204), and for device
 * work that has nothing to hand back (a photo saved, an event added to the calendar).
 */
public class NoContent204Response extends ApiResponse {
}
