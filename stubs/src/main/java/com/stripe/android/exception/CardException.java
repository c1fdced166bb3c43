// Stand-in for Stripe's CardException (com.stripe:stripe-android): Stripe's servers can't be
// reached from here; thrown by the stand-in Stripe for a declined or invalid card.
package com.stripe.android.exception;

public class CardException extends StripeException {

    private final String mCode;
    private final String mParam;
    private final String mDeclineCode;
    private final String mCharge;

    public CardException(String message, String requestId, String code, String param,
                         String declineCode, String charge, Integer statusCode, Throwable e) {
        super(message, requestId, statusCode, e);
        mCode = code;
        mParam = param;
        mDeclineCode = declineCode;
        mCharge = charge;
    }

    public String getCode() {
        return mCode;
    }

    public String getParam() {
        return mParam;
    }

    public String getDeclineCode() {
        return mDeclineCode;
    }

    public String getCharge() {
        return mCharge;
    }
}
