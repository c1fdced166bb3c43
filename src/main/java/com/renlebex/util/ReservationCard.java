package com.renlebex.util;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Kid;
import com.renlebex.model.Reservation;
import com.renlebex.model.Waitlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a card of the reservations screen shows: the event (as an event card, with its full
 * location, since the user holds a spot) and who holds it, for a reservation or a waitlist entry.
 * Two cards are equal when they show the same reservation or the same waitlist entry.
 */
public class ReservationCard implements Serializable {
    Reservation reservation;
    Waitlist waitlist;
    FeedEventCard eventCard;
    String attendees;
    String status;

    public void parse(Reservation reservation) {
        this.reservation = reservation;
        this.waitlist = null;
        parseEvent(reservation.getEvent());
        attendees = attendees(reservation.getKids(), reservation.getSpots());
        status = null;
    }

    public void parse(Waitlist waitlist) {
        this.waitlist = waitlist;
        this.reservation = null;
        parseEvent(waitlist.getEvent());
        int spots = waitlist.getSpots() != null ? waitlist.getSpots() : (waitlist.getKids() != null ? waitlist.getKids().size() : 0);
        attendees = attendees(waitlist.getKids(), spots);
        status = StringUtils.get(R.string.you_are_on_the_waitlist);
    }

    private void parseEvent(Event event) {
        if (event == null) {
            eventCard = null;
            return;
        }
        eventCard = new FeedEventCard();
        eventCard.parse(event, null, true);
    }

    /**
     * The kids' first names ("Emma, Noah"), else the number of spots.
     */
    private static String attendees(List<Kid> kids, int spots) {
        List<String> names = new ArrayList<>();
        if (kids != null) {
            for (Kid kid : kids) {
                if (kid != null && StringUtils.notEmpty(kid.getFirstName())) {
                    names.add(kid.getFirstName());
                }
            }
        }
        if (!names.isEmpty()) {
            return StringUtils.concatenate(", ", names.toArray(new String[0]));
        }
        if (spots <= 0) {
            return null;
        }
        return spots == 1 ? StringUtils.get(R.string.one_spot) : StringUtils.get(R.string.x_spots, spots);
    }

    public boolean isWaitlist() {
        return waitlist != null;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public Waitlist getWaitlist() {
        return waitlist;
    }

    public Event getEvent() {
        return eventCard != null ? eventCard.getEvent() : null;
    }

    /**
     * Title, date, time, location, provider and image of the event.
     */
    public FeedEventCard getEventCard() {
        return eventCard;
    }

    public String getAttendees() {
        return attendees;
    }

    /**
     * "You're on the waitlist" for a waitlist entry, null for a reservation.
     */
    public String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReservationCard)) return false;
        ReservationCard other = (ReservationCard) o;
        if (reservation != null) {
            return reservation.equals(other.reservation);
        }
        return waitlist != null && waitlist.equals(other.waitlist);
    }

    @Override
    public int hashCode() {
        if (reservation != null) {
            return reservation.hashCode();
        }
        return waitlist != null ? 31 * waitlist.hashCode() : 0;
    }
}
