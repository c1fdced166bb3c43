// Stand-in for the Facebook SDK's AppEventsLogger: Facebook's app-events service can't be reached
// from here, so events are written to the log instead of being sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Each event or purchase becomes one info line under the AppEventsLogger tag, with parameters
 * appended as key=value pairs; newLogger ignores its context.
 */
public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "Event: " + eventName + describe(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        if (purchaseAmount == null || currency == null) {
            Log.w(TAG, "purchaseAmount and currency cannot be null");
            return;
        }
        Log.i(TAG, "Event: fb_mobile_purchase, _valueToSum=" + purchaseAmount.doubleValue()
                + ", fb_currency=" + currency.getCurrencyCode() + describe(parameters));
    }

    private static String describe(Bundle parameters) {
        if (parameters == null) return "";
        StringBuilder text = new StringBuilder();
        for (String key : parameters.keySet()) text.append(", ").append(key).append('=').append(parameters.get(key));
        return text.toString();
    }
}
