/*
 * Application class that sets up Branch and Mixpanel at launch, records the previous last-use
 * time, clears the photos file provider cache and backfills the install timestamp. On foreground,
 * and only outside the reservation flow, it requests the review queue; the static event handler
 * then turns review queue and promo redemption responses into dialogs, using each response's
 * consumed flag so that a response opens at most one dialog. Deeplink alerts are shown as dialogs
 * chosen by their subclass. Shared preferences, together with two static fields, keep state across
 * calls and launches.
 */
package com.renlebex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.multidex.MultiDex;

import com.renlebex.model.UserCredit;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.AdvertisingIdRequest;
import com.renlebex.network.requests.ClearPhotosFileProviderCacheRequest;
import com.renlebex.network.requests.FreshInstallRequest;
import com.renlebex.network.requests.LoadReviewQueueRequest;
import com.renlebex.network.requests.PushTokenRequest;
import com.renlebex.network.responses.AdvertisingIdResponse;
import com.renlebex.network.responses.LoadReviewQueueResponse;
import com.renlebex.network.responses.RedeemPromoCodeResponse;
import com.renlebex.network.responses.SuccessApiResponse;
import com.renlebex.ui.BaseActivity;
import com.renlebex.ui.BaseReviewActivity;
import com.renlebex.ui.ReservationActivity;
import com.renlebex.ui.ReviewDialogActivity;
import com.renlebex.ui.SignInActivity;
import com.renlebex.ui.WelcomeActivity;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.AppRater;
import com.renlebex.util.BaseActivityEvent;
import com.renlebex.util.DeeplinkAlert;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.Key;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.SubscribeFlag;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;

import io.branch.referral.Branch;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreApp extends BaseApp {
    /**
     * Holds the last-use time from before this process started, or 0 if none was ever stored,
     * because it is read before onCreate overwrites the stored value.
     */
    private static long sLastUsedTimestamp;
    /**
     * Process-wide flag, so "Application Launch" is tracked once per process however often
     * fireInstallAndLaunchEvents runs.
     */
    private static boolean sReportedAppLaunch = false;

    @Override
    public void onCreate() {
        super.onCreate();
        setupBranch();
        setupMixpanel();
        setNextLastUsedTimestamp();
        clearPhotosFileProviderCache();
        onAppUpdate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are loadable before onCreate and
        // the setup it calls.
        MultiDex.install(this);
    }

    @Override
    public void appDidEnterForeground(BaseActivity uiActivity) {
        // No review queue is requested during the reservation flow or when no user is stored.
        if (!isInPurchaseFlow(uiActivity)) {
            if (UserLocalData.isUserPresent()) {
                GaloreAPI.execute(new LoadReviewQueueRequest());
            }
        }
    }

    @Override
    public void alert(Activity uiActivity, DeeplinkAlert alert) {
        // Alerts of neither subclass below fall through without any dialog.
        String deeplinkAlertText = alert.getMessage();

        if (alert instanceof ShareForCreditDeeplinkAlert) {
            AlertDialog.Builder builder = new AlertDialog.Builder(uiActivity, R.style.AlertDialogStyle);
            builder.setMessage(deeplinkAlertText);
            // On entry, welcome and sign-in screens the dialog only has a dismiss button; other
            // screens get a sign-up button that opens SignInActivity plus a dismiss button.
            if (uiActivity instanceof EntryActivity || uiActivity instanceof WelcomeActivity || uiActivity instanceof SignInActivity) {
                builder.setPositiveButton(R.string.right_on, null);
            } else {
                builder.setPositiveButton(R.string.sign_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new SignInActivity.ScreenBuilder(uiActivity).start();
                    }
                });
                builder.setNegativeButton(R.string.maybe_later, null);
            }
            builder.show();
        } else if (alert instanceof AutoredeemPromoDeeplinkAlert) {
            // On SignInActivity a plain OK alert is shown, so the dialog never starts
            // SignInActivity from itself.
            if (!(uiActivity instanceof SignInActivity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(uiActivity, R.style.AlertDialogStyle);
                builder.setMessage(deeplinkAlertText);
                builder.setPositiveButton(StringUtils.get(R.string.log_in_to_redeem), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new SignInActivity.ScreenBuilder(uiActivity).start();
                    }
                });
                builder.show();
            } else {
                AlertUtils.showOkAlert(uiActivity, deeplinkAlertText, StringUtils.get(R.string.right_on));
            }
        }
    }

    @Override
    protected void onAppStartup() {
        super.onAppStartup();

        // A nearby prompt that was left open or failed may come back after a restart.
        long subscribeFlag = PrefsUtils.getLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.UNKNOWN);
        // Any other stored value, including the UNKNOWN default, is left as is.
        if (subscribeFlag == SubscribeFlag.ERRORED || subscribeFlag == SubscribeFlag.IN_PROCESS) {
            PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.UNKNOWN);
        }

        // If advertising id not stored yet - request it
        if (StringUtils.empty(PrefsUtils.getString(Key.DEVICE_ID))) {
            // The id comes back as an AdvertisingIdResponse handled by advertisingId below, which
            // stores it only if the key is still empty.
            ThirdPartyAPI.execute(new AdvertisingIdRequest());
        }

        AppRater.appRestarted();

        // Update push token if needed
        Utils.tryToUpdatePushToken();
    }

    @Override
    protected void setupGlobalEventbusListeners() {
        super.setupGlobalEventbusListeners();
        // The listener instances are not kept, so they stay registered on the default bus for the
        // life of the process.
        EventBus.getDefault().register(new LocationUtils());
        EventBus.getDefault().register(new MixpanelUtils());
    }

    public static void onBaseGaloreActivityEvent(final BaseActivityEvent event, final BaseActivity baseGaloreActivity) {
        if (event instanceof LoadReviewQueueResponse) {
            LoadReviewQueueResponse response = (LoadReviewQueueResponse) event;
            // Returning before consumed() leaves the response unconsumed, so a later call with the
            // same response can still open the dialog.
            if (isInPurchaseFlow(baseGaloreActivity)) {
                return;
            }
            if ((response.getReservation() != null) && (BaseReviewActivity.getEventToAskReviewFor(response.getReservation()) != null) && !response.isConsumed()) {
                // Marked consumed before starting the screen, so a repeat call with this response
                // opens no second dialog.
                response.consumed();
                new ReviewDialogActivity.ScreenBuilder(baseGaloreActivity, response.getReservation()).start();
            }
        } else if (event instanceof RedeemPromoCodeResponse) {
            RedeemPromoCodeResponse response = (RedeemPromoCodeResponse) event;
            if (!response.isConsumed()) {
                response.consumed();

                final UserCredit creditInfo = response.getUserCredit();
                // A null amount becomes 0 and intValue drops any fraction, so 12.5 shows as 12; a
                // null provider passes a null name.
                AlertUtils.showOkAlert(baseGaloreActivity,
                        FormattingUtils.autoredeemPromoMessage(StringUtils.get(R.string.heyo_you_just_got), creditInfo.getAmount() != null ? creditInfo.getAmount().intValue() : 0, creditInfo.getPercent(), creditInfo.getProvider() != null ? creditInfo.getProvider().getName() : null, creditInfo.getEligibleTypes()),
                        StringUtils.get(R.string.right_on));
            }
        }
    }

    public static void fireInstallAndLaunchEvents() {
        //Fire Install and Init events
        //This is the first launch with Mobile App
        boolean isFirstAppLaunch = PrefsUtils.getBoolean(Key.FIRST_LAUNCH, true);
        if (isFirstAppLaunch) {
            PrefsUtils.setBoolean(Key.FIRST_LAUNCH, false);
            MixpanelUtils.create()
                    .put("Launch date", new Date())
                    .put("Initial Platform", "Android")
                    .setSuperPropertiesOnce();
            MixpanelUtils.create().track("Install");
            GaloreAPI.execute(new FreshInstallRequest());
            // Stored as epoch milliseconds, overriding the value onAppUpdateToV20 may already have
            // written at onCreate.
            PrefsUtils.setLong(Key.INSTALL_TIMESTAMP, Calendar.getInstance().getTimeInMillis());
        }

        if (!sReportedAppLaunch) {
            MixpanelUtils.create().track("Application Launch");
            sReportedAppLaunch = true;
        }
    }

    /**
     * Returns the previous session's time read in onCreate, not the current launch time.
     */
    public static long getLastUsedTimestamp() {
        return sLastUsedTimestamp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(SuccessApiResponse response) {
        if (response.getRequest() instanceof PushTokenRequest) {
            // Records the token the server accepted; responses to other requests are ignored here.
            PrefsUtils.setString(Key.LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER, ((PushTokenRequest) response.getRequest()).getRegistrationToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void advertisingId(AdvertisingIdResponse response) {
        // Keeps the first stored id, so later responses never replace it.
        if (StringUtils.empty(PrefsUtils.getString(Key.DEVICE_ID))) {
            PrefsUtils.setString(Key.DEVICE_ID, response.getAdvertisingId());
        }
    }

    private void setupMixpanel() {
        MixpanelUtils.init(this, getString(R.string.mixpanel_token));
    }

    private void clearPhotosFileProviderCache() {
        ThirdPartyAPI.execute(new ClearPhotosFileProviderCacheRequest());
    }

    private void onAppUpdate() {
        onAppUpdateToV20();
    }

    private void onAppUpdateToV20() {
        //Set install date for current users
        if (PrefsUtils.getLong(Key.INSTALL_TIMESTAMP, 0) == 0) {
            PrefsUtils.setLong(Key.INSTALL_TIMESTAMP, Calendar.getInstance().getTimeInMillis());
        }
    }

    private void setNextLastUsedTimestamp() {
        // Read must come before write: with 1000 stored, sLastUsedTimestamp becomes 1000 and the
        // preference becomes now; on a first run it stays 0.
        sLastUsedTimestamp = PrefsUtils.getLong(Key.LAST_USE_TIMESTAMP, 0);
        PrefsUtils.setLong(Key.LAST_USE_TIMESTAMP, Calendar.getInstance().getTimeInMillis());
    }

    private static boolean isInPurchaseFlow(BaseActivity uiActivity) {
        // Exact class match, so subclasses of ReservationActivity fail this check; the next branch
        // catches screens whose caller name is "ReservationActivity".
        if (uiActivity.getClass() == ReservationActivity.class) {
            return true;
        } else if (uiActivity.getIntent() != null && "ReservationActivity".equals(uiActivity.getCallerName())) {
            return true;
        }
        return false;
    }

    private void setupBranch() {
        Branch.getAutoInstance(this);
    }

    /**
     * Marker subclass that alert() checks with instanceof to pick the share-for-credit dialog.
     */
    public static class ShareForCreditDeeplinkAlert extends DeeplinkAlert {
        public ShareForCreditDeeplinkAlert(String message) {
            super(message);
        }
    }

    /**
     * Marker subclass that alert() checks with instanceof to pick the log-in-to-redeem dialog.
     */
    public static class AutoredeemPromoDeeplinkAlert extends DeeplinkAlert {
        public AutoredeemPromoDeeplinkAlert(String message) {
            super(message);
        }
    }
}
