/*
 * Drives the location screen and the feed's start-up location handling under Robolectric, checking
 * what each path reports back. Some tests open the feed at a place, start the location screen from
 * its toolbar, and then hand the screen's result back through the feed's shadow so the feed
 * reloads. Others launch the feed cold, agree to its rationale dialog and answer its permission
 * request through answerPermission. The fused client's last fix is a static value shared by every
 * test: it is set before a launch and cleared in noFix after each test. Lookups such as openFeedAt
 * and pageTexts come from FeedTest.
 */
package com.renlebex.ui;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.renlebex.ui.FeedTest.openFeedAt;
import static com.renlebex.ui.FeedTest.page;
import static com.renlebex.ui.FeedTest.pageTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.util.LocationUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The search place, radius and sort, and the current location found at start. */
@Config(qualifiers = "w400dp-h4000dp")
public class LocationTest extends AppTestBase {

    @After
    public void noFix() {
        // Clears the static last fix, so a location set by one test can't make the next test's
        // feed start from that place.
        FusedLocationProviderClient.setLastLocation(null);
    }

    @Test
    public void aTypedPlaceRadiusAndSortChangeTheFeed() {
        FeedActivity feed = openFeedAt("Mission", 37.7599, -122.4148);
        click(feed, R.id.toolbar);
        // The toolbar starts the location screen for a result, and the feed later matches request
        // code 1 when that result is delivered.
        ShadowActivity.IntentForResult started = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // The recorded intent is launched by hand, so the screen runs with exactly what the feed
        // sent.
        LocationActivity screen = launch(LocationActivity.class, started.intent);

        AutoCompleteTextView place = screen.findViewById(R.id.locationAutoCompleteTextView);
        place.requestFocus();
        place.setText("Oakl");
        // Advancing the looper by 300 ms lets work posted with a delay after the text change run
        // before the suggestions are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The wait needs at least two suggestions, not just any adapter.
        waitFor("suggestions", () -> place.getAdapter() != null && place.getAdapter().getCount() > 1);
        assertEquals("Oakland", ((com.renlebex.util.GoogleLocation) place.getAdapter().getItem(0)).getPrimaryText());
        // The first suggestion's row is built from the adapter and clicked directly. The root view
        // is passed as the parent only when it is a ViewGroup, and null otherwise.
        place.getAdapter().getView(0, null, place.getRootView() instanceof android.view.ViewGroup
                ? (android.view.ViewGroup) place.getRootView() : null).performClick();
        // The chosen place only counts once LocationUtils holds it by name, after its details have
        // come back.
        waitFor("place details", () -> LocationUtils.get() != null && "Oakland".equals(LocationUtils.get().getName()));
        assertEquals("Oakland", place.getText().toString());

        SeekBar distance = screen.findViewById(R.id.distanceSeekBar);
        // Sixty right presses pin the bar at its top, shown as 10 miles. Five left presses then
        // show 5 miles, so each press here moves one mile.
        for (int i = 0; i < 60; i++) press(distance, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shows(screen, "10 miles"));
        for (int i = 0; i < 5; i++) press(distance, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(shows(screen, "5 miles"));
        click(screen, R.id.sortByDistanceViewGroup);
        click(screen, R.id.floatingActionButton);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The result carries null data, so the new place, radius and sort can only reach the feed
        // through state kept outside the intent, such as LocationUtils.
        shadowOf(feed).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The Oakland card must appear and the card seen at the Mission must be gone, which shows
        // the list was replaced.
        waitFor("Oakland feed", () -> pageTexts(feed, 0).contains("Family Tumble Time")
                && !pageTexts(feed, 0).contains("Toddler Messy Art"));
        assertTrue(shows(feed, "Oakland") && shows(feed, "within 5 miles, sort by distance"));
    }

    @Test
    public void leavingWithoutAChangeReportsNone() {
        LocationActivity screen = launch(LocationActivity.class);
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void theFeedAsksForThePermissionAndNamesTheCurrentPlace() {
        android.location.Location fix = new android.location.Location("fused");
        fix.setLatitude(37.7599);
        fix.setLongitude(-122.4148);
        // The fix has to be in place before the launch, because the feed resolves its place while
        // starting.
        FusedLocationProviderClient.setLastLocation(fix);
        FeedActivity feed = launch(FeedActivity.class);

        // The feed first shows its own rationale dialog, and only its positive button leads on to
        // the permission request answered below.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the request that the button posts, so answerPermission has a request to
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        answerPermission(feed, true);

        waitFor("place name", () -> shows(feed, "San Francisco"));
        assertTrue(shows(feed, "within 10 miles"));
        // The ZIP comes from the place resolved for the fix, since the fix itself holds only
        // coordinates.
        assertEquals("94110", LocationUtils.get().getZip());
        waitFor("cards", () -> pageTexts(feed, 0).contains("Toddler Messy Art"));
    }

    @Test
    public void withoutThePermissionOnlyTheOnlineTabLoads() {
        FeedActivity feed = launch(FeedActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPermission(feed, false);

        // Without a place, page 0 falls back to its no-location message and no radius is shown,
        // while page 1 still loads its online activities.
        waitFor("no location", () -> pageTexts(feed, 0).contains("We don't know your location yet."));
        assertFalse(shows(feed, "within"));
        waitFor("online", () -> pageTexts(feed, 1).contains("Intro to Scratch Coding"));
        FeedTest.clickText(page(feed, 0), "Set location");
        Intent next = nextStarted(feed);
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tickingCurrentLocationDropsTheTypedPlace() {
        FeedActivity feed = openFeedAt("Oakland", 37.8044, -122.2712);
        // The permission is granted outright with no dialog, so the location screen can use the
        // Berkeley fix that replaces the feed's Oakland start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location("fused");
        fix.setLatitude(37.8716);
        fix.setLongitude(-122.2727);
        FusedLocationProviderClient.setLastLocation(fix);

        LocationActivity screen = launch(LocationActivity.class);
        click(screen, R.id.useCurrentLocationTextView);
        // Ticking the option is saved in LocationUtils at once, before the screen is left.
        assertTrue(LocationUtils.shouldAlwaysUseCurrentLocation());
        screen.onBackPressed();
        // Backing out after a change reports RESULT_OK, unlike leavingWithoutAChangeReportsNone.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The screen was launched on its own rather than from the feed, so the result is delivered
        // by calling onActivityResult directly with the feed's request code 1.
        feed.onActivityResult(1, Activity.RESULT_OK, null);
        waitFor("current place", () -> shows(feed, "Berkeley"));
    }

    static void press(SeekBar bar, int key) {
        // Only a key-down is sent, and in these tests each call moves the bar one step.
        bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    /** The system's answer to the permission request the feed made. */
    static void answerPermission(FeedActivity feed, boolean grant) {
        // Reads the request the feed made last and checks that its first permission is fine
        // location.
        ShadowActivity.PermissionsRequest asked = shadowOf(feed).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        if (grant) {
            // On a grant, the application's shadow is also granted the permission, so later checks
            // agree with the answer sent to the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        }
        feed.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Idling lets the feed act on the answer before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
