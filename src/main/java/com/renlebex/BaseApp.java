package com.renlebex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.RefreshUserRequest;
import com.renlebex.network.responses.ResetPasswordResponse;
import com.renlebex.ui.BaseActivity;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseActivityEvent;
import com.renlebex.util.DeeplinkAlert;
import com.renlebex.util.EventBusIndex;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.error.ErrorUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application's base: holds the application context, sets up the event bus with the
 * generated subscriber index, registers the app-wide subscribers (the API executors and the
 * global listeners) and runs the startup work. The flavour's application (ExploreApp) supplies
 * the foreground and deep-link alert behaviour.
 */
public abstract class BaseApp extends Application {
    private static final String TAG = "BaseApp";

    /** The application context, set first thing in onCreate. */
    public static Context CONTEXT;

    private static BaseApp sRegisteredApp;
    private static UserLocalData sUserLocalData;

    /** Set once per process, the first time an activity tints the pre-Lollipop overscroll glow. */
    private static boolean sPreLollipopTinted;

    @Override
    public void onCreate() {
        super.onCreate();
        CONTEXT = this;
        setupEventBus();
        setupGlobalEventbusListeners();
        onAppStartup();
    }

    /**
     * Called when an activity starts while no other activity of the app was started, i.e. the app
     * came to the foreground.
     */
    public abstract void appDidEnterForeground(BaseActivity uiActivity);

    /** Shows the alert that a deep link carried, on the given screen. */
    public abstract void alert(Activity uiActivity, DeeplinkAlert alert);

    /**
     * A {@link BaseActivityEvent} posted on the bus reaches every started activity, which hands it
     * here together with itself as the screen to show it on.
     */
    public void onBaseActivityEvent(BaseActivityEvent event, BaseActivity uiActivity) {
        ExploreApp.onBaseGaloreActivityEvent(event, uiActivity);
    }

    public static boolean isRelease() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }

    public static boolean isPreLollipopTinted() {
        return sPreLollipopTinted;
    }

    public static void preLollipopTinted() {
        sPreLollipopTinted = true;
    }

    /** Work done once per process start, after the bus and its listeners are ready. */
    protected void onAppStartup() {
        // Keeps the stored user (credits, phone confirmation, kids...) in step with the server.
        if (UserLocalData.isUserPresent()) {
            GaloreAPI.execute(new RefreshUserRequest());
        }
    }

    /**
     * Registers the subscribers that live as long as the process: this application, the request
     * executors and the listeners that keep local data and error reporting in step.
     */
    protected void setupGlobalEventbusListeners() {
        EventBus bus = EventBus.getDefault();
        // A bus that outlived an earlier Application instance of this process drops that
        // instance's listeners, so each event is handled once.
        unregisterIfRegistered(bus, sRegisteredApp);
        unregisterIfRegistered(bus, sUserLocalData);

        sRegisteredApp = this;
        bus.register(this);
        GaloreAPI.register();
        ThirdPartyAPI.register();
        ErrorUtils.register();
        sUserLocalData = new UserLocalData();
        bus.register(sUserLocalData);
    }

    private static void unregisterIfRegistered(EventBus bus, Object subscriber) {
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriberExceptionEvent(SubscriberExceptionEvent event) {
        Log.e(TAG, "Subscriber " + event.causingSubscriber + " failed on " + event.causingEvent, event.throwable);
        FirebaseCrashlytics.getInstance().recordException(event.throwable);
    }

    /**
     * A reset-password email was sent from a screen that didn't show it itself (the sign-in
     * screen consumes the response when it offers to open Gmail).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(ResetPasswordResponse response) {
        if (response.isConsumed() || !response.isSuccess()) {
            return;
        }
        response.consumed();
        AlertUtils.showLongToast(R.string.reset_password_email_sent);
    }

    private void setupEventBus() {
        EventBus.builder()
                .addIndex(new EventBusIndex())
                .sendSubscriberExceptionEvent(true)
                .logNoSubscriberMessages(!isRelease())
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus();
    }
}
