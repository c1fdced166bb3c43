/*
 * Robolectric tests of what the app reports about the user's actions. Sign-ins and bookings are
 * read back from the backend's analytics records after flushing Mixpanel, and from the log lines
 * written under the Facebook and Firebase tags. A failed request is traced through Crashlytics log
 * entries, and each API request is checked for its headers. The helpers poll the backend records
 * or the received requests until something matches. Each helper keeps the last match, and
 * analytics filters records by kind and, when given, by event name.
 */
package com.renlebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.renlebex.AppStartupTest;
import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.DummyActivity;
import com.renlebex.ui.EventListingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Analytics sent for what the user does, failures reported, and every API request tagged. */
public class TrackingTest extends AppTestBase {

    /** A sign-in is tracked under the user's id, with the user's people and super properties. */
    @Test
    public void signInIsTrackedForTheUser() throws Exception {
        signIn("alice@example.com", "password1");
        // Queued events only reach the backend once flushed; waiting without this would time out.
        AppStartupTest.mixpanel().flush();
        waitFor("the Login event and profile", () -> !analytics("track", "Login").isEmpty() && !analytics("engage", null).isEmpty());
        JsonObject login = analytics("track", "Login").get(0);
        // The distinct id here is the signed-in user's id, 1, the same as the User ID super
        // property below.
        assertEquals("1", login.get("distinct_id").getAsString());
        assertEquals("alice@example.com", properties(login).get("EMAIL").getAsString());
        JsonObject profile = analytics("engage", null).get(0);
        assertEquals("1", profile.get("distinct_id").getAsString());
        // The profile text is passed as the message so a failing run shows what was sent.
        assertTrue(profile.toString(), profile.toString().contains("\"$email\":\"alice@example.com\""));
        JSONObject superProperties = AppStartupTest.mixpanel().getSuperProperties();
        assertEquals(1, superProperties.getInt("User ID"));
        assertEquals(2, superProperties.getInt("Kid count"));
    }

    /** A paid booking is tracked with what it cost, and its revenue goes to Facebook and Firebase too. */
    @Test
    public void paidBookingReportsRevenue() throws Exception {
        signIn("bob@example.com", "password2");
        JsonObject reservation = DeepLinkTest.book(LocalStateTest.openListing(102), "Mia");
        // charge_amount is in cents and dividing by 100d gives a double: 2500 becomes 25.0, and
        // that "25.0" is the text the purchase log line must contain.
        double charged = reservation.get("charge_amount").getAsInt() / 100d;
        assertTrue(charged > 0);
        // The Facebook purchase must carry the same amount in USD, and Firebase must have logged a
        // purchase event.
        waitFor("the revenue", () -> logged("AppEventsLogger", "fb_mobile_purchase, _valueToSum=" + charged + ", fb_currency=USD")
                && logged("FirebaseAnalytics", "ecommerce_purchase"));
        AppStartupTest.mixpanel().flush();
        waitFor("the Reserve event", () -> !analytics("track", "Reserve").isEmpty());
        // The 0.001 tolerance absorbs rounding between the cents value and the double sent as NET
        // COST.
        assertEquals(charged, properties(analytics("track", "Reserve").get(0)).get("NET COST").getAsDouble(), 0.001);
    }

    /** A failed request is shown to the user and reported to Crashlytics once. */
    @Test
    public void failedRequestIsReportedOnce() {
        DummyActivity missing = new DummyActivity();
        // No event with this id is expected to exist, so loading it fails with not_found.
        missing.setId(9999L);
        EntryActivity entry = launch(EntryActivity.class);
        EventListingActivity listing = launch(EventListingActivity.class, new EventListingActivity.ScreenBuilder(entry, missing).intent());
        waitForText(listing, "We can't find this activity.");
        // Keeps only Crashlytics entries whose throwable names the failed load request.
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .filter(item -> item.throwable != null && item.throwable.getMessage().contains("LoadActivityRequest"))
                .collect(Collectors.toList());
        // Exactly one entry must match, so a report sent twice fails the test.
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).throwable.getCause().getMessage().contains("not_found"));
    }

    /** Every API request names who makes it: the analytics id before sign-in, the user's id and token after. */
    @Test
    public void requestsAreTaggedWithTheUser() {
        AppStartupTest.forget();
        launch(EntryActivity.class);
        Object install = sent("/v1/sessions/install");
        // Before sign-in, requests carry the analytics distinct id and no authentication token.
        assertEquals(MixpanelUtils.getDistinctId(), AppStartupTest.call(install, "getHeader", "DISTINCT_USER_TOKEN"));
        assertNull(AppStartupTest.call(install, "getHeader", "Authentication-Token"));

        signIn("alice@example.com", "password1");
        Object queue = sent("/v1/users/review_queue");
        // After sign-in, the distinct token becomes the user's id and the stored authentication
        // token is sent.
        assertEquals("1", AppStartupTest.call(queue, "getHeader", "DISTINCT_USER_TOKEN"));
        assertEquals(UserLocalData.getAuthenticationToken(), AppStartupTest.call(queue, "getHeader", "Authentication-Token"));
    }

    // ------------------------------------------------------------------ helpers

    /** The request the backend received on the path, waiting for it. */
    static Object sent(String path) {
        Object[] found = new Object[1];
        waitFor("a request to " + path, () -> {
            for (Object request : AppStartupTest.receivedRequests()) {
                // The match is on the path prefix, so a path with a query string still matches;
                // the last request that matches is kept.
                if (((String) AppStartupTest.call(request, "getPath")).startsWith(path)) {
                    found[0] = request;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static boolean logged(String tag, String text) {
        // Matches any log line under the tag that contains the text, not only whole messages.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    static JsonObject properties(JsonObject analytics) {
        return analytics.getAsJsonObject("data").getAsJsonObject("properties");
    }

    static List<JsonObject> analytics(String kind, String event) {
        // && binds tighter than ||, so a null event accepts every record of the kind, while a
        // given event also requires the record to have an event field equal to it.
        return GaloreBackend.records("analytics").stream()
                .filter(a -> kind.equals(a.get("kind").getAsString()) && (event == null || a.has("event") && event.equals(a.get("event").getAsString())))
                .collect(Collectors.toList());
    }
}
