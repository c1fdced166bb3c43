/*
 * Supplies shared behaviour for the app's activities: reading common intent extras, forwarding
 * event bus events and foreground transitions to BaseApp, and routing authentication errors to the
 * sign-in screen. It also passes a toast message from a finished child activity back to its
 * caller. The child calls finishWithToast, which puts the message into its result intent. The
 * caller's onActivityResult turns that message into a runnable, and the next onResume posts it
 * unless a deep link alert is shown instead. Event bus registration in onStart is undone in
 * onStop, and a saved flag keeps the sign-in screen from opening on its own more than once.
 */
package com.renlebex.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.renlebex.BaseApp;
import com.renlebex.R;
import com.renlebex.model.User;
import com.renlebex.network.ApiError;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.AppInForegroundHelper;
import com.renlebex.util.BaseActivityEvent;
import com.renlebex.util.BaseUserLocalData;
import com.renlebex.util.DeepLinkHandler;
import com.renlebex.util.DeeplinkAlert;
import com.renlebex.util.LoginRequired;
import com.renlebex.util.ResUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.WillNeverHappenEvent;
import com.renlebex.util.error.ErrorUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one helper receives onStart and onStop from every activity built on this class.
     */
    static AppInForegroundHelper sAppInForegroundHelper = new AppInForegroundHelper();
    /**
     * Customer passed in the KEY_CUSTOMER extra. It is null when the extra is absent, and
     * getCustomerId then returns null.
     */
    protected User mSuppliedCustomer;
    private static final String KEY_AUTO_OPENED_AUTH_ACTIVITY_ONCE = "KEY_AUTO_OPENED_AUTH_ACTIVITY_ONCE";
    /**
     * True while a LoginRequired activity has no signed-in user and shows the login message. Read
     * through isSuspended.
     */
    private boolean mSuspended;
    /**
     * Pending toast built in onActivityResult. It nulls itself after showing, so each message is
     * shown once.
     */
    private Runnable mFinishWithToastRunnable;
    /**
     * Saved across recreation, so a rotation, for example, does not repeat the automatic sign-in
     * launch.
     */
    private boolean mAutoOpenedAuthActivityOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null for a missing key, and the cast accepts null.
        mSuppliedCustomer = (User) getIntent().getSerializableExtra("KEY_CUSTOMER");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on views inflated by
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register Event Bus
        EventBus.getDefault().register(this);

        // Before Lollipop the app changes the color of overscroll glow, to make it uniform with the
        // app color - when the first activity starts, we want to change permanently overscroll glow.
        preLollipopTinting();

        // Adds our primary color to the recent app view on Lollipop and above.
        setupTaskDescriptor();

        // Handle deep link - check if it exists and navigate to activity.
        handleDeepLink(getIntent());

        // Check if app enter foreground - if yes, call a method in BaseApp.
        sAppInForegroundHelper.onStart();
        // appDidEnterForeground is called only when the helper reports a move to the foreground,
        // not on every activity start.
        if (sAppInForegroundHelper.didAppEnterForeground()) {
            getApp().appDidEnterForeground(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the register call in onStart. EventBus rejects registering the same
        // subscriber twice, so skipping this would make the next onStart fail.
        EventBus.getDefault().unregister(this);
        sAppInForegroundHelper.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The deep link alert is shown once, because the extra is cleared from the intent right
        // afterwards. On a resume that shows an alert, a pending toast is not posted and stays set
        // for a later resume.
        if (getIntent().getSerializableExtra("KEY_DEEPLINK_ALERT") != null) {
            getApp().alert(this,
                    (DeeplinkAlert) getIntent().getSerializableExtra("KEY_DEEPLINK_ALERT"));
            getIntent().putExtra("KEY_DEEPLINK_ALERT", (Serializable) null);
        } else {
            if (mFinishWithToastRunnable != null && getWindow() != null && getWindow().getDecorView() != null) {
                // The 1 ms delay runs the toast after the current resume pass rather than inside
                // it. The window checks skip posting when there is no decor view.
                getWindow().getDecorView().postDelayed(mFinishWithToastRunnable, 1L);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts as back. The item still goes to super, and super's result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_AUTO_OPENED_AUTH_ACTIVITY_ONCE, mAutoOpenedAuthActivityOnce);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mAutoOpenedAuthActivityOnce = savedInstanceState.getBoolean(KEY_AUTO_OPENED_AUTH_ACTIVITY_ONCE, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-empty KEY_TOAST_MESSAGE creates a runnable. When data is null or the message
        // is empty, any earlier pending toast is left as it is.
        if (data != null && StringUtils.notEmpty(data.getStringExtra("KEY_TOAST_MESSAGE"))) {
            String message = data.getStringExtra("KEY_TOAST_MESSAGE");
            boolean longer = data.getBooleanExtra("KEY_TOAST_DURATION_LONG", false);
            mFinishWithToastRunnable = new Runnable() {
                @Override
                public void run() {
                    if (longer) {
                        AlertUtils.showLongToast(message);
                    } else {
                        AlertUtils.showShortToast(message);
                    }
                    mFinishWithToastRunnable = null;
                }
            };
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void willNeverHappen(WillNeverHappenEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseActivityEvent(BaseActivityEvent event) {
        // Each BaseActivityEvent posted while this activity is started is handed to BaseApp on the
        // main thread, together with this activity.
        getApp().onBaseActivityEvent(event, this);
    }

    public TextView getToolbarTitleTextView() {
        return findViewById(R.id.toolbarTitleTextView);
    }

    public void setTitle(int resId) {
        setTitle(getText(resId));
    }

    /**
     * Writes the title into the layout's toolbarTitleTextView when that view exists, and clears
     * the action bar's own title so the text appears only there. A layout without that view shows
     * no title.
     */
    public void setTitle(CharSequence title) {
        if (getToolbarTitleTextView() != null) {
            getToolbarTitleTextView().setText(title);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
    }

    public String getCallerName() {
        String caller = getIntent().getStringExtra("KEY_CALLER");
        // A null or empty caller extra both give an empty string, so this never returns null.
        return StringUtils.empty(caller) ? "" : caller;
    }

    public boolean isStartedForResult() {
        return getIntent().getBooleanExtra("KEY_STARTED_FOR_RESULT", false);
    }

    public Long getCustomerId() {
        return mSuppliedCustomer != null ? mSuppliedCustomer.getId() : null;
    }

    boolean isSuspended() {
        return mSuspended;
    }

    public void handleApiError(ApiError error, Runnable otherTypeRunnable) {
        // Authentication errors lead to the sign-in screen. Any other error runs the runnable, and
        // a null runnable means nothing happens.
        if (ErrorUtils.isAuthenticationError(error)) {
            onUserLoggedOut();
        } else if (otherTypeRunnable != null) {
            otherTypeRunnable.run();
        }
    }

    /**
     * The caller's onActivityResult reads these extras and shows the toast on its next resume.
     */
    protected void finishWithToast(int resultCode, String message, boolean longDuration) {
        Intent intent = new Intent();
        intent.putExtra("KEY_TOAST_MESSAGE", message);
        intent.putExtra("KEY_TOAST_DURATION_LONG", longDuration);
        setResult(resultCode, intent);
        finish();
    }

    protected void finishWithToast(String message, boolean longDuration) {
        // Uses RESULT_CANCELED; the single-argument form below also picks a short toast.
        finishWithToast(RESULT_CANCELED, message, longDuration);
    }

    protected void finishWithToast(String message) {
        finishWithToast(message, false);
    }

    protected void finishWithDataChangedFlag() {
        Intent intent = new Intent();
        // KEY_DATA_CHANGED together with RESULT_OK tells the caller that data was modified.
        intent.putExtra("KEY_DATA_CHANGED", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onUserLoggedOut() {
        AlertUtils.showLongToast(R.string.please_log_in_before_continuing);
        // Setting the flag keeps checkIfAuthenticationRequired from opening the sign-in screen
        // again on its own.
        mAutoOpenedAuthActivityOnce = true;
        startAuthenticationActivity();
    }

    /**
     * Sets the {@link #mSuspended} flag and checks if the user has to be signed in - and if so, it shows the appropriate
     * message in the {@link StateLayout} of the activity, if present.
     */
    void checkIfAuthenticationRequired() {
        // If current activity accepts signed in user only.
        if (getClass().isAnnotationPresent(LoginRequired.class)) {
            if (!BaseUserLocalData.isUserPresent()) {
                // Without a StateLayout in the layout, nothing is shown and mSuspended stays
                // unchanged, even though no user is present.
                final StateLayout stateLayout = findViewById(R.id.stateLayout);
                if (stateLayout != null) {
                    LoginRequired loginRequired = getClass().getAnnotation(LoginRequired.class);
                    stateLayout.setMessage(getString(loginRequired.messageStringResId()));
                    stateLayout.setActionButtonText(getString(loginRequired.actionButtonStringResId()));
                    stateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startAuthenticationActivity();
                        }
                    });
                    stateLayout.setState(StateLayout.STATE_MESSAGE);
                    // The sign-in screen opens on its own at most once, since the flag is set here
                    // and saved with the instance state.
                    if (loginRequired.autoOpenAuthenticationActivity() && !mAutoOpenedAuthActivityOnce) {
                        startAuthenticationActivity();
                        mAutoOpenedAuthActivityOnce = true;
                    }
                    mSuspended = true;
                }
            } else {
                // A present user clears the suspension. Activities without LoginRequired never
                // change mSuspended here.
                mSuspended = false;
            }
        }
    }

    protected void startAuthenticationActivity() {
        new SignInActivity.ScreenBuilder(this).start();
    }

    private void preLollipopTinting() {
        if (Utils.osAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            return;
        }
        // BaseApp's flag makes the tint apply once per process, not once per activity start.
        if (!BaseApp.isPreLollipopTinted()) {
            BaseApp.preLollipopTinted();
            try {
                // The glow drawable is looked up by name in the platform's resources. If it is not
                // found, the exception goes to Crashlytics and tinting is skipped.
                Drawable drawable = ContextCompat.getDrawable(this, getResources()
                        .getIdentifier("overscroll_glow", "drawable", "android"));
                drawable.setColorFilter(ResUtils.resolveColor(R.attr.colorAccent, this), PorterDuff.Mode.SRC_IN);
            } catch (Resources.NotFoundException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void setupTaskDescriptor() {
        if (Utils.osAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // The recents entry uses the app name, no icon and the theme's colorPrimaryDark.
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name),
                    null, ResUtils.resolveColor(R.attr.colorPrimaryDark, this)));
        }
    }

    protected void handleDeepLink(Intent intent) {
        // Runs on every onStart with the activity's current intent. Subclasses may override it.
        DeepLinkHandler.processDeepLink(intent, this);
    }

    public BaseApp getApp() {
        return (BaseApp) getApplication();
    }
}
