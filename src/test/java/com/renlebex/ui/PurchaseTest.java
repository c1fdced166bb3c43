/*
 * Robolectric tests for buying from a listing and for the purchase history, checked against the
 * screens and the records held by GaloreBackend. Each purchase starts on a listing screen, where
 * openPurchase presses "Buy now" and builds whichever purchase activity that starts. The buy
 * helper then presses the purchase button and returns the intent for the confirmation screen,
 * which the test launches and reads. openPurchase keeps the purchase screen's controller in the
 * static sPurchase, so a test can pause and resume that screen around a delivered result. Card
 * acceptance in Stripe is a static switch: one test turns it on, and the @After method turns it
 * off again.
 */
package com.renlebex.ui;

import static com.renlebex.ui.BookingTest.dialogMessage;
import static com.renlebex.ui.BookingTest.last;
import static com.renlebex.ui.BookingTest.plus;
import static com.renlebex.ui.BookingTest.press;
import static com.renlebex.ui.BookingTest.tap;
import static com.renlebex.ui.BookingTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Membership;
import com.renlebex.model.Product;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Buying a class pack, a membership and a product from their listings; the purchase history. */
public class PurchaseTest extends AppTestBase {

    /**
     * Runs after every test so that the static acceptance flag switched on in
     * newCardIsDeclinedUntilStripeAcceptsIt does not carry over into later tests.
     */
    @After
    public void declineCardsAgain() {
        Stripe.setAcceptsCards(false);
    }

    @Test
    public void buyClassPacks() {
        signIn("alice@example.com", "password1");
        EventPackage pack = new EventPackage();
        pack.setId(301L);
        // The plain Activity is launched only to act as the caller of the listing, and "Packs" is
        // the text the purchase screen must show before the test goes on.
        Activity buying = openPurchase(EventPackageListingActivity.class,
                new EventPackageListingActivity.ScreenBuilder(launch(Activity.class), pack).intent(), "Packs");
        // A single plus takes the count from 1 to 2, which is the "2 of" in the confirmation text.
        plus(buying, "Packs");
        Activity done = launch(EventPackagePurchaseConfirmationActivity.class, buy(buying));
        assertTrue(shows(done, "You have purchased 2 of Art Studio 5-Class Pack."));
        // The backend's latest charge record stores the amount as an integer under "charge", so 2
        // packs are recorded as 19000.
        assertEquals(19000, last("charges").get("charge").getAsInt());
    }

    @Test
    public void buyMembershipForAKid() {
        signIn("alice@example.com", "password1");
        Membership membership = new Membership();
        membership.setId(401L);
        Activity buying = openPurchase(MembershipListingActivity.class,
                new MembershipListingActivity.ScreenBuilder(launch(Activity.class), membership).intent(), "Leo");
        // Selecting the kid "Leo" puts only kid id 12 on the held membership, so the JSON array
        // prints as "[12]".
        tap(buying, "Leo");
        Activity done = launch(MembershipPurchaseConfirmationActivity.class, buy(buying));
        assertTrue(shows(done, "You have purchased 1 of Bay Tumblers Monthly."));
        assertEquals("[12]", last("memberships_held").get("kid_ids").toString());
    }

    @Test
    public void buyProducts() {
        signIn("alice@example.com", "password1");
        Activity buying = openProduct(501);
        // Two taps take the quantity from 1 to 3, which matches both "3 of" on the confirmation
        // and the "3 x" prefix of the charge description.
        plus(buying, "Quantity");
        plus(buying, "Quantity");
        Activity done = launch(ProductPurchaseConfirmationActivity.class, buy(buying));
        assertTrue(shows(done, "You have purchased 3 of Sprouts Art Smock."));
        assertEquals("3 x Sprouts Art Smock", last("charges").get("description").getAsString());
    }

    @Test
    public void purchaseHistoryOpensWhatWasBought() {
        signIn("alice@example.com", "password1");
        PurchasesActivity purchases = launch(PurchasesActivity.class,
                new PurchasesActivity.ScreenBuilder(launch(Activity.class)).intent());
        // The history loads asynchronously, so the price is checked only after the entry's name
        // has appeared.
        waitForText(purchases, "Mini Chefs");
        assertTrue(shows(purchases, "$35"));
        tap(purchases, "Mini Chefs");
        // Tapping the entry only records a started intent, so the assertion checks the target
        // class name and does not open the screen.
        assertEquals(EventListingActivity.class.getName(), waitForStart(purchases).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void newCardIsDeclinedUntilStripeAcceptsIt() {
        signIn("alice@example.com", "password1");
        Activity buying = openProduct(502);
        // The intent is kept because the card screen's result must later be delivered against this
        // same request.
        tap(buying, "Add a card");
        Intent addCard = waitForStart(buying);
        AddAPaymentCardActivity card = launch(AddAPaymentCardActivity.class, addCard);
        ((EditText) card.findViewById(R.id.cardNoTextInputEditText)).setText("5555555555554444");
        ((EditText) card.findViewById(R.id.expirationDateTextInputEditText)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvcTextInputEditText)).setText("123");
        // Stripe is still declining at this point, so saving the card brings up the decline dialog
        // rather than finishing the screen.
        click(card, R.id.floatingActionButton);
        waitFor("Stripe's answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Your card was declined.", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);

        // With acceptance switched on, the same form is submitted again and the card screen
        // finishes once the card is stored.
        Stripe.setAcceptsCards(true);
        click(card, R.id.floatingActionButton);
        waitFor("the stored card", card::isFinishing);
        // The purchase screen is paused before the result arrives and resumed after it, as it
        // would be when coming back from the card screen, and the resumed screen then lists the
        // new card.
        sPurchase.pause();
        shadowOf(buying).receiveResult(addCard, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        sPurchase.resume();
        assertTrue(shows(buying, "MasterCard ending in 4444"));
        launch(ProductPurchaseConfirmationActivity.class, buy(buying));
        // The charge must use the card that was just stored, so the id of the latest payment
        // method equals the charge's payment_method_id.
        assertEquals(last("payment_methods").get("id"), last("charges").get("payment_method_id"));
    }

    @Test
    public void failedChargeDropsTheCard() {
        signIn("alice@example.com", "password1");
        Activity buying = openProduct(502);
        // The card ending in 0341 is chosen, and buying with it produces a declined charge.
        tap(buying, "Visa ending in 0341");
        click(buying, R.id.panelButton);
        waitFor("the declined charge", () -> ShadowDialog.getLatestDialog() != null);
        // The decline dialog offers "Add a card" as its positive button, and after the failure the
        // card no longer appears on the purchase screen.
        assertEquals("Add a card", ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(shows(buying, "0341"));
        // The total of four charge records includes those already seeded in the backend's data.
        assertEquals(4, GaloreBackend.records("charges").size());
    }

    @Test
    public void unconfirmedUserIsAskedForAPhone() {
        // carol's account is not yet confirmed, so buying asks for a phone number first and
        // accepting that dialog starts PhoneNumberActivity.
        signIn("carol@example.com", "password3");
        Activity buying = openProduct(502);
        click(buying, R.id.panelButton);
        assertTrue(dialogMessage().startsWith("We need your phone number"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PhoneNumberActivity.class.getName(), waitForStart(buying).getComponent().getClassName());
    }

    @Test
    public void purchasesNeedASignedInUser() {
        // No one is signed in, so both the purchase screen and the history show a log-in prompt
        // instead of their content.
        Activity caller = launch(Activity.class);
        Product product = new Product();
        product.setId(502L);
        Activity buying = launch(ProductPurchaseActivity.class, new ProductPurchaseActivity.ScreenBuilder(caller, product).intent());
        assertTrue(shows(buying, "Log in to make a purchase."));
        PurchasesActivity purchases = launch(PurchasesActivity.class, new PurchasesActivity.ScreenBuilder(caller).intent());
        waitForText(purchases, "Log in");
    }

    // ------------------------------------------------------------------ helpers

    /** The purchase screen last opened, to pause and resume it around a result. */
    static ActivityController<Activity> sPurchase;

    /**
     * Wraps the id in a Product and waits for "Quantity", the field the product purchase screen
     * shows once it is ready.
     */
    static Activity openProduct(long id) {
        Product product = new Product();
        product.setId(id);
        return openPurchase(ProductListingActivity.class,
                new ProductListingActivity.ScreenBuilder(launch(Activity.class), product).intent(), "Quantity");
    }

    /** Taps "Buy now" on the listing and returns the purchase screen once it shows the text. */
    @SuppressWarnings("unchecked")
    static Activity openPurchase(Class<? extends Activity> listingClass, Intent intent, String text) {
        Activity listing = launch(listingClass, intent);
        waitForText(listing, "Buy now");
        click(listing, R.id.panelButton);
        // In Robolectric, pressing "Buy now" only records the started intent; nothing runs until
        // the test builds that activity itself.
        Intent next = waitForStart(listing);
        try {
            // The class is read from the started intent's component, which lets one helper serve
            // packs, memberships and products. setup() takes the activity through create, start
            // and resume, and the controller is kept in sPurchase.
            sPurchase = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        } catch (ClassNotFoundException e) {
            // If the class cannot be loaded, the test fails with an assertion error instead of a
            // checked exception.
            throw new AssertionError(e);
        }
        Activity buying = sPurchase.get();
        waitForText(buying, text);
        return buying;
    }

    /**
     * Presses the purchase button and returns whatever intent the screen starts next, which
     * callers launch as the confirmation screen.
     */
    static Intent buy(Activity buying) {
        click(buying, R.id.panelButton);
        return waitForStart(buying);
    }
}
