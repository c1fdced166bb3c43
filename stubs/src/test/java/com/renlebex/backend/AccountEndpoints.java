// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend): the
// signed-in user's own things - profile and preferences, name/email, primary payment method,
// avatar, photos, kids, caregivers, cards and bank accounts, credits and promo codes.
package com.renlebex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.renlebex.backend.GaloreBackend.on;

/**
 * Each handler takes the request and either returns the object sent back as the response or throws
 * ApiFailure. Handlers for /{id} routes read that id with r.id(0). The kid, caregiver and
 * payment-method handlers look records up with r.store.owned, so a record id that belongs to
 * someone else is refused there.
 */
final class AccountEndpoints {

    /**
     * These are the five notification flags patchUser copies from "user". Only the ones present in
     * the request change.
     */
    private static final String[] PERMISSIONS = {"text_permission", "reminder_email_permission",
            "marketing_email_permission", "automated_email_permission", "push_permission"};
    /**
     * The groups are the last four digits, a two-digit month, a two-digit year, and the brand with
     * spaces written as dashes. The random tail is only checked for letters and digits. Example:
     * "tok_42420428_Visa_ab12" gives 4242, 04, 28 and Visa.
     */
    private static final Pattern STRIPE_TOKEN = Pattern.compile("^tok_(\\d{4})(\\d{2})(\\d{2})_([A-Za-z-]+)_[A-Za-z0-9]+$");

    private AccountEndpoints() {
    }

    static void register() {
        // This route and GET /v1/users/sources give the same answer: the signed-in user rendered
        // with no second argument.
        on("GET", "/v1/settings", r -> J.of("user", r.render().user(r.user(), null)));
        on("PATCH", "/v1/users/{id}", AccountEndpoints::patchUser);
        on("POST", "/v1/users/{id}/avatar", AccountEndpoints::uploadAvatar);
        on("POST", "/v1/users/{id}/avatar_from_fb", AccountEndpoints::avatarFromFacebook);
        on("DELETE", "/v1/users/destroy_avatar", AccountEndpoints::removeAvatar);
        on("GET", "/v1/users/photos", AccountEndpoints::photos);
        on("POST", "/v1/kids", AccountEndpoints::createKid);
        on("PATCH", "/v1/kids/{id}", AccountEndpoints::updateKid);
        on("DELETE", "/v1/kids/{id}", AccountEndpoints::removeKid);
        on("POST", "/v1/caregivers", AccountEndpoints::createCaregiver);
        on("PATCH", "/v1/caregivers/{id}", AccountEndpoints::updateCaregiver);
        on("DELETE", "/v1/caregivers/{id}", AccountEndpoints::removeCaregiver);
        on("GET", "/v1/users/sources", r -> J.of("user", r.render().user(r.user(), null)));
        on("POST", "/v1/cards", AccountEndpoints::createCard);
        on("DELETE", "/v1/cards/{id}", r -> removePaymentMethod(r, "card"));
        on("DELETE", "/v1/bank_accounts/{id}", r -> removePaymentMethod(r, "bank_account"));
        on("GET", "/v1/users/credits", AccountEndpoints::credits);
        on("POST", "/v1/user_credits", AccountEndpoints::redeemPromoCode);
    }

    /**
     * Used by the routes that change the user record itself. The {id} must be the signed-in user's
     * own id, otherwise the answer is 403 even if that id exists. Returns the signed-in user.
     */
    private static JsonObject self(Req r) {
        JsonObject user = r.user();
        if (r.id(0) != Events.id(user)) throw new ApiFailure(403, "forbidden", "You can only change your own account.");
        return user;
    }

    // ---------------------------------------------------------------- PATCH /v1/users/{id}

    /**
     * Seven requests share this path; each sends only its own fields inside "user": one of the
     * five notification permissions, primary_card_id / primary_bank_account_id, or the basic info
     * (names, email, phone, gender). A new phone number is kept but unconfirmed (bookings answer
     * user_not_confirmed) until the code sent to it is confirmed (POST /v1/users/confirm_mobile,
     * /v1/users/confirm), as the profile screen goes on to do.
     */
    static Object patchUser(Req r) {
        JsonObject user = self(r);
        JsonObject sent = r.part("user");
        // everything is checked before anything changes
        Long primaryCard = J.lng(sent, "primary_card_id");
        Long primaryBank = J.lng(sent, "primary_bank_account_id");
        JsonObject primary = null;
        if (primaryCard != null || primaryBank != null) {
            // If both ids are sent, primary_card_id is used. The method must belong to the user,
            // and its kind must match the field it came in. For example, a bank account id sent as
            // primary_card_id answers not found.
            primary = r.store.owned("payment_methods", primaryCard != null ? primaryCard : primaryBank, user, "payment method");
            if (!(primaryCard != null ? "card" : "bank_account").equals(J.str(primary, "kind"))) throw ApiFailure.notFound("payment method");
        }
        String first = J.text(sent, "first_name"), last = J.text(sent, "last_name");
        // A name key that is present but has no usable text is refused. A key that is not sent
        // leaves that name unchanged.
        if ((sent.has("first_name") && first == null) || (sent.has("last_name") && last == null)) {
            throw ApiFailure.invalid("invalid_name", "Please enter your first and last name.");
        }
        String phone = null;
        if (J.text(sent, "phone") != null) {
            // SessionEndpoints.phoneDigits gives the digits, or null for a number it refuses. If
            // the digits equal the stored number, it counts as no change, so phone_confirmed is
            // not reset.
            phone = SessionEndpoints.phoneDigits(J.str(sent, "phone"));
            if (phone == null) throw ApiFailure.invalid("invalid_phone", "Please enter a valid US mobile number.");
            if (phone.equals(J.str(user, "phone"))) phone = null;
        }
        String email = J.text(sent, "email");
        // The email is compared with the current one ignoring case. The same address counts as no
        // change, so the email_taken check cannot fail on the user's own address.
        if (email != null && email.equalsIgnoreCase(J.str(user, "email"))) email = null;
        if (email != null) {
            if (!SessionEndpoints.isEmail(email)) throw ApiFailure.invalid("invalid_email", "Please enter a valid email address.");
            if (r.store.userByEmail(email) != null) throw ApiFailure.invalid("email_taken", "There is already an account with this email.");
        }

        for (String p : PERMISSIONS) {
            // Every check above has passed by this point. From here on the user record is changed
            // in place.
            if (J.has(sent, p)) user.addProperty(p, J.bool(sent, p, true));
        }
        if (primary != null) {
            // Every payment method of the user is rewritten. Only the object returned by owned
            // (compared by identity) gets primary true, so exactly one ends up primary.
            for (JsonObject m : r.store.ofUser("payment_methods", user)) m.addProperty("primary", m == primary);
        }
        if (first != null) user.addProperty("first_name", first);
        if (last != null) user.addProperty("last_name", last);
        // The email is stored lower-cased with Locale.US, matching the case-insensitive comparison
        // above.
        if (email != null) user.addProperty("email", email.toLowerCase(Locale.US));
        if (phone != null) {
            // a new number counts once the code sent to it is confirmed (confirm_mobile, confirm)
            user.addProperty("phone", phone);
            user.addProperty("phone_confirmed", false);
        }
        Integer gender = J.num(sent, "gender");
        // The gender number is stored as sent, with no range check.
        if (gender != null) user.addProperty("gender", gender);
        return J.of("user", r.render(user).user(user, null));
    }

    // ---------------------------------------------------------------- avatar and photos

    static Object uploadAvatar(Req r) {
        JsonObject user = self(r);
        // The photo must be the multipart part named user[avatar]. A missing or empty part gives
        // invalid_avatar before any content check.
        Multipart.Part part = Multipart.find(r.contentType(), r.body, "user[avatar]");
        if (part == null || part.data.length == 0) {
            throw ApiFailure.invalid("invalid_avatar", "Please choose a photo.");
        }
        if (!Media.isImage(part.data)) throw ApiFailure.invalid("invalid_avatar", "That file is not a photo.");
        // The stored name is "u", the user id, "-", an 8-character random token, then ".png" if
        // Media.isPng is true and ".jpg" for any other image. The random part means a new upload
        // never overwrites the old name.
        String name = "u" + Events.id(user) + "-" + Store.randomToken(8) + (Media.isPng(part.data) ? ".png" : ".jpg");
        r.store.media.put(name, part.data);
        String previous = J.str(user, "avatar");
        // The new file is stored before the old one is removed, so the user's avatar name never
        // points at a removed file.
        if (previous != null) r.store.media.remove(previous);
        user.addProperty("avatar", name);
        return J.of("user", r.render(user).user(user, null));
    }

    static Object avatarFromFacebook(Req r) {
        JsonObject user = self(r);
        String facebookId = J.text(user, "facebook_id");
        if (facebookId == null) throw ApiFailure.invalid("no_facebook", "Your account is not linked to Facebook.");
        String name = "fb-" + facebookId + ".png";
        // The picture is a 200×200 PNG generated from the name's hash, and the name comes from the
        // linked Facebook id. So the same id always gives the same name and picture. The answer is
        // a plain success, not the user.
        r.store.media.put(name, Media.png(200, 200, name.hashCode()));
        user.addProperty("avatar", name);
        return SessionEndpoints.success();
    }

    static Object removeAvatar(Req r) {
        // This uses r.user() with no id check. With no avatar set it still succeeds.
        JsonObject user = r.user();
        String previous = J.str(user, "avatar");
        if (previous != null) r.store.media.remove(previous);
        user.remove("avatar");
        return SessionEndpoints.success();
    }

    /** Photos taken at the events the user went to, newest event first. */
    static Object photos(Req r) {
        JsonObject user = r.user();
        Events events = new Events(r.store);
        // Collects what the user reserved. Single activities come from activity_ids. For a series,
        // both the series id and each of its sessions' ids are collected, so photos tied to one
        // session or to the whole series are both found.
        Set<Long> activityIds = new HashSet<>();
        Set<Long> seriesIds = new HashSet<>();
        for (JsonObject res : r.store.ofUser("reservations", user)) {
            activityIds.addAll(J.ids(res, "activity_ids"));
            Long seriesId = J.lng(res, "series_id");
            if (seriesId != null) {
                seriesIds.add(seriesId);
                for (JsonObject session : r.store.sessionsOf(seriesId)) activityIds.add(Events.id(session));
            }
        }
        List<JsonObject> photos = r.store.where("photos", p -> activityIds.contains(J.lng(p, "activity_id", -1))
                || seriesIds.contains(J.lng(p, "series_id", -1)));
        // Photos are sorted by the start of their activity, or of their series when there is no
        // activity, newest first. Ties go by photo id, ascending, because thenComparingLong comes
        // after reversed. A photo whose event is gone sorts as start 0, so it goes last.
        photos.sort(Comparator.comparingLong((JsonObject p) -> {
            JsonObject e = r.store.get("activities", J.lng(p, "activity_id"));
            if (e == null) e = r.store.get("series", J.lng(p, "series_id"));
            return e == null ? 0 : Events.start(e);
        }).reversed().thenComparingLong(Events::id));
        // Photos whose event no longer exists, or whose event starts after now, are dropped. The
        // meta total below counts only what remains.
        photos.removeIf(p -> {
            JsonObject e = r.store.get("activities", J.lng(p, "activity_id"));
            if (e == null) e = r.store.get("series", J.lng(p, "series_id"));
            return e == null || Events.start(e) > Store.now();
        });
        // count defaults to 20 when the request gives none.
        int page = CatalogEndpoints.page(r), count = CatalogEndpoints.count(r, 20);
        Render render = r.render(user);
        JsonArray list = new JsonArray();
        for (JsonObject p : Store.page(photos, page, count)) list.add(render.userPhoto(p));
        return J.of("photos", list, "meta", Store.meta(photos.size(), page, count));
    }

    // ---------------------------------------------------------------- kids

    /** The user the kid request is about: the signed-in one (user_id, when sent, must be theirs). */
    private static JsonObject kidOwner(Req r) {
        JsonObject user = r.user();
        // user_id is read from the JSON body. When absent, the signed-in user is assumed.
        Long userId = J.lng(r.json(), "user_id");
        if (userId != null && userId != Events.id(user)) throw new ApiFailure(403, "forbidden", "You can only manage your own kids.");
        return user;
    }

    static Object createKid(Req r) {
        JsonObject user = kidOwner(r);
        // The kid starts with only user_id. applyKid with create true then requires a first name
        // and a birthday.
        JsonObject kid = J.of("user_id", Events.id(user));
        applyKid(r, r.part("kid"), kid, true);
        // The insert comes after applyKid, so a failed check on create stores nothing.
        r.store.insert("kids", kid);
        return J.of("kid", r.render(user).kid(kid));
    }

    static Object updateKid(Req r) {
        JsonObject user = kidOwner(r);
        JsonObject kid = r.store.owned("kids", r.id(0), user, "kid");
        // On update, applyKid changes the stored kid in place as each field passes. A field that
        // fails later leaves the earlier fields already changed.
        applyKid(r, r.part("kid"), kid, false);
        return J.of("kid", r.render(user).kid(kid));
    }

    private static void applyKid(Req r, JsonObject sent, JsonObject kid, boolean create) {
        // On create, first_name and birthday are required. On update they are checked only when
        // their key is sent.
        if (create || sent.has("first_name")) {
            String first = J.text(sent, "first_name");
            if (first == null) throw ApiFailure.invalid("invalid_kid", "Please enter your kid's first name.");
            kid.addProperty("first_name", first);
        }
        if (sent.has("last_name")) J.put(kid, "last_name", J.text(sent, "last_name"));
        if (create || sent.has("birthday")) {
            String birthday = J.text(sent, "birthday");
            // An unreadable date from Store.parseDate and a date after now are both refused as
            // invalid_birthday.
            Long when = Store.parseDate(birthday);
            if (when == null) throw ApiFailure.invalid("invalid_birthday", "Please enter your kid's birthday.");
            if (when > Store.now()) throw ApiFailure.invalid("invalid_birthday", "The birthday can't be in the future.");
            // kept as the app sent it (the app reads back the very same day), unless the app's
            // date reader wouldn't know the format
            kid.addProperty("birthday", Store.isIsoDate(birthday) ? birthday : Store.isoLocal(when));
        }
        for (String key : new String[]{"allergies", "notes"}) {
            if (sent.has(key)) {
                // The old value is removed first, so a blank value sent does not leave the
                // previous text in place.
                kid.remove(key);
                J.put(kid, key, J.text(sent, key));
            }
        }
        if (J.has(sent, "gender")) kid.addProperty("gender", J.num(sent, "gender", 0));
        // Sending either key replaces the whole school list. Every school_ids entry must be a
        // known school, otherwise invalid_school. A "schools" entry reuses a known id or adds a
        // new school by name, and entries with neither are skipped. The LinkedHashSet keeps the
        // order and drops repeats. Example: school_ids [3,3] with schools [{id:3}] gives [3].
        if (sent.has("school_ids") || sent.has("schools")) {
            Set<Long> schoolIds = new LinkedHashSet<>();
            for (Long id : J.ids(sent, "school_ids")) {
                if (r.store.get("schools", id) == null) throw ApiFailure.invalid("invalid_school", "We don't know that school.");
                schoolIds.add(id);
            }
            for (JsonElement e : J.arr(sent, "schools")) {
                if (!e.isJsonObject()) continue;
                JsonObject school = e.getAsJsonObject();
                Long id = J.lng(school, "id");
                if (id != null && r.store.get("schools", id) != null) {
                    schoolIds.add(id);
                } else if (J.text(school, "name") != null) {
                    // a school the user typed in that we didn't know yet
                    JsonObject added = r.store.insert("schools", J.of("name", J.text(school, "name"), "address", J.text(school, "address")));
                    schoolIds.add(Events.id(added));
                }
            }
            kid.add("school_ids", J.longs(schoolIds));
        }
    }

    static Object removeKid(Req r) {
        JsonObject user = r.user();
        // owned refuses a kid that is not the user's before anything is looked at.
        JsonObject kid = r.store.owned("kids", r.id(0), user, "kid");
        long kidId = r.id(0);
        Events events = new Events(r.store);
        for (JsonObject res : r.store.ofUser("reservations", user)) {
            JsonObject e = events.reservedEvent(res);
            // Only upcoming reservations block removal. Past reservations keep the kid's id in
            // kid_ids.
            if (J.ids(res, "kid_ids").contains(kidId) && e != null && events.isUpcoming(e)) {
                throw ApiFailure.invalid("kid_has_reservations", J.str(kid, "first_name") + " is booked for "
                        + J.str(e, "title") + ". Please cancel that reservation first.");
            }
        }
        // The kid is taken off the user's waitlist entries. kid_ids is written back only when it
        // actually contained the kid.
        for (JsonObject w : r.store.ofUser("waitlists", user)) {
            List<Long> kids = J.ids(w, "kid_ids");
            if (kids.remove(kidId)) w.add("kid_ids", J.longs(kids));
        }
        r.store.delete("kids", kidId);
        return SessionEndpoints.success();
    }

    // ---------------------------------------------------------------- caregivers

    static Object createCaregiver(Req r) {
        JsonObject user = r.user();
        JsonObject caregiver = J.of("user_id", Events.id(user));
        // The owner always comes from the session. No user_id from the body is used here.
        applyCaregiver(r.part("caregiver"), caregiver, true);
        r.store.insert("caregivers", caregiver);
        return J.of("caregiver", r.render(user).caregiver(caregiver));
    }

    static Object updateCaregiver(Req r) {
        JsonObject user = r.user();
        JsonObject caregiver = r.store.owned("caregivers", r.id(0), user, "caregiver");
        applyCaregiver(r.part("caregiver"), caregiver, false);
        return J.of("caregiver", r.render(user).caregiver(caregiver));
    }

    private static void applyCaregiver(JsonObject sent, JsonObject caregiver, boolean create) {
        if (create || sent.has("first_name")) {
            String first = J.text(sent, "first_name");
            if (first == null) throw ApiFailure.invalid("invalid_caregiver", "Please enter the caregiver's first name.");
            caregiver.addProperty("first_name", first);
        }
        if (sent.has("last_name")) J.put(caregiver, "last_name", J.text(sent, "last_name"));
        // Email and phone are each optional, but a value sent must be valid. The old value is
        // removed before the new one is put.
        if (sent.has("email")) {
            String email = J.text(sent, "email");
            if (email != null && !SessionEndpoints.isEmail(email)) throw ApiFailure.invalid("invalid_email", "Please enter a valid email address.");
            caregiver.remove("email");
            J.put(caregiver, "email", email);
        }
        if (sent.has("phone")) {
            String phone = J.text(sent, "phone");
            if (phone != null && SessionEndpoints.phoneDigits(phone) == null) throw ApiFailure.invalid("invalid_phone", "Please enter a valid phone number.");
            caregiver.remove("phone");
            // The phone is stored as the digits phoneDigits gives, not as typed.
            J.put(caregiver, "phone", phone == null ? null : SessionEndpoints.phoneDigits(phone));
        }
        // Checked after the fields are applied, against the stored result. Example: an update
        // sending a blank email to a caregiver with only an email fails here, after that
        // caregiver's email was already removed in place.
        if (J.text(caregiver, "email") == null && J.text(caregiver, "phone") == null) {
            throw ApiFailure.invalid("invalid_caregiver", "Please enter the caregiver's phone number or email.");
        }
    }

    static Object removeCaregiver(Req r) {
        JsonObject user = r.user();
        // Called only for its ownership and not-found check. Its result is not needed.
        r.store.owned("caregivers", r.id(0), user, "caregiver");
        long id = r.id(0);
        r.store.delete("caregivers", id);
        // The id is removed from every reservation of the user that lists it, past or upcoming.
        for (JsonObject res : r.store.ofUser("reservations", user)) {
            List<Long> ids = J.ids(res, "caregiver_ids");
            if (ids.remove(id)) res.add("caregiver_ids", J.longs(ids));
        }
        return SessionEndpoints.success();
    }

    // ---------------------------------------------------------------- cards and bank accounts

    /** Saves a card by its Stripe token ("tok_" + last 4 + MM + YY + "_" + brand + "_" + random, from the app's Stripe). */
    static Object createCard(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        Long userId = J.lng(body, "user_id");
        // user_id is optional. When sent, it must be the signed-in user's id.
        if (userId != null && userId != Events.id(user)) throw new ApiFailure(403, "forbidden", "You can only add cards to your own account.");
        String token = J.text(body, "stripe_token");
        Matcher m = token == null ? null : STRIPE_TOKEN.matcher(token);
        if (m == null || !m.matches()) throw ApiFailure.invalid("invalid_card_token", "We couldn't read this card. Please try again.");
        // The search covers every account's payment methods, not only this user's. So the same
        // token can be saved once in all.
        for (JsonObject card : r.store.all("payment_methods")) {
            if (token.equals(J.str(card, "stripe_token"))) {
                throw ApiFailure.invalid("invalid_card_token", "This card was already added.");
            }
        }
        String last4 = m.group(1);
        int month = Integer.parseInt(m.group(2));
        // The two-digit year is read as 2000 plus its value. Example: month and year "0428" give
        // April 2028.
        int year = 2000 + Integer.parseInt(m.group(3));
        LocalDate today = LocalDate.now(ZoneId.of(Store.DEFAULT_ZONE));
        // The date is judged in Store.DEFAULT_ZONE. A card that expires in the current month is
        // still accepted, and one from the month before is refused.
        if (month < 1 || month > 12 || year < today.getYear() || (year == today.getYear() && month < today.getMonthValue())) {
            throw ApiFailure.invalid("card_expired", "This card has expired.");
        }
        // a new card becomes the primary one (the app's payment methods list shows it so)
        for (JsonObject other : r.store.ofUser("payment_methods", user)) other.addProperty("primary", false);
        // Dashes in the brand go back to spaces, e.g. "American-Express" becomes "American
        // Express".
        JsonObject card = J.of("user_id", Events.id(user), "kind", "card", "brand", m.group(4).replace('-', ' '),
                "last_four_digits", last4, "expiry_month", month, "expiry_year", year, "primary", true,
                "chargeable", true, "stripe_token", token);
        r.store.insert("payment_methods", card);
        return J.of("card", r.render(user).paymentMethod(card));
    }

    static Object removePaymentMethod(Req r, String kind) {
        JsonObject user = r.user();
        JsonObject method = r.store.owned("payment_methods", r.id(0), user, "payment method");
        // A kind that does not match the route answers not found. So DELETE /v1/cards/{id} cannot
        // remove a bank account, and the reverse holds too.
        if (!kind.equals(J.str(method, "kind"))) throw ApiFailure.notFound("payment method");
        r.store.delete("payment_methods", r.id(0));
        // When the removed method was primary, the first remaining card becomes primary, or a bank
        // account if no card is left. Cards sort first because false orders before true. List.sort
        // is stable, so store order decides among the cards. With nothing left, no method is
        // primary.
        if (J.bool(method, "primary", false)) {
            List<JsonObject> left = r.store.ofUser("payment_methods", user);
            left.sort(Comparator.comparing((JsonObject o) -> !"card".equals(J.str(o, "kind"))));
            if (!left.isEmpty()) left.get(0).addProperty("primary", true);
        }
        return SessionEndpoints.success();
    }

    // ---------------------------------------------------------------- credits and promo codes

    static Object credits(Req r) {
        JsonObject user = r.user();
        // The list is copied before sorting. It is sorted newest first by _created, and credits
        // without _created count as 0 and go last.
        List<JsonObject> credits = new ArrayList<>(r.store.ofUser("user_credits", user));
        credits.sort(Comparator.comparingLong((JsonObject c) -> J.lng(c, "_created", 0)).reversed());
        Render render = r.render(user);
        JsonArray list = new JsonArray();
        for (JsonObject c : credits) list.add(render.userCredit(c));
        return J.of("user_credits", list);
    }

    static Object redeemPromoCode(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        JsonObject event = null;
        Long activityId = J.lng(body, "activity_id"), seriesId = J.lng(body, "series_id");
        // series_id takes priority over activity_id. An id that is not found fails through
        // require. With neither id, no event is passed and the event check is skipped.
        if (seriesId != null) event = r.store.require("series", seriesId, "event");
        else if (activityId != null) event = r.store.require("activities", activityId, "event");
        JsonObject credit = redeem(r.store, user, J.text(body, "code"), event, J.text(body, "device_identifer"));
        return J.of("user_credit", r.render(user).userCredit(credit));
    }

    /** Gives the user the code's credit, once per user and device, if it applies to the event given. */
    static JsonObject redeem(Store s, JsonObject user, String code, JsonObject event, String deviceId) {
        if (code == null) throw ApiFailure.invalid("invalid_promo_code", "Please enter a promo code.");
        // Codes are looked up trimmed and upper-cased, so " save10 " finds SAVE10. Messages use
        // the stored code, not the text typed.
        JsonObject promo = s.promoCodes.get(code.trim().toUpperCase(Locale.US));
        if (promo == null) throw ApiFailure.invalid("invalid_promo_code", "\"" + code.trim() + "\" is not a valid promo code.");
        String name = J.str(promo, "code");
        // A code without _expires never expires. One whose _expires is before now is refused.
        if (J.lng(promo, "_expires", Long.MAX_VALUE) < Store.now()) {
            throw ApiFailure.invalid("promo_code_expired", "The promo code " + name + " has expired.");
        }
        // The once-per-user rule compares the user's existing credit names with the code, ignoring
        // case.
        for (JsonObject c : s.ofUser("user_credits", user)) {
            if (name.equalsIgnoreCase(J.str(c, "name"))) {
                throw ApiFailure.invalid("promo_code_already_redeemed", "You have already redeemed " + name + ".");
            }
        }
        List<String> devices = J.strings(promo, "_devices");
        // The device check applies only when a device id is sent. A redeem without one is neither
        // blocked nor recorded.
        if (deviceId != null && devices.contains(deviceId)) {
            throw ApiFailure.invalid("promo_code_already_redeemed", name + " was already redeemed on this device.");
        }
        if (event != null) {
            Long provider = new Events(s).providerId(event);
            Long promoProvider = J.lng(promo, "provider_id");
            List<String> types = J.strings(promo, "eligible_types");
            // The provider must match only if the code names one. The event's kind must be listed
            // only if eligible_types is not empty.
            if ((promoProvider != null && !promoProvider.equals(provider))
                    || (!types.isEmpty() && !types.contains(Events.kind(event)))) {
                throw ApiFailure.invalid("promo_code_not_applicable", name + " can't be used for " + J.str(event, "title") + ".");
            }
        }
        // The device is recorded only after every check has passed, so a refused attempt does not
        // use up the device.
        if (deviceId != null) {
            devices.add(deviceId);
            promo.add("_devices", J.stringArray(devices));
        }
        JsonObject credit = J.of("user_id", Events.id(user), "name", name, "provider_id", J.lng(promo, "provider_id"),
                "eligible_types", J.arr(promo, "eligible_types").deepCopy());
        // A percent code gives a credit carrying only percent. Any other code gives amount, with
        // remaining_amount set to the same full value; a missing amount counts as 0.
        if (J.text(promo, "percent") != null) {
            credit.addProperty("percent", J.str(promo, "percent"));
        } else {
            credit.addProperty("amount", J.num(promo, "amount", 0));
            credit.addProperty("remaining_amount", J.num(promo, "amount", 0));
        }
        // The credit keeps the code's expiry time, so it ends when the code ends.
        if (J.has(promo, "_expires")) credit.addProperty("_expires", J.lng(promo, "_expires", 0));
        return s.insert("user_credits", credit);
    }
}
