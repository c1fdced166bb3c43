// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// accounts and sessions - check email, sign-up, sign-in (email or Facebook), refresh, logout,
// account setup, password reset and change, phone confirmation, install, push registrations and
// the "tell me about activities near me" subscribers.
package com.renlebex.backend;

import com.google.gson.JsonObject;

import java.util.Locale;

import static com.renlebex.backend.GaloreBackend.on;

final class SessionEndpoints {

    static final int MIN_PASSWORD = 8;
    static final int MIN_LOGIN_PASSWORD = 6;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private SessionEndpoints() {
    }

    static void register() {
        on("GET", "/v1/sessions/check", SessionEndpoints::checkEmail);
        on("POST", "/v1/sessions", SessionEndpoints::sessions);
        on("POST", "/v1/sessions/install", SessionEndpoints::install);
        on("POST", "/v1/sessions/account_setup", SessionEndpoints::accountSetup);
        on("DELETE", "/v1/sessions/logout", SessionEndpoints::logout);
        on("POST", "/v1/sessions/reset_password", SessionEndpoints::resetPassword);
        on("POST", "/v1/sessions/change_password", SessionEndpoints::changePassword);
        on("POST", "/v1/users/confirm_mobile", SessionEndpoints::confirmMobile);
        on("POST", "/v1/users/confirm", SessionEndpoints::confirmCode);
        on("POST", "/v1/push_registrations", SessionEndpoints::pushRegistration);
        on("POST", "/v1/subscribers", SessionEndpoints::subscribe);
    }

    static JsonObject success() {
        return J.of("success", true);
    }

    static boolean isEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String state(JsonObject user) {
        String state = J.str(user, "state");
        return state != null ? state : "active";
    }

    // ---------------------------------------------------------------- check email

    /**
     * authentication_type: 1 new address (sign up), 2 an account (log in), 3 an account a provider
     * made for the user, 4 an account made with a gift card; 3 and 4 carry the token that claims it.
     */
    static Object checkEmail(Req r) {
        String email = r.query("email");
        if (!isEmail(email)) throw ApiFailure.invalid("invalid_email", "Please enter a valid email address.");
        JsonObject user = r.store.userByEmail(email);
        JsonObject o = J.of("email", email.trim());
        if (user == null) {
            o.addProperty("authentication_type", 1);
        } else if ("precreated".equals(state(user)) || "gift_card".equals(state(user))) {
            o.addProperty("authentication_type", "gift_card".equals(state(user)) ? 4 : 3);
            o.addProperty("reset_password_token", claimToken(r.store, user));
        } else {
            o.addProperty("authentication_type", 2);
        }
        return o;
    }

    /** The user's valid reset token, issued anew when there is none. */
    static String claimToken(Store store, JsonObject user) {
        String token = J.str(user, "reset_password_token");
        if (token == null || J.lng(user, "_reset_expires", Long.MAX_VALUE) < Store.now()) {
            token = Store.randomToken(24);
            user.addProperty("reset_password_token", token);
            user.addProperty("_reset_expires", Store.now() + 7 * DAY);
        }
        return token;
    }

    // ---------------------------------------------------------------- POST /v1/sessions

    /**
     * One path, four requests: an empty body refreshes the signed-in user; a user with a
     * facebook_id signs in (or up) with Facebook; signup true signs up; else an email sign-in.
     */
    static Object sessions(Req r) {
        if (!r.hasBody()) return J.of("user", r.render().user(r.user(), null));
        JsonObject body = r.json();
        JsonObject user = J.obj(body, "user");
        if (user == null) return J.of("user", r.render().user(r.user(), null));
        if (J.text(user, "facebook_id") != null) return facebook(r, body, user);
        if (J.bool(body, "signup", false)) return signUp(r, body, user);
        return logIn(r, body, user);
    }

    private static Object logIn(Req r, JsonObject body, JsonObject sent) {
        String email = J.text(sent, "email");
        JsonObject user = r.store.userByEmail(email);
        if (user == null) {
            throw new ApiFailure(404, "invalid_email", "There is no account with this email. Would you like to sign up?");
        }
        if (!"active".equals(state(user))) {
            throw new ApiFailure(401, "user_not_claimed", "This account hasn't been set up yet. Check your email for the link to set it up.");
        }
        String password = J.str(sent, "password");
        if (password == null || !password.equals(J.str(user, "password"))) {
            throw new ApiFailure(401, "invalid_password", "The password is not right.");
        }
        JsonObject answer = signedIn(r, user, false);
        redeemPromoAtSignIn(r, body, user, answer);
        return answer;
    }

    private static Object signUp(Req r, JsonObject body, JsonObject sent) {
        String email = J.text(sent, "email");
        if (!isEmail(email)) throw ApiFailure.invalid("invalid_email", "Please enter a valid email address.");
        if (r.store.userByEmail(email) != null) {
            throw ApiFailure.invalid("email_taken", "There is already an account with this email. Please log in.");
        }
        String first = J.text(sent, "first_name"), last = J.text(sent, "last_name");
        if (first == null || last == null) throw ApiFailure.invalid("invalid_name", "Please enter your first and last name.");
        String password = J.str(sent, "password");
        if (password == null || password.length() < MIN_PASSWORD) {
            throw ApiFailure.invalid("password_too_short", "Your password needs at least " + MIN_PASSWORD + " characters.");
        }
        JsonObject user = J.of("first_name", first, "last_name", last, "email", email.toLowerCase(Locale.US),
                "password", password, "gender", J.num(sent, "gender"));
        r.store.insert("users", user);
        JsonObject answer = signedIn(r, user, true);
        referral(r, body, user, answer);
        redeemPromoAtSignIn(r, body, user, answer);
        return answer;
    }

    private static Object facebook(Req r, JsonObject body, JsonObject sent) {
        String facebookId = J.text(sent, "facebook_id");
        if (J.text(sent, "facebook_access_token") == null) {
            throw new ApiFailure(401, "invalid_facebook_token", "We couldn't sign you in with Facebook.");
        }
        JsonObject user = null;
        for (JsonObject u : r.store.all("users")) {
            if (facebookId.equals(J.str(u, "facebook_id"))) user = u;
        }
        if (user == null) user = r.store.userByEmail(J.text(sent, "email"));
        boolean created = false;
        if (user == null) {
            String email = J.text(sent, "email");
            if (!isEmail(email)) throw ApiFailure.invalid("invalid_email", "We need your email address to sign you up.");
            user = J.of("first_name", J.text(sent, "first_name"), "last_name", J.text(sent, "last_name"),
                    "email", email.toLowerCase(Locale.US), "gender", J.num(sent, "gender"));
            r.store.insert("users", user);
            created = true;
        }
        user.addProperty("facebook_id", facebookId);
        if (!"active".equals(state(user))) {
            // Facebook vouches for the address: the pre-made account becomes the user's.
            claimAccount(r, user);
        }
        JsonObject answer = signedIn(r, user, created);
        if (created) referral(r, body, user, answer);
        redeemPromoAtSignIn(r, body, user, answer);
        return answer;
    }

    private static JsonObject signedIn(Req r, JsonObject user, boolean signup) {
        String token = r.store.issueToken(user);
        return J.of("user", r.render(user).user(user, token), "signup", signup);
    }

    /** A sign-up through a friend's link: both get a credit. */
    private static void referral(Req r, JsonObject body, JsonObject recipient, JsonObject answer) {
        Long sharerId = J.lng(body, "sharer_id");
        JsonObject sharer = r.store.get("users", sharerId);
        if (sharer == null || Events.id(sharer) == Events.id(recipient)) return;
        int credit = 1000;
        String name = "Referral from " + J.str(sharer, "first_name");
        r.store.insert("user_credits", J.of("user_id", Events.id(recipient), "name", name, "amount", credit,
                "remaining_amount", credit, "eligible_types", J.stringArray(java.util.Collections.emptyList())));
        r.store.insert("user_credits", J.of("user_id", Events.id(sharer), "name", "Referral of " + J.str(recipient, "first_name"),
                "amount", credit, "remaining_amount", credit, "eligible_types", J.stringArray(java.util.Collections.emptyList())));
        Render render = r.render(recipient);
        answer.add("referral", J.of("id", Events.id(recipient), "sharer", render.publicUser(sharer),
                "recipient", render.publicUser(recipient), "recipient_credit", credit, "sharer_credit", credit));
        answer.add("user", render.user(recipient, J.str(answer.getAsJsonObject("user"), "authentication_token")));
    }

    /** A promo code kept from a link is redeemed at sign-in; a code that fails is dropped quietly. */
    private static void redeemPromoAtSignIn(Req r, JsonObject body, JsonObject user, JsonObject answer) {
        String promo = J.text(body, "promo");
        if (promo == null || answer.has("referral")) return;
        try {
            JsonObject credit = AccountEndpoints.redeem(r.store, user, promo, null, J.text(body, "recipient_device_identifier"));
            Render render = r.render(user);
            answer.add("user_credit", render.userCredit(credit));
            answer.add("user", render.user(user, J.str(answer.getAsJsonObject("user"), "authentication_token")));
        } catch (ApiFailure ignored) {
            // unknown, expired or used code: the sign-in still succeeds
        }
    }

    // ---------------------------------------------------------------- the rest of the session

    static Object install(Req r) {
        JsonObject body = r.json();
        r.store.insert("installs", J.of("distinct_id", J.str(body, "distinct_id"), "version", J.str(body, "version"),
                "platform", J.str(body, "platform"), "build", J.num(body, "build"), "name", J.str(body, "name"),
                "operating_system", J.str(body, "operating_system")));
        return success();
    }

    static Object logout(Req r) {
        JsonObject user = r.user();
        r.store.revokeToken(user, r.header(Req.TOKEN_HEADER).trim());
        return GaloreBackend.Resp.noContent();
    }

    static Object resetPassword(Req r) {
        String email = J.text(r.json(), "email");
        JsonObject user = r.store.userByEmail(email);
        if (user == null) throw new ApiFailure(404, "invalid_email", "There is no account with this email.");
        String token = Store.randomToken(24);
        user.addProperty("reset_password_token", token);
        user.addProperty("_reset_expires", Store.now() + DAY);
        r.store.send("email", J.str(user, "email"), "Reset your password",
                "Set a new password: https://app.example/users/password/edit?reset_password_token=" + token, token);
        return success();
    }

    static JsonObject userByResetToken(Store store, String token) {
        if (token == null) return null;
        for (JsonObject u : store.all("users")) {
            if (token.equals(J.str(u, "reset_password_token"))) {
                return J.lng(u, "_reset_expires", Long.MAX_VALUE) >= Store.now() ? u : null;
            }
        }
        return null;
    }

    static Object changePassword(Req r) {
        JsonObject body = r.json();
        JsonObject user = userByResetToken(r.store, J.text(body, "reset_password_token"));
        if (user == null) {
            throw ApiFailure.invalid("invalid_password_token", "This link has expired. Would you like us to send another one?");
        }
        String password = checkedPassword(J.str(body, "password"), J.str(body, "password_confirmation"));
        user.addProperty("password", password);
        user.remove("reset_password_token");
        user.remove("_reset_expires");
        if (!"active".equals(state(user))) claimAccount(r, user);
        return signedIn(r, user, false);
    }

    static String checkedPassword(String password, String confirmation) {
        if (password == null || password.length() < MIN_PASSWORD) {
            throw ApiFailure.invalid("password_too_short", "Your password needs at least " + MIN_PASSWORD + " characters.");
        }
        if (confirmation != null && !confirmation.equals(password)) {
            throw ApiFailure.invalid("password_mismatch", "The two passwords don't match.");
        }
        return password;
    }

    /** A pre-made account (by a provider, or with a gift card) becomes the user's. */
    static Object accountSetup(Req r) {
        JsonObject body = r.json();
        JsonObject user = userByResetToken(r.store, J.text(body, "reset_password_token"));
        if (user == null) {
            throw ApiFailure.invalid("invalid_password_token", "This link has expired. Would you like us to send another one?");
        }
        JsonObject sent = J.obj(body, "user");
        if (sent == null) throw ApiFailure.badRequest("The request needs a \"user\" object.");
        String email = J.text(sent, "email");
        if (email != null && !email.equalsIgnoreCase(J.str(user, "email"))) {
            JsonObject other = r.store.userByEmail(email);
            if (other != null && other != user) throw ApiFailure.invalid("email_taken", "There is already an account with this email.");
            if (!isEmail(email)) throw ApiFailure.invalid("invalid_email", "Please enter a valid email address.");
            user.addProperty("email", email.toLowerCase(Locale.US));
        }
        String first = J.text(sent, "first_name"), last = J.text(sent, "last_name");
        if (first == null || last == null) throw ApiFailure.invalid("invalid_name", "Please enter your first and last name.");
        user.addProperty("first_name", first);
        user.addProperty("last_name", last);
        user.addProperty("password", checkedPassword(J.str(sent, "password"), J.str(sent, "password_confirmation")));
        user.remove("reset_password_token");
        user.remove("_reset_expires");
        JsonObject giftCredit = claimAccount(r, user);
        JsonObject answer = signedIn(r, user, true);
        if (giftCredit != null) answer.add("user_credit", r.render(user).userCredit(giftCredit));
        return answer;
    }

    /** Activates a pre-made account; a gift card's amount becomes a credit (returned). */
    static JsonObject claimAccount(Req r, JsonObject user) {
        String previous = state(user);
        user.addProperty("state", "active");
        if ("gift_card".equals(previous) && J.num(user, "gift_card_amount", 0) > 0) {
            int amount = J.num(user, "gift_card_amount", 0);
            user.remove("gift_card_amount");
            return r.store.insert("user_credits", J.of("user_id", Events.id(user), "name", "Gift card",
                    "amount", amount, "remaining_amount", amount, "provider_id", J.lng(user, "gift_card_provider_id"),
                    "eligible_types", J.stringArray(java.util.Collections.emptyList())));
        }
        return null;
    }

    // ---------------------------------------------------------------- phone

    /** Digits of a US phone number (10), or null when it isn't one. */
    static String phoneDigits(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && digits.startsWith("1")) digits = digits.substring(1);
        return digits.length() == 10 ? digits : null;
    }

    static boolean isZip(String zip) {
        return zip != null && zip.trim().matches("\\d{5}(-\\d{4})?");
    }

    static Object confirmMobile(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        String phone = phoneDigits(J.str(body, "phone"));
        if (phone == null) throw ApiFailure.invalid("invalid_phone", "Please enter a valid US mobile number.");
        String zip = J.text(body, "zip");
        if (zip != null && !isZip(zip)) throw ApiFailure.invalid("invalid_zip", "Please enter a valid ZIP code.");
        String code = Store.randomDigits(6);
        user.addProperty("_pending_phone", phone);
        user.addProperty("_pending_code", code);
        if (zip != null) user.addProperty("zip", zip.trim());
        r.store.send("sms", phone, "Confirmation code", "Your confirmation code is " + code, code);
        return success();
    }

    static Object confirmCode(Req r) {
        JsonObject user = r.user();
        String code = J.text(r.json(), "confirmation_token");
        String pending = J.str(user, "_pending_code");
        if (pending == null) throw ApiFailure.invalid("no_pending_confirmation", "Please ask for a new code first.");
        if (code == null || !pending.equals(code.replaceAll("\\s", ""))) {
            throw ApiFailure.invalid("invalid_confirmation_token", "That code is not right. Please check the text we sent you.");
        }
        String phone = J.str(user, "_pending_phone");
        user.addProperty("phone", phone);
        user.addProperty("phone_confirmed", true);
        user.remove("_pending_phone");
        user.remove("_pending_code");
        return J.of("phone", phone);
    }

    static Object pushRegistration(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        String token = J.text(body, "registration_token");
        if (token == null) throw ApiFailure.invalid("invalid_token", "The push token is missing.");
        for (JsonObject p : r.store.ofUser("push_registrations", user)) {
            if (token.equals(J.str(p, "registration_token"))) return success();
        }
        r.store.insert("push_registrations", J.of("user_id", Events.id(user), "registration_token", token,
                "platform", J.str(body, "platform")));
        return success();
    }

    static Object subscribe(Req r) {
        JsonObject body = r.json();
        String email = J.text(body, "email");
        if (!isEmail(email)) throw ApiFailure.invalid("invalid_email", "Please enter a valid email address.");
        String zip = J.text(body, "zip");
        if (!isZip(zip)) throw ApiFailure.invalid("invalid_zip", "Please enter a valid ZIP code.");
        for (JsonObject s : r.store.all("subscribers")) {
            if (email.equalsIgnoreCase(J.str(s, "email")) && zip.equals(J.str(s, "zip"))) return success();
        }
        r.store.insert("subscribers", J.of("email", email, "zip", zip, "latitude", J.dbl(body, "latitude"),
                "longitude", J.dbl(body, "longitude")));
        return success();
    }
}
