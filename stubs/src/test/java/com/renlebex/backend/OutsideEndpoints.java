// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// the outside services the app calls, answered in their own formats: from the seed's places,
// venues and Yelp businesses, Google place autocomplete, place details and reverse geocoding and
// Yelp business details (ThirdPartyAPI); Mixpanel's track/engage/groups/decide (when the app's
// galore.mixpanel_url setting points here; what is sent is kept in the "analytics" table); and
// the pictures the app's photo URLs point at (/media/...).
package com.renlebex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.renlebex.backend.GaloreBackend.on;

final class OutsideEndpoints {

    private OutsideEndpoints() {
    }

    static void register() {
        on("GET", "/maps/api/place/autocomplete/json", OutsideEndpoints::autocomplete);
        on("GET", "/maps/api/place/details/json", OutsideEndpoints::placeDetails);
        on("GET", "/maps/api/geocode/json", OutsideEndpoints::reverseGeocode);
        on("GET", "/v3/businesses/{id}", OutsideEndpoints::yelpBusiness);
        on("GET", "/media/photos/{id}/{variant}", OutsideEndpoints::photo);
        on("GET", "/media/avatars/{name}", OutsideEndpoints::avatar);
        on("POST", "/track", r -> mixpanel(r, "track"));
        on("POST", "/engage", r -> mixpanel(r, "engage"));
        on("POST", "/groups", r -> mixpanel(r, "groups"));
        // The same empty lists come back for every request, whereas Mixpanel's decide answers with
        // the notifications, experiments and settings configured for the project.
        on("GET", "/decide", r -> J.of("notifications", new JsonArray(), "event_bindings", new JsonArray(),
                "variants", new JsonArray(), "automatic_events", false, "integrations", new JsonArray()));
    }

    // ---------------------------------------------------------------- Mixpanel

    /** Keeps each event / profile update of the form field "data" (JSON, or base64 JSON); answers "1". */
    static Object mixpanel(Req r, String kind) {
        String data = null;
        for (String pair : new String(r.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "data".equals(pair.substring(0, eq))) {
                try {
                    data = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (data == null) return new GaloreBackend.Resp(200, "text/plain", "0".getBytes(StandardCharsets.UTF_8));
        String json = data.trim();
        if (!json.startsWith("[") && !json.startsWith("{")) {
            try {
                json = new String(Base64.getDecoder().decode(json), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return new GaloreBackend.Resp(200, "text/plain", "0".getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonElement parsed;
        try {
            parsed = J.GSON.fromJson(json, JsonElement.class);
        } catch (RuntimeException e) {
            return new GaloreBackend.Resp(200, "text/plain", "0".getBytes(StandardCharsets.UTF_8));
        }
        JsonArray items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        if (parsed.isJsonObject()) items.add(parsed);
        for (JsonElement item : items) {
            if (!item.isJsonObject()) continue;
            JsonObject o = item.getAsJsonObject();
            JsonObject properties = J.obj(o, "properties");
            r.store.insert("analytics", J.of("kind", kind, "event", J.str(o, "event"),
                    "distinct_id", properties != null ? J.str(properties, "distinct_id") : J.str(o, "$distinct_id"), "data", o));
        }
        return new GaloreBackend.Resp(200, "text/plain", "1".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- Google

    /** Google answers 200 with a status; a missing key is REQUEST_DENIED. */
    private static JsonObject googleStatus(Req r) {
        // Any key that is present passes; Google also answers REQUEST_DENIED when the key is
        // invalid or not enabled for the API.
        if (r.query("key") == null) {
            return J.of("status", "REQUEST_DENIED", "error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
        }
        return null;
    }

    /** The seed's places plus every venue, as Google places (place_id "venue-<id>" for venues). */
    private static List<JsonObject> allPlaces(Store s) {
        List<JsonObject> places = new ArrayList<>(s.places);
        for (JsonObject v : s.all("venues")) {
            places.add(J.of("place_id", "venue-" + Events.id(v), "name", J.str(v, "name"),
                    "types", J.stringArray(Arrays.asList("point_of_interest", "establishment")),
                    "latitude", J.dbl(v, "latitude"), "longitude", J.dbl(v, "longitude"), "address", J.str(v, "address"),
                    "locality", J.str(v, "city"), "state", J.str(v, "state"), "country", "United States",
                    "postal", J.str(v, "postal"), "neighborhood", J.str(v, "neighborhood"), "radius_km", 0.2));
        }
        return places;
    }

    private static JsonObject place(Store s, String placeId) {
        for (JsonObject p : allPlaces(s)) {
            if (p.get("place_id").getAsString().equals(placeId)) return p;
        }
        return null;
    }

    private static boolean isType(JsonObject place, String type) {
        return J.strings(place, "types").contains(type);
    }

    /** "Mission District", "San Francisco, CA, USA": what follows a place's own name. */
    private static String secondaryText(JsonObject p) {
        List<String> parts = new ArrayList<>();
        if (J.str(p, "address") != null && !isType(p, "locality")) parts.add(J.str(p, "address"));
        if (J.str(p, "locality") != null) parts.add(J.str(p, "locality"));
        if (J.str(p, "state") != null) parts.add(J.str(p, "state"));
        parts.add("USA");
        return String.join(", ", parts);
    }

    static Object autocomplete(Req r) {
        JsonObject denied = googleStatus(r);
        if (denied != null) return denied.deepCopy();
        // Only the input parameter is read; Google's location, radius, types, components and
        // language parameters, which bias or filter predictions, are ignored.
        String input = r.query("input");
        if (input == null) return J.of("status", "INVALID_REQUEST", "predictions", new JsonArray());
        JsonArray predictions = new JsonArray();
        for (JsonObject p : allPlaces(r.store)) {
            String text = J.str(p, "name") + " " + J.str(p, "address") + " " + J.str(p, "postal") + " " + J.str(p, "locality");
            if (!Events.containsWords(text, input)) continue;
            String secondary = secondaryText(p);
            predictions.add(J.of("description", J.str(p, "name") + ", " + secondary, "place_id", J.str(p, "place_id"),
                    "structured_formatting", J.of("main_text", J.str(p, "name"), "secondary_text", secondary),
                    "types", J.arr(p, "types").deepCopy()));
            if (predictions.size() == 5) break;
        }
        return J.of("predictions", predictions, "status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    static Object placeDetails(Req r) {
        JsonObject denied = googleStatus(r);
        if (denied != null) return denied.deepCopy();
        String placeId = r.query("place_id");
        if (placeId == null) placeId = r.query("placeid");
        if (placeId == null) return J.of("status", "INVALID_REQUEST");
        JsonObject p = place(r.store, placeId);
        if (p == null) return J.of("status", "NOT_FOUND");
        // Every field is filled in whatever the request's fields parameter lists, whereas Google
        // returns only the fields asked for.
        JsonObject result = J.of("place_id", placeId, "name", J.str(p, "name"),
                "formatted_address", isType(p, "locality") ? J.str(p, "name") + ", " + J.str(p, "state") + ", USA" : J.str(p, "name") + ", " + secondaryText(p),
                "geometry", J.of("location", J.of("lat", J.dbl(p, "latitude"), "lng", J.dbl(p, "longitude"))),
                "types", J.arr(p, "types").deepCopy(), "address_components", components(p, null));
        return J.of("result", result, "status", "OK");
    }

    private static JsonObject component(String name, String shortName, String... types) {
        return J.of("long_name", name, "short_name", shortName != null ? shortName : name, "types", J.stringArray(Arrays.asList(types)));
    }

    /** Google's address components of a place (neighborhood, locality, state, country, postal code). */
    private static JsonArray components(JsonObject p, JsonObject neighborhood) {
        JsonArray c = new JsonArray();
        if (isType(p, "neighborhood")) c.add(component(J.str(p, "name"), null, "neighborhood", "political"));
        else if (neighborhood != null) c.add(component(J.str(neighborhood, "name"), null, "neighborhood", "political"));
        else if (J.str(p, "neighborhood") != null) c.add(component(J.str(p, "neighborhood"), null, "neighborhood", "political"));
        String locality = isType(p, "locality") ? J.str(p, "name") : J.str(p, "locality");
        if (locality != null) c.add(component(locality, null, "locality", "political"));
        if (J.str(p, "state") != null) c.add(component("CA".equals(J.str(p, "state")) ? "California" : J.str(p, "state"), J.str(p, "state"), "administrative_area_level_1", "political"));
        c.add(component(J.str(p, "country") != null ? J.str(p, "country") : "United States", "US", "country", "political"));
        if (J.str(p, "postal") != null) c.add(component(J.str(p, "postal"), null, "postal_code"));
        return c;
    }

    /**
     * The point's city (nearest locality within 50 km), with the neighborhood it lies in and the
     * ZIP code nearest to it; ZERO_RESULTS far from every seeded place.
     */
    static Object reverseGeocode(Req r) {
        JsonObject denied = googleStatus(r);
        if (denied != null) return denied.deepCopy();
        String latLng = r.query("latlng");
        double lat, lng;
        try {
            String[] parts = latLng.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return J.of("status", "INVALID_REQUEST", "results", new JsonArray());
        }
        List<JsonObject> places = new ArrayList<>(r.store.places);
        places.sort(Comparator.comparingDouble(p -> Events.km(lat, lng, J.dbl(p, "latitude"), J.dbl(p, "longitude"))));
        JsonObject locality = null, neighborhood = null, postal = null;
        for (JsonObject p : places) {
            double km = Events.km(lat, lng, J.dbl(p, "latitude"), J.dbl(p, "longitude"));
            double radius = J.dbl(p, "radius_km") != null ? J.dbl(p, "radius_km") : 1;
            if (locality == null && isType(p, "locality") && km <= 50) locality = p;
            if (neighborhood == null && isType(p, "neighborhood") && km <= radius) neighborhood = p;
            if (postal == null && km <= 50 && J.str(p, "postal") != null) postal = p;
        }
        if (locality == null) return J.of("results", new JsonArray(), "status", "ZERO_RESULTS");
        if (neighborhood != null && !J.str(locality, "name").equals(J.str(neighborhood, "locality"))) neighborhood = null;
        JsonObject point = J.of("name", J.str(locality, "name"), "types", J.arr(locality, "types").deepCopy(),
                "state", J.str(locality, "state"), "country", J.str(locality, "country"),
                "postal", postal != null ? J.str(postal, "postal") : J.str(locality, "postal"));
        JsonArray components = components(point, neighborhood);
        StringBuilder formatted = new StringBuilder();
        if (neighborhood != null) formatted.append(J.str(neighborhood, "name")).append(", ");
        formatted.append(J.str(locality, "name")).append(", ").append(J.str(locality, "state")).append(' ')
                .append(J.str(point, "postal")).append(", USA");
        // Google returns several results for a point, from street address down to locality and
        // postal code; here there is exactly one, typed street_address, although its formatted
        // address has no street.
        JsonObject result = J.of("address_components", components, "formatted_address", formatted.toString(),
                "geometry", J.of("location", J.of("lat", lat, "lng", lng)), "place_id", J.str(locality, "place_id"),
                "types", J.stringArray(Arrays.asList("street_address")));
        JsonArray results = new JsonArray();
        results.add(result);
        return J.of("results", results, "status", "OK");
    }

    // ---------------------------------------------------------------- Yelp

    static Object yelpBusiness(Req r) {
        String authorization = r.header("Authorization");
        // Any non-empty bearer token is accepted; Yelp also answers 401 for a token it does not
        // recognise.
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.substring(7).trim().isEmpty()) {
            return GaloreBackend.Resp.json(401, J.of("error", J.of("code", "TOKEN_MISSING",
                    "description", "An access token must be supplied in order to use this endpoint.")));
        }
        JsonObject b = r.store.yelp.get(r.param(0));
        if (b == null) {
            return GaloreBackend.Resp.json(404, J.of("error", J.of("code", "BUSINESS_NOT_FOUND",
                    "description", "The requested business could not be found.")));
        }
        String id = J.str(b, "id");
        // Only these few fields are returned, with is_closed fixed at false; Yelp's business
        // details also carry location, coordinates, categories, phone, photos, price and hours.
        return J.of("id", id, "alias", id, "name", J.str(b, "name"), "url", "https://www.yelp.com/biz/" + id,
                "rating", J.dbl(b, "rating"), "review_count", J.num(b, "review_count", 0), "is_closed", false);
    }

    // ---------------------------------------------------------------- pictures

    /** A seeded photo drawn at the size of its variant (small, medium, large, original). */
    static Object photo(Req r) {
        long id = r.id(0);
        JsonObject p = r.store.get("photos", id);
        if (p == null) throw ApiFailure.notFound("photo");
        String variant = r.param(1).toLowerCase(Locale.US).replaceAll("\\.(png|jpg|jpeg)$", "");
        int longest;
        switch (variant) {
            case "small":
                longest = 160;
                break;
            case "medium":
                longest = 320;
                break;
            case "large":
                longest = 640;
                break;
            case "original":
                longest = 960;
                break;
            default:
                throw ApiFailure.notFound("photo");
        }
        int w = J.num(p, "width", 800), h = J.num(p, "height", 800);
        double scale = (double) longest / Math.max(w, h);
        return new GaloreBackend.Resp(200, "image/png",
                Media.png(Math.max(1, (int) Math.round(w * scale)), Math.max(1, (int) Math.round(h * scale)), (int) id));
    }

    static Object avatar(Req r) {
        byte[] data = r.store.media.get(r.param(0));
        if (data == null) throw ApiFailure.notFound("photo");
        return new GaloreBackend.Resp(200, Media.contentType(data), data);
    }
}
