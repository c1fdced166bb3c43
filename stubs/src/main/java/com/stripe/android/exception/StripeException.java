// Stand-in for Stripe's StripeException (com.stripe:stripe-android): Stripe's servers can't be
// reached from here.
package com.stripe.android.exception;

public abstract class StripeException extends Exception {

    private final String mRequestId;
    private final Integer mStatusCode;

    public StripeException(String message, String requestId, Integer statusCode, Throwable e) {
        super(message, e);
        mRequestId = requestId;
        mStatusCode = statusCode;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public Integer getStatusCode() {
        return mStatusCode;
    }
}
