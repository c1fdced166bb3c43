/*
 * Runs the waitlist screens end to end under Robolectric against the test backend. Each test signs
 * in, opens an event's listing, follows its panel button into WaitlistActivity, and then checks
 * three things: the result intent the screen finishes with, the backend's "waitlists" records, and
 * the local flag in UserLocalData. The static sWaitlist keeps the controller of the screen that
 * openWaitlistFromListing built last, so a test can pause and resume that same screen around an
 * activity result. Raw HTTP calls through request stand in for actions taken elsewhere, such as a
 * cancellation or a deletion from another device.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.DummyActivity;
import com.renlebex.util.UserLocalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** Join, update and leave a waitlist, see my waitlists, reserve from an invitation; and the checks before joining. */
@Config(qualifiers = "w400dp-h1600dp")
public class WaitlistTest extends AppTestBase {

    /**
     * Set by every call to openWaitlistFromListing, so it always refers to the most recently
     * opened waitlist screen. It must not be used in a test before that call.
     */
    static ActivityController<WaitlistActivity> sWaitlist;

    @Test
    public void joinWaitlistOfSoldOutEventWithAKid() {
        signIn("alice@example.com", "password1");
        // The expected panel label doubles as a check on the user's state: user 1 is not yet on
        // event 103's waitlist, so the listing offers to join.
        WaitlistActivity waitlist = openWaitlistFromListing(103, "Get on the waitlist");
        waitForText(waitlist, "Leo");
        clickText(waitlist, "Leo");
        click(waitlist, R.id.panelButton);

        waitFor("the screen to close", waitlist::isFinishing);
        // The toast text comes back as an extra of the result intent, so it can only be read once
        // the screen has finished.
        assertEquals("We've added you to the waitlist.", toastAsked(waitlist));
        assertEquals("[12]", waitlistOf(1, 103).get("kid_ids").toString());
        assertTrue(UserLocalData.isUserOnWaitlist(waitlist.mEvent));
    }

    @Test
    public void updateWaitlistEntryWithANote() {
        signIn("bob@example.com", "password2");
        // User 2 already has an entry for event 110, so the listing offers "Update" and the screen
        // loads that entry for editing.
        WaitlistActivity waitlist = openWaitlistFromListing(110, "Update");
        waitForText(waitlist, "Update waitlist entry");
        // Tapping the current note opens an input dialog. The new note is typed there and
        // confirmed with the positive button, and only the panel button then sends it.
        clickText(waitlist, "Noah would love this too");
        ((EditText) dialog().findViewById(R.id.textInputEditText)).setText("Noah can come any day");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        click(waitlist, R.id.panelButton);

        waitFor("the screen to close", waitlist::isFinishing);
        assertEquals("We've updated your waitlist request.", toastAsked(waitlist));
        JsonObject entry = waitlistOf(2, 110);
        // Id 81 is unchanged, so the entry is edited in place rather than replaced by a new
        // record.
        assertEquals(81, entry.get("id").getAsLong());
        assertEquals("Noah can come any day", entry.get("message").getAsString());
    }

    @Test
    public void leaveWaitlist() {
        signIn("bob@example.com", "password2");
        WaitlistActivity waitlist = openWaitlistFromListing(110, "Update");
        waitForText(waitlist, "Get off the waitlist");
        clickText(waitlist, "Get off the waitlist");
        assertTrue(dialogText().contains("Do you want to take yourself off it?"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Right after the confirmation, the screen is finishing and the local flag is already
        // cleared, before the backend has removed the entry. Only the backend check has to wait.
        assertTrue(waitlist.isFinishing());
        assertFalse(UserLocalData.isUserOnWaitlist(waitlist.mEvent));
        waitFor("the entry to go", () -> waitlistOf(2, 110) == null);
    }

    @Test
    public void waitlistsTabListsMyWaitlists() {
        signIn("bob@example.com", "password2");
        ReservationsActivity reservations = launch(ReservationsActivity.class,
                new ReservationsActivity.ScreenBuilder(host()).intent());
        TabLayout tabs = reservations.findViewById(R.id.tabLayout);
        // The waitlists tab sits at index 2. Selecting it loads the user's entries, hence the wait
        // for the event title.
        assertEquals("Waitlists", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        waitForText(reservations, "Mini Chefs: Pasta Night");
        assertTrue(shows(reservations, "You're on the waitlist"));
    }

    @Test
    public void invitationLinkLetsTheWaitlistedUserReserveASoldOutEvent() throws Exception {
        // Alice's cancellation frees the only spot of Mini Chefs; Bob, first on its waitlist, is emailed a link.
        assertEquals(200, request("DELETE", "/v1/reservations/74/cancel", "alice-token"));
        // The backend keeps the secret it mailed, so the test can build the same invitation link,
        // passing the secret as the waitlist_token parameter.
        String token = GaloreBackend.lastSecretSentTo("bob@example.com");

        signIn("bob@example.com", "password2");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/activities/110?waitlist_token=" + token));
        launch(EntryActivity.class, link.setClass(RuntimeEnvironment.getApplication(), EntryActivity.class));
        Intent started;
        // EntryActivity may start more than one screen. Recorded intents are discarded until the
        // one for EventListingActivity, which must carry the token on.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !EventListingActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(token, started.getStringExtra("KEY_WAITLIST_TOKEN"));

        EventListingActivity listing = launch(EventListingActivity.class, started);
        // With the token, the sold-out listing offers "Reserve", and its panel leads to
        // ReservationActivity instead of the waitlist.
        waitForText(listing, "Reserve");
        click(listing, R.id.panelButton);
        Intent reserve = nextStarted(listing);
        assertEquals(ReservationActivity.class.getName(), reserve.getComponent().getClassName());
        ReservationActivity booking = launch(ReservationActivity.class, reserve);
        waitForText(booking, "Noah");
        clickText(booking, "Noah");
        click(booking, R.id.panelButton);
        // The backend's latest reservation is polled until it belongs to user 2. Its kid_ids then
        // confirm that the kid tapped on the booking screen went with it.
        waitFor("Bob's reservation", () -> BookingTest.last("reservations").get("user_id").getAsLong() == 2);
        assertEquals("[22]", BookingTest.last("reservations").get("kid_ids").toString());
    }

    // ------------------------------------------------------------------------ checks before joining

    @Test
    public void kidOutsideTheAgeRangeAsksBeforeJoining() {
        signIn("alice@example.com", "password1");
        WaitlistActivity waitlist = openWaitlistFromListing(103, "Get on the waitlist");
        waitForText(waitlist, "Emma");
        clickText(waitlist, "Emma");
        // This kid is outside the event's age range, so the panel first asks through a dialog
        // quoting that range. Nothing is written before the answer.
        click(waitlist, R.id.panelButton);
        assertTrue(dialogText(), dialogText().contains("say it's for 4–12 years old"));
        assertNull(waitlistOf(1, 103));

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the screen to close", waitlist::isFinishing);
        assertEquals("[11]", waitlistOf(1, 103).get("kid_ids").toString());
    }

    @Test
    public void kidAddedFromTheWaitlistIsChosenWhenOfAge() {
        signIn("alice@example.com", "password1");
        WaitlistActivity waitlist = openWaitlistFromListing(103, "Get on the waitlist");
        waitForText(waitlist, "Manage kids");
        clickText(waitlist, "Manage kids");
        ProfileTest.pickPopupItem("Add a kid");
        // The popup item starts AddOrEditKidActivity for a result with request code 3. Robolectric
        // only records that intent, so the test launches it by hand.
        ShadowActivity.IntentForResult started = shadowOf(waitlist).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        AddOrEditKidActivity add = launch(AddOrEditKidActivity.class, started.intent);
        add.mFirstNameTextInputEditText.setText("Zoe");
        add.mLastNameTextInputEditText.setText("Parker");
        ProfileTest.pickBirthday(add, 2018, 0, 20);
        click(add, R.id.floatingActionButton);
        waitFor("the kid to be saved", add::isFinishing);

        // Pausing, delivering the add screen's result code and intent, and resuming together stand
        // in for returning from that screen. The 300 ms idle lets the main looper run what the
        // screen posts in response.
        sWaitlist.pause();
        shadowOf(waitlist).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        sWaitlist.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shows(waitlist, "Zoe"));
        // The panel is pressed without tapping the new kid, and no age dialog stops it, so the
        // screen picked the returned kid by itself. Its id is then looked up by name, since the
        // test never sees it.
        click(waitlist, R.id.panelButton);
        waitFor("the screen to close", waitlist::isFinishing);
        long zoe = ProfileTest.kidNamed("Zoe").get("id").getAsLong();
        assertEquals("[" + zoe + "]", waitlistOf(1, 103).get("kid_ids").toString());
    }

    @Test
    public void noKidChosenAndSpotLimit() {
        signIn("bob@example.com", "password2");
        WaitlistActivity waitlist = openWaitlistFromListing(110, "Update");
        waitForText(waitlist, "Mia");
        // User 2's entry already holds one kid and one spot is the limit, so tapping a second kid
        // is refused with a toast instead of adding it.
        clickText(waitlist, "Mia");
        assertEquals("You can reserve 1 spot per reservation at most.", ShadowToast.getTextOfLatestToast());

        // Tapping the already chosen kid clears it and leaves none. The panel then asks for a
        // selection, and the screen stays open.
        clickText(waitlist, "Noah");
        click(waitlist, R.id.panelButton);
        assertEquals("Please select the kids you'd like on the waitlist.", dialogText());
        assertFalse(waitlist.isFinishing());
    }

    @Test
    public void userWithoutPhoneIsAskedForIt() {
        signIn("carol@example.com", "password3");
        WaitlistActivity waitlist = openWaitlistFromListing(110, "Get on the waitlist");
        waitForText(waitlist, "Sofia");
        clickText(waitlist, "Sofia");
        // User 3 has no phone number, so joining stops at a dialog whose positive button starts
        // PhoneNumberActivity, and no entry is written.
        click(waitlist, R.id.panelButton);
        assertTrue(dialogText().startsWith("We need your phone number"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PhoneNumberActivity.class.getName(), nextStarted(waitlist).getComponent().getClassName());
        assertNull(waitlistOf(3, 110));
    }

    @Test
    public void failedLeavingPutsTheEventBackOnMyWaitlists() throws Exception {
        signIn("bob@example.com", "password2");
        WaitlistActivity waitlist = openWaitlistFromListing(110, "Update");
        waitForText(waitlist, "Get off the waitlist");
        // Deleting entry 81 through the API first makes the screen's own removal fail. The local
        // flag, cleared when leaving began, is then set back, which the wait observes.
        assertEquals(200, request("DELETE", "/v1/waitlists/81", "bob-token")); // gone meanwhile (another device)
        clickText(waitlist, "Get off the waitlist");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the local entry back", () -> UserLocalData.isUserOnWaitlist(waitlist.mEvent));
    }

    // ------------------------------------------------------------------------------ helpers

    static int request(String method, String path, String token) throws Exception {
        // The path is appended to the backend's base address and the token goes in the
        // Authentication-Token header. getResponseCode sends the request and returns the HTTP
        // status, which callers compare with 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(GaloreBackend.get() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authentication-Token", token);
        return connection.getResponseCode();
    }

    static Activity host() {
        return Robolectric.setupActivity(Activity.class);
    }

    static WaitlistActivity openWaitlistFromListing(long activityId, String button) {
        // Only the id is set and the listing loads the event itself, so the panel label has to
        // appear before the click.
        DummyActivity event = new DummyActivity();
        event.setId(activityId);
        EventListingActivity listing = launch(EventListingActivity.class, new EventListingActivity.ScreenBuilder(host(), event).intent());
        waitForText(listing, button);
        click(listing, R.id.panelButton);
        Intent next = nextStarted(listing);
        assertEquals(WaitlistActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the screen from creation to resumed and visible, and idling the main
        // looper then runs the work it has posted.
        sWaitlist = Robolectric.buildActivity(WaitlistActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return sWaitlist.get();
    }

    static JsonObject waitlistOf(long userId, long activityId) {
        for (JsonObject w : GaloreBackend.records("waitlists")) {
            // Records without an activity_id are skipped and the first record matching both ids
            // wins. Null means no record matched, which tests use to prove nothing was written.
            if (w.get("user_id").getAsLong() == userId && w.has("activity_id") && w.get("activity_id").getAsLong() == activityId) {
                return w;
            }
        }
        return null;
    }

    /** The toast that the screen leaves for its caller to show. */
    static String toastAsked(Activity activity) {
        return shadowOf(activity).getResultIntent().getStringExtra("KEY_TOAST_MESSAGE");
    }

    static Dialog dialog() {
        // Fails unless a dialog exists and is showing, so the helpers below never read or click a
        // dismissed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        return dialog;
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        waitFor("click", () -> true);
    }

    /** Clicks the nearest clickable view around the text shown. */
    static void clickText(Activity activity, String text) {
        // Matching is by substring, so the first view in depth-first order whose text contains the
        // string is used.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("\"" + text + "\" shown", view != null);
        // The matched text view may not be clickable itself, so the loop climbs to its nearest
        // clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor("click", () -> true);
    }

    static View find(View view, String text) {
        // A view that is not visible hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
