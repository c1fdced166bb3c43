package com.renlebex.network.responses;

import com.renlebex.model.Reservation;
import com.renlebex.network.PaginatedApiResponse;

import java.util.List;

/**
 * One page of the user's upcoming or past reservations, from GET /v1/users/reservations:
 * {"reservations": [...]} plus the page data of PaginatedApiResponse.
 */
public class LoadReservationsResponse extends PaginatedApiResponse {
    List<Reservation> reservations;

    public List<Reservation> getReservations() {
        return reservations;
    }
}
