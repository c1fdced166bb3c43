// Stand-in for Stripe's Token model (com.stripe:stripe-android): Stripe's servers can't be reached
// from here. Made by the stand-in Stripe from the card given: the id ("tok_...") names the card's
// last 4 digits, expiry and brand plus a random part (so the backend replacement learns the card
// from it, as the real server does from Stripe), and the card holds brand, last 4 and expiry.
package com.stripe.android.model;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Locale;

public class Token {

    public static final String TYPE_CARD = "card";

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final String mId;
    private final String mType;
    private final Date mCreated;
    private final boolean mLivemode;
    private final boolean mUsed;
    private final Card mCard;

    public Token(String id, boolean livemode, Date created, boolean used, Card card) {
        mId = id;
        mType = TYPE_CARD;
        mCreated = created;
        mLivemode = livemode;
        mUsed = used;
        mCard = card;
    }

    /** The token for a card that passed: built from that card, as Stripe would return it. */
    public static Token forCard(Card card, boolean livemode) {
        Card tokenCard = card.toTokenCard("card_" + random(24));
        String id = String.format(Locale.US, "tok_%s%02d%02d_%s_%s", tokenCard.getLast4(),
                tokenCard.getExpMonth(), tokenCard.getExpYear() % 100, tokenCard.getBrand().replace(' ', '-'), random(16));
        return new Token(id, livemode, new Date(), false, tokenCard);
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

    public String getType() {
        return mType;
    }

    public Date getCreated() {
        return mCreated;
    }

    public Card getCard() {
        return mCard;
    }
}
