// Stand-in for Stripe's client (com.stripe:stripe-android): Stripe's servers can't be reached from
// here. createCardTokenSynchronous checks the card as Stripe would (number, expiry, CVC) and then
// declines it (CardException, code "card_declined") unless a test has called setAcceptsCards(true);
// then it returns a Token made from the card.
package com.stripe.android;

import android.content.Context;

import com.stripe.android.exception.CardException;
import com.stripe.android.exception.StripeException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    private static volatile boolean sAcceptsCards;

    private final String mPublishableKey;

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid publishable key to create a token.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: You are using a secret key to create a token, instead of the publishable one.");
        }
        mPublishableKey = publishableKey;
    }

    /** Test hook: whether valid cards are accepted from now on (default: every card is declined). */
    public static void setAcceptsCards(boolean accept) {
        sAcceptsCards = accept;
    }

    public Token createCardTokenSynchronous(Card card) throws StripeException {
        if (card == null) throw new NullPointerException("card");
        if (!card.validateNumber()) {
            throw decline("Your card number is incorrect.", "incorrect_number", "number", null);
        }
        if (!card.validateExpMonth()) {
            throw decline("Your card's expiration month is invalid.", "invalid_expiry_month", "exp_month", null);
        }
        if (!card.validateExpiryDate()) {
            throw decline("Your card's expiration year is invalid.", "invalid_expiry_year", "exp_year", null);
        }
        if (card.getCVC() != null && !card.validateCVC()) {
            throw decline("Your card's security code is invalid.", "invalid_cvc", "cvc", null);
        }
        if (!sAcceptsCards) {
            throw decline("Your card was declined.", "card_declined", null, "generic_decline");
        }
        return Token.forCard(card, mPublishableKey.startsWith("pk_live_"));
    }

    private static CardException decline(String message, String code, String param, String declineCode) {
        String requestId = "req_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        return new CardException(message, requestId, code, param, declineCode, null, 402, null);
    }
}
