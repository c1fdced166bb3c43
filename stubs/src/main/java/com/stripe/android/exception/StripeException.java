// Stand-in for Stripe's StripeException (com.stripe:stripe-android): Stripe's servers can't be
// reached from here.
package com.stripe.android.exception;

public abstract class StripeException extends Exception {

    public StripeException(String message) {
        super(message);
    }
}
