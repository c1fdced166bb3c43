/*
 * Robolectric tests of the event listing screen, opened for seeded event ids. They check the text
 * it shows, the screen each tap starts and when the app-rating prompt appears. open builds the
 * launch intent from a throwaway caller screen and an id-only event, then waits until panel reads
 * non-empty text. panel flattens whichever bottom panel has slid in into one " | "-joined string,
 * and most assertions compare against its tail. Tests change backend state first through signIn or
 * cancelReservation, and change the prompt's state through AppRater's static calls, before opening
 * a listing.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.Venue;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.CancelReservationRequest;
import com.renlebex.util.AppRater;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** An event's listing, its series and sessions, photos and venue; the bottom
 * panel that tells what can be done with the event; the app-rating prompt. */
public class EventListingTest extends ListingTestBase {

    /**
     * Returns only once panel() reads something, so every caller sees the listing after its event
     * has loaded; an id the backend lacks never fills the panel, which is why the unknown-event
     * test launches the screen itself instead.
     */
    static EventListingActivity open(Intent intent) {
        EventListingActivity listing = launch(EventListingActivity.class, intent);
        waitFor("the event's panel", () -> !panel(listing).isEmpty());
        return listing;
    }

    /**
     * Ids 200 to 209 become series and all others single activities, following event() in the base
     * class.
     */
    static EventListingActivity open(long id) {
        return open(new EventListingActivity.ScreenBuilder(caller(), event(id)).intent());
    }

    /** What the bottom panel shows once it has slid in (the message panel or the purchase panel). */
    static String panel(EventListingActivity listing) {
        // Runs the slide-in animations first so that a translationY of 0 means the panel has come
        // to rest.
        settle();
        // The message panel takes precedence: when it has slid in, only its text is returned, e.g.
        // "This activity was canceled." with no " | " parts.
        if (listing.mMessagePanelTextView.getTranslationY() == 0) {
            return listing.mMessagePanelTextView.getText().toString();
        }
        // Neither panel is in place yet; the empty result is what open() keeps waiting on.
        if (listing.mPurchasePanel.getTranslationY() != 0) {
            return "";
        }
        // The middle part is added only while visible, so a panel reads "title | button" or "title
        // | message | button", e.g. "Not available | This activity can only be purchased as part
        // of a package. | Show Series".
        String message = listing.mPurchaseMessageTextView.getVisibility() == View.VISIBLE
                ? listing.mPurchaseMessageTextView.getText() + " | " : "";
        return listing.mPurchaseTitleTextView.getText() + " | " + message + listing.mPanelButton.getText();
    }

    /**
     * Cancels reservation id on event eventId as whoever is signed in, then waits until the
     * reservations records no longer hold that id, so a listing opened afterwards counts the freed
     * spot.
     */
    static void cancelReservation(long id, long eventId) {
        GaloreAPI.execute(new CancelReservationRequest(id, event(eventId)));
        waitFor("reservation " + id + " canceled", () -> GaloreBackend.records("reservations").stream()
                .noneMatch(r -> r.get("id").getAsLong() == id));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void eventShowsItsDetailsAndOffersToReserve() {
        // 101 is below 200, so it opens as a single activity and its button reads "Reserve".
        EventListingActivity listing = open(101);
        for (String text : new String[]{"Toddler Messy Art", "Little Sprouts Art Studio", "Paint, glue and glitter",
                "Maya Lopez", "Sibling discount", "Precare", "2400 Mission St", "Ring the bell by the blue door."}) {
            // The failure message lists every shown text, to make a missing line easy to spot.
            assertTrue(text + " in " + texts(listing), shows(listing, text));
        }
        assertTrue(panel(listing), panel(listing).endsWith("Reserve"));
    }

    @Test
    public void seriesSwitchesToADropInSessionAndBack() {
        // 203 falls in the series range, so the panel starts on the whole series.
        EventListingActivity listing = open(203);
        assertTrue(panel(listing).endsWith("Reserve series"));

        // Picking the drop-in replaces the series date count with the single session and relabels
        // the button.
        clickText(listing, "$25 drop-in available");
        assertFalse(listing.mDateTimeTextView.getText().toString().contains("dates in series"));
        assertTrue(panel(listing), panel(listing).endsWith("Reserve Drop-in"));

        // The link back restores the three-date series view and its button.
        clickText(listing, "View all 3 dates in this series");
        assertTrue(listing.mDateTimeTextView.getText().toString().startsWith("3 dates in series"));
        assertTrue(panel(listing).endsWith("Reserve series"));
    }

    @Test
    public void sessionSoldOnlyWithItsSeriesLeadsToTheSeries() {
        // 211 opens as a single activity but can only be bought with its series, so the panel
        // shows the message part between title and button.
        EventListingActivity listing = open(211);
        assertEquals("Not available | This activity can only be purchased as part of a package. | Show Series", panel(listing));

        // The panel button switches this listing to the six-date series.
        click(listing, R.id.panelButton);
        assertTrue(listing.mDateTimeTextView.getText().toString().startsWith("6 dates in series"));
        assertTrue(panel(listing).endsWith("Reserve series"));
    }

    @Test
    public void headerPhotosOpenFullScreenAndTheListingFollowsThePhotoLeftOpen() {
        // Series 201 has two header photos.
        EventListingActivity listing = open(201);
        // Tapping the first photo must start PhotosActivity with both photo URLs in
        // KEY_PHOTO_URLS.
        listing.mViewPager.getChildAt(0).performClick();
        Intent full = nextStarted(listing);
        assertEquals(PhotosActivity.class.getName(), full.getComponent().getClassName());
        ArrayList<String> urls = full.getStringArrayListExtra("KEY_PHOTO_URLS");
        assertEquals(2, urls.size());

        // The photos screen is started from that same intent, moved to the second photo and closed
        // with Back, which must return RESULT_OK.
        PhotosActivity photos = launch(PhotosActivity.class, full);
        assertEquals(2, photos.mViewPager.getAdapter().getCount());
        photos.mViewPager.setCurrentItem(1);
        photos.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());

        // Hands the photos' result back to the listing as its activity result, so the listing's
        // pager moves to index 1, the photo that was left open.
        shadowOf(listing).receiveResult(full, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        assertEquals(1, listing.mViewPager.getCurrentItem());
    }

    @Test
    public void venueRowOpensTheVenue() {
        EventListingActivity listing = open(101);
        clickText(listing, "2400 Mission St");
        Intent venue = nextStarted(listing);
        assertEquals(VenueListingActivity.class.getName(), venue.getComponent().getClassName());
        // Event 101's venue has id 1 and is passed as a serializable extra.
        assertEquals(Long.valueOf(1), ((Venue) venue.getSerializableExtra("KEY_VENUE")).getId());
    }

    @Test
    public void appRatingIsAskedAfterAReservationAndOpensThePlayStore() {
        // Recording a reservation beforehand is what makes the prompt appear as the listing opens.
        AppRater.userMadeReservation();
        EventListingActivity listing = open(101);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Maybe later", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Accepting starts a VIEW intent for the store page and stops further asking.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent store = nextStarted(listing);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.renlebex.consumer", store.getDataString());
        assertFalse(AppRater.shouldAsk());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void ratingDeclinedOnceIsAskedOnceMoreAfterARestartAndAReservation() {
        // The first prompt is declined with its "Maybe later" button.
        AppRater.userMadeReservation();
        open(101);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        AppRater.userMadeReservation();
        // A second reservation in the same run must not bring the prompt back.
        assertFalse("not again in the same run", AppRater.shouldAsk());

        // After a restart and one more reservation, the prompt returns with a different decline
        // label.
        AppRater.appRestarted();
        AppRater.userMadeReservation();
        open(102);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No, thanks", again.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        // A second decline ends the prompts for good, even after a restart and another
        // reservation.
        AppRater.appRestarted();
        AppRater.userMadeReservation();
        assertFalse("never a third time", AppRater.shouldAsk());
    }

    @Test
    public void eventsClosedToBookingSayWhy() {
        // Each closed event shows only the message panel, so panel() returns the message alone:
        // 108 canceled, 109 not yet on sale, 107 past selling.
        assertEquals("This activity was canceled.", panel(open(108)));
        assertEquals("This camp is not available for purchase yet.", panel(open(109)));
        assertEquals("This activity is no longer available for purchase.", panel(open(107)));
        // 103 is full, so the purchase panel offers the waitlist instead of a reservation.
        String soldOut = panel(open(103));
        assertTrue(soldOut, soldOut.endsWith("Waitlist available | Get on the waitlist"));
    }

    @Test
    public void openEventsOfferTheirOwnWayIn() {
        // 104 asks for attendance rather than a purchase; series 202 counts the dates it has left.
        assertTrue(panel(open(104)).endsWith("I'd like to attend"));
        assertTrue(panel(open(202)).endsWith("2 dates remaining | Reserve series"));
    }

    @Test
    public void fewSpotsLeftAreShown() {
        // The second account cancels its reservation 72 on event 103, and the freed places show as
        // "2 spots left".
        signIn("bob@example.com", "password2");
        cancelReservation(72, 103);
        String panel = panel(open(103));
        assertTrue(panel, panel.endsWith("2 spots left | Reserve"));
    }

    @Test
    public void soldOutEventOpensToAWaitlistInvitation() {
        // The first account frees a place on full event 110; the second account, on its waitlist,
        // is then offered a reservation.
        signIn("alice@example.com", "password1");
        cancelReservation(74, 110);
        signIn("bob@example.com", "password2");
        assertTrue(panel(open(110)).endsWith("Reserve activity"));
    }

    @Test
    public void waitlistLinkOpensASoldOutEvent() {
        // A waitlist token in the intent gives the same offer with no place freed.
        Intent link = new EventListingActivity.ScreenBuilder(caller(), event(110)).waitlistToken("token").intent();
        assertTrue(panel(open(link)).endsWith("Reserve activity"));
    }

    @Test
    public void attendingUserCanEditTheReservation() {
        signIn("alice@example.com", "password1");
        // The first account holds a reservation on 110.
        assertTrue(panel(open(110)).endsWith("You're attending this activity | Edit reservation"));
    }

    @Test
    public void waitlistedUserCanUpdateTheWaitlistEntry() {
        signIn("bob@example.com", "password2");
        // The second account is waitlisted on 110.
        assertTrue(panel(open(110)).endsWith("You're on the waitlist | Update"));
    }

    @Test
    public void trialIsOfferedToNewCustomersOnly() {
        signIn("alice@example.com", "password1");
        // Event 102 shows its trial line to the first account.
        assertTrue(shows(open(102), "A $5 trial for new Bay Tumblers Gym customers."));
    }

    @Test
    public void trialIsNotOfferedToExistingCustomers() {
        signIn("bob@example.com", "password2");
        // The second account sees no text containing "trial" at all.
        assertFalse(shows(open(102), "trial"));
    }

    @Test
    public void unknownEventSaysItCantBeFound() {
        // Launched directly, because open() would wait for a panel that never fills for id 999.
        EventListingActivity listing = launch(EventListingActivity.class,
                new EventListingActivity.ScreenBuilder(caller(), event(999)).intent());
        waitForText(listing, "We can't find this activity.");
    }

    @Test
    public void listingReloadsForTheUserWhoSignsInMeanwhile() {
        // A controller keeps this same instance so it can be paused and resumed; nobody is signed
        // in yet, so full event 110 offers the waitlist.
        ActivityController<EventListingActivity> screen = Robolectric.buildActivity(EventListingActivity.class,
                new EventListingActivity.ScreenBuilder(caller(), event(110)).intent()).setup();
        EventListingActivity listing = screen.get();
        waitFor("the visitor's panel", () -> panel(listing).endsWith("Get on the waitlist"));
        signIn("alice@example.com", "password1");
        // Pausing and resuming after sign-in makes the listing reload for the signed-in account.
        screen.pause().resume();
        waitFor("alice's panel", () -> panel(listing).endsWith("Edit reservation"));
    }

    @Test
    public void hiddenLocationIsOnlyHintedAt() {
        // Event 106 hides its address and shows only a hint; tapping the hint raises a toast and
        // starts no screen.
        EventListingActivity listing = open(106);
        assertFalse(shows(listing, "2400 Mission St"));
        clickText(listing, "The location is hidden until you purchase.");
        assertEquals("The location is hidden until you purchase.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(listing));
    }
}
