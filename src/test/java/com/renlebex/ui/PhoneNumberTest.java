/*
 * Takes a user without a phone from sign-in to the phone screen, then to the confirmation code
 * screen, checking the UI, the stored user and the backend outbox. phoneScreenAfterLogin signs in
 * on SignInActivity and launches the PhoneNumberActivity it starts. codeScreen fills in PHONE and
 * a ZIP, submits, and launches the ConfirmationCodeActivity that follows. The texted code is read
 * back with GaloreBackend.lastSecretSentTo, so a test can type the right code or one sure to
 * differ. Sign-in helpers such as emailPhase, type and press are shared from SignInTest.
 */
package com.renlebex.ui;

import static com.renlebex.ui.SignInTest.assertStarted;
import static com.renlebex.ui.SignInTest.emailPhase;
import static com.renlebex.ui.SignInTest.error;
import static com.renlebex.ui.SignInTest.latestDialog;
import static com.renlebex.ui.SignInTest.message;
import static com.renlebex.ui.SignInTest.press;
import static com.renlebex.ui.SignInTest.submitEmail;
import static com.renlebex.ui.SignInTest.text;
import static com.renlebex.ui.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.util.UserLocalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Adding a phone number after sign-in and confirming it with the texted code. */
public class PhoneNumberTest extends AppTestBase {

    /**
     * Ten digits, shown on both screens as (415) 555-0303.
     */
    private static final String PHONE = "4155550303";

    /** A user without a phone is asked for one after login; sending it texts a code. */
    @Test
    public void phoneIsAskedAfterLoginAndCodeIsTexted() {
        PhoneNumberActivity phone = phoneScreenAfterLogin();
        assertTrue(shows(phone, "Phone number"));
        type(phone, R.id.phoneNoTextInputEditText, PHONE);
        // The field reformats the digits into the bracketed form as they are typed.
        assertEquals("(415) 555-0303", text(phone, R.id.phoneNoTextInputEditText));
        type(phone, R.id.zipTextInputEditText, "94110");
        click(phone, R.id.button);

        // Waits for a start to be recorded, and peeking leaves it for nextStarted below.
        waitFor("code screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent next = nextStarted(phone);
        assertEquals(ConfirmationCodeActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one message of kind sms went to PHONE.
        assertEquals(1, GaloreBackend.outbox().stream().filter(m -> "sms".equals(m.kind) && PHONE.equals(m.to)).count());
        // The ZIP is already saved on the server when the code is sent, before any confirmation.
        assertEquals("94110", GaloreBackend.user("carol@example.com").get("zip").getAsString());
    }

    /** The texted code confirms the phone: "Thanks", and both screens close with RESULT_OK. */
    @Test
    public void textedCodeConfirmsPhone() {
        PhoneNumberActivity phone = phoneScreenAfterLogin();
        ConfirmationCodeActivity code = codeScreen(phone);
        assertTrue(shows(code, "(415) 555-0303"));
        type(code, R.id.confirmationCodeTextInputEditText, GaloreBackend.lastSecretSentTo(PHONE));
        click(code, R.id.button);
        waitFor("confirmation", code::isFinishing);

        assertEquals("Thanks!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals(PHONE, GaloreBackend.user("carol@example.com").get("phone").getAsString());
        assertEquals(PHONE, UserLocalData.getPhone());
        // The code screen's RESULT_OK is handed back through the phone screen's pending request,
        // and the phone screen then finishes with RESULT_OK too.
        shadowOf(phone).receiveResult(shadowOf(phone).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(phone.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
    }

    /** A wrong code is refused with the server's message; the screen stays for another try. */
    @Test
    public void wrongCodeIsRefused() {
        PhoneNumberActivity phone = phoneScreenAfterLogin();
        ConfirmationCodeActivity code = codeScreen(phone);
        String right = GaloreBackend.lastSecretSentTo(PHONE);
        // Types 000000 unless that is the real code, and 111111 if it is, so the typed code never
        // matches.
        type(code, R.id.confirmationCodeTextInputEditText, right.equals("000000") ? "111111" : "000000");
        click(code, R.id.button);
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("That code is not right. Please check the text we sent you.", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        assertTrue(code.findViewById(R.id.button).isEnabled() && code.findViewById(R.id.button).isShown());
        // A refused code leaves the user without a stored phone.
        assertFalse(GaloreBackend.user("carol@example.com").has("phone"));
    }

    /** A pasted code keeps only its digits; fewer than six are refused on the device, without a request. */
    @Test
    public void shortCodeIsRefusedOnDevice() {
        ConfirmationCodeActivity code = codeScreen(phoneScreenAfterLogin());
        type(code, R.id.confirmationCodeTextInputEditText, "12-34 5");
        // Only the digits of "12-34 5" survive, giving five digits, one short of six.
        assertEquals("12345", text(code, R.id.confirmationCodeTextInputEditText));
        click(code, R.id.button);
        // This text differs from the server's refusal in wrongCodeIsRefused.
        assertEquals("That confirmation code isn't right. Please check it and try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(code.findViewById(R.id.button).isShown());
    }

    /** "Didn't get the text?" sends a new code to the same number, and the new code works. */
    @Test
    public void resendTextsNewCode() {
        ConfirmationCodeActivity code = codeScreen(phoneScreenAfterLogin());
        click(code, R.id.didntGetTheTextTextView);
        assertEquals("Would you like us to send the code again to (415) 555-0303?", message(latestDialog()));
        // Confirming the dialog asks for a second text to the same number.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Counts every message to PHONE, which reaches two after the resend.
        waitFor("second text", () -> GaloreBackend.outbox().stream().filter(m -> PHONE.equals(m.to)).count() == 2);
        // The button is enabled again once the resend is answered, so the code typed next is the
        // newest one.
        waitFor("resend answered", () -> code.findViewById(R.id.button).isEnabled());

        type(code, R.id.confirmationCodeTextInputEditText, GaloreBackend.lastSecretSentTo(PHONE));
        click(code, R.id.button);
        waitFor("confirmation", code::isFinishing);
        assertEquals(PHONE, GaloreBackend.user("carol@example.com").get("phone").getAsString());
    }

    /** Phone and ZIP are checked before sending: missing and malformed values show errors, nothing is texted. */
    @Test
    public void phoneAndZipAreValidated() {
        PhoneNumberActivity phone = phoneScreenAfterLogin();
        // A four-digit ZIP with no phone makes both fields show errors on one submit.
        type(phone, R.id.zipTextInputEditText, "9411");
        click(phone, R.id.button);
        assertEquals("Required", error(phone, R.id.phoneNoTextInputLayout));
        assertEquals("Invalid", error(phone, R.id.zipTextInputLayout));

        type(phone, R.id.phoneNoTextInputEditText, "415555");
        type(phone, R.id.zipTextInputEditText, "94110");
        click(phone, R.id.button);
        assertEquals("Invalid", error(phone, R.id.phoneNoTextInputLayout));
        // The now valid ZIP shows no error, even though the last submit gave it one.
        assertEquals(null, error(phone, R.id.zipTextInputLayout));
        assertTrue(GaloreBackend.outbox().isEmpty());
        // nextStarted gives null because no screen was started.
        assertEquals(null, nextStarted(phone));
    }

    // region - helpers

    /** Carol (no phone) logs in on the sign-in screen, which goes on to the phone screen. */
    static PhoneNumberActivity phoneScreenAfterLogin() {
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "carol@example.com");
        type(signIn, R.id.passwordTextInputEditText, "password3");
        click(signIn, R.id.button);
        waitFor("login", signIn::isFinishing);
        // The start is peeked so its intent can be launched once assertStarted has checked its
        // target.
        Intent next = shadowOf(signIn).peekNextStartedActivity();
        assertStarted(signIn, PhoneNumberActivity.class);
        return launch(PhoneNumberActivity.class, next);
    }

    static ConfirmationCodeActivity codeScreen(PhoneNumberActivity phone) {
        type(phone, R.id.phoneNoTextInputEditText, PHONE);
        type(phone, R.id.zipTextInputEditText, "94110");
        click(phone, R.id.button);
        waitFor("code screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        // A code must already have been texted to PHONE before the code screen is launched.
        assertNotEquals(null, GaloreBackend.lastSecretSentTo(PHONE));
        return launch(ConfirmationCodeActivity.class, shadowOf(phone).peekNextStartedActivity());
    }

    // endregion
}
