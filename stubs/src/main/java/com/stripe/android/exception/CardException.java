// Stand-in for Stripe's CardException (com.stripe:stripe-android): Stripe's servers can't be
// reached from here; thrown by the stand-in Stripe for a declined or invalid card.
package com.stripe.android.exception;

public class CardException extends StripeException {

    private final String mCode;

    public CardException(String message, String code) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
