package com.renlebex.network.responses;

import com.renlebex.model.Waitlist;
import com.renlebex.network.ApiResponse;

import java.util.List;

/**
 * Every waitlist entry of the signed-in user, unpaged, from GET /v1/users/waitlists:
 * {"waitlists": [...]}.
 */
public class LoadWaitlistsResponse extends ApiResponse {
    List<Waitlist> waitlists;

    public List<Waitlist> getWaitlists() {
        return waitlists;
    }
}
