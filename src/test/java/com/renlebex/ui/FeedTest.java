/*
 * Robolectric tests of the feed screen: its category tabs, search, filter drawer, distance-sort
 * snackbar, paging and empty or failed states. openFeedAt pins the feed to fixed coordinates,
 * launches it and waits for tab 0's first page. pageTexts reads a tab's visible texts through the
 * pager's fragment, and most assertions check which card titles it holds. table reaches into the
 * backend's private static store by reflection, so a test can add, alter or drop records before or
 * during a load. The tall screen qualifier lets every card of a page be laid out and read.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.util.Key;
import com.renlebex.util.Location;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.SuggestionsUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The feed's category tabs, search, filter drawer, sort snackbar and empty states. */
@Config(qualifiers = "w400dp-h4000dp")
public class FeedTest extends AppTestBase {

    @Test
    public void tabsShowTheirCategoryAndACardOpensTheEvent() {
        // The header shows the chosen place and the default ten-mile radius.
        FeedActivity feed = openFeedAt("Mission", 37.7599, -122.4148);
        assertTrue(shows(feed, "Mission") && shows(feed, "within 10 miles"));
        List<String> all = pageTexts(feed, 0);
        assertTrue(all.toString(), all.contains("Storytime in the Park") && all.contains("Family Tumble Time")
                && all.contains("Kids Coding Club (Online)"));

        // Tab 3 holds the free activities; its page is waited on through its end-of-list line
        // because it loads only after being selected.
        selectTab(feed, 3);
        waitFor("free tab", () -> pageTexts(feed, 3).contains("That's all the free activities for now. \uD83D\uDE22"));
        List<String> free = pageTexts(feed, 3);
        assertTrue(free.contains("Storytime in the Park"));
        assertFalse(free.contains("Toddler Messy Art"));

        // A card opens the event's listing screen.
        clickText(page(feed, 3), "Storytime in the Park");
        Intent listing = nextStarted(feed);
        assertEquals(EventListingActivity.class.getName(), listing.getComponent().getClassName());
    }

    @Test
    public void searchNarrowsTheFeedAndAnEmptySearchOffersToClearIt() {
        FeedActivity feed = openFeedAt("Mission", 37.7599, -122.4148);
        // A submitted query narrows the page to matching cards and is also saved among the search
        // suggestions.
        search(feed, "tumble");
        waitFor("search results", () -> !pageTexts(feed, 0).contains("Toddler Messy Art")
                && pageTexts(feed, 0).contains("Family Tumble Time"));
        assertTrue(pageTexts(feed, 0).contains("Tiny Tumblers (6 weeks)"));
        assertTrue(SuggestionsUtils.getSuggestions().contains("tumble"));

        // A query that matches nothing leaves a "Clear search" action; tapping it brings every
        // card back and leaves no query.
        search(feed, "zebra");
        waitFor("no result", () -> pageTexts(feed, 0).contains("Clear search"));
        clickText(page(feed, 0), "Clear search");
        waitFor("all again", () -> pageTexts(feed, 0).contains("Toddler Messy Art"));
        assertEquals(null, feed.getQuery());
    }

    @Test
    public void filterDrawerAppliesClearsAndKeepsTheAges() {
        FeedActivity feed = openFeedAt("Mission", 37.7599, -122.4148);
        openFilters(feed);
        // Only the outdoor flag is set, so indoor cards such as the art class drop out.
        click(feed, R.id.outdoorItem);
        click(feed, R.id.applyButton);
        waitFor("outdoor only", () -> !pageTexts(feed, 0).contains("Toddler Messy Art")
                && pageTexts(feed, 0).contains("Storytime in the Park"));
        List<String> outdoor = pageTexts(feed, 0);
        assertTrue(outdoor.toString(), outdoor.contains("Storytime in the Park") && outdoor.contains("Community Playgroup"));
        // With a filter on, the hint that suggests filters is not shown.
        assertFalse(outdoor.contains("Too many choices? Narrow them down with filters."));

        openFilters(feed);
        // The drawer is cleared and reopened so the age filter below starts from nothing.
        click(feed, R.id.clearButton);
        openFilters(feed);
        // The age filter for ten-year-olds keeps only cards suited to that age.
        click(feed, R.id.y10);
        click(feed, R.id.applyButton);
        waitFor("ten-year-olds", () -> !pageTexts(feed, 0).contains("Toddler Messy Art")
                && pageTexts(feed, 0).contains("Mini Chefs: Pasta Night"));

        // A later launch starts with the ages chosen before (the other flags are not kept).
        FeedActivity later = launch(FeedActivity.class);
        // The age filter kept from before admits this card, while the outdoor-only card is absent.
        waitFor("kept ages", () -> pageTexts(later, 0).contains("Intro to Scratch Coding"));
        assertFalse(pageTexts(later, 0).contains("Storytime in the Park"));
    }

    @Test
    public void sortByTimeSnackbarTurnsDistanceSortingOff() throws Exception {
        // Sets LocationUtils' private static session flag to false by reflection and stores the
        // distance-sort preference, so this feed opens sorted by distance and shows the snackbar
        // about it.
        setStatic(LocationUtils.class, "sSortByDistanceSetInThisSession", false);
        PrefsUtils.setBoolean(Key.SORT_BY_DISTANCE, true);
        FeedActivity feed = openFeedAt("Oakland", 37.8044, -122.2712);
        assertTrue(shows(feed, "within 10 miles, sort by distance"));
        List<String> byDistance = pageTexts(feed, 0);
        // Seen from Oakland, the tumble class is nearer and so comes before the art class.
        assertTrue(byDistance.indexOf("Family Tumble Time") < byDistance.indexOf("Toddler Messy Art"));
        waitForText(feed, "Sorting activities by distance from your location.");

        // The snackbar's action turns distance sorting off, and the art class, which is earlier in
        // time, moves ahead.
        feed.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor("sorted by time", () -> pageTexts(feed, 0).indexOf("Toddler Messy Art") >= 0
                && pageTexts(feed, 0).indexOf("Toddler Messy Art") < pageTexts(feed, 0).indexOf("Family Tumble Time"));
        assertFalse(LocationUtils.shouldSortByDistance());
        assertFalse(shows(feed, "sort by distance"));
    }

    @Test
    public void nothingNearYouOffersToNotifyAndAsksForAZip() throws Exception {
        // Cancels the two seeded records that would otherwise appear near Reno, so the feed there
        // is empty.
        table("activities").get(105L).addProperty("canceled", true);
        table("series").get(203L).addProperty("canceled", true);
        signIn("alice@example.com", "password1");
        FeedActivity feed = openFeedAt("Reno", 39.5296, -119.8138);
        waitFor("nothing near", () -> pageTexts(feed, 0).contains("Try another location"));
        assertTrue(pageTexts(feed, 0).contains("There's nothing near you yet. \uD83D\uDE1E"));

        // Because an account is signed in, the offer to be notified comes prefilled with its
        // email.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText email = ask.findViewById(R.id.textInputEditText);
        assertEquals("alice@example.com", email.getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The place has no ZIP and none is found for it: the feed asks for one and sends again.
        waitFor("zip dialog", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        // A second dialog asks for a ZIP; "895" is refused with a toast, while "89501" is accepted
        // and stored with the email as a subscriber record.
        AlertDialog zip = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText zipText = zip.findViewById(R.id.textInputEditText);
        zipText.setText("895");
        zip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter a valid ZIP code.", ShadowToast.getTextOfLatestToast());
        zipText.setText("89501");
        zip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("subscribed", () -> !GaloreBackend.records("subscribers").isEmpty());
        JsonObject subscriber = GaloreBackend.records("subscribers").get(0);
        assertEquals("alice@example.com", subscriber.get("email").getAsString());
        assertEquals("89501", subscriber.get("zip").getAsString());

        // Offered once only.
        FeedActivity again = openFeedAt("Reno", 39.5296, -119.8138);
        waitFor("nothing near", () -> pageTexts(again, 0).contains("Try another location"));
        // The latest dialog is still the ZIP dialog, so no new offer appeared.
        assertTrue(ShadowDialog.getLatestDialog() == zip);
        // "Try another location" starts LocationActivity.
        clickText(page(again, 0), "Try another location");
        assertEquals(LocationActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void anEmptyTabOffersToShowAll() {
        // A one-mile radius shows as "within 1 mile" in the header.
        LocationUtils.setDistance(1);
        FeedActivity feed = openFeedAt("Golden Gate Park", 37.7694, -122.4862);
        assertTrue(shows(feed, "within 1 mile"));
        // Tab 4 has nothing within a mile, so it offers "Show all", which switches the pager back
        // to tab 0.
        selectTab(feed, 4);
        waitFor("no date nights", () -> pageTexts(feed, 4).contains("Show all"));
        clickText(page(feed, 4), "Show all");
        ViewPager pager = feed.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        waitFor("all nearby", () -> pageTexts(feed, 0).contains("Community Playgroup"));
        // The tumble class lies farther than a mile from this park, so it is absent.
        assertFalse(pageTexts(feed, 0).contains("Family Tumble Time"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Adds 25 copies of event 101 with ids 9001 to 9025, each with its own title, to the live
        // table.
        Map<Long, JsonObject> activities = table("activities");
        for (long id = 9001; id <= 9025; id++) {
            JsonObject copy = activities.get(101L).deepCopy();
            copy.addProperty("id", id);
            copy.addProperty("title", "Messy Art " + id);
            activities.put(id, copy);
        }
        FeedActivity feed = openFeedAt("Mission", 37.7599, -122.4148);
        RecyclerView list = page(feed, 0).findViewById(R.id.recyclerView);
        // The first page holds 20 cards, with the filters line above them and a loading spinner
        // below.
        assertEquals(20 + 2, list.getAdapter().getItemCount()); // the filters line, 20 cards, the spinner
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // After the second page there are 37 cards in all, 25 of them the copies.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 1 + 37 + 1); // ends with "that's all"
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForText(feed, "That's all the activities for now. \uD83D\uDE22");
    }

    @Test
    public void aFailedFirstPageOffersARetry() throws Exception {
        // The broken record stays in the table only for the first load, so tapping Retry can
        // succeed.
        JsonObject broken = table("activities").get(101L).deepCopy();
        broken.remove("id"); // the server fails on it
        table("activities").put(9999L, broken);
        FeedActivity feed = openFeedAt("Mission", 37.7599, -122.4148, "Retry");
        table("activities").remove(9999L);
        clickText(page(feed, 0), "Retry");
        waitFor("cards", () -> pageTexts(feed, 0).contains("Toddler Messy Art"));
    }

    // ------------------------------------------------------------------ helpers

    static FeedActivity openFeedAt(String name, double lat, double lng) {
        // The filters hint is the text that stands for a loaded first page.
        return openFeedAt(name, lat, lng, "Too many choices? Narrow them down with filters.");
    }

    static FeedActivity openFeedAt(String name, double lat, double lng, String shown) {
        // Turns off always using the current location and stores this place, so the feed uses
        // these coordinates.
        LocationUtils.setShouldAlwaysUseCurrentLocation(false);
        LocationUtils.set(new Location(name, null, lat, lng, false));
        FeedActivity feed = launch(FeedActivity.class);
        // Also returns when the feed reports nothing nearby, which the Reno test relies on.
        waitFor("first page", () -> pageTexts(feed, 0).contains(shown) || pageTexts(feed, 0).contains("Try another location"));
        return feed;
    }

    /** The toolbar's filter action, and the drawer's slide frames (Robolectric draws none). */
    static void openFilters(android.app.Activity activity) {
        // Taps the filter action, then advances the main looper in 20 ms steps, at most 30 of them
        // (600 ms), calling computeScroll each time until the end-side drawer reports open.
        shadowOf(activity).clickMenuItem(R.id.actionFilter);
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        for (int i = 0; i < 30 && !drawer.isDrawerOpen(android.view.Gravity.END); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue("filter drawer open", drawer.isDrawerOpen(android.view.Gravity.END));
    }

    static void selectTab(FeedActivity feed, int tab) {
        ((TabLayout) feed.findViewById(R.id.tabLayout)).getTabAt(tab).select();
    }

    static int selectedTab(FeedActivity feed) {
        return ((ViewPager) feed.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /**
     * Expands the toolbar's search action and sets the query with submit set to true, so the
     * search runs at once.
     */
    static void search(android.app.Activity screen, String text) {
        android.view.MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionSearch);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, true);
    }

    /**
     * Asks the pager's adapter for the tab's fragment; its view can be null before the fragment is
     * created, which pageTexts turns into an empty list.
     */
    static View page(FeedActivity feed, int tab) {
        ViewPager pager = feed.findViewById(R.id.viewPager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    static List<String> pageTexts(FeedActivity feed, int tab) {
        View page = page(feed, tab);
        return page == null ? new ArrayList<>() : texts(page);
    }

    /**
     * Walks the tree depth-first and skips any view that is not visible together with its
     * children, so a hidden card adds no titles.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the shown view with that text, or the nearest clickable view around it. */
    static void clickText(View root, String text) {
        // findViewsWithText can match views whose text only contains the given words, so the loop
        // prefers a TextView whose text equals it exactly, keeping the last one found.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("\"" + text + "\" shown", found.isEmpty());
        View v = found.get(0);
        for (View f : found) {
            if (f instanceof TextView && ((TextView) f).getText().toString().equals(text)) v = f;
        }
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A live table of the backend's store (for data the seed lacks). */
    @SuppressWarnings("unchecked")
    static Map<Long, JsonObject> table(String name) throws Exception {
        // Reads the backend's private static sStore and calls its private table(name) method.
        Field store = GaloreBackend.class.getDeclaredField("sStore");
        store.setAccessible(true);
        Object s = store.get(null);
        Method table = s.getClass().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        // The returned map is the store's own, so puts and removes change what the backend answers
        // from then on, as the retry test shows.
        return (Map<Long, JsonObject>) table.invoke(s, name);
    }

    /**
     * Writes a private static field by reflection; a null target is allowed because the field is
     * static.
     */
    static void setStatic(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
