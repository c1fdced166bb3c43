/*
 * Groups app-wide helpers: a persisted device id, share and support-email intents, a phone-number
 * prompt, Play Services and navigation-bar checks, push-token upload, and the HTTP client and Gson
 * converter used for API calls. The HTTP interceptor and the push-token upload both read
 * UserLocalData, so what they send depends on whether a user is stored at the time of the call.
 */
package com.renlebex.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.ExploreApp;
import com.renlebex.R;
import com.renlebex.model.CompletedFormField;
import com.renlebex.model.GaloreObjectInterface;
import com.renlebex.model.User;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.PushTokenRequest;
import com.renlebex.ui.BaseActivity;
import com.renlebex.ui.PhoneNumberActivity;
import com.renlebex.ui.ReservationsActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utils extends BaseUtils {

    /**
     * The id is generated once and persisted, so the same value is returned until the preference
     * is cleared. It has the form "uuid:" followed by a random UUID.
     */
    public static String getDeviceId() {
        String uid = PrefsUtils.getString(Key.DEVICE_ID);
        if (StringUtils.empty(uid)) {
            uid = "uuid:" + UUID.randomUUID().toString();
            PrefsUtils.setString(Key.DEVICE_ID, uid);
        }
        return uid;
    }

    public static void shareViaChooser(Activity context, String subject, String text, GaloreObjectInterface galoreObject) {

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setType("text/plain");

        // From API 22 the chooser can report the chosen target: the system fires the PendingIntent
        // to ShareBroadcastReceiver with the bundle holding the view tag and the shared object.
        // Older versions get no callback, so the share is tracked immediately with the target
        // "Android unknown".
        if (BaseUtils.osAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            Intent receiver = new Intent(context, ShareBroadcastReceiver.class);
            Bundle mixpanelBundle = new Bundle();
            mixpanelBundle.putString("VIEW", MixpanelUtils.getViewTagForMixpanel(context.getClass().getSimpleName()));
            mixpanelBundle.putSerializable("KEY_GALORE_OBJECT", galoreObject);
            receiver.putExtra("KEY_BUNDLE", mixpanelBundle);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and overwrites
            // its extras with the bundle from this share.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT);
            context.startActivity(
                    Intent.createChooser(
                            sharingIntent,
                            context.getString(R.string.share_via),
                            pendingIntent.getIntentSender()
                    )
            );
        } else {
            context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
            MixpanelUtils.trackShare(
                    "Android unknown",
                    MixpanelUtils.getViewTagForMixpanel(context.getClass().getSimpleName()),
                    galoreObject
            );
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        // Any status other than SUCCESS, such as missing or outdated services, counts as
        // unavailable.
        return gaa.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static void markReservationsScreenDataAsStale(BaseActivity context) {
        ReservationsActivity.markDataStale();
    }

    public static void showWeNeedYourPhoneNumberAlert(String forWhat, final BaseActivity uiActivity) {
        AlertDialog.Builder al = new AlertDialog.Builder(uiActivity, R.style.AlertDialogStyle);
        // The caller's reason comes first, then a blank line, then the shared rationale. OK opens
        // PhoneNumberActivity with request code 13; Cancel only closes the dialog.
        al.setMessage(forWhat + "\n\n" + uiActivity.getString(R.string.phone_number_request_rationale));
        al.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new PhoneNumberActivity.ScreenBuilder(uiActivity).start(13);
            }
        });
        al.setNegativeButton(R.string.cancel, null);
        al.show();
    }

    public static boolean isDeviceWithSoftwareNavigationBar() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // If either the hardware Back key or the Home key is missing, the device is taken to have
        // an on-screen navigation bar.
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        return !hasBackKey || !hasHomeKey;
    }

    public static OkHttpClient okHttpClient() {
        OkHttpClient.Builder builder = okHttpClientBuilder();
        // Adds the DISTINCT_USER_TOKEN header interceptor on top of the base builder's settings.
        builder.addInterceptor(new ExploreInterceptor());
        return builder.build();
    }

    public static void emailSupport(Activity activity, String emailSubject) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        // Opens a mail app through a mailto ACTION_VIEW intent with the subject already filled in.
        emailIntent.setData(Uri.fromParts("mailto", "support@helpdesk.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        activity.startActivity(emailIntent);
    }

    public static void tryToUpdatePushToken() {

        // Returns early without Play Services or a stored user. Otherwise the token is sent only
        // when it is non-empty and differs from the last one recorded as successfully sent, so
        // repeated logins with an unchanged token make no request.
        if(!isGooglePlayServicesAvailable(ExploreApp.CONTEXT)){
            return;
        }

        if (!UserLocalData.isUserPresent()) {
            return;
        }

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                String newToken = task.getResult();
                if (StringUtils.notEmpty(newToken)
                        && !newToken.equals(PrefsUtils.getString(Key.LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER))) {
                    GaloreAPI.execute(new PushTokenRequest(newToken));
                }
            }
        });

    }

    public static boolean checkHasUserConfirmedPhoneNumber(User user, BaseActivity uiActivity) {
        // Returns false after showing the phone prompt when the user has no phone number; true
        // means the caller can continue.
        if (StringUtils.empty(user.getPhone())) {
            Utils.showWeNeedYourPhoneNumberAlert(StringUtils.get(R.string.we_need_your_phone_number_before_finishing_reservation), uiActivity);
            return false;
        }
        return true;
    }

    private static final class ExploreInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // A logged-in user is identified by their user id; otherwise the MixpanelUtils
            // distinct id is sent. With neither available, the request goes out without the
            // header.
            if (UserLocalData.isUserPresent() && UserLocalData.getId() != null) {
                builder.header("DISTINCT_USER_TOKEN", String.valueOf(UserLocalData.getId()));
            } else {
                if (StringUtils.notEmpty(MixpanelUtils.getDistinctId())) {
                    builder.header("DISTINCT_USER_TOKEN", MixpanelUtils.getDistinctId());
                }
            }

            return chain.proceed(builder.build());
        }
    }

    public static Converter.Factory gsonConverter() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates and CompletedFormField values get custom handling. CompletedFormField registers
        // both a deserializer and a serializer, so reading and writing both go through custom
        // code.
        gsonBuilder.registerTypeAdapter(Date.class, new DateJsonDeserializer());

        gsonBuilder.registerTypeAdapter(CompletedFormField.class, new CompletedFormFieldJsonDeserializer());
        gsonBuilder.registerTypeAdapter(CompletedFormField.class, new CompletedFormFieldJsonSerializer());

        Gson gson = gsonBuilder.create();

        return GsonConverterFactory.create(gson);
    }

    public static boolean isPromoteOnlineActivitiesFlagOn() {
        return true;
    }
}
