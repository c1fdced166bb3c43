/*
 * Opens the map from a feed and checks its markers, card pager, category menu, filters, search,
 * panning and venue popup against fixed backend data. Every test goes through openMap, which
 * starts the map for request code 21, presses "Search this area" and waits until cards and markers
 * show. Gestures are built as raw MotionEvents and dispatched to the map view. Popup menus are
 * driven through tapListItem, which looks for the ListView inside the latest popup window. Marker
 * counts are written as venue dots plus one pin for the current card, so three venues give four
 * markers.
 */
package com.renlebex.ui;

import static com.renlebex.ui.FeedTest.clickText;
import static com.renlebex.ui.FeedTest.openFeedAt;
import static com.renlebex.ui.FeedTest.openFilters;
import static com.renlebex.ui.FeedTest.pageTexts;
import static com.renlebex.ui.FeedTest.search;
import static com.renlebex.ui.FeedTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.Filter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The map from the feed, refining it, and a venue's organizations. */
@Config(qualifiers = "w400dp-h800dp")
public class MapTest extends AppTestBase {

    @Test
    public void theMapShowsVenuesAndCardsAndHandsItsChoicesBackToTheFeed() {
        FeedActivity feed = openFeedAt("Mission", 37.7599, -122.4148);
        MapActivity map = openMap(feed);
        assertEquals(3 + 1, map.mGoogleMap.getMarkers().size()); // the venues' dots and the card's pin
        List<String> cards = texts(map);
        assertTrue(cards.toString(), cards.contains("Storytime in the Park") && cards.contains("Toddler Messy Art"));
        assertFalse(cards.contains("Intro to Scratch Coding")); // online: not on the map

        click(map, R.id.toolbar);
        // The toolbar opens the category menu, and "Free" narrows the map to free venues.
        tapListItem("Free");
        waitFor("free venues", () -> map.mViewPager.isShown() && shows(map, "Storytime in the Park"));
        assertFalse(shows(map, "Toddler Messy Art"));
        // One free venue dot remains, plus the card's pin.
        assertEquals(1 + 1, map.mGoogleMap.getMarkers().size());
        search(map, "story");
        waitFor("searched", () -> map.mViewPager.isShown() && shows(map, "Storytime in the Park"));

        map.onBackPressed();
        // Backing out puts the chosen category, and the query, into the result intent for the
        // feed.
        Intent back = shadowOf(map).getResultIntent();
        assertEquals(FeedCategory.FREE, back.getSerializableExtra("KEY_FEED_CATEGORY"));
        // The feed's pending request is taken so the map's intent comes back under the matching
        // request code. The FREE category then selects tab 3, and the query carries over to the
        // feed.
        shadowOf(feed).receiveResult(shadowOf(feed).getNextStartedActivityForResult().intent, map.RESULT_OK, back);
        assertEquals(3, FeedTest.selectedTab(feed));
        waitFor("free feed", () -> pageTexts(feed, 3).contains("Storytime in the Park"));
        assertEquals("story", feed.getQuery());
    }

    @Test
    public void searchFiltersAndCategoryEmptyStatesOfferTheirUndo() {
        MapActivity map = openMap(openFeedAt("Mission", 37.7599, -122.4148));
        search(map, "zebra");
        waitFor("no venue", () -> shows(map, "Clear search"));
        // A search that matches nothing leaves no markers at all, not even a card pin.
        assertEquals(0, map.mGoogleMap.getMarkers().size());
        clickText(map.mStateLayout, "Clear search");
        waitFor("all again", () -> shows(map, "Toddler Messy Art"));

        openFilters(map);
        click(map, R.id.outdoorItem);
        click(map, R.id.applyButton);
        waitFor("outdoor", () -> map.mViewPager.isShown() && !shows(map, "Toddler Messy Art"));
        assertTrue(shows(map, "Community Playgroup"));
        assertEquals(1 + 1, map.mGoogleMap.getMarkers().size()); // Golden Gate Park only

        click(map, R.id.toolbar);
        tapListItem("Date nights");
        // The outdoor filter is still on, so no date night matches, and the empty state offers to
        // clear the filters rather than the search.
        waitFor("no outdoor date night", () -> shows(map, "Clear filters"));
        clickText(map.mStateLayout, "Clear filters");
        waitFor("date nights", () -> map.mViewPager.isShown() && shows(map, "Parents' Night Out: Pizza & Games"));

        click(map, R.id.toolbar);
        tapListItem("Online");
        // Online activities show nothing on the map, so this category's empty state offers "Show
        // all".
        waitFor("nothing online on a map", () -> shows(map, "Show all"));
        clickText(map.mStateLayout, "Show all");
        waitFor("all", () -> map.mViewPager.isShown() && shows(map, "Toddler Messy Art"));
    }

    @Test
    public void panningOffersToSearchTheNewArea() {
        MapActivity map = openMap(openFeedAt("Mission", 37.7599, -122.4148));
        drag(map, 0, 600); // the view moves north: Oakland's and the city's venues go off the top
        assertEquals(View.VISIBLE, map.mRedoSearchButton.getVisibility());
        assertTrue(shows(map, "Toddler Messy Art")); // still the old results
        click(map, R.id.redoSearchButton);
        // Waits for the old card to go and for the progress bar to hide, so the markers are
        // counted after loading ends.
        waitFor("new area", () -> !shows(map, "Toddler Messy Art")
                && !map.mStateLayout.findViewById(R.id.stateLayoutProgressBar).isShown());
        // Fewer than four markers means at least one of the three venues fell outside the new
        // area.
        assertTrue(map.mGoogleMap.getMarkers().size() < 3 + 1);
    }

    @Test
    public void aVenueDotListsItsOrganizations() {
        MapActivity map = openMap(openFeedAt("Mission", 37.7599, -122.4148));
        Marker oakland = null;
        for (Marker m : map.mGoogleMap.getMarkers()) {
            // Each venue dot's tag holds its Venue, and the dot whose venue id is 2 is kept.
            // Markers with no tag are skipped.
            if (m.getTag() != null && ((com.renlebex.model.Venue) m.getTag()).getId() == 2) oakland = m;
        }
        assertNotNull(oakland);
        // Tapping the dot shows a popup that lists the venue's organizations.
        tap(map, oakland);
        tapListItem("Bay Tumblers Gym");
        Intent org = nextStarted(map);
        assertEquals(OrganizationListingActivity.class.getName(), org.getComponent().getClassName());
    }

    @Test
    public void aFailedNextPageOfCardsOffersARetry() throws Exception {
        Map<Long, JsonObject> activities = table("activities");
        // Adds 25 copies of activity 101 with ids 9001 to 9025, so there are enough cards to need
        // a further page.
        for (long id = 9001; id <= 9025; id++) {
            JsonObject copy = activities.get(101L).deepCopy();
            copy.addProperty("id", id);
            activities.put(id, copy);
        }
        MapActivity map = openMap(openFeedAt("Mission", 37.7599, -122.4148));
        // The record without an id is added only after the first page has loaded, so only the next
        // page's request meets it.
        JsonObject broken = activities.get(101L).deepCopy();
        broken.remove("id");
        activities.put(9999L, broken); // the next page fails on it

        map.mViewPager.setCurrentItem(16, false); // near the end: the next page is asked for
        map.mViewPager.setCurrentItem(20, false); // the end
        waitFor("page error", () -> shows(map, "Retry"));
        // Removing the broken record before pressing Retry lets the repeated request succeed.
        activities.remove(9999L);
        clickText(map.mViewPager, "Retry");
        // Once the page arrives, the pager holds 10 + 25 cards, including all 25 copies.
        waitFor("page 2", () -> map.mViewPager.getAdapter().getCount() == 10 + 25);
    }

    // ------------------------------------------------------------------ helpers

    /** The feed's map action, then the map's "Search this area". */
    static MapActivity openMap(FeedActivity feed) {
        // The map action starts the map for request code 21. Peeking leaves that start queued, so
        // a caller can still take it later for receiveResult.
        shadowOf(feed).clickMenuItem(R.id.actionMap);
        ShadowActivity.IntentForResult started = shadowOf(feed).peekNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        MapActivity map = launch(MapActivity.class, started.intent);
        // A short idle lets the map show its first state with the "Search this area" prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        clickText(map.mStateLayout, "Search this area");
        // More than one marker means at least one venue dot sits beside the card's pin.
        waitFor("cards", () -> map.mViewPager.isShown() && map.mGoogleMap.getMarkers().size() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pin's camera move
        return map;
    }

    /** Taps the row with that text in the list that popped up last (a menu or the venue list). */
    static void tapListItem(String text) {
        // Idling first lets a popup opened by the preceding click appear.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (FeedTest.texts(row).contains(text)) {
                // A row that handles its own clicks is clicked directly. Otherwise the click goes
                // through the list, so its item listener fires with the row's position and id.
                if (row.isClickable()) row.performClick();
                else list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when no row carries the text, so a wrong label can't pass unnoticed.
        throw new AssertionError(text + " not in the list");
    }

    /**
     * Depth-first search for the first ListView in the view tree, returning null when there is
     * none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(MapActivity map, Marker marker) {
        // Converts the marker's position to screen pixels through the map's current projection,
        // and the touch then lands 4 pixels above that point.
        Point p = map.mGoogleMap.getProjection().toScreenLocation(marker.getPosition());
        touch(map, MotionEvent.ACTION_DOWN, p.x, p.y - 4);
        touch(map, MotionEvent.ACTION_UP, p.x, p.y - 4);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void drag(MapActivity map, int dx, int dy) {
        // Starts from the horizontal middle, a quarter of the way down, leaving room below for a
        // downward drag.
        int x = map.mMapView.getWidth() / 2, y = map.mMapView.getHeight() / 4;
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        // Four moves split the drag evenly: for dy = 600 they reach y+150, y+300, y+450 and y+600,
        // and the up event repeats the end point.
        for (int i = 1; i <= 4; i++) touch(map, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        touch(map, MotionEvent.ACTION_UP, x + dx, y + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(MapActivity map, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both taken as now, with no modifier state.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        map.mMapView.dispatchTouchEvent(e);
        // obtain takes the event from a shared pool, so it is recycled after dispatch.
        e.recycle();
    }
}
