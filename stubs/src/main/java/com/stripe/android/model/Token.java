// Stand-in for Stripe's Token model (com.stripe:stripe-android): Stripe's servers can't be reached
// from here. Made by the stand-in Stripe from the card given: the id ("tok_...") names the card's
// last 4 digits, expiry and brand plus a random part (so the backend replacement learns the card
// from it, as the real server does from Stripe).
package com.stripe.android.model;

import java.security.SecureRandom;
import java.util.Locale;

public class Token {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final String mId;

    private Token(String id) {
        mId = id;
    }

    /** The token for a card that passed: built from that card, as Stripe would return it. */
    public static Token forCard(Card card) {
        String id = String.format(Locale.US, "tok_%s%02d%02d_%s_%s", card.getLast4(),
                card.getExpMonth(), card.getExpYear() % 100, card.getBrand().replace(' ', '-'), random(16));
        return new Token(id);
    }

    static String random(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) text.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        return text.toString();
    }

    public String getId() {
        return mId;
    }
}
