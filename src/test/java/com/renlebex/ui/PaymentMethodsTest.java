/*
 * Checks the payment methods screen against the backend's payment_methods records: listing cards
 * and bank accounts with their status, adding a card, making one primary and removing one. Most
 * tests sign in through open, which builds the screen with an ActivityController kept in
 * mController and mScreen, so addCard can pause and resume it around a result. Card acceptance is
 * a static switch on Stripe: the tests that add cards turn it on, and declineCardsAgain turns it
 * off after every test. Row actions go through popupOfRow, and method reads a record straight from
 * the backend to check what the server stored.
 */
package com.renlebex.ui;

import static com.renlebex.ui.ProfileTest.popupOfRow;
import static com.renlebex.ui.WaitlistTest.dialogText;
import static com.renlebex.ui.WaitlistTest.find;
import static com.renlebex.ui.WaitlistTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Payment methods: view, add a card (Stripe), make one primary, remove one; and their rules. */
@Config(qualifiers = "w400dp-h1200dp")
public class PaymentMethodsTest extends AppTestBase {

    /**
     * Kept so addCard can pause and resume the screen while it receives the add screen's result.
     */
    ActivityController<PaymentMethodsActivity> mController;
    PaymentMethodsActivity mScreen;

    @After
    public void declineCardsAgain() {
        Stripe.setAcceptsCards(false);
    }

    @Test
    public void showsCardsWithTheirStatus() {
        open("alice@example.com", "password1");
        assertTrue(shows(mScreen, "**** 4242   (primary)"));
        assertTrue(shows(mScreen, "**** 0341"));
        assertTrue(shows(mScreen, "Exp. 6/"));
        // the chargeable primary card can be neither removed nor made primary again
        assertEquals(View.GONE, menuOf("4242").getVisibility());
        assertEquals(View.VISIBLE, menuOf("0341").getVisibility());
    }

    @Test
    public void addCard() {
        Stripe.setAcceptsCards(true);
        open("alice@example.com", "password1");
        AddAPaymentCardActivity add = addCardScreen();
        typeCard(add, "5555 5555 5555 4444", "09/31", "123");
        // The add screen finishes once the card has been saved, and the stored record's brand is
        // then checked.
        waitFor("the card to be saved", add::isFinishing);
        JsonObject card = method("4444");
        assertEquals("MasterCard", card.get("brand").getAsString());

        // The pending request is taken so the add screen's result code and data return under the
        // matching request.
        ShadowActivity.IntentForResult started = shadowOf(mScreen).getNextStartedActivityForResult();
        // Pausing before delivery and resuming after it follows the order in which a result
        // reaches an activity coming back to the front.
        mController.pause();
        shadowOf(mScreen).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        mController.resume();
        // Lets the list refresh before the primary mark is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shows(mScreen, "**** 4444   (primary)"));
        assertFalse(shows(mScreen, "**** 4242   (primary)"));
        // what the list shows as primary is the card the server charges by default
        assertTrue(method("4444").get("primary").getAsBoolean());
        assertFalse(method("4242").get("primary").getAsBoolean());
    }

    @Test
    public void makeCardPrimary() {
        open("alice@example.com", "password1");
        // Opens card 0341's row menu and picks "Set as primary".
        popupOfRow(mScreen, "0341", "Set as primary");
        waitForText(mScreen, "**** 0341   (primary)");
        assertFalse(shows(mScreen, "**** 4242   (primary)"));
        assertTrue(method("0341").get("primary").getAsBoolean());
        assertFalse(method("4242").get("primary").getAsBoolean());
    }

    @Test
    public void removeCard() {
        open("alice@example.com", "password1");
        popupOfRow(mScreen, "0341", "Remove");
        waitFor("the row to go", () -> !shows(mScreen, "0341"));
        // method returns null when no record has those last four digits, so null means the server
        // no longer holds the card.
        assertNull(method("0341"));
    }

    @Test
    public void unverifiedBankAccountExplainsAndCanBeRemoved() {
        open("bob@example.com", "password2");
        assertTrue(shows(mScreen, "**** 6789   (not verified)"));
        assertTrue(shows(mScreen, "Bay Credit Union"));
        popupOfRow(mScreen, "6789", "What is the issue?");
        assertTrue(dialogText().startsWith("This bank account hasn't been verified yet."));

        popupOfRow(mScreen, "6789", "Remove");
        waitFor("the row to go", () -> !shows(mScreen, "6789"));
        assertNull(method("6789"));
    }

    @Test
    public void invalidCardIsNotSent() {
        Stripe.setAcceptsCards(true);
        open("alice@example.com", "password1");
        AddAPaymentCardActivity add = addCardScreen();
        // Month 13 is not a month, and the empty CVC is missing. All three fields show errors, and
        // mRequest stays null, so nothing was sent.
        typeCard(add, "4242424242424241", "13/31", "");
        assertEquals("Invalid", add.mCardNoTextInputLayout.getError().toString());
        assertEquals("Invalid", add.mExpirationDateTextInputLayout.getError().toString());
        assertEquals("Required", add.mCvcTextInputLayout.getError().toString());
        assertNull(add.mRequest);
    }

    @Test
    public void signedOutUserIsAskedToLogIn() {
        // There is no signIn before this, so the screen opens signed out.
        mController = Robolectric.buildActivity(PaymentMethodsActivity.class, new PaymentMethodsActivity.ScreenBuilder(host()).intent()).setup();
        assertTrue(shows(mController.get(), "Log in to manage your payment methods."));
        assertEquals(View.GONE, mController.get().findViewById(R.id.floatingActionButton).getVisibility());
    }

    // ------------------------------------------------------------------------------ helpers

    void open(String email, String password) {
        signIn(email, password);
        mController = Robolectric.buildActivity(PaymentMethodsActivity.class, new PaymentMethodsActivity.ScreenBuilder(host()).intent()).setup();
        mScreen = mController.get();
        // A masked number appearing means the list has loaded.
        waitForText(mScreen, "****");
    }

    AddAPaymentCardActivity addCardScreen() {
        click(mScreen, R.id.floatingActionButton);
        ShadowActivity.IntentForResult started = shadowOf(mScreen).peekNextStartedActivityForResult();
        assertEquals(AddAPaymentCardActivity.class.getName(), started.intent.getComponent().getClassName());
        // The screen starts the add screen for result with request code 12, and the recorded
        // intent is launched by hand.
        assertEquals(12, started.requestCode);
        return launch(AddAPaymentCardActivity.class, started.intent);
    }

    static void typeCard(AddAPaymentCardActivity add, String number, String expiry, String cvc) {
        add.mCardNoTextInputEditText.setText(number);
        add.mExpirationDateTextInputEditText.setText(expiry);
        add.mCvcTextInputEditText.setText(cvc);
        click(add, R.id.floatingActionButton);
    }

    View menuOf(String last4) {
        View row = find(mScreen.findViewById(R.id.recyclerView), last4);
        // Climbs from the matched text up through its parents until one contains the menu button,
        // which marks the whole row.
        while (row.findViewById(R.id.menuButtonImageView) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.menuButtonImageView);
    }

    static JsonObject method(String last4) {
        // Scans the backend records in order and returns the first one with these last four
        // digits.
        for (JsonObject method : GaloreBackend.records("payment_methods")) {
            if (last4.equals(method.get("last_four_digits").getAsString())) {
                return method;
            }
        }
        return null;
    }
}
