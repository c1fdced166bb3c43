package com.renlebex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.User;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.AuthenticationRequest;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.UserLocalData;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What every job test shares: the app created by Robolectric from the manifest (ExploreApp), the
 * backend replacement back at its seed, and helpers that drive the screens as a person would.
 * Each test is a fresh process for the app: its preferences and its default event bus are new.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpApp() {
        GaloreBackend.reset();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renlebex.com.squareup.picasso");
        LocationUtils.set(null);
    }

    /** The default event bus goes, as it would with the process (AppTestRunner does it before each test). */
    public static void endProcess() throws Exception {
        AppTestRunner.clearDefaultEventBus(EventBus.class);
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Signs in through the app's own sign-in request, as the sign-in screen does. */
    public static void signIn(String email, String password) {
        User user = new User();
        user.setEmail(email);
        user.setPassword(password);
        AuthenticationRequest request = new AuthenticationRequest();
        request.setUser(user);
        GaloreAPI.execute(request);
        waitFor("sign-in of " + email, () -> UserLocalData.isUserPresent() && email.equals(UserLocalData.getEmail()));
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts that a person sees on the screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        return AppStart.visibleTexts(activity.getWindow().getDecorView());
    }

    public static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName() + " " + texts(activity).toString().replace('\n', ' '),
                () -> shows(activity, text));
    }

    /** The screen that the activity started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        assertTrue("view " + activity.getResources().getResourceEntryName(viewId) + " is shown", view != null && view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
