package com.renlebex.util;

import com.renlebex.model.Activity;
import com.renlebex.model.Event;
import com.renlebex.model.KidOrTicketType;
import com.renlebex.model.LeanActivity;
import com.renlebex.model.Series;
import com.renlebex.model.Venue;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What kind of event something is (activity, session of a series, series) and who it is for.
 */
public class BaseEventUtils {

    public static boolean isActivity(Event event) {
        return event instanceof Activity;
    }

    public static Activity asActivity(Event event) {
        return (Activity) event;
    }

    public static boolean isSeries(Event event) {
        return event instanceof Series;
    }

    public static Series asSeries(Event event) {
        return (Series) event;
    }

    /**
     * An activity that belongs to a series.
     */
    public static boolean isSession(Event event) {
        return isActivity(event) && asActivity(event).getSeries() != null;
    }

    /**
     * Kids can be booked (priced per kid). An event that doesn't say is for kids.
     */
    public static boolean isForKids(Event event) {
        return event != null && (event.getType() == null || event.getType().includesKids());
    }

    /**
     * Grown-up tickets can be booked.
     */
    public static boolean isForAdults(Event event) {
        return event != null && event.getType() != null && event.getType().includesTickets();
    }

    /**
     * Only kids can be booked, no grown-up tickets.
     */
    public static boolean isExclusivelyForKids(Event event) {
        return event != null && (event.getType() == null || event.getType() == KidOrTicketType.KID);
    }

    /**
     * The sessions of the series take place at more than one venue.
     */
    public static boolean isSeriesMultiLocation(Series series) {
        return getSeriesVenues(series).size() > 1;
    }

    /**
     * The distinct venues of the series' sessions in session order; the series' own venue when no
     * session names one. Empty when there is none.
     */
    public static Set<Venue> getSeriesVenues(Series series) {
        Set<Venue> venues = new LinkedHashSet<>();
        if (series == null) {
            return venues;
        }
        if (series.getSessions() != null) {
            for (LeanActivity session : series.getSessions()) {
                if (session != null && session.getVenue() != null) {
                    venues.add(session.getVenue());
                }
            }
        }
        if (venues.isEmpty() && series.getVenue() != null) {
            venues.add(series.getVenue());
        }
        return venues;
    }
}
