// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// booking - reservations (and RSVPs) with kids, tickets, extras, caregivers and forms, their
// changes and cancellation, waitlists, purchases of packs / memberships / products, the purchase
// history, the review queue and reviews, and bookmarks of all seven kinds.
package com.renlebex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.renlebex.backend.GaloreBackend.on;

final class BookingEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private BookingEndpoints() {
    }

    static void register() {
        on("GET", "/v1/users/booking", BookingEndpoints::booking);
        on("POST", "/v1/reservations", BookingEndpoints::postReservation);
        on("PATCH", "/v1/reservations/{id}", BookingEndpoints::updateReservation);
        on("DELETE", "/v1/reservations/{id}/cancel", BookingEndpoints::cancelReservation);
        on("GET", "/v1/users/reservations", BookingEndpoints::reservations);
        on("GET", "/v1/users/review_queue", BookingEndpoints::reviewQueue);
        on("POST", "/v1/reviews", BookingEndpoints::createReview);
        on("POST", "/v1/waitlists", r -> saveWaitlist(r, null));
        on("PATCH", "/v1/waitlists/{id}", r -> saveWaitlist(r, r.store.owned("waitlists", r.id(0), r.user(), "waitlist")));
        on("DELETE", "/v1/waitlists/{id}", BookingEndpoints::removeWaitlist);
        on("GET", "/v1/users/waitlists", BookingEndpoints::waitlists);
        on("POST", "/v1/purchases", BookingEndpoints::purchase);
        on("GET", "/v1/users/charges", BookingEndpoints::charges);
        on("POST", "/v1/bookmarks", BookingEndpoints::createBookmark);
        on("DELETE", "/v1/bookmarks/{id}", BookingEndpoints::deleteBookmark);
        on("GET", "/v1/users/bookmarks", BookingEndpoints::bookmarks);
    }

    // ---------------------------------------------------------------- GET /v1/users/booking

    /**
     * Two requests share this path, told apart by the query: event_package_id / membership_id /
     * product_id load the user for a purchase; activity_id (with series_id for a session) or
     * series_id load the user's reservation with the event at the user's prices.
     */
    static Object booking(Req r) {
        JsonObject user = r.user();
        Render render = r.render(user);
        Long packId = r.queryLong("event_package_id"), membershipId = r.queryLong("membership_id"), productId = r.queryLong("product_id");
        if (packId != null || membershipId != null || productId != null) {
            JsonObject answer = J.of("user", render.user(user, null));
            if (packId != null) answer.add("event_package", render.eventPackage(r.store.require("event_packages", packId, "class pack")));
            if (membershipId != null) answer.add("membership", render.membership(r.store.require("memberships", membershipId, "membership")));
            if (productId != null) answer.add("product", render.product(r.store.require("products", productId, "product")));
            return answer;
        }
        Long activityId = r.queryLong("activity_id"), seriesId = r.queryLong("series_id");
        JsonObject event;
        if (activityId != null) event = r.store.require("activities", activityId, "event");
        else if (seriesId != null) event = r.store.require("series", seriesId, "event");
        else throw ApiFailure.badRequest("Say what is booked: event_package_id, membership_id, product_id, activity_id or series_id.");
        JsonObject answer = new JsonObject();
        JsonObject reservation = new Events(r.store).reservationOf(event, user);
        if (reservation != null) answer.add("reservation", render.reservation(reservation, true));
        answer.add(Events.isSeries(event) ? "series" : "activity", render.event(event, Render.Depth.FULL));
        answer.add("user", render.user(user, null));
        return answer;
    }

    // ---------------------------------------------------------------- reservations

    /** One path, two requests: a booking sends reservation_extras (possibly empty), an RSVP doesn't. */
    static Object postReservation(Req r) {
        JsonObject kernel = r.part("reservation");
        if (kernel.has("reservation_extras")) return reserve(r, kernel, null);
        return rsvp(r, kernel);
    }

    static Object updateReservation(Req r) {
        JsonObject user = r.confirmedUser();
        JsonObject existing = r.store.owned("reservations", r.id(0), user, "reservation");
        return reserve(r, r.part("reservation"), existing);
    }

    /** The event a reservation body names: series_id, else the first of activities[].activity_id. */
    private static JsonObject bookedEvent(Req r, JsonObject kernel) {
        Long seriesId = J.lng(kernel, "series_id");
        if (seriesId != null) return r.store.require("series", seriesId, "event");
        JsonArray activities = J.arr(kernel, "activities");
        if (activities.size() == 0 || !activities.get(0).isJsonObject()) {
            throw ApiFailure.badRequest("The reservation needs a series_id or activities.");
        }
        Long activityId = J.lng(activities.get(0).getAsJsonObject(), "activity_id");
        if (activityId == null) throw ApiFailure.badRequest("The reservation needs a series_id or activities.");
        return r.store.require("activities", activityId, "event");
    }

    /** The part of the body that holds kid_ids / ticket_spots: the series kernel or the activity's. */
    private static JsonObject attendees(JsonObject kernel) {
        if (J.has(kernel, "series_id")) return kernel;
        return J.arr(kernel, "activities").get(0).getAsJsonObject();
    }

    private static void checkBookable(Req r, Events events, JsonObject event) {
        if (J.bool(event, "canceled", false)) throw ApiFailure.invalid("event_canceled", J.str(event, "title") + " was canceled.");
        long now = Store.now();
        if (J.has(event, "_purchasable_start") && J.lng(event, "_purchasable_start", 0) > now) {
            throw ApiFailure.invalid("not_purchasable_yet", "Bookings for " + J.str(event, "title") + " haven't opened yet.");
        }
        if (r.render().purchasableEnd(event) <= now) {
            throw ApiFailure.invalid("no_longer_purchasable", J.str(event, "title") + " can no longer be booked.");
        }
        if (events.isSession(event) && !J.bool(event, "drop_in", false)) {
            throw ApiFailure.invalid("not_drop_in", "The sessions of " + J.str(events.seriesOf(event), "title") + " can only be booked together.");
        }
    }

    private static List<Long> ownKids(Req r, JsonObject user, List<Long> ids) {
        Set<Long> unique = new LinkedHashSet<>(ids);
        for (Long kidId : unique) r.store.owned("kids", kidId, user, "kid");
        return new ArrayList<>(unique);
    }

    /**
     * A booking or a change of one. The body is the whole reservation as it should be (the app
     * merges the existing one with what is added); the user pays for what is added (see
     * Events.attendeesPrice, and the extras beyond those paid for), less credits.
     */
    private static Object reserve(Req r, JsonObject kernel, JsonObject existing) {
        JsonObject user = r.confirmedUser();
        Events events = new Events(r.store);
        JsonObject event = bookedEvent(r, kernel);
        JsonObject who = attendees(kernel);
        if (existing != null && events.isSession(event) && J.lng(event, "series_id", -1) == J.lng(existing, "series_id", -2)) {
            // changed from one of its sessions' pages: the reservation is for the whole series
            event = events.seriesOf(event);
        }
        if (existing != null && event != events.reservedEvent(existing)) {
            throw ApiFailure.invalid("wrong_event", "A reservation can't be moved to another event.");
        }
        if (existing == null && events.reservationOf(event, user) != null) {
            throw ApiFailure.invalid("already_reserved", "You already have a reservation for " + J.str(event, "title") + ". Please change that one.");
        }
        checkBookable(r, events, event);

        String type = J.str(event, "type") != null ? J.str(event, "type") : "kid";
        List<Long> kids = "ticket".equals(type) ? new ArrayList<>() : ownKids(r, user, J.ids(who, "kid_ids"));
        int tickets = "kid".equals(type) ? 0 : Math.max(0, J.num(who, "ticket_spots", 0));
        int spots = kids.size() + tickets;
        if (spots == 0) throw ApiFailure.invalid("no_attendees", "Please choose who is coming.");
        Integer max = J.num(event, "max_spots_per_reservation");
        if (max != null && max > 0 && spots > max) {
            throw ApiFailure.invalid("too_many_spots", "You can book up to " + max + " spots for " + J.str(event, "title") + ".");
        }
        int held = existing != null ? Events.spots(existing) : 0;
        Integer available = events.availableFor(event, user);
        if (available != null && spots - held > available) {
            throw ApiFailure.invalid("sold_out", available == 0
                    ? "Sorry, " + J.str(event, "title") + " is sold out."
                    : "Sorry, only " + available + (available == 1 ? " spot is" : " spots are") + " left.");
        }

        // extras, each of the event (or, for a session, of its series) and, if per kid, of a booked kid
        JsonArray extras = new JsonArray();
        int extrasAmount = 0;
        JsonObject probe = J.of("series_id", J.lng(event, "series_id"), "activity_ids", J.longs(java.util.Collections.singletonList(Events.id(event))));
        if (Events.isSeries(event)) probe = J.of("series_id", Events.id(event));
        Render render = r.render(user);
        for (JsonElement x : J.arr(kernel, "reservation_extras")) {
            JsonObject sent = x.getAsJsonObject();
            long extraId = J.lng(sent, "extra_id", -1);
            JsonObject extra = render.findExtra(probe, extraId);
            if (extra == null) throw ApiFailure.invalid("invalid_extra", "That extra isn't offered for " + J.str(event, "title") + ".");
            Long kidId = J.lng(sent, "kid_id");
            if (kidId != null && !kids.contains(kidId)) throw ApiFailure.invalid("invalid_extra", "Extras can only be added for kids who are coming.");
            int count = Math.max(0, J.num(sent, "purchase_count", 1));
            if (count == 0) continue;
            extras.add(J.of("id", r.store.newId(), "extra_id", extraId, "kid_id", kidId, "purchase_count", count));
            extrasAmount += J.num(extra, "price", 0) * count;
        }
        List<Long> caregivers = new ArrayList<>(new LinkedHashSet<>(J.ids(kernel, "caregiver_ids")));
        for (Long caregiverId : caregivers) r.store.owned("caregivers", caregiverId, user, "caregiver");
        if (existing == null) {
            for (JsonElement f : J.arr(event, "form_fields")) {
                JsonObject field = f.getAsJsonObject();
                if (J.bool(field, "required", false) && !answered(kernel, J.lng(field, "id", -1))) {
                    throw ApiFailure.invalid("form_incomplete", "Please answer \"" + J.str(field, "label") + "\".");
                }
            }
        }

        // price: what is added, by the prices the event is sent to this user with
        JsonObject sent = render.event(event, Render.Depth.FULL);
        int heldKids = existing != null ? J.ids(existing, "kid_ids").size() : 0;
        int heldTickets = existing != null ? J.num(existing, "ticket_spots", 0) : 0;
        int addedKids = Math.max(0, kids.size() - heldKids);
        int packed = J.bool(sent, "package_eligible", false) ? Math.min(addedKids, J.num(sent, "package_credits", 0)) : 0;
        int due = Events.attendeesPrice(sent, heldKids, addedKids, packed, heldTickets, Math.max(0, tickets - heldTickets))
                + Math.max(0, extrasAmount - (existing != null ? J.num(existing, "extras_amount", 0) : 0));
        Long provider = events.providerId(event);
        int covered = Payments.cover(r.store, user, due, Events.kind(event), provider, false);
        if (due - covered > 0 && provider == null) throw noProvider(event);
        JsonObject method = Payments.paymentMethod(r.store, user, r.json());
        Payments.take(r.store, method, due - covered);
        Payments.cover(r.store, user, due, Events.kind(event), provider, true);
        usePackCredits(events, event, user, packed);

        JsonObject reservation = existing != null ? existing : J.of("user_id", Events.id(user));
        if (Events.isSeries(event)) {
            reservation.addProperty("series_id", Events.id(event));
        } else {
            reservation.add("activity_ids", J.longs(java.util.Collections.singletonList(Events.id(event))));
            J.put(reservation, "until", J.str(who, "until"));
        }
        reservation.add("kid_ids", J.longs(kids));
        reservation.addProperty("ticket_spots", tickets);
        reservation.add("reservation_extras", extras);
        reservation.add("caregiver_ids", J.longs(caregivers));
        for (String key : new String[]{"notes", "message"}) {
            reservation.remove(key);
            J.put(reservation, key, J.text(kernel, key));
        }
        if (kernel.has("completed_form_fields")) reservation.add("completed_form_fields", J.arr(kernel, "completed_form_fields").deepCopy());
        J.put(reservation, "provider_id", J.lng(r.json(), "provider_id"));
        reservation.addProperty("charge_amount", J.num(reservation, "charge_amount", 0) + due - covered);
        reservation.addProperty("credit_amount", J.num(reservation, "credit_amount", 0) + covered);
        reservation.addProperty("extras_amount", extrasAmount);
        reservation.addProperty("pack_credits_used", J.num(reservation, "pack_credits_used", 0) + packed);
        if (existing != null) reservation.addProperty("_updated", Store.now());
        else r.store.insert("reservations", reservation);
        if (due - covered > 0) {
            Payments.record(r.store, user, due - covered, (existing != null ? "Change of reservation: " : "Reservation: ") + J.str(event, "title"),
                    provider, method, Events.id(reservation), null);
        }
        JsonObject waitlist = events.waitlistOf(event, user);
        if (waitlist != null) r.store.delete("waitlists", Events.id(waitlist));
        return J.of("reservation", render.reservation(reservation, true), "user", render.user(user, null));
    }

    /** Money goes to the organizer's provider account; an organizer without one can't be paid. */
    private static ApiFailure noProvider(JsonObject item) {
        return ApiFailure.invalid("no_provider", J.str(item, "title") + " can't be paid for in the app yet. Please contact the organizer.");
    }

    private static boolean answered(JsonObject kernel, long fieldId) {
        for (JsonElement a : J.arr(kernel, "completed_form_fields")) {
            if (!a.isJsonObject()) continue;
            JsonObject answer = a.getAsJsonObject();
            if (J.lng(answer, "form_field_id", -2) != fieldId) continue;
            JsonElement value = answer.has("value") ? answer.get("value") : answer.get("values");
            if (value == null || value.isJsonNull()) return false;
            if (value.isJsonArray()) return value.getAsJsonArray().size() > 0;
            String text = value.getAsString().trim();
            return !text.isEmpty() && !"false".equalsIgnoreCase(text);
        }
        return false;
    }

    private static void usePackCredits(Events events, JsonObject event, JsonObject user, int count) {
        for (JsonObject credit : events.packCredits(event, user)) {
            if (count <= 0) break;
            int use = Math.min(count, J.num(credit, "remaining", 0));
            credit.addProperty("remaining", J.num(credit, "remaining", 0) - use);
            count -= use;
        }
    }

    /** Going to a free, open event: one spot, nothing to pay. */
    private static Object rsvp(Req r, JsonObject kernel) {
        JsonObject user = r.confirmedUser();
        Events events = new Events(r.store);
        JsonObject event = bookedEvent(r, kernel);
        Render render = r.render(user);
        JsonObject existing = events.reservationOf(event, user);
        if (existing != null) return J.of("reservation", render.reservation(existing, true), "user", render.user(user, null));
        if (!events.isFree(event) && J.bool(event, "ticketed_by_galore", true)) {
            throw ApiFailure.invalid("payment_required", J.str(event, "title") + " needs a booking: please reserve your spots.");
        }
        checkBookable(r, events, event);
        Integer available = events.availableFor(event, user);
        if (available != null && available < 1) throw ApiFailure.invalid("sold_out", "Sorry, " + J.str(event, "title") + " is full.");
        JsonObject reservation = J.of("user_id", Events.id(user), "kid_ids", new JsonArray(), "ticket_spots", 0, "spots", 1,
                "rsvp", true, "charge_amount", 0);
        if (Events.isSeries(event)) reservation.addProperty("series_id", Events.id(event));
        else reservation.add("activity_ids", J.longs(java.util.Collections.singletonList(Events.id(event))));
        r.store.insert("reservations", reservation);
        return J.of("reservation", render.reservation(reservation, true), "user", render.user(user, null));
    }

    /** Cancels before the event starts: the spots are free again, money paid is refunded. */
    static Object cancelReservation(Req r) {
        JsonObject user = r.user();
        JsonObject reservation = r.store.owned("reservations", r.id(0), user, "reservation");
        Events events = new Events(r.store);
        JsonObject event = events.reservedEvent(reservation);
        if (event != null && Events.start(event) <= Store.now()) {
            throw ApiFailure.invalid("event_started", "This event has already started, so it can't be canceled.");
        }
        int paid = J.num(reservation, "charge_amount", 0);
        if (paid > 0) {
            Payments.record(r.store, user, -paid, "Refund: " + (event != null ? J.str(event, "title") : "reservation"),
                    event != null ? events.providerId(event) : null, null, null, null);
        }
        int packUsed = J.num(reservation, "pack_credits_used", 0);
        if (packUsed > 0 && event != null) {
            for (JsonObject credit : r.store.ofUser("pack_credits", user)) {
                JsonObject pack = r.store.get("event_packages", J.lng(credit, "event_package_id"));
                if (pack != null && J.ids(pack, "activity_ids").contains(Events.id(event))) {
                    credit.addProperty("remaining", J.num(credit, "remaining", 0) + packUsed);
                    break;
                }
            }
        }
        for (JsonObject charge : r.store.where("charges", c -> J.lng(c, "reservation_id", -1) == Events.id(reservation))) {
            charge.remove("reservation_id");
        }
        r.store.delete("reservations", Events.id(reservation));
        if (event != null) events.inviteFromWaitlist(event);
        return SessionEndpoints.success();
    }

    static Object reservations(Req r) {
        JsonObject user = r.confirmedUser();
        boolean past = r.queryFlag("past");
        Events events = new Events(r.store);
        long now = Store.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject res : r.store.ofUser("reservations", user)) {
            JsonObject e = events.reservedEvent(res);
            if (e == null) continue;
            if (past == (Events.end(e) <= now)) list.add(res);
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(res -> Events.start(events.reservedEvent(res)));
        list.sort(past ? byStart.reversed() : byStart);
        int page = CatalogEndpoints.page(r), count = CatalogEndpoints.count(r, 10);
        Render render = r.render(user);
        JsonArray reservations = new JsonArray();
        for (JsonObject res : Store.page(list, page, count)) reservations.add(render.reservation(res, true));
        return J.of("reservations", reservations, "meta", Store.meta(list.size(), page, count));
    }

    /**
     * The reservations to ask a review for: events that ended in the last 30 days, not reviewed and
     * not offered before, latest first. Each is offered once (a skipped one is not asked again).
     */
    static Object reviewQueue(Req r) {
        JsonObject user = r.user();
        Events events = new Events(r.store);
        long now = Store.now();
        List<JsonObject> queue = new ArrayList<>();
        for (JsonObject res : r.store.ofUser("reservations", user)) {
            JsonObject e = events.reservedEvent(res);
            if (e == null || J.bool(res, "_review_offered", false)) continue;
            long end = Events.end(e);
            if (Events.isSeries(e)) {
                // a series can be reviewed once its first sessions are done
                List<JsonObject> sessions = r.store.sessionsOf(Events.id(e));
                end = sessions.isEmpty() ? Events.end(e) : Events.end(sessions.get(0));
            }
            if (end > now || end < now - 30 * DAY) continue;
            if (!r.store.where("reviews", rev -> J.lng(rev, "reservation_id", -1) == Events.id(res)).isEmpty()) continue;
            queue.add(res);
        }
        queue.sort(Comparator.comparingLong((JsonObject res) -> Events.end(events.reservedEvent(res))).reversed());
        Render render = r.render(user);
        JsonArray list = new JsonArray();
        for (JsonObject res : queue) {
            list.add(render.reservation(res, true));
            res.addProperty("_review_offered", true);
        }
        return J.of("reservations", list);
    }

    /** A thumbs up (1) or down (0) with words, of a past reservation or of an organizer or venue. */
    static Object createReview(Req r) {
        JsonObject user = r.user();
        JsonObject sent = r.part("review");
        Integer rating = J.num(sent, "rating");
        if (rating == null || rating < 0 || rating > 1) throw ApiFailure.invalid("invalid_rating", "Please choose thumbs up or thumbs down.");
        String[][] targets = {{"reservation_id", "reservations"}, {"organization_id", "organizations"},
                {"instructor_id", "instructors"}, {"venue_id", "venues"}};
        String key = null;
        long targetId = -1;
        for (String[] t : targets) {
            Long id = J.lng(sent, t[0]);
            if (id == null) continue;
            if ("reservations".equals(t[1])) {
                // only what the user went to can be reviewed
                JsonObject reservation = r.store.get("reservations", id);
                JsonObject event = reservation == null ? null : new Events(r.store).reservedEvent(reservation);
                if (reservation == null || J.lng(reservation, "user_id", -1) != Events.id(user)
                        || event == null || Events.start(event) > Store.now()) {
                    throw ApiFailure.invalid("no_enrollment", "You can review an event once you have been to it.");
                }
            } else {
                r.store.require(t[1], id, "listing");
            }
            key = t[0];
            targetId = id;
            break;
        }
        if (key == null) throw ApiFailure.invalid("invalid_review", "What would you like to review?");
        JsonObject review = null;
        for (JsonObject existing : r.store.ofUser("reviews", user)) {
            if (J.lng(existing, key, -2) == targetId) review = existing;
        }
        if (review == null) {
            review = J.of("user_id", Events.id(user), key, targetId);
            r.store.insert("reviews", review);
        }
        review.addProperty("rating", rating);
        review.remove("body");
        J.put(review, "body", J.text(sent, "body"));
        review.addProperty("_created", Store.now());
        if ("reservation_id".equals(key)) {
            Events events = new Events(r.store);
            JsonObject event = events.reservedEvent(r.store.get("reservations", targetId));
            if (event != null) {
                review.addProperty("subtitle", "Attended " + J.str(event, "title"));
                List<Long> orgs = J.ids(event, "organization_ids");
                if (!orgs.isEmpty()) review.addProperty("about_organization_id", orgs.get(0));
            }
        }
        return J.of("review", r.render(user).review(review));
    }

    // ---------------------------------------------------------------- waitlists

    /** Puts the user on an event's waitlist, or changes their entry (PATCH, or a second POST). */
    static Object saveWaitlist(Req r, JsonObject existing) {
        JsonObject user = r.confirmedUser();
        JsonObject sent = r.part("waitlist");
        Events events = new Events(r.store);
        JsonObject event;
        Long seriesId = J.lng(sent, "series_id"), activityId = J.lng(sent, "activity_id");
        if (seriesId != null) event = r.store.require("series", seriesId, "event");
        else if (activityId != null) event = r.store.require("activities", activityId, "event");
        else if (existing != null) event = r.store.event(J.has(existing, "series_id") ? "series" : "activity",
                J.lng(existing, J.has(existing, "series_id") ? "series_id" : "activity_id", -1));
        else throw ApiFailure.badRequest("The waitlist needs a series_id or activity_id.");
        if (event == null) throw ApiFailure.notFound("event");
        if (!J.bool(event, "waitlist_enabled", false)) {
            throw ApiFailure.invalid("waitlist_disabled", J.str(event, "title") + " has no waitlist.");
        }
        if (J.bool(event, "canceled", false) || !events.isUpcoming(event)) {
            throw ApiFailure.invalid("no_longer_purchasable", J.str(event, "title") + " can no longer be booked.");
        }
        if (existing == null) existing = events.waitlistOf(event, user);
        List<Long> kids = ownKids(r, user, J.ids(sent, "kid_ids"));
        int spots = Math.max(J.num(sent, "spots", 0), kids.size());
        if (spots == 0) throw ApiFailure.invalid("no_attendees", "Please choose who is coming.");
        Integer max = J.num(event, "max_spots_per_reservation");
        if (max != null && max > 0 && spots > max) {
            throw ApiFailure.invalid("too_many_spots", "You can ask for up to " + max + " spots for " + J.str(event, "title") + ".");
        }
        JsonObject waitlist = existing != null ? existing : J.of("user_id", Events.id(user));
        waitlist.remove("series_id");
        waitlist.remove("activity_id");
        waitlist.addProperty(Events.isSeries(event) ? "series_id" : "activity_id", Events.id(event));
        waitlist.add("kid_ids", J.longs(kids));
        waitlist.addProperty("spots", spots);
        waitlist.remove("message");
        J.put(waitlist, "message", J.text(sent, "message"));
        if (existing == null) r.store.insert("waitlists", waitlist);
        return J.of("waitlist", r.render(user).waitlist(waitlist, true));
    }

    static Object removeWaitlist(Req r) {
        JsonObject user = r.user();
        JsonObject waitlist = r.store.owned("waitlists", r.id(0), user, "waitlist");
        r.store.delete("waitlists", r.id(0));
        if (J.bool(waitlist, "invited", false)) {
            // the spots kept for this user go to the next in line
            JsonObject event = r.store.event(J.has(waitlist, "series_id") ? "series" : "activity",
                    J.lng(waitlist, J.has(waitlist, "series_id") ? "series_id" : "activity_id", -1));
            if (event != null) new Events(r.store).inviteFromWaitlist(event);
        }
        return SessionEndpoints.success();
    }

    static Object waitlists(Req r) {
        JsonObject user = r.user();
        Events events = new Events(r.store);
        Render render = r.render(user);
        JsonArray list = new JsonArray();
        for (JsonObject w : r.store.ofUser("waitlists", user)) {
            JsonObject e = r.store.event(J.has(w, "series_id") ? "series" : "activity",
                    J.lng(w, J.has(w, "series_id") ? "series_id" : "activity_id", -1));
            if (e != null && events.isUpcoming(e)) list.add(render.waitlist(w, true));
        }
        return J.of("waitlists", list);
    }

    // ---------------------------------------------------------------- purchases

    /** Three requests share this path; the purchase names event_package_id, membership_id or product_id. */
    static Object purchase(Req r) {
        JsonObject user = r.confirmedUser();
        JsonObject sent = r.part("purchase");
        Render render = r.render(user);
        Events events = new Events(r.store);
        Long packId = J.lng(sent, "event_package_id"), membershipId = J.lng(sent, "membership_id"), productId = J.lng(sent, "product_id");
        JsonObject item;
        String type, key, answerKey, description;
        int quantity;
        JsonObject purchase = new JsonObject();
        if (packId != null) {
            item = r.store.require("event_packages", packId, "class pack");
            type = "event_package";
            key = "event_package_id";
            answerKey = "event_package";
            quantity = Math.max(1, J.num(sent, "count", 1));
            description = quantity + " x " + J.str(item, "title");
        } else if (membershipId != null) {
            item = r.store.require("memberships", membershipId, "membership");
            type = "membership";
            key = "membership_id";
            answerKey = "membership";
            // bought per kid ("kid") or per grown-up spot ("ticket"), as its type says
            String membershipType = J.str(item, "type") != null ? J.str(item, "type") : "kid";
            List<Long> kids = "ticket".equals(membershipType) ? new ArrayList<>() : ownKids(r, user, J.ids(sent, "kid_ids"));
            int spots = "kid".equals(membershipType) ? 0 : Math.max(0, J.num(sent, "spots", 0));
            if (kids.size() + spots == 0) {
                throw ApiFailure.invalid("no_attendees", "kid".equals(membershipType) ? "Please choose the kids for this membership." : "Please choose how many spots.");
            }
            quantity = kids.size() + spots;
            purchase.add("kid_ids", J.longs(kids));
            description = J.str(item, "title") + (quantity > 1 ? " x " + quantity : "");
        } else if (productId != null) {
            item = r.store.require("products", productId, "product");
            type = "product";
            key = "product_id";
            answerKey = "product";
            quantity = Math.max(1, J.num(sent, "count", 1));
            if (!J.bool(item, "active", true) || !J.bool(item, "purchasable_online", true)) {
                throw ApiFailure.invalid("not_available", J.str(item, "title") + " can't be bought in the app.");
            }
            if (J.bool(item, "inventory_limited", false) && J.num(item, "remaining_inventory", 0) < quantity) {
                int left = J.num(item, "remaining_inventory", 0);
                throw ApiFailure.invalid("out_of_stock", left == 0 ? "Sorry, " + J.str(item, "title") + " is sold out."
                        : "Sorry, only " + left + " left.");
            }
            description = quantity + " x " + J.str(item, "title");
        } else {
            throw ApiFailure.badRequest("The purchase needs an event_package_id, membership_id or product_id.");
        }
        JsonObject org = r.store.get("organizations", J.lng(item, "organization_id"));
        Long provider = org != null ? J.lng(org, "provider_id") : null;
        int total = J.num(item, "price", 0) * quantity;
        int covered = Payments.cover(r.store, user, total, type, provider, false);
        if (total - covered > 0 && provider == null) throw noProvider(item);
        JsonObject method = Payments.paymentMethod(r.store, user, r.json());
        Payments.take(r.store, method, total - covered);
        Payments.cover(r.store, user, total, type, provider, true);

        if (packId != null) {
            JsonObject credit = J.of("user_id", Events.id(user), "event_package_id", packId,
                    "remaining", J.num(item, "allowed_uses", 1) * quantity);
            Long expires = packExpiry(item);
            if (expires != null) credit.addProperty("_expires", expires);
            r.store.insert("pack_credits", credit);
        } else if (membershipId != null) {
            r.store.insert("memberships_held", J.of("user_id", Events.id(user), "membership_id", membershipId,
                    "quantity", quantity, "kid_ids", purchase.get("kid_ids")));
        } else if (J.bool(item, "inventory_limited", false)) {
            item.addProperty("remaining_inventory", J.num(item, "remaining_inventory", 0) - quantity);
        }
        purchase.addProperty(key, Events.id(item));
        purchase.addProperty("quantity", quantity);
        JsonObject charge = Payments.record(r.store, user, total - covered, description, provider, method, null, purchase);
        purchase.addProperty("id", Events.id(charge));
        JsonObject answer = J.of("charge", render.charge(charge));
        answer.add(answerKey, packId != null ? render.eventPackage(item) : membershipId != null ? render.membership(item) : render.product(item));
        return answer;
    }

    private static Long packExpiry(JsonObject pack) {
        if (J.has(pack, "expiration_date")) return Store.parseDate(J.str(pack, "expiration_date"));
        String unit = J.str(pack, "expiration_period_unit");
        int interval = J.num(pack, "expiration_period_interval", 0);
        if (unit == null || interval <= 0) return null;
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of(Store.DEFAULT_ZONE));
        switch (unit.replaceAll("s$", "")) {
            case "day":
                return now.plusDays(interval).toInstant().toEpochMilli();
            case "week":
                return now.plusWeeks(interval).toInstant().toEpochMilli();
            case "year":
                return now.plusYears(interval).toInstant().toEpochMilli();
            default:
                return now.plusMonths(interval).toInstant().toEpochMilli();
        }
    }

    static Object charges(Req r) {
        JsonObject user = r.user();
        List<JsonObject> list = new ArrayList<>(r.store.ofUser("charges", user));
        list.sort(Comparator.comparingLong((JsonObject c) -> J.lng(c, "_created", 0)).reversed()
                .thenComparing(Comparator.comparingLong(Events::id).reversed()));
        int page = CatalogEndpoints.page(r), count = CatalogEndpoints.count(r, 10);
        Render render = r.render(user);
        JsonArray charges = new JsonArray();
        for (JsonObject c : Store.page(list, page, count)) charges.add(render.charge(c));
        return J.of("charges", charges, "meta", Store.meta(list.size(), page, count));
    }

    // ---------------------------------------------------------------- bookmarks

    private static final String[][] BOOKMARK_TABLES = {
            {"activity_id", "activities"}, {"series_id", "series"}, {"organization_id", "organizations"},
            {"instructor_id", "instructors"}, {"location_id", "venues"}, {"event_package_id", "event_packages"},
            {"membership_id", "memberships"}, {"product_id", "products"}};

    /** Seven requests share this path; the bookmark names exactly one of the ids above. */
    static Object createBookmark(Req r) {
        JsonObject user = r.user();
        JsonObject sent = r.part("bookmark");
        String key = null;
        long targetId = -1;
        for (String[] kind : BOOKMARK_TABLES) {
            Long id = J.lng(sent, kind[0]);
            if (id == null) continue;
            if (key != null) throw ApiFailure.badRequest("A bookmark names one thing.");
            r.store.require(kind[1], id, "listing");
            key = kind[0];
            targetId = id;
        }
        if (key == null) throw ApiFailure.badRequest("What would you like to save?");
        Render render = r.render(user);
        for (JsonObject b : r.store.ofUser("bookmarks", user)) {
            if (J.lng(b, key, -2) == targetId) return J.of("bookmark", render.bookmark(b));
        }
        JsonObject bookmark = r.store.insert("bookmarks", J.of("user_id", Events.id(user), key, targetId));
        return J.of("bookmark", render.bookmark(bookmark));
    }

    static Object deleteBookmark(Req r) {
        JsonObject user = r.user();
        r.store.owned("bookmarks", r.id(0), user, "bookmark");
        r.store.delete("bookmarks", r.id(0));
        return SessionEndpoints.success();
    }

    static Object bookmarks(Req r) {
        JsonObject user = r.user();
        String search = r.query("search");
        Render render = r.render(user);
        List<JsonObject> list = new ArrayList<>(r.store.ofUser("bookmarks", user));
        list.sort(Comparator.comparingLong((JsonObject b) -> J.lng(b, "_created", 0)).reversed()
                .thenComparing(Comparator.comparingLong(Events::id).reversed()));
        List<JsonObject> rendered = new ArrayList<>();
        for (JsonObject b : list) {
            JsonObject o = render.bookmark(b);
            if (o.size() <= 2) continue; // its listing is gone
            if (search != null && !Events.containsWords(titleOf(o), search)) continue;
            rendered.add(o);
        }
        int page = CatalogEndpoints.page(r), count = CatalogEndpoints.count(r, 20);
        return J.of("bookmarks", J.array(Store.page(rendered, page, count)), "meta", Store.meta(rendered.size(), page, count));
    }

    private static String titleOf(JsonObject bookmark) {
        StringBuilder text = new StringBuilder();
        for (String[] kind : Render.BOOKMARK_KINDS) {
            JsonObject target = J.obj(bookmark, kind[1]);
            if (target == null) continue;
            for (String key : new String[]{"title", "name", "first_name", "last_name", "about"}) {
                if (J.has(target, key)) text.append(J.str(target, key)).append(' ');
            }
            for (JsonElement org : J.arr(target, "organizations")) text.append(J.str(org.getAsJsonObject(), "name")).append(' ');
        }
        return text.toString();
    }
}
