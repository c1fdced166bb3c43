// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend): the
// in-memory store. Each table is a map of JSON records by id, seeded from backend/seed.json (test
// resources); seed dates are offsets from today, turned into instants when the store is loaded.
package com.renlebex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps the backend's records in memory as Gson objects keyed by id, one ordered map per name in
 * TABLES, plus promo codes keyed by their upper-cased code, places, Yelp businesses by id,
 * uploaded media and an outbox of sent messages. load builds the store: it deep-copies every seed
 * record, then resolveSeedTimes copies series fields onto their sessions and sets the _start, _end
 * and _created millis. chargeSeedReservations runs after that and records a charge for each
 * reservation with a positive charge_amount, carrying over the reservation's _created. Later code
 * reads and changes records through table, get, where, insert and delete; insert takes its ids
 * from a counter that starts at 10000, and users are looked up by session token or email. The
 * static helpers format instants as ISO 8601 with milliseconds and parse the date forms the app
 * sends, treating a bare number below 10^11 as seconds and multiplying it by 1000. They also cut
 * result lists into pages numbered from 1.
 */
final class Store {

    static final String SEED = "backend/seed.json";
    static final String DEFAULT_ZONE = "America/Los_Angeles";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
    private static final String[] TABLES = {"providers", "photos", "organizations", "venues", "instructors", "tags",
            "series", "activities", "event_packages", "memberships", "products", "schools", "users", "kids",
            "caregivers", "payment_methods", "user_credits", "reservations", "waitlists", "bookmarks", "reviews",
            "charges", "pack_credits", "memberships_held", "push_registrations", "installs", "subscribers", "analytics"};
    private static final SecureRandom RANDOM = new SecureRandom();

    final String baseUrl;
    private final Map<String, Map<Long, JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, JsonObject> promoCodes = new LinkedHashMap<>();
    final List<JsonObject> places = new ArrayList<>();
    final Map<String, JsonObject> yelp = new LinkedHashMap<>();
    /** Uploaded files (avatars) by their media name. */
    final Map<String, byte[]> media = new LinkedHashMap<>();
    /** Emails and text messages "sent" by the server, oldest first. */
    final List<GaloreBackend.Message> outbox = new ArrayList<>();
    private long nextId = 10000;

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
        for (String t : TABLES) tables.put(t, new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- loading

    static Store load(String baseUrl) {
        Store s = new Store(baseUrl);
        JsonObject seed;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in == null) throw new IllegalStateException(SEED + " is not on the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                seed = J.GSON.fromJson(reader, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SEED, e);
        }
        for (String t : TABLES) {
            for (JsonElement e : J.arr(seed, t)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                s.table(t).put(o.get("id").getAsLong(), o);
            }
        }
        for (JsonElement e : J.arr(seed, "promo_codes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            s.promoCodes.put(o.get("code").getAsString().toUpperCase(Locale.US), o);
        }
        for (JsonElement e : J.arr(seed, "places")) s.places.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : J.arr(seed, "yelp_businesses")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            s.yelp.put(o.get("id").getAsString(), o);
        }
        s.resolveSeedTimes();
        s.chargeSeedReservations();
        return s;
    }

    /** The seed's paid reservations were paid: their charges are in the purchase history. */
    private void chargeSeedReservations() {
        Events events = new Events(this);
        for (JsonObject r : table("reservations").values()) {
            int amount = J.num(r, "charge_amount", 0);
            if (amount <= 0) continue;
            JsonObject event = events.reservedEvent(r);
            JsonObject charge = Payments.record(this, get("users", J.lng(r, "user_id")), amount,
                    "Reservation: " + (event != null ? J.str(event, "title") : ""), event != null ? events.providerId(event) : null,
                    get("payment_methods", J.lng(r, "card_id")), J.lng(r, "id"), null);
            charge.addProperty("_created", J.lng(r, "_created", now()));
        }
    }

    /** Turns the seed's day offsets into instants (epoch millis in "_" fields) and dates. */
    private void resolveSeedTimes() {
        LocalDate today = LocalDate.now(ZoneId.of(DEFAULT_ZONE));
        for (JsonObject series : table("series").values()) {
            series.addProperty("_kind", "series");
        }
        // Sessions take every field of their series that they don't set themselves.
        for (JsonObject a : table("activities").values()) {
            a.addProperty("_kind", "activity");
            Long seriesId = J.lng(a, "series_id");
            if (seriesId != null) {
                JsonObject series = get("series", seriesId);
                for (Map.Entry<String, JsonElement> f : series.entrySet()) {
                    String key = f.getKey();
                    if (!a.has(key) && !key.equals("id") && !key.equals("_kind") && !key.equals("pro_rata")) {
                        a.add(key, f.getValue().deepCopy());
                    }
                }
            }
            String zone = zone(a);
            ZonedDateTime start = ZonedDateTime.of(today.plusDays(J.num(a, "day", 0)),
                    LocalTime.parse(J.str(a, "time") != null ? J.str(a, "time") : "10:00"), ZoneId.of(zone));
            a.addProperty("_start", start.toInstant().toEpochMilli());
            a.addProperty("_end", start.plusMinutes(J.num(a, "minutes", 60)).toInstant().toEpochMilli());
            if (J.has(a, "purchasable_start_day")) {
                a.addProperty("_purchasable_start", today.plusDays(J.num(a, "purchasable_start_day", 0))
                        .atStartOfDay(ZoneId.of(zone)).toInstant().toEpochMilli());
            }
        }
        for (JsonObject series : table("series").values()) {
            List<JsonObject> sessions = sessionsOf(series.get("id").getAsLong());
            if (!sessions.isEmpty()) {
                series.addProperty("_start", J.lng(sessions.get(0), "_start"));
                series.addProperty("_end", J.lng(sessions.get(sessions.size() - 1), "_end"));
            }
        }
        for (JsonObject p : table("event_packages").values()) {
            if (J.has(p, "expiration_day")) {
                p.addProperty("expiration_date", today.plusDays(J.num(p, "expiration_day", 0)).toString());
            }
        }
        for (JsonObject k : table("kids").values()) {
            if (J.has(k, "birthday_months")) {
                k.addProperty("birthday", today.minusMonths(J.num(k, "birthday_months", 0)).toString());
            }
        }
        for (JsonObject m : table("payment_methods").values()) {
            if (J.has(m, "expiry_year_offset")) {
                m.addProperty("expiry_year", today.getYear() + J.num(m, "expiry_year_offset", 0));
            }
        }
        for (JsonObject p : promoCodes.values()) {
            if (J.has(p, "expires_day")) p.addProperty("_expires", dayStart(today, J.num(p, "expires_day", 0)));
        }
        for (Map<Long, JsonObject> t : tables.values()) {
            for (JsonObject o : t.values()) {
                if (J.has(o, "created_day")) o.addProperty("_created", dayStart(today, J.num(o, "created_day", 0)));
                if (J.has(o, "expires_day")) o.addProperty("_expires", dayStart(today, J.num(o, "expires_day", 0)));
                if (J.has(o, "reset_password_expires_day")) {
                    o.addProperty("_reset_expires", dayStart(today, J.num(o, "reset_password_expires_day", 0)));
                }
                if (!o.has("_created")) o.addProperty("_created", now());
            }
        }
    }

    private static long dayStart(LocalDate today, int offset) {
        // noon, so that "N days ago" stays on that date in every zone of the Americas and Europe
        return today.plusDays(offset).atTime(12, 0).atZone(ZoneId.of(DEFAULT_ZONE)).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- tables

    Map<Long, JsonObject> table(String name) {
        Map<Long, JsonObject> t = tables.get(name);
        if (t == null) throw new IllegalArgumentException("No table " + name);
        return t;
    }

    JsonObject get(String table, Long id) {
        return id == null ? null : table(table).get(id);
    }

    JsonObject require(String table, long id, String what) {
        JsonObject o = get(table, id);
        if (o == null) throw ApiFailure.notFound(what);
        return o;
    }

    List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : table(table).values()) {
            if (test.test(o)) list.add(o);
        }
        return list;
    }

    List<JsonObject> ofUser(String table, JsonObject user) {
        long userId = user.get("id").getAsLong();
        return where(table, o -> J.lng(o, "user_id", -1) == userId);
    }

    /** The user's record in a user-owned table, or not_found (also when another user owns it). */
    JsonObject owned(String table, long id, JsonObject user, String what) {
        JsonObject o = get(table, id);
        if (o == null || J.lng(o, "user_id", -1) != user.get("id").getAsLong()) throw ApiFailure.notFound(what);
        return o;
    }

    /** A fresh id, for records kept inside others (a reservation's extras). */
    long newId() {
        return nextId++;
    }

    JsonObject insert(String table, JsonObject o) {
        long id = newId();
        o.addProperty("id", id);
        if (!o.has("_created")) o.addProperty("_created", now());
        table(table).put(id, o);
        return o;
    }

    void delete(String table, long id) {
        table(table).remove(id);
    }

    List<JsonObject> sessionsOf(long seriesId) {
        List<JsonObject> sessions = where("activities", a -> J.lng(a, "series_id", -1) == seriesId);
        sessions.sort(Comparator.comparingLong(a -> J.lng(a, "_start", 0)));
        return sessions;
    }

    /** An activity or series by kind ("activity" / "series") and id. */
    JsonObject event(String kind, long id) {
        return get("series".equals(kind) ? "series" : "activities", id);
    }

    // ---------------------------------------------------------------- users

    JsonObject userByToken(String token) {
        for (JsonObject u : table("users").values()) {
            for (String t : J.strings(u, "_tokens")) {
                if (t.equals(token)) return u;
            }
            if (token.equals(J.str(u, "authentication_token"))) return u;
        }
        return null;
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : table("users").values()) {
            if (email.trim().equalsIgnoreCase(J.str(u, "email"))) return u;
        }
        return null;
    }

    /** Issues a new session token for the user (a user may be signed in on several devices). */
    String issueToken(JsonObject user) {
        String token = randomToken(20);
        JsonArray tokens = J.arr(user, "_tokens");
        tokens.add(token);
        user.add("_tokens", tokens);
        return token;
    }

    void revokeToken(JsonObject user, String token) {
        JsonArray kept = new JsonArray();
        for (String t : J.strings(user, "_tokens")) {
            if (!t.equals(token)) kept.add(t);
        }
        user.add("_tokens", kept);
        if (token.equals(J.str(user, "authentication_token"))) user.remove("authentication_token");
    }

    static String randomToken(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append((char) ('0' + RANDOM.nextInt(10)));
        return sb.toString();
    }

    void send(String kind, String to, String subject, String text, String secret) {
        GaloreBackend.Message m = new GaloreBackend.Message(kind, to, subject, text, secret);
        outbox.add(m);
        System.out.println("[backend] " + m);
    }

    // ---------------------------------------------------------------- time

    /**
     * The wall clock. Read through java.time: under Robolectric a direct System.currentTimeMillis()
     * in code it loads returns the fake device clock, while the app's new Date() reads the real one.
     */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    static String zone(JsonObject event) {
        String z = J.str(event, "time_zone");
        return z != null ? z : DEFAULT_ZONE;
    }

    /** ISO 8601 with milliseconds and the zone's offset, as the app's DateJsonDeserializer reads it. */
    static String iso(long millis, String zone) {
        return ISO.format(Instant.ofEpochMilli(millis).atZone(ZoneId.of(zone != null ? zone : DEFAULT_ZONE)));
    }

    static String iso(long millis) {
        return iso(millis, DEFAULT_ZONE);
    }

    /** Whether the app's DateJsonDeserializer reads the text (an ISO 8601 date or date-time, or a number). */
    static boolean isIsoDate(String text) {
        return text != null && text.trim().matches("-?\\d+|\\d{4}-\\d{2}-\\d{2}([T ].*)?");
    }

    /** The instant as ISO 8601 in this JVM's zone (the app's, when both run in one JVM). */
    static String isoLocal(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /**
     * A date the app sent, as epoch millis: "2019-05-01" (local midnight), an ISO date-time, epoch
     * millis, or Gson's default format ("Mar 1, 2022, 12:00:00 AM") in this JVM's zone.
     */
    static Long parseDate(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String t = text.trim();
        try {
            if (t.matches("-?\\d+")) {
                long v = Long.parseLong(t);
                return Math.abs(v) < 100_000_000_000L ? v * 1000 : v;
            }
            if (t.length() == 10) {
                return LocalDate.parse(t).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
            return java.time.OffsetDateTime.parse(t.replace(' ', 'T')).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            // not an offset date-time
        }
        try {
            return java.time.LocalDateTime.parse(t.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            // not a local date-time
        }
        String plain = t.replace('\u202f', ' ').replace('\u00a0', ' ');
        for (String pattern : new String[]{"MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a"}) {
            try {
                return java.time.LocalDateTime.parse(plain, DateTimeFormatter.ofPattern(pattern, Locale.US))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                // next pattern
            }
        }
        return null;
    }

    static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static JsonObject meta(int total, int page, int count) {
        return J.of("page", page, "last_page", (long) page * count >= total, "total", total);
    }
}
