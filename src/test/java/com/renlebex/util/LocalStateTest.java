/*
 * Robolectric tests that launch the app's screens and check what it keeps locally about the user's
 * bookings and the chosen location. The feed test signs in and pins a fixed place, then reads each
 * card's attendance marker. The location tests either send a reverse geocoding request for other
 * coordinates or feed the location client a fix far from any town, then check the stored name and
 * the toolbar title. card, geocoding and eventWithId are shared helpers, and TrackingTest also
 * calls openListing.
 */
package com.renlebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.renlebex.AppStartupTest;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.model.DummyActivity;
import com.renlebex.network.BaseGaloreAPI;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.LoadLocationByLatLngRequest;
import com.renlebex.ui.EventListingActivity;
import com.renlebex.ui.FeedActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;

/** What the device keeps in step with the server: the user's bookings and the chosen location's name. */
@Config(qualifiers = "w400dp-h4000dp")
public class LocalStateTest extends AppTestBase {

    @After
    public void noLocationFix() {
        // Runs after each test so a fix planted by one test, such as the offshore one below, is
        // not seen by the next.
        FusedLocationProviderClient.setLastLocation(null);
    }

    /** The user's bookings and waitlist entries, kept from the server's answers, mark the feed's cards. */
    @Test
    public void feedMarksBookedAndWaitlistedEvents() {
        signIn("bob@example.com", "password2");
        // With this off, the fixed Mission place set next is what the feed loads for, not a device
        // fix.
        LocationUtils.setShouldAlwaysUseCurrentLocation(false);
        LocationUtils.set(new Location("Mission", null, 37.7599, -122.4148, false));
        FeedActivity feed = launch(FeedActivity.class);
        // The feed fills in asynchronously; card returns null until a card with that title exists,
        // which keeps waitFor polling.
        waitFor("the cards", () -> card(feed, "Mini Chefs: Pasta Night") != null && card(feed, "Toddler Messy Art") != null);
        // eventWithId builds an event carrying only its id, so this check rests on the id alone.
        assertTrue(UserLocalData.isUserOnWaitlist(eventWithId(110)));
        // The attendance marker is visible on events the user has booked or is waitlisted for, and
        // gone on the one the user has not booked.
        assertEquals(View.VISIBLE, card(feed, "Mini Chefs: Pasta Night").findViewById(R.id.attendanceFrameLayout).getVisibility());
        assertEquals(View.VISIBLE, card(feed, "Parents' Night Out").findViewById(R.id.attendanceFrameLayout).getVisibility());
        assertEquals(View.GONE, card(feed, "Toddler Messy Art").findViewById(R.id.attendanceFrameLayout).getVisibility());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** A name that arrives after the user chose another place is not put on the new place. */
    @Test
    public void lateNameForAnotherPlaceIsIgnored() {
        LocationUtils.set(new Location("Oakland", "94612", 37.8044, -122.2712, false));
        // These coordinates are not Oakland's, so this answer stands for a late one about an
        // earlier place.
        LoadLocationByLatLngRequest stale = new LoadLocationByLatLngRequest(37.7752, -122.4180);
        ThirdPartyAPI.execute(stale);
        // Waits until the request has left the ongoing set, so its answer has been handled before
        // the location is checked.
        waitFor("the answer", () -> !GaloreAPI.isRequestOngoing(stale));
        assertEquals("Oakland", LocationUtils.get().getName());
        assertEquals("94612", LocationUtils.get().getZip());
    }

    /** A place far from any town keeps no name; the feed calls it the current location. */
    @Test
    public void placeWithoutTownStaysCurrentLocation() {
        // Without this permission the app would not read the planted fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(40.0);
        fix.setLongitude(-140.0);
        FusedLocationProviderClient.setLastLocation(fix);
        AppStartupTest.forget();
        FeedActivity feed = launch(FeedActivity.class);
        // Both conditions are needed: the geocode request must have reached the backend, and its
        // answer must have been handled.
        waitFor("the geocoder's answer", () -> AppStartupTest.received().contains("GET /maps/api/geocode/json") && !geocoding());
        assertEquals(null, LocationUtils.get().getName());
        assertEquals("Current location", ((TextView) feed.findViewById(R.id.toolbarTitleTextView)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    static EventListingActivity openListing(long id) {
        // A plain Activity is launched first to serve as the caller that the listing's intent is
        // built from.
        return launch(EventListingActivity.class, new EventListingActivity.ScreenBuilder(launch(Activity.class), eventWithId(id)).intent());
    }

    /** Whether a reverse geocoding request is still waiting for its answer. */
    static boolean geocoding() {
        try {
            // The ongoing set is a private static field, so it is read by reflection; get(null)
            // works because the field is static.
            Field ongoing = BaseGaloreAPI.class.getDeclaredField("sOngoingRequests");
            ongoing.setAccessible(true);
            // The stream runs while this thread holds the set object's lock.
            synchronized (ongoing.get(null)) {
                return ((Set<?>) ongoing.get(null)).stream().anyMatch(r -> r instanceof LoadLocationByLatLngRequest);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure is turned into a test failure, so callers need not handle a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** The feed card (of the shown tab) whose title is the text, or null. */
    static View card(FeedActivity feed, String title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, so a title that appears
        // inside a longer text can match too.
        feed.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Walks up from the matched view itself until the parent is no longer a View, meaning
            // the root is reached.
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                // The first ancestor that contains an attendance marker is taken as the card.
                if (v.findViewById(R.id.attendanceFrameLayout) != null) {
                    return v;
                }
            }
        }
        // Null also covers a title that is only on another tab, since only the shown views are
        // searched.
        return null;
    }

    static DummyActivity eventWithId(long id) {
        DummyActivity event = new DummyActivity();
        event.setId(id);
        return event;
    }
}
