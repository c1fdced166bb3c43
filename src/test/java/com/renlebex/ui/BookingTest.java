/*
 * Robolectric tests of booking an event: the listing panel, choosing kids, caregivers, ticket
 * counts and extras on the reservation form, the registration form, RSVP, calendar export and the
 * error dialogs. Most tests sign in, open a listing by event id with openListing and follow its
 * panel button into ReservationActivity. They then reserve and read the last record the backend
 * stored to check what was sent. The helpers find views by their visible text (find, tap, plus),
 * wait for started intents while passing over the review dialog (waitForStart), and read or press
 * the latest dialog. Calendars is registered as the calendar content provider and records what the
 * app inserts.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.DummyActivity;
import com.stripe.android.Stripe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Booking an event from its listing panel, the booking form, RSVP and the confirmation. */
public class BookingTest extends AppTestBase {

    @Test
    public void bookKidAndGrownUpTicket() {
        signIn("alice@example.com", "password1");
        // openBooking waits until the kid's name appears, so the form's data has loaded before
        // anything is tapped.
        ReservationActivity booking = openBooking(102, "Emma");
        tap(booking, "Emma");
        plus(booking, "Grown-up tickets");
        plus(booking, "Grown-up tickets");
        // Emma at the $5 trial, a grown-up at $10 and one more at half price, less the $10 credit
        String total = ((TextView) booking.findViewById(R.id.panelTitleTextView)).getText().toString();
        ReservationConfirmationActivity done = launch(ReservationConfirmationActivity.class, reserve(booking));
        assertTrue(shows(done, "You're in!"));
        assertTrue(shows(done, "3 spots at Family Tumble Time"));
        JsonObject reservation = last("reservations");
        // Only the kid goes into kid_ids; the two grown-ups go into ticket_spots, which makes the
        // 3 spots on the confirmation (1 + 2).
        assertEquals("[11]", reservation.get("kid_ids").toString());
        assertEquals(2, reservation.get("ticket_spots").getAsInt());
        assertEquals("$10", total);
        // charge_amount is in cents: $5 + $10 + $5 − $10 credit = $10, which is 1000.
        assertEquals(1000, reservation.get("charge_amount").getAsInt());
        // Reopening the listing shows the panel switched to editing now that a reservation exists.
        assertEquals("Edit reservation", panelButton(openListing(102)));
    }

    @Test
    public void editReservationAddsCaregiver() {
        signIn("alice@example.com", "password1");
        // Event 110 is one this user has already booked (reservation 74 below), so its panel
        // offers editing straight away.
        EventListingActivity listing = openListing(110);
        assertEquals("Edit reservation", panelButton(listing));
        click(listing, R.id.panelButton);
        ReservationActivity booking = launch(ReservationActivity.class, waitForStart(listing));
        assertTrue(shows(booking, "Update reservation"));
        // Caregiver names arrive with the form's data, so the test waits before tapping.
        waitForText(booking, "Rose");
        tap(booking, "Rose");
        assertEquals("Update", ((TextView) booking.findViewById(R.id.panelButton)).getText().toString());
        reserve(booking);
        // The record is found by id rather than with last(), because an update changes an existing
        // reservation instead of adding one.
        JsonObject reservation = GaloreBackend.records("reservations").stream()
                .filter(r -> r.get("id").getAsInt() == 74).findFirst().get();
        assertEquals("[41]", reservation.get("caregiver_ids").toString());
        assertEquals("[12]", reservation.get("kid_ids").toString());
    }

    @Test
    public void registrationFormIsNeededAndSent() {
        signIn("alice@example.com", "password1");
        ReservationActivity booking = openBooking(106, "Leo");
        tap(booking, "Leo");
        click(booking, R.id.panelButton);
        // Reserving before the required form is filled stops with this dialog and sends nothing.
        assertEquals("Please fill in the registration form.", dialogMessage());

        tap(booking, "Fill in registration form");
        Intent formIntent = waitForStart(booking);
        FormActivity form = launch(FormActivity.class, formIntent);
        click(form, R.id.floatingActionButton);
        // The floating button submits the form; with the required checkbox unticked it shows a
        // toast and the form stays open.
        assertEquals("I accept the camp waiver is required.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        tap(form, "I accept the camp waiver");
        click(form, R.id.floatingActionButton);
        assertTrue(form.isFinishing());
        // The form's result intent is passed back to the booking screen by hand, with the same
        // intent that started the form.
        shadowOf(booking).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        reserve(booking);
        // The ticked checkbox is sent as form field 903 with the string value "true".
        assertEquals("[{\"form_field_id\":903,\"value\":\"true\"}]", last("reservations").get("completed_form_fields").toString());
    }

    @Test
    public void paidExtrasPerKidAndPerReservation() {
        signIn("alice@example.com", "password1");
        ReservationActivity booking = openBooking(101, "Emma");
        tap(booking, "Emma");
        // The per-kid extra is stored with the kid's id, while the art kit is per reservation and
        // carries no kid_id.
        plus(booking, "Precare for Emma");
        plus(booking, "Art kit to take home");
        plus(booking, "Art kit to take home");
        reserve(booking);
        String extras = last("reservations").get("reservation_extras").toString();
        // The extras JSON is the failure message, so a mismatch shows what was actually sent.
        assertTrue(extras, extras.contains("\"extra_id\":702,\"kid_id\":11,\"purchase_count\":1"));
        assertTrue(extras, extras.contains("\"extra_id\":703,\"purchase_count\":2"));
    }

    @Test
    public void creditAndSiblingPriceAreTakenOffWhileBooking() {
        signIn("alice@example.com", "password1");
        ReservationActivity booking = openBooking(101, "Emma");
        tap(booking, "Emma");
        tap(booking, "Leo");
        assertTrue(shows(booking, "Credit applied: $10"));
        String total = ((TextView) booking.findViewById(R.id.panelTitleTextView)).getText().toString();
        reserve(booking);
        JsonObject reservation = last("reservations");
        // credit_amount is in cents: the $10 credit is 1000.
        assertEquals(1000, reservation.get("credit_amount").getAsInt());
        // $22 (the early-bird price) for Emma, $17 (less the sibling discount) for Leo
        assertEquals("$29", total);
        // In cents: $22 + $17 − $10 credit = $29, which is 2900.
        assertEquals(2900, reservation.get("charge_amount").getAsInt());
        // The $10 credit (record 61) is used up by this booking, leaving 0 remaining.
        assertEquals(0, GaloreBackend.records("user_credits").stream()
                .filter(c -> c.get("id").getAsInt() == 61).findFirst().get().get("remaining_amount").getAsInt());
    }

    @Test
    public void rsvpToOpenEvent() {
        signIn("alice@example.com", "password1");
        EventListingActivity listing = openListing(104);
        // Event 104 is open for all, so the panel offers an RSVP and the click goes straight to
        // the confirmation without a booking form.
        assertEquals("I'd like to attend", panelButton(listing));
        click(listing, R.id.panelButton);
        ReservationConfirmationActivity done = launch(ReservationConfirmationActivity.class, waitForStart(listing));
        assertTrue(shows(done, "Storytime in the Park is open for all"));
        assertTrue(shows(listing, "You're attending this activity"));
        // An RSVP is stored as a reservation carrying the event's id in activity_ids.
        assertEquals("[104]", last("reservations").get("activity_ids").toString());
    }

    @Test
    public void addBookingToDeviceCalendar() {
        Calendars calendars = new Calendars();
        // Registering under the calendar authority routes the app's calendar queries and inserts
        // to this provider.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, calendars);
        signIn("alice@example.com", "password1");
        EventListingActivity listing = openListing(104);
        click(listing, R.id.panelButton);
        ReservationConfirmationActivity done = launch(ReservationConfirmationActivity.class, waitForStart(listing));
        String[] asked = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
        click(done, R.id.action_button);
        // The button asks for both calendar permissions with request code 22; the test delivers
        // the result itself with that code.
        assertEquals(22, shadowOf(done).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED for both permissions, which makes the screen show
        // the rationale toast.
        done.onRequestPermissionsResult(22, asked, new int[] {-1, -1});
        assertEquals(done.getString(R.string.calendar_permission_rationale), ShadowToast.getTextOfLatestToast());

        click(done, R.id.action_button);
        // The permissions are also granted on the application, so the app's own permission checks
        // agree with the result; 0 is PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        done.onRequestPermissionsResult(22, asked, new int[] {0, 0});
        waitFor("the calendar entry", () -> calendars.added != null);
        assertEquals("Storytime in the Park", calendars.added.getAsString(CalendarContract.Events.TITLE));
        // 7 is the id in the single row Calendars.query returns, so the entry went into that
        // calendar.
        assertEquals(7L, (long) calendars.added.getAsLong(CalendarContract.Events.CALENDAR_ID));
        waitFor("the toast", () -> "Added to your calendar".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void unconfirmedUserIsSentToThePhoneFlow() {
        // This user has no confirmed phone number, so booking stops at the phone prompt.
        signIn("carol@example.com", "password3");
        ReservationActivity booking = openBooking(101, "Sofia");
        tap(booking, "Sofia");
        click(booking, R.id.panelButton);
        assertTrue(dialogMessage().startsWith("We need your phone number before finishing your reservation."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PhoneNumberActivity.class.getName(), waitForStart(booking).getComponent().getClassName());
        // The reservation count is unchanged, so the prompt stopped the booking before anything
        // was stored.
        assertEquals(4, GaloreBackend.records("reservations").size());

        // The RSVP path is checked too. Its dialog only appears after the request returns, so it
        // is polled, and its wording differs from the booking form's.
        EventListingActivity listing = openListing(104);
        click(listing, R.id.panelButton);
        waitFor("the server's user_not_confirmed", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogMessage().startsWith("We need your phone number before continuing."));
    }

    @Test
    public void failedChargeDropsTheCardAndOffersAnother() {
        signIn("alice@example.com", "password1");
        ReservationActivity booking = openBooking(101, "Emma");
        tap(booking, "Emma");
        // The card ending 0341 is chosen so that the charge fails.
        tap(booking, "Visa ending in 0341");
        click(booking, R.id.panelButton);
        waitFor("the declined charge", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Add a card", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // After the decline the failed card is removed from the form and the other card is shown
        // in its place.
        assertFalse(shows(booking, "0341"));
        assertTrue(shows(booking, "Visa ending in 4242"));
        assertEquals(4, GaloreBackend.records("reservations").size());

        press(DialogInterface.BUTTON_POSITIVE);
        AddAPaymentCardActivity add = launch(AddAPaymentCardActivity.class, waitForStart(booking));
        // Card acceptance is turned off again in finally so a failure here cannot leave it on for
        // later tests.
        Stripe.setAcceptsCards(true);
        try {
            PaymentMethodsTest.typeCard(add, "4000 0566 5566 5556", "09/31", "123");
            waitFor("the card to be saved", add::isFinishing);
        } finally {
            Stripe.setAcceptsCards(false);
        }
        // A new booking form lists the card that was just saved.
        assertTrue(shows(openBooking(101, "Emma"), "Visa ending in 5556"));
    }

    @Test
    public void soldOutEventTakesNoMoreKids() {
        signIn("alice@example.com", "password1");
        EventListingActivity listing = openListing(110);
        // Event 110 has too few spots left for another kid, so submitting is refused with a
        // dialog.
        click(listing, R.id.panelButton);
        ReservationActivity booking = launch(ReservationActivity.class, waitForStart(listing));
        waitForText(booking, "Emma");
        tap(booking, "Emma");
        click(booking, R.id.panelButton);
        assertEquals("Sorry, there aren't enough spots left.", dialogMessage());
    }

    @Test
    public void listingPanelFollowsTheBookingRules() {
        // No one is signed in here. Each event's rules set the panel: a waitlist button, a
        // not-yet-on-sale message, a canceled message, and for an open event a click that asks for
        // login.
        assertEquals("Get on the waitlist", panelButton(openListing(103)));
        assertTrue(shows(openListing(109), "not available for purchase yet"));
        assertTrue(shows(openListing(108), "was canceled"));
        EventListingActivity open = openListing(104);
        click(open, R.id.panelButton);
        assertEquals("You'll have to log in first.", dialogMessage());
    }

    @Test
    public void bookingNeedsASignedInUser() {
        DummyActivity event = new DummyActivity();
        event.setId(101L);
        // Launched directly from a plain host activity instead of from a listing, with only the
        // event id set.
        ReservationActivity booking = launch(ReservationActivity.class,
                new ReservationActivity.ScreenBuilder(launch(Activity.class), event).intent());
        assertTrue(shows(booking, "Log in to make a reservation."));
        assertEquals(SignInActivity.class.getName(), waitForStart(booking).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    static EventListingActivity openListing(long id) {
        DummyActivity event = new DummyActivity();
        event.setId(id);
        EventListingActivity listing = launch(EventListingActivity.class,
                new EventListingActivity.ScreenBuilder(launch(Activity.class), event).intent());
        // The panel is ready when either the button or the message panel has text; events that
        // can't be booked show only the message.
        waitFor("the listing's panel", () -> panelButton(listing).length() > 0
                || ((TextView) listing.findViewById(R.id.messagePanelTextView)).getText().length() > 0);
        return listing;
    }

    static String panelButton(Activity listing) {
        return ((TextView) listing.findViewById(R.id.panelButton)).getText().toString();
    }

    /** The booking form opened from the event's listing panel, once it shows the text. */
    static ReservationActivity openBooking(long eventId, String text) {
        EventListingActivity listing = openListing(eventId);
        click(listing, R.id.panelButton);
        ReservationActivity booking = launch(ReservationActivity.class, waitForStart(listing));
        waitForText(booking, text);
        return booking;
    }

    /** Taps Reserve/Update and returns the confirmation screen's intent. */
    static Intent reserve(ReservationActivity booking) {
        click(booking, R.id.panelButton);
        Intent next = waitForStart(booking);
        assertEquals(ReservationConfirmationActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen the activity starts, passing over the review dialog that a foreground start may open. */
    static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found; a start of the review
        // dialog is consumed and polling goes on to the next start.
        waitFor("a screen started by " + activity.getClass().getSimpleName(), () -> (next[0] = nextStarted(activity)) != null
                && !next[0].getComponent().getClassName().equals(ReviewDialogActivity.class.getName()));
        return next[0];
    }

    static JsonObject last(String table) {
        List<JsonObject> records = GaloreBackend.records(table);
        // With an empty table the index is -1 and get throws.
        return records.get(records.size() - 1);
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the dialog's standard message view, the one an AlertDialog's message is shown in.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitFor("idle", () -> true);
    }

    /** The view showing the text, found top-down. */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // The loop condition checks for a ViewGroup, so leaf views fall through to null; the
        // search is depth-first, so the first match in tree order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Matching uses contains, so any label that includes the text also matches, and the first
        // one in tree order is tapped.
        assertTrue(text + " is shown", view != null && view.isShown());
        // Climbs to the nearest clickable ancestor, because the matched label is often a child of
        // the clickable row; it stops at the root if none is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor("idle", () -> true);
    }

    /** The "+" of the stepper row whose label shows the text. */
    static void plus(Activity activity, String label) {
        ViewGroup row = (ViewGroup) find(activity.getWindow().getDecorView(), label).getParent();
        // Relies on the row layout: the label's parent is the row, and the row's last child is the
        // "+" button.
        row.getChildAt(row.getChildCount() - 1).performClick();
        waitFor("idle", () -> true);
    }

    /** The device's calendar provider: one calendar the user can write to; keeps what is added. */
    static class Calendars extends ContentProvider {
        /**
         * volatile because the test polls these fields while the app may write them from another
         * thread.
         */
        volatile ContentValues added;
        volatile String[] deleted;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor needs as many values as the projection has columns, so the app's query
            // must ask for exactly four; the first value, 7, is the calendar id checked in the
            // test.
            cursor.addRow(new Object[] {7L, "Family", "alice@example.com", "alice@example.com"});
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            added = values;
            // Returns the uri with a row id appended, so the app sees a successful insert.
            return Uri.withAppendedPath(uri, "1");
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) {
            // Keeps the selection arguments of the last delete and reports one row removed.
            deleted = args;
            return 1;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
