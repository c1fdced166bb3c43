/*
 * Robolectric tests of account behaviour: signing out from the profile screen, being sent to
 * sign-in when the session or login is missing, and the navigation drawer's items. Each test
 * drives real activities through the base class helpers (signIn, launch, click, nextStarted,
 * waitFor). Assertions read back the records that GaloreBackend stores. feedWithDrawerOpen is the
 * shared entry point: it sets a known location, launches the feed and opens the drawer, then
 * drains the main looper so the drawer's views report isShown. tokens reads a user's stored token
 * list, which lets a test check that the server revoked a token.
 */
package com.renlebex.ui;

import static com.renlebex.ui.SignInTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.AccessToken;
import com.google.gson.JsonElement;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.util.Location;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.UserLocalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Logging out from the profile, being sent to sign in when the session is gone, the drawer. */
public class AccountTest extends AppTestBase {

    /** Profile's "Log out" ends the session on the device and on the server; the drawer offers "Log in" again. */
    @Test
    public void logoutFromProfile() {
        signIn("alice@example.com", "password1");
        // The token is captured before logout so the later check can confirm the server dropped
        // this exact token, not only that the device forgot it.
        String token = UserLocalData.getAuthenticationToken();
        // A Facebook access token is installed so logout can be seen clearing it as well as the
        // app's own session.
        AccessToken.setCurrentAccessToken(new AccessToken("fb", "app", "fb-1", Collections.emptyList(), Collections.emptyList()));
        FeedActivity feed = feedWithDrawerOpen();
        click(feed, R.id.profileViewGroup);
        // nextStarted yields the intent the feed fired for the profile click, so launching it
        // gives the profile screen exactly as the app asked for it.
        ProfileActivity profile = launch(ProfileActivity.class, nextStarted(feed));
        // Waiting for the email confirms the profile has loaded before its menu is used.
        waitForText(profile, "alice@example.com");

        shadowOf(profile).clickMenuItem(R.id.actionLogout);
        assertTrue(profile.isFinishing());
        assertFalse(UserLocalData.isUserPresent());
        assertNull(AccessToken.getCurrentAccessToken());
        // Revocation happens after the screen closes, so it is polled; each poll reads the
        // backend's token array afresh.
        waitFor("token revoked", () -> !tokens("alice@example.com").contains(token));

        // A new feed is launched so the drawer is built from the signed-out state rather than
        // reused from before logout.
        FeedActivity again = feedWithDrawerOpen();
        assertTrue(again.findViewById(R.id.loginMenuItem).isShown());
        assertFalse(again.findViewById(R.id.profileViewGroup).isShown());
    }

    /** A screen whose request meets an expired session says "please log in" and opens sign-in. */
    @Test
    public void expiredSessionSendsToSignIn() {
        signIn("alice@example.com", "password1");
        // The device still holds its token, so the failure only surfaces when the profile screen
        // makes its first request.
        GaloreBackend.reset(); // the server forgets the session's token
        FeedActivity feed = feedWithDrawerOpen();
        click(feed, R.id.profileViewGroup);
        ProfileActivity profile = launch(ProfileActivity.class, nextStarted(feed));
        // The toast depends on the request's response, so it is polled before its text is checked.
        waitFor("auth error", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Please log in before continuing.", ShadowToast.getTextOfLatestToast());
        assertStarted(profile, SignInActivity.class);
    }

    /** A login-required screen shows its message and opens sign-in by itself, once. */
    @Test
    public void loginRequiredScreenOpensSignInOnce() {
        // No signIn here, so the payment screen opens signed out.
        FeedActivity feed = feedWithDrawerOpen();
        click(feed, R.id.paymentInfoMenuItem);
        Intent intent = nextStarted(feed);
        // Built through an ActivityController instead of launch so the test can drive the
        // lifecycle by hand below.
        ActivityController<PaymentMethodsActivity> controller = Robolectric.buildActivity(PaymentMethodsActivity.class, intent).setup();
        PaymentMethodsActivity payments = controller.get();
        assertTrue(shows(payments, "Log in to manage your payment methods."));
        assertStarted(payments, SignInActivity.class);

        // A full pause, stop, start, resume cycle replays onStart and onResume; the screen must
        // not open sign-in again, so nextStarted must return null.
        controller.pause().stop().start().resume();
        assertNull("sign-in is opened only once", nextStarted(payments));
        assertTrue(shows(payments, "Log in to manage your payment methods."));
    }

    /** The drawer shows the signed-in user and leads to the account screens. */
    @Test
    public void drawerShowsUserAndOpensScreens() {
        signIn("alice@example.com", "password1");
        FeedActivity feed = feedWithDrawerOpen();
        assertTrue(shows(feed, "Alice"));
        assertTrue(shows(feed, "alice@example.com"));
        assertFalse(feed.findViewById(R.id.loginMenuItem).isShown());
        assertTrue(shows(feed, "2.1.0"));

        // items and screens are parallel arrays: the item at index i must open the screen at index
        // i, so both must be edited together.
        int[] items = {R.id.reservationsMenuItem, R.id.purchasesMenuItem, R.id.storeMenuItem, R.id.paymentInfoMenuItem,
                R.id.promosAndCreditMenuItem, R.id.savedMenuItem, R.id.photosMenuItem};
        Class<?>[] screens = {ReservationsActivity.class, PurchasesActivity.class, StoreActivity.class, PaymentMethodsActivity.class,
                CreditsActivity.class, BookmarksActivity.class, UserPhotosActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(feed, items[i]);
            assertStarted(feed, screens[i]);
        }
        // Contact starts a mailto intent rather than an activity, so its scheme and address are
        // checked instead of a component.
        click(feed, R.id.contactMenuItem);
        Intent mail = nextStarted(feed);
        assertEquals("mailto", mail.getScheme());
        assertEquals("support@helpdesk.example", mail.getData().getSchemeSpecificPart());
        click(feed, R.id.aboutUsMenuItem);
        // About opens a popup menu; the test fires the popup's item listener directly with the
        // menu's About item.
        PopupMenu about = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(about).getOnMenuItemClickListener().onMenuItemClick(about.getMenu().findItem(R.id.actionAboutUs));
        assertStarted(feed, AboutActivity.class);
    }

    /** Signed out, the drawer offers "Log in", which opens sign-in. */
    @Test
    public void drawerSignedOutOffersLogIn() {
        FeedActivity feed = feedWithDrawerOpen();
        assertFalse(feed.findViewById(R.id.profileViewGroup).isShown());
        click(feed, R.id.loginMenuItem);
        assertStarted(feed, SignInActivity.class);
    }

    // region - helpers

    static FeedActivity feedWithDrawerOpen() {
        // A fixed location is set before launch so the feed starts from known data.
        LocationUtils.set(new Location("San Francisco", "94110", 37.7599, -122.4148, false));
        FeedActivity feed = launch(FeedActivity.class);
        ((DrawerLayout) feed.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // Idling the main looper lets the drawer opened without animation settle, so its children
        // report isShown correctly.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return feed;
    }

    /**
     * Returns an empty list when the user record has no "_tokens" member; otherwise each array
     * element is read as a string.
     */
    static java.util.List<String> tokens(String email) {
        java.util.List<String> tokens = new java.util.ArrayList<>();
        JsonElement all = GaloreBackend.user(email).get("_tokens");
        if (all != null) {
            all.getAsJsonArray().forEach(t -> tokens.add(t.getAsString()));
        }
        return tokens;
    }

    // endregion
}
