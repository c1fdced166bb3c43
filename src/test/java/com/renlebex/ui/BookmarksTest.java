/*
 * Robolectric tests that tap the Save toolbar item on listing screens and use the saved items
 * screen, checking both the Save icon and the "bookmarks" records held by GaloreBackend. Each test
 * signs in (or stays a visitor), builds a bare caller Activity, and launches screens from
 * ScreenBuilder intents. The save helper waits for the Save item and clicks it, savedIcon reads
 * which drawable the icon came from, and bookmarkOf scans the records for one user, key and id.
 * The counts assume three bookmark records exist before any test acts.
 */
package com.renlebex.ui;

import static com.renlebex.ui.FeedTest.clickText;
import static com.renlebex.ui.FeedTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.DummyActivity;
import com.renlebex.model.DummySeries;
import com.renlebex.model.EventPackage;
import com.renlebex.model.GaloreObject;
import com.renlebex.model.Instructor;
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.model.Product;
import com.renlebex.model.Venue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Saving and un-saving listings of every kind, and the saved items screen. */
@Config(qualifiers = "w400dp-h2000dp")
public class BookmarksTest extends AppTestBase {

    @Test
    public void theSaveItemOfEachKindOfListingKeepsABookmark() {
        signIn("bob@example.com", "password2");
        // The caller is a plain set-up Activity whose only role is to give each ScreenBuilder a
        // context to build its intent from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row holds the listing's intent, the key its bookmark record carries, and the id
        // expected under that key.
        Object[][] listings = {
                {new EventListingActivity.ScreenBuilder(caller, with(new DummyActivity(), 101)).intent(), "activity_id", 101},
                {new EventListingActivity.ScreenBuilder(caller, with(new DummySeries(), 201)).intent(), "series_id", 201},
                {new OrganizationListingActivity.ScreenBuilder(caller, with(new Organization(), 2)).intent(), "organization_id", 2},
                {new InstructorListingActivity.ScreenBuilder(caller, with(new Instructor(), 2)).intent(), "instructor_id", 2},
                {new VenueListingActivity.ScreenBuilder(caller, with(new Venue(), 2)).intent(), "location_id", 2},
                {new EventPackageListingActivity.ScreenBuilder(caller, with(new EventPackage(), 302)).intent(), "event_package_id", 302},
                {new MembershipListingActivity.ScreenBuilder(caller, with(new Membership(), 401)).intent(), "membership_id", 401},
                {new ProductListingActivity.ScreenBuilder(caller, with(new Product(), 502)).intent(), "product_id", 502}};
        for (Object[] listing : listings) {
            Intent intent = (Intent) listing[0];
            // classOf turns the intent's component back into a class, so this one loop can launch
            // eight different screen types.
            Activity screen = launch(classOf(intent), intent);
            save(screen);
            // The record must belong to user 2, the account signed in above, and carry this row's
            // key and id.
            waitFor(listing[1] + " saved", () -> bookmarkOf(2, (String) listing[1], (int) listing[2]) != null);
            // Waiting for the filled icon before the next row makes sure this screen has finished
            // its save first.
            waitFor("filled icon", () -> savedIcon(screen) == R.drawable.ic_bookmark_24dp);
        }
        // Eight rows each add one record to the three already there, so 11 - 3 = 8.
        assertEquals(8, GaloreBackend.records("bookmarks").size() - 3);
    }

    @Test
    public void saveAgainRemovesTheBookmark() {
        signIn("alice@example.com", "password1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Activity org = launch(OrganizationListingActivity.class,
                new OrganizationListingActivity.ScreenBuilder(caller, with(new Organization(), 1)).intent());
        // Organization 1 starts out filled because the signed-in user already has it saved, so the
        // tap below removes it rather than adding one.
        waitFor("saved icon", () -> savedIcon(org) == R.drawable.ic_bookmark_24dp);
        save(org);
        waitFor("org bookmark gone", () -> bookmarkOf(1, "organization_id", 1) == null);
        waitFor("empty icon", () -> savedIcon(org) == R.drawable.ic_bookmark_border_24dp);

        Activity event = launch(EventListingActivity.class,
                new EventListingActivity.ScreenBuilder(caller, with(new DummyActivity(), 102)).intent());
        waitFor("saved icon", () -> savedIcon(event) == R.drawable.ic_bookmark_24dp);
        // Event 102 is also saved already, so this second tap checks removal on a different
        // listing type.
        save(event);
        waitFor("event bookmark gone", () -> bookmarkOf(1, "activity_id", 102) == null);
    }

    @Test
    public void savingAsksAVisitorToLogIn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Activity event = launch(EventListingActivity.class,
                new EventListingActivity.ScreenBuilder(caller, with(new DummyActivity(), 101)).intent());
        // No signIn here, so the tap comes from a visitor.
        save(event);
        assertEquals("Please log in before continuing.", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), nextStarted(event).getComponent().getClassName());
        // The count stays at the three records that existed before the tap, so nothing was
        // written.
        assertTrue(GaloreBackend.records("bookmarks").size() == 3);
    }

    @Test
    public void savedItemsAreListedNewestFirstSearchableAndDropWhatIsUnsaved() {
        signIn("alice@example.com", "password1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookmarksActivity saved = launch(BookmarksActivity.class, new BookmarksActivity.ScreenBuilder(caller).intent());
        // The organization card is recognised by this line of its text.
        String org1 = "In business since 2012"; // the card of Little Sprouts Art Studio
        waitForText(saved, org1);
        List<String> shown = texts(saved);
        // Newest first means the later a listing was saved, the lower its index in the on-screen
        // text.
        assertTrue(shown.toString(), shown.indexOf("Sprouts Art Smock") < shown.indexOf("Family Tumble Time")
                && shown.indexOf("Family Tumble Time") < shown.indexOf(org1));

        search(saved, "smock");
        // "smock" matches only the product, so the class card must disappear and the product must
        // stay.
        waitFor("searched", () -> !shows(saved, "Family Tumble Time") && shows(saved, "Sprouts Art Smock"));
        search(saved, "zebra");
        // A search with no match shows the state layout, which offers Clear search; clicking it
        // brings back the full list.
        waitForText(saved, "Clear search");
        clickText(saved.mStateLayout, "Clear search");
        waitForText(saved, "Family Tumble Time");

        clickText(saved.mRecyclerView, org1);
        // The row opens the listing for a result, so the saved screen can hear about an unsave
        // made there.
        ShadowActivity.IntentForResult started = shadowOf(saved).getNextStartedActivityForResult();
        assertTrue("started for its result", started.requestCode >= 0);
        // Robolectric records the start but does not launch it, so the recorded intent is launched
        // by hand.
        OrganizationListingActivity org = launch(OrganizationListingActivity.class, started.intent);
        waitFor("saved icon", () -> savedIcon(org) == R.drawable.ic_bookmark_24dp);
        save(org);
        waitFor("unsaved", () -> savedIcon(org) == R.drawable.ic_bookmark_border_24dp);
        org.onBackPressed();
        // The listing's result code and intent are handed back to the saved screen by hand, as
        // Robolectric does not deliver them itself.
        shadowOf(saved).receiveResult(started.intent, shadowOf(org).getResultCode(), shadowOf(org).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the row's exit
        // The unsaved organization is gone, while the still-saved class remains.
        assertFalse(shows(saved, org1));
        assertTrue(shows(saved, "Family Tumble Time"));
    }

    @Test
    public void aVisitorIsAskedToLogInAndAnEmptyListSaysSo() throws Exception {
        FeedTest.setStatic(BookmarksActivity.class, "sDataHasBeenMarkedAsStale", false); // a fresh process
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookmarksActivity visitor = launch(BookmarksActivity.class, new BookmarksActivity.ScreenBuilder(caller).intent());
        // A visitor gets a Log in action in the state layout in place of a list.
        clickText(visitor.mStateLayout, "Log in");
        assertEquals(SignInActivity.class.getName(), nextStarted(visitor).getComponent().getClassName());

        signIn("bob@example.com", "password2");
        BookmarksActivity bob = launch(BookmarksActivity.class, new BookmarksActivity.ScreenBuilder(caller).intent());
        // This account's saved list comes back empty, so the empty message shows.
        waitForText(bob, "You don't have any saved items yet.");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Rows put into this table become bookmarks of user 2 below.
        Map<Long, JsonObject> bookmarks = FeedTest.table("bookmarks");
        String[] kinds = {"activity_id", "organization_id", "product_id", "instructor_id", "location_id", "event_package_id"};
        // 9 + 4 + 4 + 3 + 3 + 2 = 25 bookmarks, with ids 8001 to 8025, for the user signed in
        // next.
        long[][] ids = {{101, 102, 103, 104, 105, 106, 109, 110, 111}, {1, 2, 3, 4}, {501, 502, 503, 504}, {1, 2, 3},
                {1, 2, 3}, {301, 302}};
        long id = 8001;
        for (int k = 0; k < kinds.length; k++) {
            for (long target : ids[k]) {
                JsonObject b = new JsonObject();
                b.addProperty("id", id);
                b.addProperty("user_id", 2);
                b.addProperty(kinds[k], target);
                bookmarks.put(id++, b);
            }
        }
        signIn("bob@example.com", "password2");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookmarksActivity saved = launch(BookmarksActivity.class, new BookmarksActivity.ScreenBuilder(caller).intent());
        RecyclerView list = saved.mRecyclerView;
        // The first page holds 20 bookmarks, and the adapter shows one item more than that.
        waitFor("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20 + 1);
        // Position 20 is that extra last item, so scrolling to it reaches the end of the list.
        list.scrollToPosition(20);
        // The second page adds the remaining 5, giving 25 items, and the extra item is no longer
        // counted.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 25);
    }

    // ------------------------------------------------------------------ helpers

    static <T extends GaloreObject> T with(T listing, long id) {
        // Only the id is set; the object is returned so it can be built inside an argument list.
        listing.setId(id);
        return listing;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component naming a class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Taps the listing's Save item once the listing has loaded and offers it. */
    static void save(Activity listing) {
        // Clicking before the menu holds the Save item would do nothing, so the click waits for
        // it.
        waitFor("Save item", () -> saveItem(listing) != null);
        shadowOf(listing).clickMenuItem(R.id.actionSave);
    }

    static MenuItem saveItem(Activity listing) {
        Toolbar toolbar = listing.findViewById(R.id.toolbar);
        // Screens without a toolbar view yield null instead of failing.
        return toolbar == null ? null : toolbar.getMenu().findItem(R.id.actionSave);
    }

    /** The Save item's icon; 0 while a spinner stands in for it. */
    static int savedIcon(Activity listing) {
        MenuItem item = saveItem(listing);
        // An action view or a missing icon gives 0; otherwise the shadow reports the drawable
        // resource the icon was made from, which can be compared with R.drawable ids.
        return item == null || item.getIcon() == null || item.getActionView() != null ? 0
                : shadowOf(item.getIcon()).getCreatedFromResId();
    }

    static JsonObject bookmarkOf(long userId, String key, long id) {
        for (JsonObject b : GaloreBackend.records("bookmarks")) {
            // Records without the key are skipped, so a bookmark of another kind with the same
            // number never matches; the first match is returned.
            if (b.get("user_id").getAsLong() == userId && b.has(key) && b.get(key).getAsLong() == id) return b;
        }
        return null;
    }
}
