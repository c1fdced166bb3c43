/*
 * Robolectric tests for reviews: the prompt that appears after signing in with a past reservation,
 * and a review started from an organization's menu. promptAfterSignIn launches a screen, signs
 * alice in, and launches the ReviewDialogActivity that this starts from that screen. Submitting
 * records the review in GaloreBackend asynchronously, so waitForReview polls for alice's (user 1)
 * review that has a given key. A thumbs-up is stored as rating 1 and a thumbs-down as 0.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.Organization;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reviewing a past reservation when prompted, and an organization from its listing. */
public class ReviewTest extends AppTestBase {

    @Test
    public void reviewPastReservationWhenPrompted() {
        ReviewDialogActivity prompt = promptAfterSignIn();
        assertTrue(shows(prompt, "How was Music Makers?"));
        assertTrue(shows(prompt, "Little Sprouts Art Studio"));
        // The thumbs-up choice is later stored as rating 1.
        click(prompt, R.id.thumbsUpImageView);
        ((EditText) prompt.findViewById(R.id.commentsTextInputEditText)).setText("So much singing!");
        click(prompt, R.id.submitButton);
        // The prompt finishes and thanks the user at once, but the review reaches the backend
        // later, hence the wait below.
        assertTrue(prompt.isFinishing());
        assertEquals("Thanks!", ShadowToast.getTextOfLatestToast());
        JsonObject review = waitForReview("reservation_id");
        // Reservation 73 is the past Music Makers reservation that the prompt asked about.
        assertEquals(73, review.get("reservation_id").getAsLong());
        assertEquals(1, review.get("rating").getAsInt());
        assertEquals("So much singing!", review.get("body").getAsString());
    }

    @Test
    public void reviewOrganizationFromItsListing() {
        signIn("alice@example.com", "password1");
        Organization organization = new Organization();
        organization.setId(1L);
        OrganizationListingActivity listing = launch(OrganizationListingActivity.class,
                new OrganizationListingActivity.ScreenBuilder(launch(AcknowledgementsActivity.class), organization).intent());
        waitForText(listing, "In business since 2012");
        // Review is a menu action; started finds the ReviewActivity intent among those started by
        // the listing.
        shadowOf(listing).clickMenuItem(R.id.actionReview);
        Intent reviewScreen = ShareTest.started(listing, ReviewActivity.class.getName());
        ReviewActivity review = launch(ReviewActivity.class, reviewScreen);
        assertTrue(shows(review, "Review Little Sprouts Art Studio"));
        assertTrue(shows(review, "Close"));
        // getGlobalVisibleRect returns true only if the thumbs-down button is at least partly
        // visible on screen.
        assertTrue(review.findViewById(R.id.thumbsDownImageView).getGlobalVisibleRect(new Rect()));
        click(review, R.id.thumbsDownImageView);
        ((EditText) review.findViewById(R.id.commentsTextInputEditText)).setText("Too messy for us.");
        click(review, R.id.submitButton);
        JsonObject stored = waitForReview("organization_id");
        assertEquals(1, stored.get("organization_id").getAsLong());
        assertEquals(0, stored.get("rating").getAsInt());

        // The review screen's result is delivered back to the listing before the action is opened
        // again, and the new screen then shows the comment that was just sent.
        shadowOf(listing).receiveResult(reviewScreen, Activity.RESULT_OK, shadowOf(review).getResultIntent());
        shadowOf(listing).clickMenuItem(R.id.actionReview);
        ReviewActivity again = launch(ReviewActivity.class, ShareTest.started(listing, ReviewActivity.class.getName()));
        assertEquals("Too messy for us.", ((EditText) again.findViewById(R.id.commentsTextInputEditText)).getText().toString());
    }

    /** Submit without a thumbs choice asks for one; the answer is what is sent. */
    @Test
    public void reviewNeedsAThumbsChoice() {
        ReviewDialogActivity prompt = promptAfterSignIn();
        // Without a thumbs choice the prompt stays open and a dialog asks the question again.
        click(prompt, R.id.submitButton);
        assertFalse(prompt.isFinishing());
        assertEquals("How was Music Makers?", CreditsTest.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        assertEquals(0, waitForReview("reservation_id").get("rating").getAsInt());
    }

    @Test
    public void skipSendsNoReview() {
        ReviewDialogActivity prompt = promptAfterSignIn();
        click(prompt, R.id.thumbsUpImageView);
        click(prompt, R.id.skipButton);
        assertTrue(prompt.isFinishing());
        // Skip marks the reservation with a field containing "_review_offered" and sends nothing;
        // the trailing comma in "\"user_id\":1," keeps ids such as 10 from matching.
        waitFor("the queue marked as offered", () -> GaloreBackend.records("reservations").toString().contains("_review_offered"));
        assertFalse(GaloreBackend.records("reviews").toString().contains("\"user_id\":1,"));
    }

    /** Signs in while a screen shows; the review queue then offers the last past reservation. */
    static ReviewDialogActivity promptAfterSignIn() {
        // The prompt is started from whichever screen is showing, so one must be up before signing
        // in.
        AcknowledgementsActivity screen = launch(AcknowledgementsActivity.class);
        signIn("alice@example.com", "password1");
        return launch(ReviewDialogActivity.class, ShareTest.started(screen, ReviewDialogActivity.class.getName()));
    }

    static JsonObject waitForReview(String key) {
        // The one-element array lets the lambda hand its result out; the loop keeps the last
        // matching record, so a later review wins over an earlier one.
        JsonObject[] found = new JsonObject[1];
        waitFor("alice's review", () -> {
            for (JsonObject review : GaloreBackend.records("reviews")) {
                if (review.get("user_id").getAsLong() == 1 && review.has(key)) {
                    found[0] = review;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
