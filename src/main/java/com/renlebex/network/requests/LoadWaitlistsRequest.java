package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;

/**
 * Loads the user's waitlists, GET /v1/users/waitlists. The server sends them all at once; the
 * request is paginated only so the reservation lists can treat it like the others.
 */
public class LoadWaitlistsRequest extends PaginatedApiRequest {

    public LoadWaitlistsRequest() {
    }
}
