// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// turns store records into the JSON the app's model classes read (com.renlebex.model.*, their
// @SerializedName names), as seen by one user (the viewer, null when signed out): the viewer's
// bookmark, reservation, waitlist, review, prices and pack credits are filled in.
package com.renlebex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Render {

    /** How much of an event to write. */
    enum Depth {
        /** a reference inside another record: no user data, no sessions */
        REF,
        /** a card in a list */
        LEAN,
        /** the detail endpoint */
        FULL
    }

    final Store s;
    final Events events;
    final JsonObject viewer;

    Render(Store store, JsonObject viewer) {
        this.s = store;
        this.events = new Events(store);
        this.viewer = viewer;
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private boolean isViewer(JsonObject o) {
        return viewer != null && J.lng(o, "user_id", -1) == id(viewer);
    }

    // ---------------------------------------------------------------- small pieces

    JsonObject provider(Long providerId) {
        JsonObject p = s.get("providers", providerId);
        return p == null ? null : J.of("id", id(p), "name", J.str(p, "name"));
    }

    String mediaUrl(String path) {
        return s.baseUrl + "/media/" + path;
    }

    JsonObject photo(long photoId) {
        JsonObject p = s.get("photos", photoId);
        JsonObject o = J.of("id", photoId);
        String base = "photos/" + photoId + "/";
        J.put(o, "small_url", mediaUrl(base + "small.png"));
        J.put(o, "medium_url", mediaUrl(base + "medium.png"));
        J.put(o, "large_url", mediaUrl(base + "large.png"));
        J.put(o, "original_url", mediaUrl(base + "original.png"));
        if (p != null) {
            J.copy(p, o, "caption", "width", "height");
        }
        return o;
    }

    JsonArray photos(JsonObject owner) {
        JsonArray a = new JsonArray();
        for (Long photoId : J.ids(owner, "photos")) a.add(photo(photoId));
        return a;
    }

    /** A photo of the viewer's activities, with the event it was taken at. */
    JsonObject userPhoto(JsonObject p) {
        JsonObject o = photo(id(p));
        JsonObject activity = s.get("activities", J.lng(p, "activity_id"));
        if (activity != null) o.add("activity", event(activity, Depth.REF));
        JsonObject series = s.get("series", J.lng(p, "series_id"));
        if (series != null) o.add("series", event(series, Depth.REF));
        return o;
    }

    JsonArray tags(JsonObject e) {
        JsonArray a = new JsonArray();
        for (Long tagId : J.ids(e, "tag_ids")) {
            JsonObject t = s.get("tags", tagId);
            if (t != null) a.add(J.of("id", tagId, "title", J.str(t, "title")));
        }
        return a;
    }

    JsonObject school(JsonObject school) {
        return J.of("id", id(school), "name", J.str(school, "name"), "address", J.str(school, "address"));
    }

    // ---------------------------------------------------------------- reviews and ratings

    /** The reviews of a target, newest first; an organization's include those of its events. */
    List<JsonObject> reviewsOf(String key, long targetId) {
        List<JsonObject> list = s.where("reviews", r -> J.lng(r, key, -1) == targetId
                || ("organization_id".equals(key) && J.lng(r, "about_organization_id", -1) == targetId));
        list.sort(Comparator.comparingLong((JsonObject r) -> J.lng(r, "_created", 0)).reversed());
        return list;
    }

    JsonObject review(JsonObject r) {
        JsonObject o = J.of("id", id(r), "rating", J.num(r, "rating", 0));
        J.copy(r, o, "body", "subtitle");
        J.put(o, "created", Store.iso(J.lng(r, "_created", Store.now())));
        JsonObject author = s.get("users", J.lng(r, "user_id"));
        if (author != null) o.add("user", publicUser(author));
        return o;
    }

    /** total_ratings, positive_ratings, the latest reviews (full only) and the viewer's review. */
    private void ratings(JsonObject o, String key, long targetId, boolean withReviews) {
        List<JsonObject> reviews = reviewsOf(key, targetId);
        int positive = 0;
        for (JsonObject r : reviews) {
            if (J.num(r, "rating", 0) > 0) positive++;
        }
        o.addProperty("total_ratings", reviews.size());
        o.addProperty("positive_ratings", positive);
        if (withReviews) {
            JsonArray latest = new JsonArray();
            for (JsonObject r : reviews.subList(0, Math.min(3, reviews.size()))) latest.add(review(r));
            o.add("reviews", latest);
            for (JsonObject r : reviews) {
                if (isViewer(r) && J.lng(r, key, -1) == targetId) {
                    o.add("review", review(r));
                    break;
                }
            }
        }
    }

    // ---------------------------------------------------------------- bookmarks

    JsonObject bookmarkOf(String key, long targetId) {
        if (viewer == null) return null;
        for (JsonObject b : s.ofUser("bookmarks", viewer)) {
            if (J.lng(b, key, -1) == targetId) {
                return J.of("id", id(b), "created", Store.iso(J.lng(b, "_created", Store.now())));
            }
        }
        return null;
    }

    /** Bookmark keys of the store (request body key) and of the JSON the app reads. */
    static final String[][] BOOKMARK_KINDS = {
            {"activity_id", "activity"}, {"series_id", "series"}, {"organization_id", "organization"},
            {"instructor_id", "instructor"}, {"location_id", "location"}, {"event_package_id", "event_package"},
            {"membership_id", "membership"}, {"product_id", "product"}};

    JsonObject bookmark(JsonObject b) {
        JsonObject o = J.of("id", id(b), "created", Store.iso(J.lng(b, "_created", Store.now())));
        for (String[] kind : BOOKMARK_KINDS) {
            Long targetId = J.lng(b, kind[0]);
            if (targetId == null) continue;
            JsonElement target = bookmarkTarget(kind[1], targetId);
            if (target != null) o.add(kind[1], target);
        }
        return o;
    }

    JsonObject bookmarkTarget(String kind, long targetId) {
        switch (kind) {
            case "activity": {
                JsonObject e = s.get("activities", targetId);
                return e == null ? null : event(e, Depth.LEAN);
            }
            case "series": {
                JsonObject e = s.get("series", targetId);
                return e == null ? null : event(e, Depth.LEAN);
            }
            case "organization": {
                JsonObject o = s.get("organizations", targetId);
                return o == null ? null : organization(o, true);
            }
            case "instructor": {
                JsonObject o = s.get("instructors", targetId);
                return o == null ? null : instructor(o, true);
            }
            case "location": {
                JsonObject o = s.get("venues", targetId);
                return o == null ? null : venue(o, true);
            }
            case "event_package": {
                JsonObject o = s.get("event_packages", targetId);
                return o == null ? null : eventPackage(o);
            }
            case "membership": {
                JsonObject o = s.get("memberships", targetId);
                return o == null ? null : membership(o);
            }
            case "product": {
                JsonObject o = s.get("products", targetId);
                return o == null ? null : product(o);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- organizers and places

    /** withUser: the listing itself (bookmark, the viewer's review, latest reviews). */
    JsonObject organization(JsonObject org, boolean withUser) {
        long orgId = id(org);
        JsonObject o = J.of("id", orgId);
        J.copy(org, o, "name", "about", "link", "phone", "in_business_since", "yelp_business_id");
        o.add("photos", photos(org));
        J.put(o, "provider", provider(J.lng(org, "provider_id")));
        ratings(o, "organization_id", orgId, withUser);
        if (withUser) J.put(o, "bookmark", bookmarkOf("organization_id", orgId));
        return o;
    }

    JsonObject instructor(JsonObject instructor, boolean withUser) {
        return instructor(instructor, withUser, true);
    }

    /** withOrganizations false: inside an event, which lists its organizations itself. */
    JsonObject instructor(JsonObject instructor, boolean withUser, boolean withOrganizations) {
        long instructorId = id(instructor);
        JsonObject o = J.of("id", instructorId);
        J.copy(instructor, o, "first_name", "last_name", "about", "link", "phone", "in_business_since", "socials");
        o.add("photos", photos(instructor));
        if (withOrganizations) o.add("organizations", organizations(instructor));
        ratings(o, "instructor_id", instructorId, withUser);
        if (withUser) J.put(o, "bookmark", bookmarkOf("instructor_id", instructorId));
        return o;
    }

    JsonObject venue(JsonObject venue, boolean withUser) {
        return venue(venue, withUser, true);
    }

    /** withOrganizations false: inside an event, which lists its organizations itself. */
    JsonObject venue(JsonObject venue, boolean withUser, boolean withOrganizations) {
        long venueId = id(venue);
        JsonObject o = J.of("id", venueId);
        J.copy(venue, o, "name", "about", "phone", "latitude", "longitude", "address", "city", "state", "postal",
                "neighborhood", "directions", "yelp_business_id");
        o.add("photos", photos(venue));
        if (withOrganizations) o.add("organizations", organizations(venue));
        ratings(o, "venue_id", venueId, withUser);
        if (withUser) J.put(o, "bookmark", bookmarkOf("location_id", venueId));
        return o;
    }

    private JsonArray organizations(JsonObject owner) {
        JsonArray orgs = new JsonArray();
        for (Long orgId : J.ids(owner, "organization_ids")) {
            JsonObject org = s.get("organizations", orgId);
            if (org != null) orgs.add(organization(org, false));
        }
        return orgs;
    }

    // ---------------------------------------------------------------- events

    JsonObject event(JsonObject e) {
        return event(e, Depth.LEAN);
    }

    JsonObject event(JsonObject e, Depth depth) {
        boolean series = Events.isSeries(e);
        long eventId = id(e);
        String zone = Store.zone(e);
        JsonObject o = J.of("id", eventId);
        J.copy(e, o, "title", "about", "time_zone", "start_months_old", "end_months_old",
                "max_spots_per_reservation", "type", "yelp_business_id");
        o.add("photos", photos(e));
        J.put(o, "start_time", Store.iso(Events.start(e), zone));
        J.put(o, "end_time", Store.iso(Events.end(e), zone));
        if (J.has(e, "_purchasable_start")) J.put(o, "purchasable_start_time", Store.iso(J.lng(e, "_purchasable_start", 0), zone));
        J.put(o, "purchasable_end_time", Store.iso(purchasableEnd(e), zone));
        for (String flag : new String[]{"canceled", "online", "indoor", "outdoor", "camp", "waitlist_enabled"}) {
            o.addProperty(flag, J.bool(e, flag, false));
        }
        JsonObject reservation = events.reservationOf(e, viewer);
        boolean hidden = J.bool(e, "location_hidden", false) && reservation == null;
        o.addProperty("location_hidden", hidden);
        Integer available = events.available(e);
        J.put(o, "available_spots", available);
        Integer availableToViewer = events.availableFor(e, viewer);
        // entry to an event otherwise closed to everyone: spots kept for an invited waitlisted user
        o.addProperty("allowed_entry", available != null && available <= 0 && availableToViewer > 0);
        prices(e, o);
        Long providerId = events.providerId(e);
        J.put(o, "provider", provider(providerId));
        o.add("organizations", organizations(e));
        JsonArray instructors = new JsonArray();
        for (Long instructorId : J.ids(e, "instructor_ids")) {
            JsonObject i = s.get("instructors", instructorId);
            if (i != null) instructors.add(instructor(i, false, false));
        }
        o.add("instructors", instructors);
        JsonObject venue = events.venue(e);
        if (venue != null) o.add("event_location", eventLocation(venue, hidden));
        o.add("tags", tags(e));
        List<Long> orgIds = J.ids(e, "organization_ids");
        if (!orgIds.isEmpty()) ratings(o, "organization_id", orgIds.get(0), depth == Depth.FULL);
        o.remove("review");

        if (series) {
            o.addProperty("pro_rata", J.bool(e, "pro_rata", false));
            if (depth != Depth.REF) {
                JsonArray sessions = new JsonArray();
                for (JsonObject session : s.sessionsOf(eventId)) sessions.add(session(session));
                o.add("sessions", sessions);
            }
        } else {
            activityFields(e, o, depth);
        }

        if (depth == Depth.FULL) {
            for (String list : new String[]{"discounts", "extras", "form_fields", "price_modifications",
                    "ticket_price_modifications", "links"}) {
                o.add(list, J.arr(e, list).deepCopy());
            }
            o.add("price_deductions", new JsonArray());
            o.add("ticket_price_deductions", new JsonArray());
            o.addProperty("required_number_of_emergency_contacts", J.num(e, "required_number_of_emergency_contacts", 0));
            J.copy(e, o, "caregiver_instructions", "instructions", "phone");
        }
        if (depth != Depth.REF && viewer != null) {
            J.put(o, "bookmark", bookmarkOf(series ? "series_id" : "activity_id", eventId));
            if (reservation != null) o.add("reservation", reservation(reservation, false));
            JsonObject waitlist = events.waitlistOf(e, viewer);
            if (waitlist != null) o.add("waitlist", waitlist(waitlist, false));
        }
        return o;
    }

    /**
     * A session inside its series: a lean activity without the way back to the series (the app
     * links them itself; a nested series would lead back to its sessions without end).
     */
    private JsonObject session(JsonObject session) {
        JsonObject o = event(session, Depth.REF);
        o.remove("series");
        return o;
    }

    private void activityFields(JsonObject e, JsonObject o, Depth depth) {
        JsonObject parent = events.isSession(e) ? events.seriesOf(e) : null;
        if (parent != null) {
            JsonObject ref = J.of("id", id(parent));
            J.copy(parent, ref, "title", "time_zone", "type");
            J.put(ref, "start_time", Store.iso(Events.start(parent), Store.zone(parent)));
            J.put(ref, "end_time", Store.iso(Events.end(parent), Store.zone(parent)));
            ref.addProperty("pro_rata", J.bool(parent, "pro_rata", false));
            ref.add("photos", photos(parent));
            J.put(ref, "provider", provider(events.providerId(parent)));
            JsonObject venue = events.venue(parent);
            if (venue != null) ref.add("event_location", eventLocation(venue, J.bool(parent, "location_hidden", false)));
            // the detail of a session carries its whole series (sessions and prices): the listing
            // shows the series row and switches to it
            o.add("series", depth == Depth.FULL ? event(parent, Depth.LEAN) : ref);
            J.put(o, "session_index", J.num(e, "session_index"));
        }
        for (String flag : new String[]{"drop_in", "date_night", "day_pass"}) {
            o.addProperty(flag, J.bool(e, flag, false));
        }
        o.addProperty("ticketed_by_galore", J.bool(e, "ticketed_by_galore", true));
        o.addProperty("package_eligible", events.isPackageEligible(e));
        o.addProperty("only_purchasable_as_trial", J.bool(e, "only_purchasable_as_trial", false));
        JsonObject trial = J.obj(e, "trial");
        if (trial != null) o.add("trial", trial.deepCopy());
        if (depth != Depth.REF && viewer != null) {
            o.addProperty("package_credits", events.packCreditCount(e, viewer));
            o.addProperty("user_eligible_for_trial", events.eligibleForTrial(e, viewer));
        }
    }

    private JsonObject eventLocation(JsonObject venue, boolean hidden) {
        JsonObject v = venue(venue, false, false);
        JsonObject location = J.of("id", id(venue));
        String vague = join(J.str(venue, "neighborhood"), J.str(venue, "city"));
        if (hidden) {
            for (String key : new String[]{"address", "city", "state", "postal", "directions", "latitude", "longitude", "phone"}) v.remove(key);
        } else {
            location.addProperty("exact_address", join(J.str(venue, "address"), J.str(venue, "city"),
                    (J.str(venue, "state") + " " + J.str(venue, "postal")).trim()));
            J.put(location, "directions", J.str(venue, "directions"));
        }
        location.add("venue", v);
        J.put(location, "vague_address", vague);
        return location;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p == null || p.trim().isEmpty() || "null".equals(p)) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(p.trim());
        }
        return sb.toString();
    }

    /** Bookings close when the event starts (a pro-rata series: when its last session starts). */
    long purchasableEnd(JsonObject e) {
        if (Events.isSeries(e)) {
            List<JsonObject> sessions = s.sessionsOf(id(e));
            if (!sessions.isEmpty()) {
                return Events.start(J.bool(e, "pro_rata", false) ? sessions.get(sessions.size() - 1) : sessions.get(0));
            }
        }
        return Events.start(e);
    }

    private void prices(JsonObject e, JsonObject o) {
        o.addProperty("per_kid_base_price", events.kidBase(e));
        o.addProperty("per_kid_topline_price", events.kidBase(e));
        o.addProperty("per_kid_final_price", events.kidFinal(e));
        o.addProperty("per_kid_final_price_with_sibling_discount", events.kidFinalWithSibling(e));
        o.addProperty("per_ticket_base_price", events.ticketBase(e));
        o.addProperty("per_ticket_topline_price", events.ticketBase(e));
        o.addProperty("per_ticket_final_price", events.ticketFinal(e));
        o.addProperty("per_ticket_final_price_with_additional_attendee_discount", events.ticketFinalWithAdditional(e));
    }

    // ---------------------------------------------------------------- bookings

    /** withEvents: the series and activities (lists and booking answers); false inside an event. */
    JsonObject reservation(JsonObject r, boolean withEvents) {
        JsonObject o = J.of("id", id(r));
        if (withEvents) {
            JsonObject series = s.get("series", J.lng(r, "series_id"));
            JsonArray activities = new JsonArray();
            if (series != null) {
                o.add("series", event(series, Depth.REF));
                for (JsonObject session : s.sessionsOf(id(series))) activities.add(event(session, Depth.REF));
            } else {
                for (Long activityId : J.ids(r, "activity_ids")) {
                    JsonObject a = s.get("activities", activityId);
                    if (a != null) activities.add(event(a, Depth.REF));
                }
            }
            o.add("activities", activities);
            JsonObject owner = s.get("users", J.lng(r, "user_id"));
            if (owner != null) o.add("user", counters(owner));
        }
        JsonArray kids = new JsonArray();
        for (Long kidId : J.ids(r, "kid_ids")) {
            JsonObject kid = s.get("kids", kidId);
            if (kid != null) kids.add(kid(kid));
        }
        o.add("kids", kids);
        o.addProperty("ticket_spots", J.num(r, "ticket_spots", 0));
        o.addProperty("spots", Events.spots(r));
        JsonArray extras = new JsonArray();
        for (JsonElement x : J.arr(r, "reservation_extras")) {
            JsonObject re = x.getAsJsonObject();
            JsonObject item = J.of("id", J.lng(re, "id"), "purchase_count", J.num(re, "purchase_count", 1));
            JsonObject extra = findExtra(r, J.lng(re, "extra_id", -1));
            if (extra != null) item.add("extra", extra.deepCopy());
            JsonObject kid = s.get("kids", J.lng(re, "kid_id"));
            if (kid != null) item.add("kid", kid(kid));
            extras.add(item);
        }
        o.add("reservation_extras", extras);
        JsonArray caregivers = new JsonArray();
        for (Long caregiverId : J.ids(r, "caregiver_ids")) {
            JsonObject c = s.get("caregivers", caregiverId);
            if (c != null) caregivers.add(caregiver(c));
        }
        o.add("caregivers", caregivers);
        J.copy(r, o, "notes", "message");
        o.addProperty("charge_amount", J.num(r, "charge_amount", 0));
        o.addProperty("extras_amount", J.num(r, "extras_amount", 0));
        J.put(o, "created", Store.iso(J.lng(r, "_created", Store.now())));
        J.put(o, "updated", Store.iso(J.lng(r, "_updated", J.lng(r, "_created", Store.now()))));
        for (JsonObject review : reviewsOf("reservation_id", id(r))) {
            o.add("review", review(review));
            break;
        }
        return o;
    }

    /** The extra of the reserved event with that id. */
    JsonObject findExtra(JsonObject r, long extraId) {
        List<JsonObject> booked = new ArrayList<>();
        JsonObject series = s.get("series", J.lng(r, "series_id"));
        if (series != null) booked.add(series);
        for (Long activityId : J.ids(r, "activity_ids")) {
            JsonObject a = s.get("activities", activityId);
            if (a != null) booked.add(a);
        }
        for (JsonObject e : booked) {
            for (JsonElement x : J.arr(e, "extras")) {
                if (J.lng(x.getAsJsonObject(), "id", -2) == extraId) return x.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject waitlist(JsonObject w, boolean withEvent) {
        JsonObject o = J.of("id", id(w));
        if (withEvent) {
            JsonObject activity = s.get("activities", J.lng(w, "activity_id"));
            if (activity != null) o.add("activity", event(activity, Depth.REF));
            JsonObject series = s.get("series", J.lng(w, "series_id"));
            if (series != null) o.add("series", event(series, Depth.REF));
        }
        JsonArray kids = new JsonArray();
        for (Long kidId : J.ids(w, "kid_ids")) {
            JsonObject kid = s.get("kids", kidId);
            if (kid != null) kids.add(kid(kid));
        }
        o.add("kids", kids);
        o.addProperty("spots", J.num(w, "spots", Math.max(1, kids.size())));
        J.copy(w, o, "message");
        return o;
    }

    // ---------------------------------------------------------------- the store's items

    private void salable(JsonObject item, JsonObject o, String bookmarkKey) {
        J.copy(item, o, "title", "about", "price");
        JsonObject org = s.get("organizations", J.lng(item, "organization_id"));
        if (org != null) o.add("organization", organization(org, false));
        o.add("photos", photos(item));
        J.put(o, "bookmark", bookmarkOf(bookmarkKey, id(item)));
    }

    JsonObject eventPackage(JsonObject p) {
        JsonObject o = J.of("id", id(p));
        salable(p, o, "event_package_id");
        J.copy(p, o, "allowed_uses", "expiration_date", "expiration_period_unit", "expiration_period_interval");
        JsonArray activities = new JsonArray();
        for (Long activityId : J.ids(p, "activity_ids")) {
            JsonObject a = s.get("activities", activityId);
            if (a != null && events.isUpcoming(a) && !J.bool(a, "canceled", false)) activities.add(event(a, Depth.REF));
        }
        o.add("activities", activities);
        return o;
    }

    JsonObject membership(JsonObject m) {
        JsonObject o = J.of("id", id(m));
        salable(m, o, "membership_id");
        J.copy(m, o, "type", "expiration_period_units", "expiration_period_interval", "minimum_period_units", "minimum_period_interval");
        return o;
    }

    JsonObject product(JsonObject p) {
        JsonObject o = J.of("id", id(p));
        salable(p, o, "product_id");
        o.addProperty("active", J.bool(p, "active", true));
        o.addProperty("purchasable_online", J.bool(p, "purchasable_online", true));
        o.addProperty("inventory_limited", J.bool(p, "inventory_limited", false));
        if (J.bool(p, "inventory_limited", false)) o.addProperty("remaining_inventory", J.num(p, "remaining_inventory", 0));
        return o;
    }

    JsonObject charge(JsonObject c) {
        JsonObject o = J.of("id", id(c), "charge", J.num(c, "charge", 0));
        J.copy(c, o, "description");
        J.put(o, "provider", provider(J.lng(c, "provider_id")));
        J.put(o, "created", Store.iso(J.lng(c, "_created", Store.now())));
        JsonObject reservation = s.get("reservations", J.lng(c, "reservation_id"));
        if (reservation != null) o.add("reservation", reservation(reservation, true));
        JsonObject purchase = J.obj(c, "purchase");
        if (purchase != null) {
            JsonObject p = J.of("id", J.lng(purchase, "id"), "quantity", J.num(purchase, "quantity", 1));
            JsonObject pack = s.get("event_packages", J.lng(purchase, "event_package_id"));
            if (pack != null) p.add("event_package", eventPackage(pack));
            JsonObject membership = s.get("memberships", J.lng(purchase, "membership_id"));
            if (membership != null) p.add("membership", membership(membership));
            JsonObject product = s.get("products", J.lng(purchase, "product_id"));
            if (product != null) p.add("product", product(product));
            o.add("purchase", p);
        }
        return o;
    }

    // ---------------------------------------------------------------- people and money

    JsonObject kid(JsonObject k) {
        JsonObject o = J.of("id", id(k));
        J.copy(k, o, "first_name", "last_name", "birthday", "gender", "allergies", "notes");
        JsonArray schools = new JsonArray();
        List<Long> schoolIds = J.ids(k, "school_ids");
        for (Long schoolId : schoolIds) {
            JsonObject school = s.get("schools", schoolId);
            if (school != null) schools.add(school(school));
        }
        o.add("schools", schools);
        o.add("school_ids", J.longs(schoolIds));
        return o;
    }

    JsonObject caregiver(JsonObject c) {
        JsonObject o = J.of("id", id(c));
        J.copy(c, o, "first_name", "last_name", "email", "phone");
        return o;
    }

    JsonObject paymentMethod(JsonObject m) {
        JsonObject o = J.of("id", id(m), "last_four_digits", J.str(m, "last_four_digits"),
                "primary", J.bool(m, "primary", false), "chargeable", J.bool(m, "chargeable", true)
                        && (!"bank_account".equals(J.str(m, "kind")) || J.bool(m, "verified", false)));
        if ("bank_account".equals(J.str(m, "kind"))) {
            J.copy(m, o, "bank_name");
            o.addProperty("verified", J.bool(m, "verified", false));
        } else {
            J.copy(m, o, "brand", "expiry_month", "expiry_year");
        }
        return o;
    }

    JsonObject userCredit(JsonObject c) {
        JsonObject o = J.of("id", id(c));
        J.copy(c, o, "name", "amount", "percent");
        if (J.text(c, "percent") == null || J.bool(c, "used", false)) {
            o.addProperty("remaining_amount", J.num(c, "remaining_amount", J.num(c, "amount", 0)));
        }
        J.put(o, "provider", provider(J.lng(c, "provider_id")));
        o.add("eligible_types", J.arr(c, "eligible_types").deepCopy());
        J.put(o, "created", Store.iso(J.lng(c, "_created", Store.now())));
        if (J.has(c, "_expires")) J.put(o, "expires_at", Store.iso(J.lng(c, "_expires", 0)));
        return o;
    }

    /** Another user as others see them (a reviewer, a referral's sharer). */
    JsonObject publicUser(JsonObject u) {
        JsonObject o = J.of("id", id(u));
        J.copy(u, o, "first_name");
        String last = J.str(u, "last_name");
        if (last != null && !last.isEmpty()) o.addProperty("last_name", last.substring(0, 1) + ".");
        avatar(u, o);
        return o;
    }

    private void avatar(JsonObject u, JsonObject o) {
        String avatar = J.str(u, "avatar");
        if (avatar != null) {
            J.put(o, "avatar_small", mediaUrl("avatars/" + avatar));
            J.put(o, "avatar_thumb", mediaUrl("avatars/" + avatar));
        }
    }

    /** The user's booking counters (what the app sends to analytics). */
    JsonObject counters(JsonObject u) {
        JsonObject o = J.of("id", id(u));
        J.copy(u, o, "first_name", "last_name", "email");
        int purchases = 0, paid = 0, free = 0, spend = 0;
        Set<Long> providers = new HashSet<>();
        for (JsonObject c : s.ofUser("charges", u)) {
            spend += J.num(c, "charge", 0);
            if (J.has(c, "purchase")) purchases++;
        }
        for (JsonObject r : s.ofUser("reservations", u)) {
            if (J.num(r, "charge_amount", 0) > 0) paid++;
            else free++;
            JsonObject booked = events.reservedEvent(r);
            Long provider = booked == null ? null : events.providerId(booked);
            if (provider != null) providers.add(provider);
        }
        o.addProperty("purchase_count", purchases);
        o.addProperty("paid_reservation_count", paid);
        o.addProperty("free_reservation_count", free);
        o.addProperty("provider_count", providers.size());
        o.addProperty("lifetime_spend", spend);
        return o;
    }

    /** The user as they see themselves; the token only in the answers that sign in. */
    JsonObject user(JsonObject u, String token) {
        JsonObject o = counters(u);
        J.copy(u, o, "phone", "gender", "facebook_id");
        J.put(o, "authentication_token", token);
        avatar(u, o);
        J.put(o, "created", Store.iso(J.lng(u, "_created", Store.now())));
        JsonArray kids = new JsonArray();
        for (JsonObject k : s.ofUser("kids", u)) kids.add(kid(k));
        o.add("kids", kids);
        JsonArray caregivers = new JsonArray();
        for (JsonObject c : s.ofUser("caregivers", u)) caregivers.add(caregiver(c));
        o.add("caregivers", caregivers);
        JsonArray cards = new JsonArray(), banks = new JsonArray();
        for (JsonObject m : s.ofUser("payment_methods", u)) {
            if ("bank_account".equals(J.str(m, "kind"))) banks.add(paymentMethod(m));
            else cards.add(paymentMethod(m));
        }
        o.add("cards", cards);
        o.add("bank_accounts", banks);
        JsonArray credits = new JsonArray();
        for (JsonObject c : s.ofUser("user_credits", u)) credits.add(userCredit(c));
        o.add("user_credits", credits);
        for (String p : new String[]{"text_permission", "reminder_email_permission", "marketing_email_permission",
                "automated_email_permission", "push_permission"}) {
            o.addProperty(p, J.bool(u, p, true));
        }
        return o;
    }
}
