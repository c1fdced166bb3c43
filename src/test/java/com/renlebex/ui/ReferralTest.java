/*
 * Robolectric tests that open EntryActivity with a VIEW intent carrying an invite link or a
 * gift-card link. Each test checks the alert built from the link's query parameters and, where the
 * link leads there, signs up through SignInActivity. Results are checked against the user and
 * credit records in GaloreBackend and against saved preferences. The open, tap, type, text and
 * credit helpers build the deep-link intent, press an alert button, fill or read a field, and look
 * up one credit record.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.util.Key;
import com.renlebex.util.UserLocalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Signing up through a friend's invite link, and claiming a gift card from its link. */
public class ReferralTest extends AppTestBase {

    /**
     * Carries sharer_id 1 and sharer_name Alice; the alert text and the credit names checked below
     * use "Alice" from this link.
     */
    static final String INVITE = "https://renlebex.app.link/inv?sharer_id=1&sharer_name=Alice&sharer_device_identifier=uuid:alice&~channel=sms";
    /**
     * amount_integer 5000 is shown in the alert as $50, and provider_name decodes its %20 to a
     * space, giving "Little Sprouts".
     */
    static final String GIFT = "https://renlebex.app.link/gift?gift_card_uuid=g-1&email=erin@example.com&recipient_name=Erin"
            + "&sender_name=Sam&amount_integer=5000&provider_name=Little%20Sprouts";

    @Test
    public void signUpThroughAFriendsInvite() {
        // Opening the link as the first start of the app is what makes it count as a referral.
        EntryActivity entry = open(INVITE);
        // The link holds no amount, so the $20 in this alert comes from the app and not from the
        // link.
        assertEquals("Alice just sent you $20 to spend on kids' activities on Explore. Thank Alice!", CreditsTest.dialogMessage());
        tap(DialogInterface.BUTTON_POSITIVE);
        click(entry, R.id.button);
        // started skips any other screens started in the meantime and returns the SignInActivity
        // intent.
        SignInActivity signIn = launch(SignInActivity.class, ShareTest.started(entry, SignInActivity.class.getName()));
        click(signIn, R.id.signInWithEmailButton);
        type(signIn, R.id.emailTextInputEditText, "nina@example.com");
        click(signIn, R.id.button);
        // The name and password fields appear only after the email step, so the test waits until
        // the first-name field is shown.
        waitFor("the sign-up form", () -> signIn.findViewById(R.id.firstNameTextInputEditText).isShown());
        type(signIn, R.id.firstNameTextInputEditText, "Nina");
        type(signIn, R.id.lastNameTextInputEditText, "Brown");
        type(signIn, R.id.passwordTextInputEditText, "password99");
        click(signIn, R.id.button);
        // String.valueOf turns a missing message into "null", so the check does not throw while no
        // dialog is up yet.
        waitFor("the referral alert", () -> String.valueOf(CreditsTest.dialogMessage()).contains("referral"));
        assertEquals("You just got $10 to spend, thanks to a referral from Alice!", CreditsTest.dialogMessage());
        long nina = GaloreBackend.user("nina@example.com").get("id").getAsLong();
        // Both sides are credited 1000, matching the $10 alert: Nina gets "Referral from Alice"
        // and user 1, the sharer_id from INVITE, gets "Referral of Nina".
        assertEquals(1000, credit(nina, "Referral from Alice").get("amount").getAsInt());
        assertEquals(1000, credit(1, "Referral of Nina").get("amount").getAsInt());
    }

    @Test
    public void giftCardLinkLeadsToClaimingTheAccount() {
        // Adding reset_password_token makes the alert add the sentence about creating an account,
        // and leads on to a sign-in form filled in from the link.
        EntryActivity entry = open(GIFT + "&reset_password_token=gift-token-erin");
        assertEquals("You just got $50 from Sam, good for all activities with Little Sprouts.\n\n"
                + "You'll need to create an account in order to spend your gift card.", CreditsTest.dialogMessage());
        tap(DialogInterface.BUTTON_POSITIVE);
        SignInActivity signIn = launch(SignInActivity.class, ShareTest.started(entry, SignInActivity.class.getName()));
        // The first name comes from recipient_name and the email from the link's email parameter.
        assertEquals("Erin", text(signIn, R.id.firstNameTextInputEditText));
        assertEquals("erin@example.com", text(signIn, R.id.emailTextInputEditText));
        assertTrue(shows(signIn, "Confirm account"));
        type(signIn, R.id.lastNameTextInputEditText, "Evans");
        type(signIn, R.id.passwordTextInputEditText, "giftpass77");
        click(signIn, R.id.button);
        // Claiming the account signs erin in asynchronously, so the wait ends only when the local
        // data holds her email.
        waitFor("erin signed in", () -> UserLocalData.isUserPresent() && "erin@example.com".equals(UserLocalData.getEmail()));
        // The gift credit for user id 5 still has its full 5000, the same as amount_integer in the
        // link.
        assertEquals(5000, credit(5, "Gift card").get("remaining_amount").getAsInt());
        assertEquals("giftpass77", GaloreBackend.user("erin@example.com").get("password").getAsString());
    }

    /** A gift card for an existing account only tells about the gift. */
    @Test
    public void giftCardWithoutAccountToClaimOnlyTells() {
        // Without the token the alert has only the gift sentence, and pressing OK starts no
        // further screen.
        EntryActivity entry = open(GIFT);
        assertEquals("You just got $50 from Sam, good for all activities with Little Sprouts.", CreditsTest.dialogMessage());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** Only a new install is a referral: a link opened after the first start gives no credit alert. */
    @Test
    public void inviteOpenedAfterTheFirstStartIsNoReferral() {
        // A first launch without a link uses up the first start, and ShadowDialog.reset clears any
        // dialog it showed so that only the invite's dialogs are checked.
        launch(EntryActivity.class);
        ShadowDialog.reset();
        open(INVITE);
        assertFalse(String.valueOf(CreditsTest.dialogMessage()).contains("Alice"));
        // The sharer id 1 from the link must not be saved; -1 is the value returned when nothing
        // is stored.
        assertNotEquals(1L, com.renlebex.util.PrefsUtils.getLong(Key.BRANCH_SHARER_ID, -1));
    }

    /**
     * The explicit class makes the VIEW intent launch EntryActivity directly, with the link as its
     * data.
     */
    static EntryActivity open(String link) {
        return launch(EntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), EntryActivity.class));
    }

    /**
     * The click posts work to the main looper, and idle runs it so that the dismissal and any
     * started screen are visible before the next check.
     */
    static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(SignInActivity signIn, int id, String text) {
        ((EditText) signIn.findViewById(id)).setText(text);
    }

    static String text(SignInActivity signIn, int id) {
        return ((EditText) signIn.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first user_credits record whose user id and exact name both match, and fails
     * naming the missing credit if none does.
     */
    static JsonObject credit(long userId, String name) {
        for (JsonObject credit : GaloreBackend.records("user_credits")) {
            if (credit.get("user_id").getAsLong() == userId && name.equals(credit.get("name").getAsString())) {
                return credit;
            }
        }
        throw new AssertionError("no credit " + name + " for user " + userId);
    }
}
