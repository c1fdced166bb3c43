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

public class Stripe {

    private static volatile boolean sAcceptsCards;

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid publishable key to create a token.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: You are using a secret key to create a token, instead of the publishable one.");
        }
    }

    /** Test hook: whether valid cards are accepted from now on (default: every card is declined). */
    public static void setAcceptsCards(boolean accept) {
        sAcceptsCards = accept;
    }

    public Token createCardTokenSynchronous(Card card) throws StripeException {
        if (card == null) throw new NullPointerException("card");
        if (!card.validateNumber()) {
            throw new CardException("Your card number is incorrect.", "incorrect_number");
        }
        if (!card.validateExpMonth()) {
            throw new CardException("Your card's expiration month is invalid.", "invalid_expiry_month");
        }
        if (!card.validateExpiryDate()) {
            throw new CardException("Your card's expiration year is invalid.", "invalid_expiry_year");
        }
        if (card.getCVC() != null && !card.validateCVC()) {
            throw new CardException("Your card's security code is invalid.", "invalid_cvc");
        }
        if (!sAcceptsCards) {
            throw new CardException("Your card was declined.", "card_declined");
        }
        return Token.forCard(card);
    }
}
