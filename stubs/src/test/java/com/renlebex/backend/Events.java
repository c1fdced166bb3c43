// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend): the
// rules of events - sessions, spots taken and left, prices for a user, trials, pack credits - and
// the filters of the event lists (search, category and type flags, ages, dates, days, venues,
// distance, map bounds).
package com.renlebex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Events {

    private final Store s;

    Events(Store store) {
        this.s = store;
    }

    // ---------------------------------------------------------------- identity

    static boolean isSeries(JsonObject e) {
        return "series".equals(J.str(e, "_kind"));
    }

    static String kind(JsonObject e) {
        return isSeries(e) ? "series" : "activity";
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static long start(JsonObject e) {
        return J.lng(e, "_start", 0);
    }

    static long end(JsonObject e) {
        return J.lng(e, "_end", start(e));
    }

    boolean isSession(JsonObject e) {
        return !isSeries(e) && J.has(e, "series_id");
    }

    JsonObject seriesOf(JsonObject session) {
        return s.get("series", J.lng(session, "series_id"));
    }

    /** The dated occurrences: the sessions of a series, the activity itself otherwise. */
    List<JsonObject> occurrences(JsonObject e) {
        return isSeries(e) ? s.sessionsOf(id(e)) : Collections.singletonList(e);
    }

    /** Standalone activities and series: what lists show (sessions appear inside their series). */
    List<JsonObject> listable() {
        List<JsonObject> list = new ArrayList<>(s.all("series"));
        for (JsonObject a : s.all("activities")) {
            if (!J.has(a, "series_id")) list.add(a);
        }
        return list;
    }

    JsonObject venue(JsonObject e) {
        return s.get("venues", J.lng(e, "venue_id"));
    }

    Long providerId(JsonObject e) {
        for (Long orgId : J.ids(e, "organization_ids")) {
            JsonObject org = s.get("organizations", orgId);
            if (org != null && J.has(org, "provider_id")) return J.lng(org, "provider_id");
        }
        return null;
    }

    boolean isUpcoming(JsonObject e) {
        return end(e) > Store.now();
    }

    boolean isFree(JsonObject e) {
        return J.num(e, "price", 0) == 0 && J.num(e, "ticket_price", 0) == 0;
    }

    // ---------------------------------------------------------------- spots

    static int spots(JsonObject reservation) {
        if (J.has(reservation, "spots")) return J.num(reservation, "spots", 0);
        return J.ids(reservation, "kid_ids").size() + J.num(reservation, "ticket_spots", 0);
    }

    /** The reservations that hold spots at the event (a session's include its series'). */
    List<JsonObject> reservationsFor(JsonObject e) {
        long id = id(e);
        if (isSeries(e)) {
            return s.where("reservations", r -> J.lng(r, "series_id", -1) == id);
        }
        Long seriesId = J.lng(e, "series_id");
        return s.where("reservations", r -> J.ids(r, "activity_ids").contains(id)
                || (seriesId != null && seriesId.equals(J.lng(r, "series_id"))));
    }

    int taken(JsonObject e) {
        int taken = 0;
        for (JsonObject r : reservationsFor(e)) taken += spots(r);
        if (isSeries(e)) {
            int busiestSession = 0;
            for (JsonObject session : s.sessionsOf(id(e))) {
                long sid = id(session);
                int dropIns = 0;
                for (JsonObject r : s.where("reservations", r -> J.ids(r, "activity_ids").contains(sid) && !J.has(r, "series_id"))) {
                    dropIns += spots(r);
                }
                busiestSession = Math.max(busiestSession, dropIns);
            }
            taken += busiestSession;
        }
        return taken;
    }

    /** The waitlist entries of the event, first come first. */
    List<JsonObject> waitlistsFor(JsonObject e) {
        String key = isSeries(e) ? "series_id" : "activity_id";
        long id = id(e);
        List<JsonObject> list = s.where("waitlists", w -> J.lng(w, key, -1) == id);
        list.sort(Comparator.comparingLong((JsonObject w) -> J.lng(w, "_created", 0)).thenComparingLong(Events::id));
        return list;
    }

    /** Spots kept for waitlisted users who were invited to book them. */
    int held(JsonObject e) {
        int held = 0;
        for (JsonObject w : waitlistsFor(e)) {
            if (J.bool(w, "invited", false)) held += J.num(w, "spots", 1);
        }
        return held;
    }

    /** Spots left for anyone (not counting those kept for invited waitlisted users); null when unlimited. */
    Integer available(JsonObject e) {
        Integer capacity = J.num(e, "capacity");
        if (capacity == null) return null;
        return Math.max(0, capacity - taken(e) - held(e));
    }

    /** Spots left for this user: the open ones plus those kept for the user's invitation. */
    Integer availableFor(JsonObject e, JsonObject user) {
        Integer available = available(e);
        if (available == null) return null;
        JsonObject waitlist = waitlistOf(e, user);
        return waitlist != null && J.bool(waitlist, "invited", false) ? available + J.num(waitlist, "spots", 1) : available;
    }

    /**
     * Spots freed (a cancellation): the first waitlisted users whose spots now fit are invited by
     * email to book them, with a link carrying their waitlist token; the spots are kept for them.
     */
    void inviteFromWaitlist(JsonObject e) {
        for (JsonObject w : waitlistsFor(e)) {
            if (J.bool(w, "invited", false)) continue;
            Integer available = available(e);
            int wanted = J.num(w, "spots", 1);
            if (available != null && available < wanted) break;
            String token = Store.randomToken(16);
            w.addProperty("invited", true);
            w.addProperty("waitlist_token", token);
            JsonObject user = s.get("users", J.lng(w, "user_id"));
            if (user != null) {
                String path = (isSeries(e) ? "/series/" : "/activities/") + id(e);
                s.send("email", J.str(user, "email"), "A spot opened up: " + J.str(e, "title"),
                        "Book it now: https://app.example" + path + "?waitlist_token=" + token, token);
            }
        }
    }

    boolean isSoldOut(JsonObject e) {
        Integer available = available(e);
        return available != null && available <= 0;
    }

    // ---------------------------------------------------------------- the user's records

    JsonObject reservationOf(JsonObject e, JsonObject user) {
        if (user == null) return null;
        long userId = id(user);
        for (JsonObject r : reservationsFor(e)) {
            if (J.lng(r, "user_id", -1) == userId) return r;
        }
        return null;
    }

    JsonObject waitlistOf(JsonObject e, JsonObject user) {
        if (user == null) return null;
        long userId = id(user);
        String key = isSeries(e) ? "series_id" : "activity_id";
        long id = id(e);
        for (JsonObject w : s.where("waitlists", w -> J.lng(w, "user_id", -1) == userId)) {
            if (J.lng(w, key, -1) == id) return w;
        }
        return null;
    }

    /** False once the user has booked anything with the event's provider. */
    boolean eligibleForTrial(JsonObject e, JsonObject user) {
        if (user == null) return true;
        Long provider = providerId(e);
        if (provider == null) return true;
        for (JsonObject r : s.ofUser("reservations", user)) {
            JsonObject booked = reservedEvent(r);
            if (booked != null && provider.equals(providerId(booked))) return false;
        }
        return true;
    }

    /** The series of a series reservation, else its first activity. */
    JsonObject reservedEvent(JsonObject r) {
        if (J.has(r, "series_id")) return s.get("series", J.lng(r, "series_id"));
        List<Long> ids = J.ids(r, "activity_ids");
        return ids.isEmpty() ? null : s.get("activities", ids.get(0));
    }

    /** The pack purchases of the user whose pack covers the activity, still valid, with uses left. */
    List<JsonObject> packCredits(JsonObject e, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null || isSeries(e)) return list;
        long activityId = id(e);
        for (JsonObject credit : s.ofUser("pack_credits", user)) {
            JsonObject pack = s.get("event_packages", J.lng(credit, "event_package_id"));
            if (pack == null || !J.ids(pack, "activity_ids").contains(activityId)) continue;
            if (J.num(credit, "remaining", 0) <= 0) continue;
            if (J.has(credit, "_expires") && J.lng(credit, "_expires", 0) < Store.now()) continue;
            list.add(credit);
        }
        return list;
    }

    int packCreditCount(JsonObject e, JsonObject user) {
        int n = 0;
        for (JsonObject c : packCredits(e, user)) n += J.num(c, "remaining", 0);
        return n;
    }

    boolean isPackageEligible(JsonObject e) {
        if (isSeries(e)) return false;
        if (J.bool(e, "package_eligible", false)) return true;
        long id = id(e);
        for (JsonObject pack : s.all("event_packages")) {
            if (J.ids(pack, "activity_ids").contains(id)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- prices (cents)

    int kidBase(JsonObject e) {
        return J.num(e, "price", 0);
    }

    int ticketBase(JsonObject e) {
        Integer ticket = J.num(e, "ticket_price");
        return ticket != null ? ticket : ("ticket".equals(J.str(e, "type")) ? kidBase(e) : 0);
    }

    /** The share of a started pro-rata series still ahead (1 for anything else). */
    double proRataFactor(JsonObject e) {
        if (!isSeries(e) || !J.bool(e, "pro_rata", false)) return 1;
        List<JsonObject> sessions = s.sessionsOf(id(e));
        if (sessions.isEmpty()) return 1;
        int ahead = 0;
        for (JsonObject session : sessions) {
            if (start(session) > Store.now()) ahead++;
        }
        return ahead == 0 ? 1 : (double) ahead / sessions.size();
    }

    static int modifications(JsonObject e, String key, int price) {
        int total = 0;
        for (JsonElement m : J.arr(e, key)) {
            total += amountOf(m.getAsJsonObject(), price);
        }
        return total;
    }

    static int amountOf(JsonObject modification, int price) {
        Double percent = J.dbl(modification, "percent");
        if (percent != null && percent > 0) return (int) Math.round(price * percent / 100.0);
        return J.num(modification, "amount", 0);
    }

    int kidFinal(JsonObject e) {
        int base = (int) Math.round(kidBase(e) * proRataFactor(e));
        return Math.max(0, base - modifications(e, "price_modifications", base));
    }

    int ticketFinal(JsonObject e) {
        int base = (int) Math.round(ticketBase(e) * proRataFactor(e));
        return Math.max(0, base - modifications(e, "ticket_price_modifications", base));
    }

    private int discounted(JsonObject e, String type, int price) {
        for (JsonElement d : J.arr(e, "discounts")) {
            JsonObject discount = d.getAsJsonObject();
            if (type.equals(J.str(discount, "type"))) return Math.max(0, price - amountOf(discount, price));
        }
        return price;
    }

    int kidFinalWithSibling(JsonObject e) {
        return discounted(e, "sibling", kidFinal(e));
    }

    int ticketFinalWithAdditional(JsonObject e) {
        return discounted(e, "additional_attendee", ticketFinal(e));
    }

    /**
     * What the kids and tickets added to a reservation cost, by the prices the event is sent to the
     * user with (sent: the event as rendered for them; the app's booking form adds up the same).
     * They come after the kids and tickets held: the kids that pack credits cover first, free;
     * for a user eligible for the trial the next kid at the trial price; any other first kid or
     * ticket at the final price (price modifications are in it), every further one at the sibling
     * or additional-attendee price.
     */
    static int attendeesPrice(JsonObject sent, int heldKids, int kids, int packed, int heldTickets, int tickets) {
        JsonObject trial = J.bool(sent, "user_eligible_for_trial", false) ? J.obj(sent, "trial") : null;
        int total = 0;
        for (int i = packed; i < kids; i++) {
            total += i == packed && trial != null ? J.num(trial, "trial_price", 0)
                    : J.num(sent, heldKids + i == 0 ? "per_kid_final_price" : "per_kid_final_price_with_sibling_discount", 0);
        }
        for (int i = heldTickets; i < heldTickets + tickets; i++) {
            total += J.num(sent, i == 0 ? "per_ticket_final_price" : "per_ticket_final_price_with_additional_attendee_discount", 0);
        }
        return total;
    }

    // ---------------------------------------------------------------- list filters

    /** Flags of the event lists, in groups: within a group any flag may match, every group must. */
    private static final String[][] FLAG_GROUPS = {
            {"online"},
            {"series", "date_night", "camp", "drop_in", "day_pass"},
            {"paid", "free"},
            {"indoor", "outdoor"},
            {"drop_off", "for_grownups"},
            {"discount"},
            {"sold_out", "waitlisted"}};

    boolean matchesFlag(JsonObject e, String flag) {
        switch (flag) {
            case "series":
                return isSeries(e);
            case "drop_in":
                if (J.bool(e, "drop_in", false)) return true;
                if (isSeries(e)) {
                    for (JsonObject session : s.sessionsOf(id(e))) {
                        if (J.bool(session, "drop_in", false)) return true;
                    }
                }
                return false;
            case "free":
                return isFree(e);
            case "paid":
                return !isFree(e);
            case "drop_off":
                return "kid".equals(J.str(e, "type")) || !J.has(e, "type");
            case "for_grownups":
                return "ticket".equals(J.str(e, "type")) || "both".equals(J.str(e, "type"));
            case "discount":
                return J.arr(e, "discounts").size() > 0 || J.arr(e, "price_modifications").size() > 0;
            case "sold_out":
                return isSoldOut(e);
            case "waitlisted":
                return isSoldOut(e) && J.bool(e, "waitlist_enabled", false);
            default: // online, date_night, camp, day_pass, indoor, outdoor
                return J.bool(e, flag, false);
        }
    }

    /** The events of the list that the query's filters keep, in start order (or by distance). */
    List<JsonObject> filter(List<JsonObject> events, Req r) {
        String search = r.query("search");
        Set<String> flags = new HashSet<>();
        for (String[] group : FLAG_GROUPS) {
            for (String flag : group) {
                if (r.queryFlag(flag)) flags.add(flag);
            }
        }
        List<int[]> ageBands = ageBands(r.queryList("months[]"));
        Set<String> dates = new HashSet<>();
        for (String d : r.queryList("dates[]")) dates.add(d.replace("\"", "").trim());
        Set<String> days = new HashSet<>();
        for (String d : r.queryList("day[]")) days.add(d.toLowerCase(Locale.US));
        Set<Long> venueIds = new HashSet<>();
        for (String v : r.queryList("location_ids[]")) {
            try {
                venueIds.add(Long.parseLong(v));
            } catch (NumberFormatException ignored) {
                // not a venue id
            }
        }
        Double lat = r.queryDouble("latitude");
        Double lng = r.queryDouble("longitude");
        Double distance = r.queryDouble("distance");
        Double neLat = r.queryDouble("ne_lat"), neLng = r.queryDouble("ne_lng");
        Double swLat = r.queryDouble("sw_lat"), swLng = r.queryDouble("sw_lng");

        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject e : events) {
            if (J.bool(e, "canceled", false) || !isUpcoming(e)) continue;
            if (search != null && !matchesSearch(e, search)) continue;
            if (!matchesFlags(e, flags)) continue;
            if (!ageBands.isEmpty() && !matchesAges(e, ageBands)) continue;
            if (!dates.isEmpty() && !occursOn(e, dates, false)) continue;
            if (!days.isEmpty() && !occursOn(e, days, true)) continue;
            JsonObject venue = venue(e);
            if (!venueIds.isEmpty() && (venue == null || !venueIds.contains(id(venue)))) continue;
            if (neLat != null && neLng != null && swLat != null && swLng != null
                    && (venue == null || !inBounds(venue, neLat, neLng, swLat, swLng))) continue;
            if (lat != null && lng != null && distance != null && distance > 0 && venue != null
                    && km(lat, lng, J.dbl(venue, "latitude"), J.dbl(venue, "longitude")) > distance) continue;
            kept.add(e);
        }
        if (lat != null && lng != null && r.queryFlag("sort_by_distance")) {
            kept.sort(Comparator.comparingDouble(e -> {
                JsonObject v = venue(e);
                return v == null ? Double.MAX_VALUE : km(lat, lng, J.dbl(v, "latitude"), J.dbl(v, "longitude"));
            }));
        } else {
            kept.sort(Comparator.comparingLong(this::nextStart).thenComparingLong(Events::id));
        }
        return kept;
    }

    /** The start of the event's next occurrence (its first start when all are past). */
    long nextStart(JsonObject e) {
        long now = Store.now();
        for (JsonObject o : occurrences(e)) {
            if (end(o) > now) return start(o);
        }
        return start(e);
    }

    private boolean matchesFlags(JsonObject e, Set<String> flags) {
        for (String[] group : FLAG_GROUPS) {
            boolean asked = false, matched = false;
            for (String flag : group) {
                if (flags.contains(flag)) {
                    asked = true;
                    if (matchesFlag(e, flag)) matched = true;
                }
            }
            if (asked && !matched) return false;
        }
        return true;
    }

    /** Every word of the search must appear in the event's texts, organizers, venue or tags. */
    boolean matchesSearch(JsonObject e, String search) {
        StringBuilder text = new StringBuilder();
        text.append(J.str(e, "title")).append(' ').append(J.str(e, "about")).append(' ');
        for (Long orgId : J.ids(e, "organization_ids")) {
            JsonObject org = s.get("organizations", orgId);
            if (org != null) text.append(J.str(org, "name")).append(' ');
        }
        for (Long instructorId : J.ids(e, "instructor_ids")) {
            JsonObject i = s.get("instructors", instructorId);
            if (i != null) text.append(J.str(i, "first_name")).append(' ').append(J.str(i, "last_name")).append(' ');
        }
        for (Long tagId : J.ids(e, "tag_ids")) {
            JsonObject tag = s.get("tags", tagId);
            if (tag != null) text.append(J.str(tag, "title")).append(' ');
        }
        JsonObject venue = venue(e);
        if (venue != null) {
            text.append(J.str(venue, "name")).append(' ').append(J.str(venue, "neighborhood")).append(' ')
                    .append(J.str(venue, "city")).append(' ');
        }
        return containsWords(text.toString(), search);
    }

    static boolean containsWords(String text, String search) {
        String haystack = text.toLowerCase(Locale.US);
        for (String word : search.toLowerCase(Locale.US).split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) return false;
        }
        return true;
    }

    /**
     * The app names each age band by a month value (AgeFilter): 6, 12, 18 and 23 end the month
     * bands (0-6, 7-12, 13-18, 19-23), 24 and up start a year band (24-35, 36-47, ...).
     */
    static List<int[]> ageBands(List<String> months) {
        List<int[]> bands = new ArrayList<>();
        for (String m : months) {
            int v;
            try {
                v = (int) Double.parseDouble(m);
            } catch (NumberFormatException e) {
                continue;
            }
            if (v < 24) {
                int from = v <= 6 ? 0 : v <= 12 ? 7 : v <= 18 ? 13 : 19;
                bands.add(new int[]{from, v});
            } else {
                bands.add(new int[]{v, v + 11});
            }
        }
        return bands;
    }

    private static boolean matchesAges(JsonObject e, List<int[]> bands) {
        int from = J.num(e, "start_months_old", 0);
        int to = J.num(e, "end_months_old", Integer.MAX_VALUE);
        for (int[] band : bands) {
            if (band[0] <= to && band[1] >= from) return true;
        }
        return false;
    }

    /** Whether an occurrence (still ahead) falls on one of the dates ("2024-05-01") or weekdays. */
    private boolean occursOn(JsonObject e, Set<String> values, boolean weekdays) {
        ZoneId zone = ZoneId.of(Store.zone(e));
        long now = Store.now();
        for (JsonObject o : occurrences(e)) {
            if (end(o) <= now) continue;
            LocalDate day = Instant.ofEpochMilli(start(o)).atZone(zone).toLocalDate();
            LocalDate last = Instant.ofEpochMilli(end(o)).atZone(zone).toLocalDate();
            for (LocalDate d = day; !d.isAfter(last); d = d.plusDays(1)) {
                String value = weekdays ? d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US).toLowerCase(Locale.US) : d.toString();
                if (values.contains(value)) return true;
            }
        }
        return false;
    }

    static boolean inBounds(JsonObject venue, double neLat, double neLng, double swLat, double swLng) {
        Double lat = J.dbl(venue, "latitude"), lng = J.dbl(venue, "longitude");
        if (lat == null || lng == null) return false;
        boolean latOk = lat <= neLat && lat >= swLat;
        boolean lngOk = swLng <= neLng ? (lng >= swLng && lng <= neLng) : (lng >= swLng || lng <= neLng);
        return latOk && lngOk;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, Double lat2, Double lng2) {
        if (lat2 == null || lng2 == null) return Double.MAX_VALUE;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
