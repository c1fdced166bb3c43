/*
 * Tests how EntryActivity routes incoming links and notification extras. open wraps a link in an
 * ACTION_VIEW intent aimed at EntryActivity, started drains every intent Robolectric has recorded
 * since, and screen picks the intent for the expected activity or fails the test. Results are read
 * from the intent's extras, sometimes through a reflective getId on the model carried there, and
 * from the backend's records. Promo codes stay in PrefsUtils under Key.BRANCH_PROMO until a
 * signed-in user redeems them, and ad parameters land in Mixpanel's super properties.
 */
package com.renlebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.ui.EventListingActivity;
import com.renlebex.ui.EventPackageListingActivity;
import com.renlebex.ui.FeedActivity;
import com.renlebex.ui.InstructorListingActivity;
import com.renlebex.ui.MembershipListingActivity;
import com.renlebex.ui.OrganizationListingActivity;
import com.renlebex.ui.PhotosActivity;
import com.renlebex.ui.ProductListingActivity;
import com.renlebex.ui.ReservationActivity;
import com.renlebex.ui.SignInActivity;
import com.renlebex.ui.StoreActivity;
import com.renlebex.ui.UserPhotosActivity;
import com.renlebex.ui.VenueListingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Links on the app's domains, Branch links and notification extras, as EntryActivity receives them. */
public class DeepLinkTest extends AppTestBase {

    /** An app-domain link (id written with its slug) opens the listing with the feed beneath it. */
    @Test
    public void appDomainLinkOpensListingAboveFeed() {
        // The id is read from the start of the last path segment, and the slug after it is
        // ignored.
        EntryActivity entry = open("https://app.example/a/102-family-tumble-time");
        // Both the feed and the listing are started from this one link. The list is taken only
        // once, since started empties the recorded queue.
        List<Intent> started = started();
        assertEquals(FeedActivity.class.getName(), screen(started, FeedActivity.class).getComponent().getClassName());
        // EntryActivity finishes once it has routed the link.
        assertTrue(entry.isFinishing());
        EventListingActivity listing = launch(EventListingActivity.class, screen(started, EventListingActivity.class));
        waitForText(listing, "Family Tumble Time");
    }

    /** A Branch link's session parameters open the organization it names. */
    @Test
    public void branchLinkOpensOrganization() {
        // The organization comes from the link's organization_id parameter.
        EntryActivity entry = open("https://renlebex.app.link/k3Xa?organization_id=1");
        Intent organization = screen(started(), OrganizationListingActivity.class);
        assertTrue(entry.isFinishing());
        OrganizationListingActivity listing = launch(OrganizationListingActivity.class, organization);
        waitForText(listing, "Little Sprouts Art Studio");
    }

    /** Ad parameters become Mixpanel super properties: the first ones stay, the "Last" ones follow. */
    @Test
    public void adCampaignIsAttributed() throws Exception {
        open("https://renlebex.app.link/ad1?network=facebook&campaign=spring&adset=moms&ad=v1");
        // The second link's gc parameter fills "Last campaign". It has no ad, so "Last ad" is
        // cleared rather than keeping the first link's ad, while the first link's values stay
        // under the plain names.
        open("https://renlebex.app.link/ad2?network=google&gc=fall");
        JSONObject properties = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.mixpanel_token)).getSuperProperties();
        assertEquals("facebook", properties.getString("Network"));
        assertEquals("spring", properties.getString("Campaign"));
        assertEquals("moms", properties.getString("Adset"));
        assertEquals("google", properties.getString("Last network"));
        assertEquals("fall", properties.getString("Last campaign"));
        assertEquals("", properties.getString("Last ad"));
    }

    /** The provider a link came from is sent with the next reservation, then forgotten. */
    @Test
    public void referringProviderGoesWithReservation() {
        signIn("alice@example.com", "password1");
        // provider_id is stored when the link opens, and activity_id opens that listing. Booking
        // there sends the provider id with the reservation and removes the stored value.
        open("https://renlebex.app.link/p2?provider_id=2&activity_id=102");
        JsonObject reservation = book(launch(EventListingActivity.class, screen(started(), EventListingActivity.class)), "Emma");
        assertEquals(2, reservation.get("provider_id").getAsInt());
        assertNull(PrefsUtils.getString(Key.BRANCH_PROVIDER_ID));
    }

    /** A promo link redeems the code for a signed-in user and says what was got. */
    @Test
    public void promoLinkRedeemsForSignedInUser() {
        signIn("alice@example.com", "password1");
        EntryActivity entry = open("https://renlebex.app.link/pr?promo=ART15");
        // Redeeming creates a user_credits record named after the code and owned by user 1. The
        // alert follows, and EntryActivity stays open to show it.
        waitFor("the credit", () -> credit("ART15") != null);
        assertEquals(1, credit("ART15").get("user_id").getAsInt());
        waitFor("the alert", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(message(), message().startsWith("Heyo, you just got 15% off your next purchase with Little Sprouts Art Studio"));
        assertTrue(message(), message().endsWith("Only good for activities and series."));
        assertFalse(entry.isFinishing());
    }

    /** Signed out, the code is kept and the alert leads to sign-in, where it is redeemed. */
    @Test
    public void signedOutPromoIsKeptUntilLogin() {
        // amount is in cents, so 2000 shows as "$20", and the provider parameter names who the
        // credit is with. While signed out, the code is only stored.
        EntryActivity entry = open("https://renlebex.app.link/pr?promo=TUMBLE20&amount=2000&provider=Bay%20Tumblers");
        assertEquals("TUMBLE20", PrefsUtils.getString(Key.BRANCH_PROMO));
        assertTrue(message(), message().startsWith("Heyo, you just got $20 to spend with Bay Tumblers"));
        assertTrue(message().endsWith("You'll have to log in to redeem it."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert's positive button starts SignInActivity. The email comes first, and the login
        // phase, marked by the forgot-password link showing, then takes the password.
        SignInActivity signIn = launch(SignInActivity.class, nextStarted(entry));
        click(signIn, R.id.signInWithEmailButton);
        ((TextView) signIn.findViewById(R.id.emailTextInputEditText)).setText("bob@example.com");
        click(signIn, R.id.button);
        waitFor("the login phase", () -> signIn.findViewById(R.id.forgotPasswordTextView).isShown());
        ((TextView) signIn.findViewById(R.id.passwordTextInputEditText)).setText("password2");
        click(signIn, R.id.button);
        // After sign-in, the stored code is redeemed for user 2 and then removed from the
        // preferences.
        waitFor("the credit", () -> credit("TUMBLE20") != null);
        assertEquals(2, credit("TUMBLE20").get("user_id").getAsInt());
        waitFor("the code dropped", () -> PrefsUtils.getString(Key.BRANCH_PROMO) == null);
    }

    /** A notification's extras route like a Branch link. */
    @Test
    public void notificationExtrasOpenListing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class);
        // The extra is a plain string, and series_id "201" opens that event's listing just as a
        // link parameter would.
        intent.putExtra("series_id", "201");
        EntryActivity entry = launch(EntryActivity.class, intent);
        assertTrue(entry.isFinishing());
        EventListingActivity listing = launch(EventListingActivity.class, screen(started(), EventListingActivity.class));
        waitForText(listing, "Tiny Tumblers");
    }

    /** A provider's reset link goes to the provider app when it is installed. */
    @Test
    public void providerResetLinkGoesToProviderApp() {
        ComponentName providerApp = new ComponentName("com.renlebex.provider", "com.renlebex.provider.MainActivity");
        // Registering an activity with a launcher filter in Robolectric's package manager makes
        // the provider app resolve as installed and launchable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(providerApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(providerApp, launcher);
        String link = "https://app.example/users/password/edit?reset_password_token=tok1&provider=true";
        EntryActivity entry = open(link);
        Intent next = nextStarted(entry);
        // The link is handed on unchanged as the intent's data, with FLAG_ACTIVITY_NEW_TASK set.
        assertEquals(providerApp, next.getComponent());
        assertEquals(link, next.getDataString());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(entry.isFinishing());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Each path kind of the app's domains (either domain, any subdomain) opens its own screen. */
    @Test
    public void appDomainPathsOpenTheirScreens() throws Exception {
        // Any subdomain counts, "/s/" names a series, and a waitlist_token query parameter is
        // passed on as KEY_WAITLIST_TOKEN.
        Intent series = routed("https://www.company.example/s/201?waitlist_token=wt9", EventListingActivity.class);
        assertEquals(201L, id(series, "KEY_EVENT"));
        assertEquals("wt9", series.getStringExtra("KEY_WAITLIST_TOKEN"));
        assertEquals(2L, id(routed("https://app.example/organizations/2-bay-tumblers", OrganizationListingActivity.class), "KEY_ORGANIZATION"));
        assertEquals(301L, id(routed("https://app.example/packs/301", EventPackageListingActivity.class), "KEY_EVENT_PACKAGE"));
        assertEquals(401L, id(routed("https://app.example/memberships/401", MembershipListingActivity.class), "KEY_MEMBERSHIP"));
        assertEquals(501L, id(routed("https://app.example/products/501-tote", ProductListingActivity.class), "KEY_PRODUCT"));
        // A photo link becomes a one-item list of URLs: the same link with format=image added.
        Intent photo = routed("https://app.example/photos/9011", PhotosActivity.class);
        assertEquals("[https://app.example/photos/9011?format=image]", photo.getExtras().get("KEY_PHOTO_URLS").toString());
        // No provider app is registered here, so the same kind of reset link with provider=true
        // opens sign-in in its reset-password phase, with the token passed on.
        Intent reset = routed("https://app.example/users/password/edit?reset_password_token=tok2&provider=true", SignInActivity.class);
        assertEquals("tok2", reset.getStringExtra("KEY_RESET_PASSWORD_TOKEN"));
        assertEquals(SignInPhase.RESET_PASSWORD, reset.getSerializableExtra("KEY_PHASE"));
    }

    /** Unknown paths, ids that don't start with a number and reset links without a token open nothing. */
    @Test
    public void unknownOrBrokenAppLinksAreIgnored() {
        for (String link : new String[] {"https://app.example/about/team", "https://app.example/activities/yoga-102",
                "https://app.example/102", "https://app.example/users/password/edit"}) {
            // The welcome flag is reset before each link so that every launch is a first launch.
            // An ignored link then leaves EntryActivity open on the welcome screen instead of
            // routing on and finishing.
            PrefsUtils.setBoolean(Key.SHOWN_WELCOME_SCREEN, false);
            EntryActivity entry = open(link);
            // No screen may start at all, checked as an empty list with the link as the failure
            // message.
            assertEquals(link, new ArrayList<Intent>(), started());
            assertFalse(link, entry.isFinishing());
        }
    }

    /** A link's activity wins over its organization; feed links set tab, ages, upcoming dates and kinds. */
    @Test
    public void branchParametersChooseTheScreen() {
        // With both parameters present, activity_id wins and the listing of event 102 opens.
        assertEquals(102L, id(routed("https://renlebex.app.link/b1?organization_id=1&activity_id=102", EventListingActivity.class), "KEY_EVENT"));

        Intent feed = routed("https://renlebex.app.link/b2?category=Camps&ages=%5B24%2C36%5D"
                + "&dates=%5B%222001-01-01%22%2C%222099-03-04%22%5D&filter_options=indoor", FeedActivity.class);
        // The category Camps selects tab 5 of the feed, and the ages list [24, 36] sets age flags
        // 4 and 5 but not 6.
        assertEquals(5, feed.getIntExtra("KEY_TAB_INDEX", -1));
        Filter filter = (Filter) feed.getSerializableExtra("KEY_FILTER");
        assertTrue(filter.getAgeFlag(4) && filter.getAgeFlag(5) && !filter.getAgeFlag(6));
        // Only dates not yet past are kept, so of the two dates only the far one remains. The
        // replace only evens out how a date without leading zeros prints.
        assertEquals("[2099-03-04]", String.valueOf(filter.getDates()).replace("2099-3-4", "2099-03-04"));
        // filter_options=indoor turns on the indoor kind and leaves outdoor off.
        assertTrue(filter.getActivityTypeFlag(Filter.ActivityType.INDOOR));
        assertFalse(filter.getActivityTypeFlag(Filter.ActivityType.OUTDOOR));

        assertEquals(2L, id(routed("https://renlebex.app.link/b4?instructor_id=2", InstructorListingActivity.class), "KEY_INSTRUCTOR"));
        assertEquals(3L, id(routed("https://renlebex.app.link/b5?location_id=3", VenueListingActivity.class), "KEY_VENUE"));
        assertEquals(302L, id(routed("https://renlebex.app.link/b6?event_package_id=302", EventPackageListingActivity.class), "KEY_EVENT_PACKAGE"));
        // photos=true opens the user's photos screen, and screen fails the test if it was not
        // started.
        routed("https://renlebex.app.link/b7?photos=true", UserPhotosActivity.class);

        // The Products category goes to the store instead of the feed, with the search term passed
        // on.
        Intent store = routed("https://renlebex.app.link/b3?category=Products&search=tote", StoreActivity.class);
        assertEquals(StoreCategory.PRODUCTS, store.getSerializableExtra("KEY_CATEGORY"));
        assertEquals("tote", store.getStringExtra("KEY_SEARCH_QUERY"));
    }

    /** Signed out, a link's promo alert goes with the screen the link opens and shows there. */
    @Test
    public void promoAlertShowsOnTheOpenedScreen() {
        open("https://renlebex.app.link/po?promo=TUMBLE20&amount=2000&organization_id=2");
        // No dialog shows on EntryActivity when the link also opens a screen. The promo alert
        // travels with that screen and shows once it is launched.
        assertEquals(null, ShadowDialog.getLatestDialog());
        OrganizationListingActivity listing = launch(OrganizationListingActivity.class, screen(started(), OrganizationListingActivity.class));
        assertTrue(message(), message().startsWith("Heyo, you just got $20 to spend"));
        // Signed out, the positive button reads "Log in to redeem", and the code stays stored.
        assertEquals("Log in to redeem", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("TUMBLE20", PrefsUtils.getString(Key.BRANCH_PROMO));
    }

    /** A promo in a notification's extras, signed out: the code is kept and the entry screen alerts. */
    @Test
    public void signedOutPromoInExtrasAlertsOnEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class);
        intent.putExtra("promo", "WELCOME10");
        // The amount extra is a long in cents, so 1000 shows as "$10". EntryActivity stays open
        // because the alert shows on it.
        intent.putExtra("amount", 1000L);
        EntryActivity entry = launch(EntryActivity.class, intent);
        assertFalse(entry.isFinishing());
        assertEquals("WELCOME10", PrefsUtils.getString(Key.BRANCH_PROMO));
        assertTrue(message(), message().startsWith("Heyo, you just got $10 to spend"));
    }

    // ------------------------------------------------------------------ helpers

    static EntryActivity open(String link) {
        // setClass makes the intent explicit, so launch delivers the link straight to
        // EntryActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), EntryActivity.class);
        return launch(EntryActivity.class, intent);
    }

    /** Every screen started since the last call, newest first. */
    static List<Intent> started() {
        // Each getNextStartedActivity call removes one recorded intent, so the queue is empty when
        // the loop ends.
        List<Intent> all = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            all.add(next);
        }
        return all;
    }

    static Intent screen(List<Intent> started, Class<? extends Activity> screen) {
        for (Intent intent : started) {
            // Implicit intents, which have no component, never match, and the first intent naming
            // the class wins.
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // fail throws, so the return after it is never reached.
        fail(screen.getSimpleName() + " not started: " + started);
        return null;
    }

    static Intent routed(String link, Class<? extends Activity> screen) {
        // open and started run together, so each routing check covers exactly one link.
        open(link);
        return screen(started(), screen);
    }

    static long id(Intent intent, String key) {
        try {
            Object model = intent.getSerializableExtra(key);
            // The model is read through its getId method by reflection, so any model type works.
            // The result is cast to Long, and any reflection failure becomes an assertion error.
            return (Long) model.getClass().getMethod("getId").invoke(model);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Books the listing's event for the kid from its panel; the reservation as the backend keeps it. */
    public static JsonObject book(EventListingActivity listing, String kid) {
        // The record count taken before booking is the index at which the new reservation is read
        // back at the end.
        int before = GaloreBackend.records("reservations").size();
        // The panel button gets a label once the listing has loaded.
        waitFor("the panel", () -> ((TextView) listing.findViewById(R.id.panelButton)).getText().length() > 0);
        click(listing, R.id.panelButton);
        ReservationActivity booking = launch(ReservationActivity.class, nextStarted(listing));
        waitForText(booking, kid);
        tapText(booking, kid);
        click(booking, R.id.panelButton);
        // Intents started by the booking screen are polled until one names
        // ReservationConfirmationActivity, which marks the reservation as made.
        waitFor("the confirmation", () -> {
            Intent next = nextStarted(booking);
            return next != null && next.getComponent().getClassName().endsWith("ReservationConfirmationActivity");
        });
        return GaloreBackend.records("reservations").get(before);
    }

    static JsonObject credit(String code) {
        // Returns the first credit whose name equals the code, or null when there is none, which
        // callers poll on.
        return GaloreBackend.records("user_credits").stream().filter(c -> code.equals(c.get("name").getAsString())).findFirst().orElse(null);
    }

    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void tapText(Activity activity, String text) {
        android.view.View view = find(activity.getWindow().getDecorView(), text);
        // find ignores visibility, so the match must also be shown before it is clicked. The
        // matched view itself gets the click, not a clickable ancestor.
        assertTrue(text + " is shown", view != null && view.isShown());
        view.performClick();
        waitFor("idle", () -> true);
    }

    static android.view.View find(android.view.View view, String text) {
        // Hidden views are searched too. Matching is by substring, depth first, and the first hit
        // returns.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // The loop condition also checks the type, so a view that is not a ViewGroup runs no
        // iterations.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
