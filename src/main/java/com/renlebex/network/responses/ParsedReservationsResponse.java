package com.renlebex.network.responses;

import com.renlebex.network.PaginatedApiResponse;
import com.renlebex.util.ReservationCard;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of reservation (or waitlist) cards, built by GaloreAPI from a LoadReservationsResponse
 * or a LoadWaitlistsResponse. GaloreAPI sets the page.
 */
public class ParsedReservationsResponse extends PaginatedApiResponse {
    List<ReservationCard> reservationCards;

    public ParsedReservationsResponse(List<ReservationCard> reservationCards) {
        this.reservationCards = reservationCards != null ? reservationCards : new ArrayList<ReservationCard>();
    }

    /**
     * Never null; empty when the page held no reservations.
     */
    public List<ReservationCard> getReservationCards() {
        return reservationCards;
    }
}
