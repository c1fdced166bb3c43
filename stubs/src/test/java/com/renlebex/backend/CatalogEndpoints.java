// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// what anyone may read - the events feed, events, organizations, instructors, venues (and the
// map's venues), reviews, schools, class packs, memberships, products and the store. A valid
// Authentication-Token adds the user's own data (bookmarks, reservations, prices); without one, or
// with an unknown one, these answer as to a visitor.
package com.renlebex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.renlebex.backend.GaloreBackend.on;

final class CatalogEndpoints {

    /** Page size when the app sends no count (the listing screens page by 20 too). */
    static final int EVENTS_PER_PAGE = 20;

    private CatalogEndpoints() {
    }

    static void register() {
        on("GET", "/v1/events", CatalogEndpoints::events);
        on("GET", "/v1/activities/{id}", r -> J.of("activity", r.render().event(r.store.require("activities", r.id(0), "event"), Render.Depth.FULL)));
        on("GET", "/v1/series/{id}", r -> J.of("series", r.render().event(r.store.require("series", r.id(0), "event"), Render.Depth.FULL)));
        on("GET", "/v1/organizations/{id}", CatalogEndpoints::organization);
        on("GET", "/v1/instructors/{id}", CatalogEndpoints::instructor);
        on("GET", "/v1/locations/{id}", CatalogEndpoints::venue);
        on("GET", "/v1/locations", CatalogEndpoints::venues);
        on("GET", "/v1/reviews", CatalogEndpoints::reviews);
        on("GET", "/v1/schools", CatalogEndpoints::schools);
        on("GET", "/v1/event_packages/{id}", r -> J.of("event_package", r.render().eventPackage(r.store.require("event_packages", r.id(0), "class pack"))));
        on("GET", "/v1/memberships/{id}", r -> J.of("membership", r.render().membership(r.store.require("memberships", r.id(0), "membership"))));
        on("GET", "/v1/products/{id}", r -> J.of("product", r.render().product(r.store.require("products", r.id(0), "product"))));
        on("GET", "/v1/store", CatalogEndpoints::store);
    }

    static int page(Req r) {
        return Math.max(1, r.queryInt("page", 1));
    }

    static int count(Req r, int def) {
        return Math.min(100, Math.max(1, r.queryInt("count", def)));
    }

    /** One page of the filtered events: {"activities": [...], "series": [...], "meta": {...}}. */
    static JsonObject eventsPage(Req r, Predicate<JsonObject> belongs, JsonObject into) {
        Events events = new Events(r.store);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject e : events.listable()) {
            if (belongs.test(e)) all.add(e);
        }
        List<JsonObject> matching = events.filter(all, r);
        int page = page(r), count = count(r, EVENTS_PER_PAGE);
        Render render = r.render();
        JsonArray activities = new JsonArray(), series = new JsonArray();
        for (JsonObject e : Store.page(matching, page, count)) {
            (Events.isSeries(e) ? series : activities).add(render.event(e, Render.Depth.LEAN));
        }
        into.add("activities", activities);
        into.add("series", series);
        return Store.meta(matching.size(), page, count);
    }

    static Object events(Req r) {
        JsonObject answer = new JsonObject();
        answer.add("meta", eventsPage(r, e -> true, answer));
        return answer;
    }

    static Object organization(Req r) {
        JsonObject org = r.store.require("organizations", r.id(0), "organization");
        long id = r.id(0);
        JsonObject o = r.render().organization(org, true);
        JsonObject meta = eventsPage(r, e -> J.ids(e, "organization_ids").contains(id), o);
        return J.of("organization", o, "meta", meta);
    }

    static Object instructor(Req r) {
        JsonObject instructor = r.store.require("instructors", r.id(0), "instructor");
        long id = r.id(0);
        JsonObject o = r.render().instructor(instructor, true);
        JsonObject meta = eventsPage(r, e -> J.ids(e, "instructor_ids").contains(id), o);
        return J.of("instructor", o, "meta", meta);
    }

    static Object venue(Req r) {
        JsonObject venue = r.store.require("venues", r.id(0), "place");
        long id = r.id(0);
        Events events = new Events(r.store);
        JsonObject o = r.render().venue(venue, true);
        JsonObject meta = eventsPage(r, e -> {
            if (J.lng(e, "venue_id", -1) == id) return true;
            for (JsonObject occurrence : events.occurrences(e)) {
                if (J.lng(occurrence, "venue_id", -1) == id) return true;
            }
            return false;
        }, o);
        return J.of("location", o, "meta", meta);
    }

    /** The map: the venues (inside ne/sw when given) that have events matching the filters. */
    static Object venues(Req r) {
        Events events = new Events(r.store);
        Map<Long, JsonObject> venues = new LinkedHashMap<>();
        for (JsonObject e : events.filter(events.listable(), r)) {
            for (JsonObject occurrence : events.occurrences(e)) {
                JsonObject venue = events.venue(occurrence);
                if (venue != null) venues.putIfAbsent(Events.id(venue), venue);
            }
        }
        Double neLat = r.queryDouble("ne_lat"), neLng = r.queryDouble("ne_lng");
        Double swLat = r.queryDouble("sw_lat"), swLng = r.queryDouble("sw_lng");
        Render render = r.render();
        JsonArray list = new JsonArray();
        for (JsonObject venue : venues.values()) {
            if (neLat != null && neLng != null && swLat != null && swLng != null
                    && !Events.inBounds(venue, neLat, neLng, swLat, swLng)) continue;
            list.add(render.venue(venue, true));
        }
        return J.of("locations", list);
    }

    static Object reviews(Req r) {
        String[][] filters = {{"user_id", "user_id"}, {"organization_id", "organization_id"},
                {"instructor_id", "instructor_id"}, {"venue_id", "venue_id"}};
        List<JsonObject> list = r.store.where("reviews", review -> {
            for (String[] f : filters) {
                Long wanted = r.queryLong(f[0]);
                if (wanted == null) continue;
                boolean match = J.lng(review, f[1], -1) == wanted
                        || ("organization_id".equals(f[1]) && J.lng(review, "about_organization_id", -1) == wanted);
                if (!match) return false;
            }
            return true;
        });
        list.sort(Comparator.comparingLong((JsonObject o) -> J.lng(o, "_created", 0)).reversed());
        int page = page(r), count = count(r, 10);
        Render render = r.render();
        JsonArray reviews = new JsonArray();
        for (JsonObject review : Store.page(list, page, count)) reviews.add(render.review(review));
        return J.of("reviews", reviews, "meta", Store.meta(list.size(), page, count));
    }

    /** Schools whose name or address has the search words, nearest first (0,0 means no place). */
    static Object schools(Req r) {
        String search = r.query("search");
        Double lat = r.queryDouble("latitude"), lng = r.queryDouble("longitude");
        List<JsonObject> list = r.store.where("schools", s -> search == null
                || Events.containsWords(J.str(s, "name") + " " + J.str(s, "address"), search));
        if (lat != null && lng != null && (lat != 0 || lng != 0)) {
            list.sort(Comparator.comparingDouble(s -> Events.km(lat, lng, J.dbl(s, "latitude"), J.dbl(s, "longitude"))));
        } else {
            list.sort(Comparator.comparing(s -> J.str(s, "name")));
        }
        Render render = r.render();
        JsonArray schools = new JsonArray();
        for (JsonObject s : list.subList(0, Math.min(20, list.size()))) schools.add(render.school(s));
        return J.of("schools", schools);
    }

    /**
     * The store: products (active ones), class packs and memberships, in that order, of the
     * category asked for ("products", "event_packages", "memberships"; none: all), searched and
     * paged as one list.
     */
    static Object store(Req r) {
        String search = r.query("search");
        String category = r.query("category");
        List<Object[]> items = new ArrayList<>();
        if (category == null || "products".equals(category)) {
            for (JsonObject p : r.store.all("products")) {
                if (J.bool(p, "active", true)) items.add(new Object[]{"products", p});
            }
        }
        if (category == null || "event_packages".equals(category)) {
            for (JsonObject p : r.store.all("event_packages")) items.add(new Object[]{"event_packages", p});
        }
        if (category == null || "memberships".equals(category)) {
            for (JsonObject m : r.store.all("memberships")) items.add(new Object[]{"memberships", m});
        }
        if (search != null) {
            items.removeIf(item -> {
                JsonObject o = (JsonObject) item[1];
                JsonObject org = r.store.get("organizations", J.lng(o, "organization_id"));
                String text = J.str(o, "title") + " " + J.str(o, "about") + " " + (org != null ? J.str(org, "name") : "");
                return !Events.containsWords(text, search);
            });
        }
        int page = page(r), count = count(r, 10);
        Render render = r.render();
        JsonObject answer = J.of("products", new JsonArray(), "event_packages", new JsonArray(), "memberships", new JsonArray());
        for (Object[] item : Store.page(items, page, count)) {
            JsonObject o = (JsonObject) item[1];
            String kind = (String) item[0];
            JsonObject rendered = "products".equals(kind) ? render.product(o)
                    : "event_packages".equals(kind) ? render.eventPackage(o) : render.membership(o);
            answer.getAsJsonArray(kind).add(rendered);
        }
        answer.add("meta", Store.meta(items.size(), page, count));
        return answer;
    }
}
