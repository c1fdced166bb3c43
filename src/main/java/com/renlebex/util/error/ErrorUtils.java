package com.renlebex.util.error;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What the app knows about API errors: which codes mean the user is no longer signed in, the
 * message to show for an error, and reporting failures to Crashlytics as non-fatals. The single
 * instance is registered on the EventBus (GaloreAPI.register / ThirdPartyAPI.register) and reports
 * every error that nobody reported yet.
 */
public class ErrorUtils {

    /** The server's codes for a missing or no longer valid Authentication-Token header. */
    public static final String INVALID_AUTH_TOKEN = "invalid_auth_token";
    public static final String NO_AUTH_TOKEN = "no_auth_token";

    private static ErrorUtils sInstance;

    /**
     * The first instance made (by BaseApp, or by register) is the one that register keeps on the
     * bus.
     */
    public ErrorUtils() {
        synchronized (ErrorUtils.class) {
            if (sInstance == null) {
                sInstance = this;
            }
        }
    }

    public static synchronized void register() {
        if (sInstance == null) {
            sInstance = new ErrorUtils();
        }
        if (!EventBus.getDefault().isRegistered(sInstance)) {
            EventBus.getDefault().register(sInstance);
        }
    }

    /**
     * True when the request failed because the user is not (or no longer) signed in; screens then
     * send the user to sign in.
     */
    public static boolean isAuthenticationError(ApiError error) {
        if (error == null) {
            return false;
        }
        return INVALID_AUTH_TOKEN.equals(error.getErrorCode()) || NO_AUTH_TOKEN.equals(error.getErrorCode());
    }

    /**
     * The server's message when it sent one, else a message for the code: sign in again for an
     * authentication error, confirm the phone for an unconfirmed user, the general one otherwise.
     */
    public static String getErrorMessage(ApiError error) {
        if (error != null && StringUtils.notEmpty(error.getErrorMessage())) {
            return error.getErrorMessage();
        }
        if (isAuthenticationError(error)) {
            return StringUtils.get(R.string.please_log_in_before_continuing);
        }
        if (error != null && "user_not_confirmed".equals(error.getErrorCode())) {
            return StringUtils.get(R.string.we_need_your_phone_number_before_continuing);
        }
        return StringUtils.get(R.string.general_request_error);
    }

    /**
     * Records the exception as a non-fatal, with the request (masked where it holds passwords) as
     * its message. The request may be null.
     */
    public static void logNonFatalToCrashlytics(ApiRequest request, Throwable ex) {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Request failed: " + request, ex));
    }

    /**
     * Reports an error that its poster did not report. Authentication errors are left out: they
     * are the normal end of a session, not a fault.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (error.isReported() || isAuthenticationError(error)) {
            return;
        }
        error.setReported(true);
        logNonFatalToCrashlytics(error.getRequest(), new Exception(error.toString()));
    }
}
