// Stand-in for Branch (io.branch.sdk.android:library): Branch's link service can't be reached from
// here. A session hands the listener the parameters of the link that the activity was opened with:
// the link's query parameters as a JSONObject, with "+clicked_branch_link" true, "+is_first_session"
// (true for the first session since install) and "~referring_link"; or an empty JSONObject when
// there is no such link or the activity's intent has already been handed it ("branch_used" extra,
// as the real SDK marks it). The answer is posted on the main thread. Short links made by
// BranchUniversalObject are on LINK_DOMAIN and carry their parameters in the query, so opening one
// hands them back.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    /** The app's Branch link domain: the host of every short link made here. */
    public static final String LINK_DOMAIN = "renlebex.app.link";

    private static final String PREFS = "branch_referral_shared_pref";
    private static final String KEY_FIRST_SESSION_DONE = "bnc_first_session_done";
    private static final String EXTRA_BRANCH_USED = "branch_used";

    private static Branch sInstance;

    private final Context mContext;

    private Branch(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Branch getAutoInstance(Context context) {
        // A new Application (as each Robolectric test makes) gets a new instance.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) sInstance = new Branch(context);
        return sInstance;
    }

    /** Null until getAutoInstance has run, as in the real SDK. */
    public static synchronized Branch getInstance() {
        return sInstance;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        boolean firstSession = consumeFirstSession();
        final JSONObject params = new JSONObject();
        Intent intent = activity != null ? activity.getIntent() : null;
        boolean used = intent != null && intent.getBooleanExtra(EXTRA_BRANCH_USED, false);
        if (data != null && !used && data.isHierarchical() && !data.getQueryParameterNames().isEmpty()) {
            try {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
                params.put("+clicked_branch_link", true);
                params.put("+is_first_session", firstSession);
                params.put("~referring_link", data.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (intent != null) intent.putExtra(EXTRA_BRANCH_USED, true);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(params, null);
                }
            });
        }
        return true;
    }

    private boolean consumeFirstSession() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_FIRST_SESSION_DONE, false)) return false;
        prefs.edit().putBoolean(KEY_FIRST_SESSION_DONE, true).apply();
        return true;
    }
}
