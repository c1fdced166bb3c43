package com.renlebex.util;

import com.renlebex.model.Activity;
import com.renlebex.model.Event;
import com.renlebex.model.EventLocation;
import com.renlebex.model.Kid;
import com.renlebex.model.LeanActivity;
import com.renlebex.model.Series;
import com.renlebex.model.Venue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Rules about events that depend on the user or on the device: spots, waitlists, ages, whether
 * the location may be shown, and the order of event lists.
 */
public class EventUtils extends BaseEventUtils {

    /**
     * Spots left; Integer.MAX_VALUE when the event has no limit.
     */
    public static int getAvailableSpots(Event event) {
        Integer spots = event.getAvailableSpots();
        return spots == null ? Integer.MAX_VALUE : Math.max(0, spots);
    }

    public static boolean isSoldOut(Event event) {
        return getAvailableSpots(event) <= 0;
    }

    /**
     * The user may join the event's waitlist (meaningful once it is sold out).
     */
    public static boolean isWaitlistAvailable(Event event) {
        return event.isWaitlistEnabled();
    }

    /**
     * Most spots one reservation (or waitlist entry) may take; Integer.MAX_VALUE without a limit.
     */
    public static int getMaxSpotsPerReservation(Event event) {
        Integer max = event.getMaxSpotsPerReservation();
        return max == null || max <= 0 ? Integer.MAX_VALUE : max;
    }

    /**
     * The exact location is shown to those attending, and to everyone when the server sent it;
     * the server hides a location until purchase by sending no street address.
     */
    public static boolean allowedToShowLocation(Event event) {
        if (event == null) {
            return false;
        }
        if (UserLocalData.isUserAttending(event)) {
            return true;
        }
        EventLocation location = event.getEventLocation();
        if (location == null && isSession(event)) {
            location = asActivity(event).getSeries().getEventLocation();
        }
        if (location == null) {
            // Nothing to hide (e.g. an online event).
            return true;
        }
        return StringUtils.notEmpty(location.getExactAddress());
    }

    /**
     * The kid's age in whole months today; null without a birthday.
     */
    public static Integer kidsAgeInMonths(Kid kid) {
        if (kid == null || kid.getBirthday() == null) {
            return null;
        }
        return monthsBetween(kid.getBirthday(), new Date());
    }

    /**
     * Whether the kid's age when the event starts (today for an event already started) is within
     * the event's age range. A kid without a birthday, or an event without a range, fits.
     */
    public static boolean isKidInEventAgeRange(Kid kid, Event event) {
        if (kid == null || event == null || kid.getBirthday() == null) {
            return true;
        }
        Date at = event.getStartTime();
        if (at == null || at.before(new Date())) {
            at = new Date();
        }
        int months = monthsBetween(kid.getBirthday(), at);
        Integer from = event.getStartMonthsOld();
        Integer to = event.getEndMonthsOld();
        if (from != null && months < from) {
            return false;
        }
        return to == null || months <= to;
    }

    /**
     * The activity itself; for a series, its first session that has not ended, else its first
     * session; null for a series without sessions.
     */
    public static Activity getActivityOrCurrentOrNextOrFirstSession(Event event) {
        if (isActivity(event)) {
            return asActivity(event);
        }
        if (!isSeries(event)) {
            return null;
        }
        List<LeanActivity> sessions = asSeries(event).getSessions();
        if (sessions == null || sessions.isEmpty()) {
            return null;
        }
        Date now = new Date();
        for (LeanActivity session : sessions) {
            if (session.getEndTime() == null || !session.getEndTime().before(now)) {
                return session;
            }
        }
        return sessions.get(0);
    }

    /**
     * Sorts by start time, earliest first (latest first when descending). A series counts from
     * its first session on one of the filter's dates ("2020-05-01", quoted or not) when dates are
     * given, else from its current or next session. Events without a time go last.
     */
    public static void sortEventsByStartDate(List<? extends Event> events, List<String> dates, final boolean descending) {
        if (events == null || events.size() < 2) {
            return;
        }
        final Set<String> days = toDays(dates);
        Collections.sort(events, new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                return compareTimes(sortTime(a, days), sortTime(b, days), descending);
            }
        });
    }

    /**
     * Sorts by distance from the point, nearest first (farthest first when descending); equal
     * distances by start time. Events without coordinates go last.
     */
    public static void sortEventsByDistance(List<? extends Event> events, final double latitude, final double longitude,
                                            List<String> dates, final boolean descending) {
        if (events == null || events.size() < 2) {
            return;
        }
        final Set<String> days = toDays(dates);
        Collections.sort(events, new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                Double da = distance(a, latitude, longitude);
                Double db = distance(b, latitude, longitude);
                if (da == null || db == null) {
                    if (da == null && db == null) {
                        return compareTimes(sortTime(a, days), sortTime(b, days), false);
                    }
                    return da == null ? 1 : -1;
                }
                int result = descending ? Double.compare(db, da) : Double.compare(da, db);
                return result != 0 ? result : compareTimes(sortTime(a, days), sortTime(b, days), false);
            }
        });
    }

    // region pvt

    private static int compareTimes(Date a, Date b, boolean descending) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return descending ? b.compareTo(a) : a.compareTo(b);
    }

    private static Date sortTime(Event event, Set<String> days) {
        if (isSeries(event)) {
            Series series = asSeries(event);
            List<LeanActivity> sessions = series.getSessions();
            if (sessions != null && !sessions.isEmpty()) {
                if (!days.isEmpty()) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    for (LeanActivity session : sessions) {
                        Date local = session.getStartTimeInEventLocalTime();
                        if (local != null && days.contains(format.format(local))) {
                            return session.getStartTime();
                        }
                    }
                }
                Activity current = getActivityOrCurrentOrNextOrFirstSession(series);
                if (current != null && current.getStartTime() != null) {
                    return current.getStartTime();
                }
            }
        }
        return event.getStartTime();
    }

    private static Set<String> toDays(List<String> dates) {
        Set<String> days = new HashSet<>();
        if (dates != null) {
            for (String date : dates) {
                if (date != null) {
                    days.add(date.replace("\"", "").trim());
                }
            }
        }
        return days;
    }

    /**
     * Kilometres from the point to the event's venue (for a session without one, its series'),
     * or null when the venue has no coordinates.
     */
    private static Double distance(Event event, double latitude, double longitude) {
        Venue venue = event.getVenue();
        if (venue == null && isSession(event)) {
            venue = asActivity(event).getSeries().getVenue();
        }
        if (venue == null && isSeries(event)) {
            Set<Venue> venues = getSeriesVenues(asSeries(event));
            venue = venues.isEmpty() ? null : venues.iterator().next();
        }
        if (venue == null || !venue.hasCoordinates()) {
            return null;
        }
        double dLat = Math.toRadians(venue.getLatitude() - latitude);
        double dLng = Math.toRadians(venue.getLongitude() - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(venue.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static int monthsBetween(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return Math.max(0, months);
    }

    // endregion
}
