/*
 * Robolectric tests of the credits screen for a signed-in user: the listed promo credits,
 * redeeming codes typed into the promo field, and the invite-friends share. The redeem helper
 * waits until the redeem button is shown, types the code and taps the button; dialogMessage reads
 * the text of the latest dialog. Outcomes are checked on screen, in the dialog, and in
 * GaloreBackend's "user_credits" records.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Promos and credit - the list, redeeming a promo code, inviting friends. */
public class CreditsTest extends AppTestBase {

    @Test
    public void viewCredits() {
        signIn("alice@example.com", "password1");
        CreditsActivity credits = launch(CreditsActivity.class);
        waitForText(credits, "WELCOME10");
        assertTrue(shows(credits, "$10"));
        // A height above zero shows the list was actually laid out, not just filled.
        assertTrue(credits.findViewById(R.id.recyclerView).getHeight() > 0);
    }

    @Test
    public void redeemPromoCode() {
        signIn("alice@example.com", "password1");
        CreditsActivity credits = launch(CreditsActivity.class);
        waitForText(credits, "WELCOME10");
        // The code is typed in lower case; the stored record is expected to be named ART15.
        redeem(credits, "art15");
        waitForText(credits, "15% off");
        assertEquals("Heyo, you just got 15% off your next purchase with Little Sprouts Art Studio Only good for activities and series.",
                dialogMessage());
        assertTrue(shows(credits, "with Little Sprouts Art Studio"));
        // A successful redeem empties the field.
        assertEquals("", ((EditText) credits.findViewById(R.id.promoCodeTextInputEditText)).getText().toString());
        assertTrue(GaloreBackend.records("user_credits").toString().contains("\"name\":\"ART15\""));
    }

    @Test
    public void inviteFriendsSharesALinkThatNamesTheSender() {
        signIn("alice@example.com", "password1");
        CreditsActivity credits = launch(CreditsActivity.class);
        shadowOf(credits).clickMenuItem(R.id.actionAddFriend);
        // The share goes through a chooser, and the intent that carries the text is wrapped in its
        // EXTRA_INTENT.
        Intent send = ShareTest.started(credits, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Alice just sent you $20"));
        Uri link = Uri.parse(text.substring(text.indexOf("https://")).trim());
        // The sender is identified as user 1, the signed-in user.
        assertEquals("1", link.getQueryParameter("sharer_id"));
        assertEquals("Alice", link.getQueryParameter("sharer_name"));
        assertFalse(link.getQueryParameter("sharer_device_identifier").isEmpty());
    }

    @Test
    public void expiredOrUnknownCodesAreRefusedOnTheField() {
        signIn("alice@example.com", "password1");
        CreditsActivity credits = launch(CreditsActivity.class);
        waitForText(credits, "WELCOME10");
        redeem(credits, "OLDPROMO");
        waitForText(credits, "The promo code OLDPROMO has expired.");
        redeem(credits, "NOPE");
        waitForText(credits, "\"NOPE\" is not a valid promo code.");
        // A code of blanks is refused on the field itself with a Required error.
        redeem(credits, "  ");
        assertEquals("Required", ((TextInputLayout) credits.findViewById(R.id.promoCodeTextInputLayout)).getError().toString());
        // After three refused codes the user still has only the one credit that was listed before,
        // so none of them were stored.
        assertEquals(1, GaloreBackend.records("user_credits").stream().filter(c -> c.get("user_id").getAsLong() == 1).count());
    }

    static void redeem(CreditsActivity credits, String code) {
        // The button is waited for until it is shown, so the tap does not come before the screen
        // has finished loading.
        waitFor("the redeem button", () -> credits.findViewById(R.id.redeemButton).isShown());
        ((EditText) credits.findViewById(R.id.promoCodeTextInputEditText)).setText(code);
        click(credits, R.id.redeemButton);
    }

    /** The message of the dialog that shows last, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        // Null is returned when no dialog has shown or it has no message view.
        return message == null ? null : message.getText().toString();
    }
}
