package com.renlebex.network.responses;

import com.renlebex.model.Reservation;
import com.renlebex.network.ApiResponse;
import com.renlebex.util.BaseActivityEvent;

import java.util.List;

/**
 * The past reservations waiting for a review, oldest first, from GET /v1/users/review_queue:
 * {"reservations": [...]}. It is also a BaseActivityEvent: the showing activity asks for a review
 * of the first one unless the response was consumed.
 */
public class LoadReviewQueueResponse extends ApiResponse implements BaseActivityEvent {
    List<Reservation> reservations;

    public List<Reservation> getReservations() {
        return reservations;
    }

    /**
     * The head of the queue: the first reservation in it, or null when the queue is empty.
     */
    public Reservation getReservation() {
        if (reservations != null) {
            for (Reservation reservation : reservations) {
                if (reservation != null) {
                    return reservation;
                }
            }
        }
        return null;
    }
}
