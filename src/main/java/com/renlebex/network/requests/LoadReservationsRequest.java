package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;

/**
 * One page of the user's upcoming or past reservations,
 * GET /v1/users/reservations?past=false&count=..&page=..
 */
public class LoadReservationsRequest extends PaginatedApiRequest {

    private Boolean past;

    public LoadReservationsRequest(boolean past) {
        this.past = past;
    }

    public Boolean getPast() {
        return past;
    }
}
