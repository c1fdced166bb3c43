package com.renlebex.network.responses;

import com.renlebex.model.Waitlist;
import com.renlebex.network.ApiResponse;

/**
 * The waitlist entry that was created or updated: {"waitlist": {...}} with its activity or
 * series.
 */
public class GetOnWaitlistResponse extends ApiResponse {
    Waitlist waitlist;

    public Waitlist getWaitlist() {
        return waitlist;
    }
}
