/*
 * Robolectric tests that drive the sign-in screen through its choice, email, login, sign-up,
 * account-confirm, Facebook and reset phases, checking the device-side rules and the answers from
 * GaloreBackend. Most tests start from fromWelcome, which goes through EntryActivity's button, or
 * from emailPhase on top of it. submitEmail then waits for the checked email to switch the phase,
 * and waitFor polls until background requests have answered. State outlives a single screen in
 * UserLocalData, PrefsUtils, GaloreBackend's users and outbox, and the Facebook test account,
 * which the @After method clears. Helpers that type or press idle the main looper so posted work
 * and listeners run before the next assertion.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputLayout;
import com.renlebex.AppTestBase;
import com.renlebex.AppTestRunner;
import com.renlebex.EntryActivity;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.util.Key;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.UserLocalData;

import org.greenrobot.eventbus.EventBusBuilder;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

/** Choosing a sign-in method, the email phases, Facebook, password reset and the terms. */
public class SignInTest extends AppTestBase {

    /**
     * Runs after every test so a Facebook account set by one test can't be picked up by the next
     * one's Facebook button.
     */
    @After
    public void noFacebookAccount() {
        LoginManager.setTestAccount(null, null);
    }

    // region - jobs

    /** From the welcome screen sign-in offers email, Facebook and skip; skip closes it. */
    @Test
    public void choiceOffersEmailFacebookAndSkip() {
        // A fresh screen in the choice phase, with all three ways in still offered.
        SignInActivity signIn = fromWelcome();
        assertTrue(shows(signIn, "Continue with Facebook"));
        assertTrue(signIn.findViewById(R.id.skipButton).isShown());
        // Choosing email swaps in the email field and hides skip, so skip is tried on a second
        // screen that is still in the choice phase.
        click(signIn, R.id.signInWithEmailButton);
        assertTrue(signIn.findViewById(R.id.emailTextInputEditText).isShown());
        assertFalse(signIn.findViewById(R.id.skipButton).isShown());

        SignInActivity again = fromWelcome();
        click(again, R.id.skipButton);
        assertTrue(again.isFinishing());
    }

    /** An unknown email leads to sign-up, a known one to login. */
    @Test
    public void checkEmailRoutesNewToSignUpAndKnownToLogin() {
        // Each email check moves its screen on to another phase, so the new and the known address
        // each get their own screen.
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "new.parent@example.com");
        assertEquals("Sign up", button(signIn));
        assertTrue(signIn.findViewById(R.id.firstNameTextInputEditText).isShown());

        SignInActivity known = emailPhase();
        submitEmail(known, "alice@example.com");
        assertEquals("Log in", button(known));
        // Only the login phase shows "forgot password" and hides the name fields, which tells it
        // apart from sign-up beyond the button label.
        assertTrue(known.findViewById(R.id.forgotPasswordTextView).isShown());
        assertFalse(known.findViewById(R.id.firstNameTextInputEditText).isShown());
    }

    /** The right password signs in and the screen closes with a welcome. */
    @Test
    public void loginWithPasswordSignsInAndWelcomes() {
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "alice@example.com");
        type(signIn, R.id.passwordTextInputEditText, "password1");
        click(signIn, R.id.button);
        // Polls because the sign-in answer arrives off the main thread, and the screen only
        // finishes once it has been handled.
        waitFor("sign-in", signIn::isFinishing);
        assertTrue(UserLocalData.isUserPresent());
        assertEquals("alice@example.com", UserLocalData.getEmail());
        // The welcome text goes back to the caller in the result intent under KEY_TOAST_MESSAGE
        // rather than being shown here.
        assertEquals("Welcome, Alice!", shadowOf(signIn).getResultIntent().getStringExtra("KEY_TOAST_MESSAGE"));
    }

    /** Sign-up stores the account and, as it has no phone yet, goes on to the phone screen. */
    @Test
    public void signUpCreatesAccountAndAsksForPhone() {
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "new.parent@example.com");
        type(signIn, R.id.firstNameTextInputEditText, "Nora");
        type(signIn, R.id.lastNameTextInputEditText, "New");
        type(signIn, R.id.passwordTextInputEditText, "longpass8");
        click(signIn, R.id.button);
        waitFor("sign-up", signIn::isFinishing);

        // Checks both the account as the backend stores it and the local copy kept after sign-up.
        assertEquals("Nora", GaloreBackend.user("new.parent@example.com").get("first_name").getAsString());
        assertEquals("Nora", UserLocalData.getFirstName());
        // assertStarted takes the next started intent, so this must be the first screen started
        // since sign-in opened.
        assertStarted(signIn, PhoneNumberActivity.class);
    }

    /** Facebook login signs in the account with that Facebook id. */
    @Test
    public void facebookSignsIn() throws Exception {
        // The email permission is granted and none is declined, so the profile's email can be used
        // for sign-in.
        facebookAccount("fb-1001", "frank@example.com", Arrays.asList("public_profile", "email"), Collections.emptyList());
        SignInActivity signIn = fromWelcome();
        click(signIn, R.id.facebookButton);
        waitFor("facebook sign-in", signIn::isFinishing);
        assertEquals("frank@example.com", UserLocalData.getEmail());
        assertStarted(signIn, PhoneNumberActivity.class);
    }

    /** A provider-created account (check-email type 3) is claimed with names and a password. */
    @Test
    public void precreatedAccountIsConfirmed() {
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "dana@example.com");
        // The label tells this third outcome of the email check apart from both sign-up ("Sign
        // up") and login ("Log in").
        assertEquals("Confirm account", button(signIn));
        type(signIn, R.id.firstNameTextInputEditText, "Dana");
        type(signIn, R.id.lastNameTextInputEditText, "Diaz");
        type(signIn, R.id.passwordTextInputEditText, "danapass8");
        click(signIn, R.id.button);
        waitFor("account setup", signIn::isFinishing);
        assertEquals("dana@example.com", UserLocalData.getEmail());

        // Signing in again through the base helper with the password just chosen exercises that
        // the backend now holds it.
        AppTestBase.signIn("dana@example.com", "danapass8");
    }

    /** "forgot password" asks for the email, the server mails a reset link, a snackbar says so. */
    @Test
    public void forgotPasswordEmailsResetLink() {
        // Registers a package under the Gmail package name so the snackbar can offer "Open Gmail",
        // which the last assertion needs.
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gmail);
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "bob@example.com");
        click(signIn, R.id.forgotPasswordTextView);
        AlertDialog dialog = latestDialog();
        // The reset dialog is filled in with the email already checked on the screen.
        assertEquals("bob@example.com", ((TextView) dialog.findViewById(R.id.emailTextInputEditText)).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // The wait needs a secret for bob and one that differs from "expired-token-bob", the token
        // expiredResetLinkOffersAnother opens.
        waitFor("reset email", () -> GaloreBackend.lastSecretSentTo("bob@example.com") != null
                && !"expired-token-bob".equals(GaloreBackend.lastSecretSentTo("bob@example.com")));
        waitForText(signIn, "We've emailed you a link to reset your password.");
        assertTrue(shows(signIn, "Open Gmail"));
    }

    /** The link from the reset email opens the reset phase; a new password signs the user in. */
    @Test
    public void resetLinkSetsNewPassword() throws Exception {
        String token = requestReset("bob@example.com");
        // The mail in the outbox carries the full link that resetLink builds from the returned
        // token.
        assertTrue(GaloreBackend.outbox().stream().anyMatch(m -> m.text.contains(resetLink(token))));
        SignInActivity signIn = fromResetLink(token);
        // Opening the link goes straight to the reset phase, with no email to check first.
        assertEquals("Reset password", button(signIn));
        type(signIn, R.id.passwordTextInputEditText, "brandnew9");
        type(signIn, R.id.repeatPasswordTextInputEditText, "brandnew9");
        click(signIn, R.id.button);
        waitFor("password change", signIn::isFinishing);
        assertEquals("bob@example.com", UserLocalData.getEmail());
        // The requests that this sign-in starts answer before its session ends: one turned away
        // after the logout would sign the next session out.
        waitForBackgroundRequests();

        // Logs out first so the helper's sign-in starts from no user and proves the new password
        // on its own.
        UserLocalData.logoutUser();
        AppTestBase.signIn("bob@example.com", "brandnew9");
    }

    /** The terms text opens the terms page in the app's web view. */
    @Test
    public void termsOpenInWebView() {
        SignInActivity signIn = emailPhase();
        click(signIn, R.id.termsAndWaiverTextView);
        // The terms go to WebViewActivity through an intent; that intent is then launched by hand
        // to see the page.
        Intent web = nextStarted(signIn);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = launch(WebViewActivity.class, web);
        assertTrue(shows(page, "Terms of Service"));
        // The loaded address carries android=true as a query parameter.
        assertEquals("https://app.example/terms?android=true", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // endregion

    // region - rules and error paths

    /** invalid_password: the field is cleared and an alert offers a reset, which asks for the email. */
    @Test
    public void wrongPasswordAlertOffersReset() {
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "alice@example.com");
        type(signIn, R.id.passwordTextInputEditText, "wrongpass");
        click(signIn, R.id.button);
        // Waits for the alert, since it appears only once the refused login has come back.
        waitFor("wrong-password alert", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog alert = latestDialog();
        assertEquals("That password doesn't match this email address. Please try again or reset your password.", message(alert));
        assertFalse(UserLocalData.isUserPresent());
        // The password field is emptied while the login button stays, so another try can be made
        // on the same screen.
        assertEquals("", text(signIn, R.id.passwordTextInputEditText));
        assertTrue(signIn.findViewById(R.id.button).isShown());

        // The alert's positive button leads to the same email prompt that "forgot password" opens.
        press(alert, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter your email address and we'll send you a link to reset your password.", message(latestDialog()));
    }

    /** Login takes 6 characters, sign-up and reset need 8; shorter ones are refused before any request. */
    @Test
    public void passwordLengthRules() {
        // "pass5" is 5 characters, one under the login minimum of 6, so the layout shows "Too
        // short".
        SignInActivity login = emailPhase();
        submitEmail(login, "carol@example.com");
        type(login, R.id.passwordTextInputEditText, "pass5");
        click(login, R.id.button);
        assertEquals("Too short", error(login, R.id.passwordTextInputLayout));
        // "pass66" has 6 characters; the error is gone after typing alone, with no second click.
        type(login, R.id.passwordTextInputEditText, "pass66");
        assertNull(error(login, R.id.passwordTextInputLayout));

        SignInActivity signUp = emailPhase();
        submitEmail(signUp, "new.parent@example.com");
        type(signUp, R.id.firstNameTextInputEditText, "Nora");
        type(signUp, R.id.lastNameTextInputEditText, "New");
        // "seven77" has 7 characters, one under the sign-up minimum of 8.
        type(signUp, R.id.passwordTextInputEditText, "seven77");
        click(signUp, R.id.button);
        assertEquals("Too short", error(signUp, R.id.passwordTextInputLayout));
        // With the screen still open and no backend account for the email, the short password
        // never reached a request.
        assertFalse(signUp.isFinishing());
        assertNull(GaloreBackend.user("new.parent@example.com"));
    }

    /** A promo kept from a link is redeemed with the login: an alert tells of the credit, and the code is not sent again. */
    @Test
    public void loginRedeemsStoredPromo() {
        // Stores the promo under BRANCH_PROMO, the key the login looks for.
        PrefsUtils.setString(Key.BRANCH_PROMO, "TUMBLE20");
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "alice@example.com");
        type(signIn, R.id.passwordTextInputEditText, "password1");
        click(signIn, R.id.button);
        waitFor("credit alert", () -> ShadowDialog.getLatestDialog() != null);
        // The message is passed as the assertion text so that a failure shows what the alert
        // actually said.
        assertTrue(message(latestDialog()), message(latestDialog()).startsWith("You now got $20"));
        // The key is emptied once redeemed, so a later login does not send the code again.
        assertNull(PrefsUtils.getString(Key.BRANCH_PROMO));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // After the credit alert is dismissed the screen is finishing and returns the same welcome
        // as a plain login.
        assertTrue(signIn.isFinishing());
        assertEquals("Welcome, Alice!", shadowOf(signIn).getResultIntent().getStringExtra("KEY_TOAST_MESSAGE"));
    }

    /** A malformed email is refused on the device; the phase stays. */
    @Test
    public void malformedEmailIsRefused() {
        SignInActivity signIn = emailPhase();
        // With no "@", the check fails on the device and no request is made.
        type(signIn, R.id.emailTextInputEditText, "alice.example.com");
        click(signIn, R.id.button);
        assertEquals("Invalid", error(signIn, R.id.emailTextInputLayout));
        // The button keeps the email phase's "Just continue" label, so the phase has not moved on.
        assertEquals("Just continue", button(signIn));
        assertTrue(signIn.findViewById(R.id.button).isShown());
    }

    /** Recreated (e.g. rotated) in the login phase, the screen keeps the phase and the checked email. */
    @Test
    public void loginPhaseSurvivesRecreation() {
        EntryActivity entry = launch(EntryActivity.class);
        click(entry, R.id.button);
        // Builds the activity through an ActivityController so recreate() can rebuild it;
        // controller.get() returns the new instance afterwards.
        org.robolectric.android.controller.ActivityController<SignInActivity> controller =
                org.robolectric.Robolectric.buildActivity(SignInActivity.class, nextStarted(entry)).setup();
        click(controller.get(), R.id.signInWithEmailButton);
        submitEmail(controller.get(), "alice@example.com");
        // Recreates after the email check, then idles so the restored state is applied before the
        // label is read.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SignInActivity signIn = controller.get();
        assertEquals("Log in", button(signIn));
        type(signIn, R.id.passwordTextInputEditText, "password1");
        click(signIn, R.id.button);
        waitFor("sign-in", signIn::isFinishing);
        assertEquals("alice@example.com", UserLocalData.getEmail());
    }

    /** Facebook without the email permission: an alert explains and offers to try again. */
    @Test
    public void facebookWithoutEmailAsksAgain() throws Exception {
        // No email in the profile, and the email permission is listed as declined, so there is no
        // address to sign in with.
        facebookAccount("fb-2002", null, Collections.singletonList("public_profile"), Collections.singletonList("email"));
        SignInActivity signIn = fromWelcome();
        click(signIn, R.id.facebookButton);
        waitFor("no-email alert", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(message(latestDialog()).contains("didn't share an email address"));
        assertFalse(UserLocalData.isUserPresent());
        // The Facebook button is still shown and no user is stored, so the user can try again from
        // this screen.
        assertTrue(signIn.findViewById(R.id.facebookButton).isShown());
    }

    /** invalid_email from the reset: "no account - sign up?" then the sign-up phase with that email. */
    @Test
    public void resetForUnknownEmailOffersSignUp() {
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, "alice@example.com");
        click(signIn, R.id.forgotPasswordTextView);
        AlertDialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.emailTextInputEditText)).setText("nobody@example.com");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Waits for a dialog other than the reset prompt, which is the no-account question.
        waitFor("no-account alert", () -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("We could not find an account for nobody@example.com. Would you like to sign up?", message(latestDialog()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sign up", button(signIn));
        // Answering yes keeps the typed address in the email field of the sign-up phase.
        assertEquals("nobody@example.com", text(signIn, R.id.emailTextInputEditText));
    }

    /** invalid_password_token: an expired link offers to send another. */
    @Test
    public void expiredResetLinkOffersAnother() {
        // A link built with the token the backend refuses as expired.
        SignInActivity signIn = fromResetLink("expired-token-bob");
        type(signIn, R.id.passwordTextInputEditText, "brandnew9");
        type(signIn, R.id.repeatPasswordTextInputEditText, "brandnew9");
        click(signIn, R.id.button);
        waitFor("expired-link alert", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("This password reset link has expired. Would you like us to send you another one?", message(latestDialog()));
        assertFalse(UserLocalData.isUserPresent());
        // The screen stays in the reset phase and no one is signed in.
        assertEquals("Reset password", button(signIn));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Pressing yes brings back the email prompt used to ask for another link.
        assertNotNull(latestDialog().findViewById(R.id.emailTextInputEditText));
    }

    // endregion

    // region - helpers

    /** Until no request runs on the event bus's threads. */
    static void waitForBackgroundRequests() throws ReflectiveOperationException {
        // A queued task that has not started leaves the active count at 0 but the task count above
        // the completed count, so both tests are needed before no request is left.
        ThreadPoolExecutor threads = AppTestRunner.busThreads(EventBusBuilder.class);
        waitFor("the requests on the bus's threads", () -> threads.getActiveCount() == 0 && threads.getTaskCount() == threads.getCompletedTaskCount());
    }

    static SignInActivity fromWelcome() {
        // If EntryActivity finishes at once, the welcome flag is already set; clearing it and
        // launching again brings back the screen with the button.
        EntryActivity entry = launch(EntryActivity.class);
        if (entry.isFinishing()) {
            PrefsUtils.setBoolean(Key.SHOWN_WELCOME_SCREEN, false);
            entry = launch(EntryActivity.class);
        }
        click(entry, R.id.button);
        // The sign-in screen is launched from the intent the welcome button started.
        return launch(SignInActivity.class, nextStarted(entry));
    }

    static SignInActivity emailPhase() {
        SignInActivity signIn = fromWelcome();
        // The returned screen is in the email phase, with the email field shown.
        click(signIn, R.id.signInWithEmailButton);
        return signIn;
    }

    static String resetLink(String token) {
        // The same address that the outbox mail is checked against and that fromResetLink opens.
        return "https://app.example/users/password/edit?reset_password_token=" + token;
    }

    /** Opens the link as the launcher's link filter does and follows it to the sign-in screen. */
    static SignInActivity fromResetLink(String token) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(resetLink(token)));
        // Aiming the view intent straight at EntryActivity stands in for the launcher's link
        // filter.
        link.setClass(RuntimeEnvironment.getApplication(), EntryActivity.class);
        launch(EntryActivity.class, link);
        Intent next;
        // Drains the started intents until one names SignInActivity; the assertion fails the test
        // if the list runs out first.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the link opens sign-in", next);
        } while (!SignInActivity.class.getName().equals(next.getComponent().getClassName()));
        return launch(SignInActivity.class, next);
    }

    static String requestReset(String email) {
        // Runs the "forgot password" flow on its own screen and waits for both the mail and the
        // toast before reading the secret.
        SignInActivity signIn = emailPhase();
        submitEmail(signIn, email);
        click(signIn, R.id.forgotPasswordTextView);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor("reset email", () -> GaloreBackend.outbox().stream().anyMatch(m -> email.equals(m.to)));
        waitFor("toast", () -> "We've emailed you a link to reset your password.".equals(ShadowToast.getTextOfLatestToast()));
        // The secret last sent to that email, which callers use as the reset token.
        return GaloreBackend.lastSecretSentTo(email);
    }

    static void submitEmail(SignInActivity signIn, String email) {
        type(signIn, R.id.emailTextInputEditText, email);
        click(signIn, R.id.button);
        // The button is hidden while the check runs; the wait ends once it is back with a label
        // other than "Just continue", meaning the phase moved on.
        waitFor("check of " + email, () -> signIn.findViewById(R.id.button).isShown()
                && !"Just continue".equals(button(signIn)));
    }

    static void facebookAccount(String id, String email, java.util.List<String> granted, java.util.List<String> declined) throws Exception {
        // Every profile uses the names Frank Fox; only the id, the email and the permissions vary
        // between tests.
        JSONObject profile = new JSONObject().put("id", id).put("first_name", "Frank").put("last_name", "Fox");
        // With a null email the profile simply has no email field, which is how the
        // declined-permission case is built.
        if (email != null) {
            profile.put("email", email);
        }
        // The token string is "fb-token-" followed by the id, so each account gets its own token.
        LoginManager.setTestAccount(new AccessToken("fb-token-" + id, "app", id, granted, declined), profile);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Idles so listeners reacting to the new text run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String button(Activity activity) {
        return text(activity, R.id.button);
    }

    /**
     * Returns null when the layout has no error, which passwordLengthRules checks after a valid
     * entry.
     */
    static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a readable message, rather than a cast or null error, when no dialog is up.
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    static String message(AlertDialog dialog) {
        // Reads the message from the dialog's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog dialog, int which) {
        // Idles after the click so whatever the button starts, such as a new dialog or phase, is
        // in place when the test goes on.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertStarted(Activity activity, Class<?> screen) {
        // Takes the next started intent off the queue, so a later call sees the one after it.
        Intent next = nextStarted(activity);
        assertNotNull(screen.getSimpleName() + " started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    // endregion
}
