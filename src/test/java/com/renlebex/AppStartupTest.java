/*
 * Drives the app's process start and foreground paths against the backend replacement, then checks
 * what they leave behind in preferences, in the backend's records and in the screens started. A
 * new process is simulated by restart(). It drops the default event bus, puts a fresh foreground
 * helper into BaseActivity by reflection, and calls the application's onCreate again. received()
 * and forget() read the backend's recorded requests by reflection into the shared RECEIVED list: a
 * test calls forget() to start counting and received() to see what arrived since. storedSession
 * combines signIn, a backend reset and restart to leave a session kept on the device.
 */
package com.renlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.ui.BaseActivity;
import com.renlebex.ui.FeedActivity;
import com.renlebex.ui.ReviewDialogActivity;
import com.renlebex.util.AppInForegroundHelper;
import com.renlebex.util.AppRater;
import com.renlebex.util.Key;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.Reviewable;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the app does when its process starts and when it comes to the foreground. */
public class AppStartupTest extends AppTestBase {

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to back-date the stored timestamps.
     */
    private static final long DAY = 86_400_000L;

    /** The start sets up Mixpanel, keeps the last use time and clears shared photos. */
    @Test
    public void startPreparesServicesAndTimestamps() throws Exception {
        // These hold before any restart because the runner has already created the application
        // once for this test.
        assertNotNull(MixpanelUtils.getDistinctId());
        assertTrue(PrefsUtils.getLong(Key.INSTALL_TIMESTAMP, 0) > 0);
        assertTrue(PrefsUtils.getLong(Key.LAST_USE_TIMESTAMP, 0) > 0);

        File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos/shared.jpg");
        // Both mkdirs and createNewFile must succeed, so the later check that the file is gone
        // really tests the start's cleanup.
        assertTrue(shared.getParentFile().mkdirs() && shared.createNewFile());
        long now = System.currentTimeMillis();
        // Back-dating install to 30 days ago and last use to 3 days ago makes the values that
        // restart reads distinguishable from the ones it writes.
        PrefsUtils.setLong(Key.INSTALL_TIMESTAMP, now - 30 * DAY);
        PrefsUtils.setLong(Key.LAST_USE_TIMESTAMP, now - 3 * DAY);
        restart();
        // getLastUsedTimestamp returns the value stored before this start (now - 3 days). The
        // install time stays as set, and the stored last use moves to at least now.
        assertEquals(now - 3 * DAY, ExploreApp.getLastUsedTimestamp());
        assertEquals(now - 30 * DAY, PrefsUtils.getLong(Key.INSTALL_TIMESTAMP, 0));
        assertTrue(PrefsUtils.getLong(Key.LAST_USE_TIMESTAMP, 0) >= now);
        // The deletion may finish after restart returns, so the test polls for it instead of
        // checking once.
        waitFor("the shared photo to go", () -> !shared.exists());

        // With the welcome screen marked as shown, the launcher screen goes straight on to the
        // feed.
        PrefsUtils.setBoolean(Key.SHOWN_WELCOME_SCREEN, true);
        EntryActivity entry = launch(EntryActivity.class);
        assertEquals(FeedActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
    }

    /** The first Branch session registers the install with the backend, once. */
    @Test
    public void firstLaunchRegistersInstallOnce() throws Exception {
        launch(EntryActivity.class);
        // The test waits for exactly one install record. Its fields must match the Mixpanel
        // distinct id and the build's version, build number, platform and app name.
        waitFor("the install", () -> GaloreBackend.records("installs").size() == 1);
        JsonObject install = GaloreBackend.records("installs").get(0);
        assertEquals(MixpanelUtils.getDistinctId(), install.get("distinct_id").getAsString());
        assertEquals("2.1.0", install.get("version").getAsString());
        assertEquals(73, install.get("build").getAsInt());
        assertEquals("Android", install.get("platform").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), install.get("name").getAsString());
        // flush pushes Mixpanel's queued events out. The analytics record is then matched by
        // substrings of its JSON text, not by parsed fields.
        mixpanel().flush();
        waitFor("the Install event", () -> GaloreBackend.records("analytics").stream().anyMatch(a -> a.toString().contains("\"event\":\"Install\"")
                && a.toString().contains("\"Initial Platform\":\"Android\"")));

        // A second start and launch must not add another install record.
        restart();
        launch(EntryActivity.class);
        assertEquals(1, GaloreBackend.records("installs").size());
    }

    /** The advertising id becomes the device id; one already kept is not replaced. */
    @Test
    public void advertisingIdBecomesDeviceId() {
        // The advertising id as stored in the ads-identifier preferences, or "?" when none is
        // stored.
        String adId = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.google.android.gms.ads.identifier", Context.MODE_PRIVATE).getString("adid", "?");
        // The device id is written some time after the start, so the test waits for the preference
        // to be non-null before comparing.
        waitFor("the advertising id", () -> PrefsUtils.getString(Key.DEVICE_ID) != null);
        assertEquals(adId, Utils.getDeviceId());

        // A device id that is already stored survives a restart unchanged, even though an
        // advertising id is available.
        PrefsUtils.setString(Key.DEVICE_ID, "uuid:kept");
        restart();
        assertEquals("uuid:kept", Utils.getDeviceId());
    }

    /** A signed-in user's push token is registered and remembered. */
    @Test
    public void pushTokenIsRegistered() {
        // getResult is read at once, which throws unless the token task is already complete in the
        // test environment.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        signIn("alice@example.com", "password1");
        // The token is only remembered once the server has answered the registration. The record
        // then carries user 1 and that same token.
        waitFor("the token kept", () -> token.equals(PrefsUtils.getString(Key.LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER)));
        JsonObject registration = GaloreBackend.records("push_registrations").get(0);
        assertEquals(1, registration.get("user_id").getAsInt());
        assertEquals(token, registration.get("registration_token").getAsString());
    }

    /** Coming to the foreground signed in asks the review queue and opens the review of a past booking. */
    @Test
    public void foregroundOffersReviewOfPastBooking() {
        // After this, the restarted app holds a session whose token is the seeded one, which the
        // reset backend accepts.
        storedSession("alice@example.com", "password1", "alice-token");
        EntryActivity entry = launch(EntryActivity.class);
        // A one-element array lets the lambda hand the started intent out to the assertion.
        Intent[] review = new Intent[1];
        // Each poll pops the next started intent, so screens started before the review are passed
        // over until one names ReviewDialogActivity.
        waitFor("the review screen", () -> (review[0] = nextStarted(entry)) != null
                && ReviewDialogActivity.class.getName().equals(review[0].getComponent().getClassName()));
        // The Reviewable comes back as the serializable extra under KEY_REVIEWABLE.
        assertEquals(73L, (long) ((Reviewable) review[0].getSerializableExtra("KEY_REVIEWABLE")).getId());
    }

    /** A start with a stored user takes the server's current data for that user (the kept push token isn't sent again). */
    @Test
    public void startRefreshesStoredUser() throws Exception {
        signIn("alice@example.com", "password1");
        waitFor("the push token", () -> PrefsUtils.getString(Key.LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER) != null);
        OkHttpClient http = new OkHttpClient();
        // The PATCH goes through a separate OkHttp client with the user's token. The server's copy
        // changes while the app's stored user keeps the old first name.
        http.newCall(new Request.Builder().url(GaloreBackend.get() + "/v1/users/1")
                .header("Authentication-Token", UserLocalData.getAuthenticationToken())
                .patch(RequestBody.create(MediaType.get("application/json"), "{\"user\": {\"first_name\": \"Ally\"}}"))
                .build()).execute().close();
        // Dropping the requests seen so far means the checks below see only what the restarted app
        // sent.
        forget();
        restart();
        // The first name only changes on the device if the start fetches the user from the server
        // again.
        waitFor("the refreshed name", () -> "Ally".equals(UserLocalData.getFirstName()));
        assertEquals("alice@example.com", UserLocalData.getEmail());
        // received() strips query strings, so plain "METHOD /path" strings can be matched.
        assertTrue(received().contains("POST /v1/sessions"));
        assertFalse(received().contains("POST /v1/push_registrations"));
    }

    /** A restart lets an unanswered or failed nearby prompt come back, and moves a declined rating on. */
    @Test
    public void restartResetsPromptCounters() {
        // After one start, subscription flag 2 becomes 1, and the rater's do-not-ask-this-session
        // flag becomes wait-to-ask-again.
        PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, 2);
        PrefsUtils.setLong(Key.APP_RATER_FLAG, AppRater.FLAG_DO_NOT_ASK_THIS_SESSION);
        restart();
        assertEquals(1, PrefsUtils.getLong(Key.SUBSCRIPTION_FLAG, 0));
        assertEquals(AppRater.FLAG_WAIT_TO_ASK_AGAIN, PrefsUtils.getLong(Key.APP_RATER_FLAG, 0));

        // Value 5 also drops to 1 on restart but value 3 is kept, so only some values are reset.
        PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, 5);
        restart();
        assertEquals(1, PrefsUtils.getLong(Key.SUBSCRIPTION_FLAG, 0));
        PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, 3);
        restart();
        assertEquals(3, PrefsUtils.getLong(Key.SUBSCRIPTION_FLAG, 0));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** A stored session the server no longer accepts ends on the device at start, without a crash report. */
    @Test
    public void rejectedStoredSessionSignsOut() {
        signIn("bob@example.com", "password2");
        waitFor("the push token", () -> PrefsUtils.getString(Key.LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER) != null);
        // The reset drops the token that signIn obtained. The token stored on the device is
        // therefore rejected at the next start.
        GaloreBackend.reset();
        restart();
        waitFor("the sign-out", () -> !UserLocalData.isUserPresent());
        // Robolectric's captured log for the FirebaseCrashlytics tag must be empty, in line with
        // ErrorUtils skipping authentication errors.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** The process starts again: a new event bus and foreground count, the application created anew. */
    public void restart() {
        try {
            // With the default bus cleared, the next EventBus.getDefault() makes a new bus that
            // holds none of the earlier run's subscribers.
            endProcess();
            // BaseActivity keeps its foreground helper in a static field. Replacing it resets the
            // foreground count, as a new process would.
            Field helper = BaseActivity.class.getDeclaredField("sAppInForegroundHelper");
            helper.setAccessible(true);
            helper.set(null, new AppInForegroundHelper());
        } catch (Exception e) {
            // A reflection failure is rethrown as an assertion failure, so the test fails instead
            // of going on with the old state.
            throw new AssertionError(e);
        }
        // onCreate runs again on the same application object, so statics that are not reset above
        // carry over into the new start.
        RuntimeEnvironment.getApplication().onCreate();
        // An always-true condition makes waitFor idle the main looper once and then return.
        waitFor("idle", () -> true);
    }

    /** A session kept on the device from an earlier run, with the server as seeded. */
    void storedSession(String email, String password, String seededToken) {
        // Forgetting first means the review-queue match below can only come from this sign-in.
        forget();
        signIn(email, password);
        // The wait covers both the push token and the review-queue request, so the sign-in's
        // follow-up calls are done before the backend is reset.
        waitFor("the push token", () -> PrefsUtils.getString(Key.LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER) != null
                && received().contains("GET /v1/users/review_queue"));
        GaloreBackend.reset();
        // The stored user JSON has the signed-in token swapped, as plain text, for the seeded
        // token.
        PrefsUtils.setString(Key.USER_JSON, PrefsUtils.getString(Key.USER_JSON)
                .replace(UserLocalData.getAuthenticationToken(), seededToken));
        restart();
    }

    public static MixpanelAPI mixpanel() {
        // The instance is looked up with the app's own token from resources, so the test flushes
        // the same queue the app writes to.
        return MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getString(R.string.mixpanel_token));
    }

    /**
     * Kept across received() calls, because each takeRequest removes a request from the server's
     * queue for good. forget() empties it.
     */
    private static final List<String> RECEIVED = new ArrayList<>();

    /** "METHOD /path" of each request the backend received since forget(). */
    public static List<String> received() {
        for (Object request : receivedRequests()) {
            // Each request drained since the last call is appended as method plus path, with the
            // query string cut off by the regex. For example, GET /v1/users/review_queue?page=1
            // becomes GET /v1/users/review_queue.
            RECEIVED.add(call(request, "getMethod") + " " + ((String) call(request, "getPath")).replaceAll("\\?.*", ""));
        }
        // A copy is returned, so later calls that append to RECEIVED don't change a list a caller
        // already holds.
        return new ArrayList<>(RECEIVED);
    }

    public static void forget() {
        // The queue is drained first, so requests that arrived before forget() don't show up in
        // the next received().
        receivedRequests();
        RECEIVED.clear();
    }

    /** The backend's recorded requests (okhttp RecordedRequest, loaded outside the sandbox) since the last call. */
    public static List<Object> receivedRequests() {
        try {
            // The server's class is loaded outside the sandbox, so its field and takeRequest are
            // reached by reflection instead of through okhttp types.
            Field field = GaloreBackend.class.getDeclaredField("sServer");
            field.setAccessible(true);
            Object server = field.get(null);
            Method take = server.getClass().getMethod("takeRequest", long.class, TimeUnit.class);
            List<Object> all = new ArrayList<>();
            // With a zero timeout, takeRequest returns null as soon as the queue is empty, which
            // ends the loop.
            for (Object request; (request = take.invoke(server, 0L, TimeUnit.MILLISECONDS)) != null; ) {
                all.add(request);
            }
            return all;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Object call(Object target, String method, Object... args) {
        try {
            // Every parameter type is set to String, so only methods taking Strings are found.
            // With no args this finds the no-argument getters used above.
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return target.getClass().getMethod(method, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
