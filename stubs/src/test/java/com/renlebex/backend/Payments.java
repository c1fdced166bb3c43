// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// money - the user's credits applied to a price, the card or bank account charged, and the charge
// records the purchase history lists. Cards behave as Stripe's test cards do: ...0341, ...0002
// and ...9995 are saved but declined when charged (the card is then marked non-chargeable).
package com.renlebex.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Payments {

    static final List<String> DECLINED_AT_CHARGE = Arrays.asList("0341", "0002", "9995");

    private Payments() {
    }

    static String money(int cents) {
        return String.format(Locale.US, "$%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    // ---------------------------------------------------------------- credits

    /** The user's credits usable for this kind of booking ("activity", "series", "event_package", ...) and provider. */
    static List<JsonObject> usableCredits(Store s, JsonObject user, String type, Long providerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.ofUser("user_credits", user)) {
            if (J.has(c, "_expires") && J.lng(c, "_expires", 0) < Store.now()) continue;
            if (J.bool(c, "used", false)) continue;
            boolean percent = J.text(c, "percent") != null;
            if (!percent && J.num(c, "remaining_amount", J.num(c, "amount", 0)) <= 0) continue;
            Long creditProvider = J.lng(c, "provider_id");
            if (creditProvider != null && !creditProvider.equals(providerId)) continue;
            List<String> types = J.strings(c, "eligible_types");
            if (!types.isEmpty() && !types.contains(type)) continue;
            list.add(c);
        }
        // the ones that run out first are used first
        list.sort(Comparator.comparingLong(c -> J.lng(c, "_expires", Long.MAX_VALUE)));
        return list;
    }

    /** How much of the total the credits cover; with apply, the credits are used up by it. */
    static int cover(Store s, JsonObject user, int total, String type, Long providerId, boolean apply) {
        int covered = 0;
        for (JsonObject c : usableCredits(s, user, type, providerId)) {
            int left = total - covered;
            if (left <= 0) break;
            String percent = J.text(c, "percent");
            int use;
            if (percent != null) {
                use = Math.min(left, (int) Math.round(total * Double.parseDouble(percent) / 100.0));
                if (apply) {
                    c.addProperty("used", true);
                    c.addProperty("remaining_amount", 0);
                }
            } else {
                use = Math.min(left, J.num(c, "remaining_amount", J.num(c, "amount", 0)));
                if (apply) c.addProperty("remaining_amount", J.num(c, "remaining_amount", J.num(c, "amount", 0)) - use);
            }
            covered += use;
        }
        return covered;
    }

    // ---------------------------------------------------------------- cards and bank accounts

    /** The payment method named by card_id / bank_account_id, else the user's primary one. */
    static JsonObject paymentMethod(Store s, JsonObject user, JsonObject body) {
        Long cardId = J.lng(body, "card_id");
        Long bankId = J.lng(body, "bank_account_id");
        Long id = cardId != null ? cardId : bankId;
        if (id != null) {
            JsonObject m = s.owned("payment_methods", id, user, "payment method");
            String kind = cardId != null ? "card" : "bank_account";
            if (!kind.equals(J.str(m, "kind"))) throw ApiFailure.notFound("payment method");
            return m;
        }
        for (JsonObject m : s.ofUser("payment_methods", user)) {
            if (J.bool(m, "primary", false)) return m;
        }
        List<JsonObject> all = s.ofUser("payment_methods", user);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Takes the amount from the payment method; charge_failed when it can't be charged. */
    static void take(Store s, JsonObject method, int amount) {
        if (amount <= 0) return;
        if (method == null) throw ApiFailure.invalid("no_payment_method", "Please add a payment method first.");
        if ("bank_account".equals(J.str(method, "kind"))) {
            if (!J.bool(method, "verified", false)) {
                throw new ApiFailure(402, "charge_failed", "Your bank account isn't verified yet. Please choose a card.");
            }
            return;
        }
        if (!J.bool(method, "chargeable", true)) {
            throw new ApiFailure(402, "charge_failed", "Your card ending in " + J.str(method, "last_four_digits") + " was declined.");
        }
        LocalDate today = LocalDate.now(ZoneId.of(Store.DEFAULT_ZONE));
        int year = J.num(method, "expiry_year", 9999), month = J.num(method, "expiry_month", 12);
        if (year < today.getYear() || (year == today.getYear() && month < today.getMonthValue())) {
            method.addProperty("chargeable", false);
            throw new ApiFailure(402, "charge_failed", "Your card ending in " + J.str(method, "last_four_digits") + " has expired.");
        }
        if (DECLINED_AT_CHARGE.contains(J.str(method, "last_four_digits"))) {
            method.addProperty("chargeable", false);
            throw new ApiFailure(402, "charge_failed", "Your card ending in " + J.str(method, "last_four_digits") + " was declined.");
        }
    }

    static JsonObject record(Store s, JsonObject user, int amount, String description, Long providerId,
                             JsonObject method, Long reservationId, JsonObject purchase) {
        JsonObject charge = J.of("user_id", Events.id(user), "charge", amount, "description", description,
                "provider_id", providerId, "payment_method_id", method != null ? Events.id(method) : null,
                "reservation_id", reservationId, "purchase", purchase);
        return s.insert("charges", charge);
    }
}
