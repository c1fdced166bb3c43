// Stand-in for Google Play services' AdvertisingIdClient (play-services-ads-identifier): Play
// services can't be had on this host. The id is a random UUID made on the device the first time
// and kept in the app's preferences, like the real per-device id. As the real one, it must not be
// called on the main thread.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    private static final String PREFS = "com.google.android.gms.ads.identifier";
    private static final String KEY_ID = "adid";

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (AdvertisingIdClient.class) {
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return new Info(id, false);
        }
    }

    public static final class Info {
        private final String mId;
        private final boolean mLimitAdTracking;

        public Info(String id, boolean limitAdTrackingEnabled) {
            mId = id;
            mLimitAdTracking = limitAdTrackingEnabled;
        }

        public String getId() {
            return mId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return mLimitAdTracking;
        }
    }
}
