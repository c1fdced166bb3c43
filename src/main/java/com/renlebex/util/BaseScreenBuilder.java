package com.renlebex.util;

import android.app.Activity;
import android.content.Intent;

import com.renlebex.R;

/**
 * Base of the ScreenBuilder classes that start the app's screens. The subclass constructor fills
 * {@link #intent} with the screen's extras; start() or start(requestCode) then opens it. The
 * intent always names the calling screen (KEY_CALLER, read by BaseActivity.getCallerName()), and a
 * start for result marks it with KEY_STARTED_FOR_RESULT.
 */
public abstract class BaseScreenBuilder {

    protected final Activity caller;
    protected final Intent intent;
    /**
     * When set, the screen opens with the slide-up transition (used for modal screens).
     */
    protected boolean slideUp;

    public BaseScreenBuilder(Activity caller, Class<? extends Activity> targetActivity) {
        this.caller = caller;
        this.intent = new Intent(caller, targetActivity);
        intent.putExtra(BaseConstants.KEY_CALLER, caller.getClass().getSimpleName());
    }

    /**
     * Analytics hook, run once each time the screen is started through the builder. Subclasses
     * track their screen view here; the base tracks nothing.
     */
    protected void analytics() {
    }

    /**
     * Replaces the caller name that the screen sees, e.g. to pass on the caller of the current
     * screen.
     */
    public BaseScreenBuilder callerOverride(String caller) {
        if (StringUtils.notEmpty(caller)) {
            intent.putExtra(BaseConstants.KEY_CALLER, caller);
        }
        return this;
    }

    /**
     * An alert (from a deep link) that the screen shows once when it resumes.
     */
    public BaseScreenBuilder branchAlert(DeeplinkAlert alert) {
        if (alert != null) {
            intent.putExtra(BaseConstants.KEY_DEEPLINK_ALERT, alert);
        }
        return this;
    }

    /**
     * The intent as built, for callers that start it themselves (task stacks, deep links).
     */
    public Intent intent() {
        return intent;
    }

    /**
     * Starts the screen for a result under request code 0, so that what the screen hands back (a
     * listing as it now is, a toast message) reaches the caller, and an override of
     * start(requestCode) sees every start.
     */
    public void start() {
        start(0);
    }

    /**
     * Starts the screen for a result, delivered to the caller's onActivityResult with this
     * request code.
     */
    public void start(int requestCode) {
        if (requestCode >= 0) {
            intent.putExtra(BaseConstants.KEY_STARTED_FOR_RESULT, true);
        }
        analytics();
        caller.startActivityForResult(intent, requestCode);
        applyTransition();
    }

    private void applyTransition() {
        if (slideUp) {
            caller.overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }
    }
}
