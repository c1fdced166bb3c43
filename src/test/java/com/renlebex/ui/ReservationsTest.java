/*
 * Robolectric tests for ReservationsActivity, whose ViewPager holds upcoming reservations on page
 * 0 and past ones on page 1. open builds the screen through an ActivityController, so a test can
 * pause, stop and resume it, for example around a booking made elsewhere. tab fetches a page's
 * fragment from the pager's adapter and waits until its view shows a given text. Cancelling uses a
 * long click on a reservation card; the tests then check the dialog, the toast, the reservations
 * in GaloreBackend and a fake calendar provider taken from BookingTest.
 */
package com.renlebex.ui;

import static com.renlebex.ui.BookingTest.dialogMessage;
import static com.renlebex.ui.BookingTest.find;
import static com.renlebex.ui.BookingTest.openBooking;
import static com.renlebex.ui.BookingTest.press;
import static com.renlebex.ui.BookingTest.reserve;
import static com.renlebex.ui.BookingTest.tap;
import static com.renlebex.ui.BookingTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.CalendarContract;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The upcoming and past reservations, cancelling one, and the refresh after a booking. */
public class ReservationsTest extends AppTestBase {

    @Test
    public void upcomingReservations() {
        signIn("alice@example.com", "password1");
        // Mini Chefs is upcoming, while Art Jam belongs to the past tab and must not appear here.
        View upcoming = tab(open().get(), 0, "Mini Chefs");
        assertNull(find(upcoming, "Art Jam"));
        // The test scrolls the list before looking for Music Makers further down.
        scrollDown(upcoming);
        assertTrue(find(upcoming, "Music Makers") != null);
    }

    @Test
    public void pastReservations() {
        signIn("alice@example.com", "password1");
        ReservationsActivity reservations = open().get();
        // Tapping "Past" switches tabs; tab() then takes page 1 and waits for Art Jam.
        tap(reservations, "Past");
        View past = tab(reservations, 1, "Art Jam");
        assertNull(find(past, "Mini Chefs"));
    }

    @Test
    public void cancelAnUpcomingReservation() {
        // The calendar permission and a fake provider registered for CalendarContract.AUTHORITY
        // let the cancellation delete the calendar entry, and let the test read what was deleted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_CALENDAR");
        BookingTest.Calendars calendars = new BookingTest.Calendars();
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, calendars);
        signIn("alice@example.com", "password1");
        ReservationsActivity reservations = open().get();
        View upcoming = tab(reservations, 0, "Mini Chefs");
        View card = find(upcoming, "Mini Chefs");
        // The text view is not itself long-clickable, so the loop climbs the parents until it
        // reaches the card that handles the long click.
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        assertEquals("Cancel your reservation for Mini Chefs: Pasta Night?", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // The cancellation finishes asynchronously, and its toast marks the end.
        waitFor("the cancellation", () -> "Reservation canceled".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(find(upcoming, "Mini Chefs"));
        // The reservation with id 74 must be gone from the backend's records.
        assertTrue(GaloreBackend.records("reservations").stream().noneMatch(r -> r.get("id").getAsInt() == 74));
        waitFor("the calendar entry removed", () -> calendars.deleted != null);
        // The deleted calendar URI must end with the activity's event path; the string is passed
        // as the failure message so a mismatch shows it.
        assertTrue(calendars.deleted[1], calendars.deleted[1].endsWith("://event/activity_110"));
    }

    @Test
    public void bookingRefreshesTheReservations() {
        signIn("alice@example.com", "password1");
        // The controller is kept so the screen can be stopped while booking and then restarted,
        // which is when the new reservation must appear.
        ActivityController<ReservationsActivity> controller = open();
        tab(controller.get(), 0, "Mini Chefs");
        controller.pause().stop();
        ReservationActivity booking = openBooking(101, "Emma");
        tap(booking, "Emma");
        reserve(booking);
        controller.start().resume();
        // After resume, the reservation just booked, Toddler Messy Art, shows on the upcoming tab.
        tab(controller.get(), 0, "Toddler Messy Art");
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void signedOutUserIsAskedToLogIn() {
        // No one is signed in, so the screen shows a log-in prompt whose action button starts
        // SignInActivity.
        ReservationsActivity reservations = open().get();
        assertTrue(shows(reservations, "Log in to see your reservations."));
        click(reservations, R.id.stateLayoutActionButton);
        assertEquals(SignInActivity.class.getName(), waitForStart(reservations).getComponent().getClassName());
    }

    @Test
    public void unconfirmedUserIsAskedToConfirm() {
        signIn("carol@example.com", "password3");
        ReservationsActivity reservations = open().get();
        waitForText(reservations, "Please confirm your account to see your reservations.");
        // carol is unconfirmed; "Just continue" leads on to PhoneNumberActivity.
        tap(reservations, "Just continue");
        assertEquals(PhoneNumberActivity.class.getName(), waitForStart(reservations).getComponent().getClassName());
    }

    @Test
    public void startedReservationCannotBeCancelled() {
        signIn("alice@example.com", "password1");
        View upcoming = tab(open().get(), 0, "Mini Chefs");
        scrollDown(upcoming);
        View card = find(upcoming, "Music Makers");
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        // Music Makers has already started, so accepting the cancel dialog gets a refusal and the
        // card stays on the list.
        card.performLongClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the refusal", () -> dialogMessage().startsWith("Sorry, we are unable to cancel"));
        assertTrue(find(upcoming, "Music Makers") != null);
    }

    // ------------------------------------------------------------------ helpers

    static ActivityController<ReservationsActivity> open() {
        // setup() takes the activity through create, start and resume, with a plain Activity
        // launched only as the caller.
        ActivityController<ReservationsActivity> controller = Robolectric.buildActivity(ReservationsActivity.class,
                new ReservationsActivity.ScreenBuilder(launch(Activity.class)).intent()).setup();
        // The condition is always true, so this call matters only for what waitFor does before it
        // first checks the condition.
        waitFor("idle", () -> true);
        return controller;
    }

    static void scrollDown(View page) {
        ((RecyclerView) page.findViewById(R.id.recyclerView)).scrollToPosition(1);
        waitFor("idle", () -> true);
    }

    /** The tab's page once it shows the text. */
    static View tab(ReservationsActivity reservations, int position, String text) {
        // instantiateItem asks the adapter for the fragment at this position; its view can still
        // be null until it is attached, so the wait checks for the view as well as the text.
        ViewPager pager = reservations.findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        waitFor("\"" + text + "\" on tab " + position, () -> page.getView() != null && find(page.getView(), text) != null);
        return page.getView();
    }
}
