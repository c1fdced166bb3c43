package com.renlebex.util;

import android.os.Handler;
import android.os.Looper;

import com.renlebex.BaseApp;
import com.renlebex.model.User;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.LogoutRequest;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.network.responses.RefreshUserResponse;
import com.renlebex.util.error.ErrorUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The signed-in user on this device. sInstance holds it (null when nobody is signed in) and is
 * kept in preferences under Key.USER_JSON, so a sign-in lasts across restarts. The registered
 * instance (BaseApp registers a UserLocalData) follows the sign-in responses; the static methods
 * read the stored user.
 */
public class BaseUserLocalData {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateJsonDeserializer())
            .create();

    protected static BaseUserData sInstance;

    static {
        load();
    }

    /**
     * The application makes one instance per start and registers it on the bus; the stored user
     * is read again then, so the memory copy always matches what is stored.
     */
    public BaseUserLocalData() {
        load();
    }

    // region user

    public static boolean isUserPresent() {
        return sInstance != null;
    }

    public static Long getId() {
        return sInstance != null ? sInstance.id : null;
    }

    public static String getEmail() {
        return sInstance != null ? sInstance.email : null;
    }

    /**
     * First and last name joined by a space; null without a user or a name.
     */
    public static String getFullName() {
        if (sInstance == null) {
            return null;
        }
        return StringUtils.concatenate(" ", sInstance.firstName, sInstance.lastName);
    }

    /**
     * The token the API calls carry in the Authentication-Token header; null when signed out.
     */
    public static String getAuthenticationToken() {
        return sInstance != null ? sInstance.authenticationToken : null;
    }

    /**
     * The signed-in user's email, else the last email the user gave on this device (e.g. to be
     * told about activities nearby), else null.
     */
    public static String getLastKnownEmail() {
        if (sInstance != null && StringUtils.notEmpty(sInstance.email)) {
            return sInstance.email;
        }
        return PrefsUtils.getString(Key.LAST_KNOWN_EMAIL);
    }

    public static void setLastKnownEmail(String email) {
        PrefsUtils.setString(Key.LAST_KNOWN_EMAIL, email);
    }

    /**
     * Makes the user the signed-in one and saves it. The user's token is kept from the stored data
     * when the new user object (e.g. from the settings endpoint) comes without one. Null signs out
     * locally.
     */
    protected static void set(User user) {
        if (user == null) {
            clear();
            return;
        }
        String previousToken = sInstance != null && user.getId() != null && user.getId().equals(sInstance.id)
                ? sInstance.authenticationToken : null;
        BaseUserData data = new UserLocalData.UserData(user);
        if (StringUtils.empty(data.authenticationToken)) {
            data.authenticationToken = previousToken;
        }
        sInstance = data;
        save();
        if (StringUtils.notEmpty(user.getEmail())) {
            setLastKnownEmail(user.getEmail());
        }
    }

    protected static void save() {
        if (sInstance == null) {
            PrefsUtils.setString(Key.USER_JSON, null);
        } else {
            PrefsUtils.setString(Key.USER_JSON, GSON.toJson(sInstance));
        }
    }

    /**
     * Ends the session: asks the server to drop the token, removes the user from the device and
     * tells the app (UserLogoutEvent).
     */
    public static void logoutUser() {
        String token = getAuthenticationToken();
        if (StringUtils.notEmpty(token)) {
            GaloreAPI.execute(new LogoutRequest(token));
        }
        clear();
    }

    private static void clear() {
        boolean wasPresent = sInstance != null;
        sInstance = null;
        save();
        if (wasPresent) {
            EventBus.getDefault().post(new UserLogoutEvent());
        }
    }

    private static void load() {
        if (BaseApp.CONTEXT == null) {
            // Too early (no application yet): the registered instance loads it.
            return;
        }
        String json = PrefsUtils.getString(Key.USER_JSON);
        if (StringUtils.empty(json)) {
            sInstance = null;
            return;
        }
        try {
            sInstance = GSON.fromJson(json, UserLocalData.UserData.class);
        } catch (JsonParseException e) {
            // Unreadable data signs the user out rather than failing every start.
            FirebaseCrashlytics.getInstance().recordException(e);
            sInstance = null;
            PrefsUtils.setString(Key.USER_JSON, null);
        }
    }

    // endregion

    // region event bus event handlers

    /**
     * A sign-in, sign-up, account setup or password change returned the user: it becomes the
     * signed-in user.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(AuthenticationResponse response) {
        if (response.getUser() != null) {
            set(response.getUser());
        }
    }

    /**
     * The server's current data for the signed-in user replaces the stored data. A refresh that
     * arrives after a sign-out, or for another user, is ignored.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(RefreshUserResponse response) {
        User user = response.getUser();
        if (sInstance == null || user == null) {
            return;
        }
        if (user.getId() != null && sInstance.id != null && !user.getId().equals(sInstance.id)) {
            return;
        }
        set(user);
    }

    /**
     * The server no longer accepts the stored token: the user is signed out on this device (the
     * screen that made the call sends the user to sign in). This happens once every subscriber has
     * seen the error, so none of them finds the user gone halfway; a new sign-in in between keeps
     * its user.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (sInstance == null || !ErrorUtils.isAuthenticationError(error)
                || error.getRequest() instanceof LogoutRequest) {
            return;
        }
        final String rejectedToken = sInstance.authenticationToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sInstance != null && equal(rejectedToken, sInstance.authenticationToken)) {
                    clear();
                }
            }
        });
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // endregion
}
