/*
 * Robolectric tests of the onboarding screens: category tiles, the online screen's tiles, picking
 * dates, and back navigation from the welcome sign-in. Each path ends in a started intent that
 * openFeed checks is for FeedActivity and launches after setting a fixed location. selectedTab
 * reads the feed's chosen tab, day builds dates relative to today, and tapDay reaches into
 * CalendarView by reflection to fire its date-change listener as a tap would.
 */
package com.renlebex.ui;

import static com.renlebex.ui.SignInTest.assertStarted;
import static com.renlebex.ui.SignInTest.fromWelcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CalendarView;

import com.google.android.material.tabs.TabLayout;
import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.R;
import com.renlebex.util.Location;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.SimpleDate;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

/** The onboarding screens that lead into the feed. */
public class DiscoverTest extends AppTestBase {

    /** A category tile opens the feed on that category's tab, as the task's new root. */
    @Test
    public void categoryTileOpensFeedOnItsTab() {
        EntryActivity entry = launch(EntryActivity.class);
        DiscoverCategoryActivity discover = launch(DiscoverCategoryActivity.class,
                new DiscoverCategoryActivity.ScreenBuilder(entry).intent());
        ViewGroup tiles = discover.findViewById(R.id.categoriesViewGroup);
        assertEquals(8, tiles.getChildCount());
        // The sixth tile, at index 5, is expected to open the Camps tab.
        tiles.getChildAt(5).performClick();

        Intent next = nextStarted(discover);
        // Discover finishes itself and the clear-task flag drops the rest of the task, so the feed
        // becomes its root.
        assertTrue(discover.isFinishing());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Camps", selectedTab(openFeed(next)));
    }

    /** Back on the first welcome leads to Discover online, whose tiles open the Online and Series tabs. */
    @Test
    public void onlineAndSeriesTilesOpenTheirTabs() {
        EntryActivity entry = launch(EntryActivity.class);
        // Back on the first welcome screen starts Discover online instead of leaving the app.
        entry.onBackPressed();
        DiscoverOnlineActivity online = launch(DiscoverOnlineActivity.class, nextStarted(entry));
        click(online, R.id.onlineFrameLayout);
        assertEquals("Online", selectedTab(openFeed(nextStarted(online))));

        // A fresh screen is built for the second tile rather than reusing the one whose tile was
        // already clicked.
        DiscoverOnlineActivity again = launch(DiscoverOnlineActivity.class, new DiscoverOnlineActivity.ScreenBuilder(entry).intent());
        click(again, R.id.seriesFrameLayout);
        assertEquals("Series", selectedTab(openFeed(nextStarted(again))));
    }

    /** Picked days open the feed on All, filtered to those dates; tapping a day again unpicks it. */
    @Test
    public void pickedDatesFilterTheFeed() {
        EntryActivity entry = launch(EntryActivity.class);
        DiscoverOnlineActivity online = launch(DiscoverOnlineActivity.class, new DiscoverOnlineActivity.ScreenBuilder(entry).intent());
        click(online, R.id.pickDatesFrameLayout);
        DiscoverDateActivity dates = launch(DiscoverDateActivity.class, nextStarted(online));
        // The button stays disabled until at least one day is picked.
        assertFalse(dates.findViewById(R.id.button).isEnabled());

        SimpleDate first = day(1);
        SimpleDate second = day(3);
        // Days 2, 3, 1 are picked, then day 2 is tapped again and unpicked, leaving days 1 and 3,
        // expected in date order even though day 3 was tapped first.
        tapDay(dates, day(2));
        tapDay(dates, second);
        tapDay(dates, first);
        tapDay(dates, day(2));
        click(dates, R.id.button);

        FeedActivity feed = openFeed(nextStarted(dates));
        assertEquals("All", selectedTab(feed));
        assertEquals(Arrays.asList(first, second), feed.getFilter().getDates());
    }

    /** Back from a sign-in started on the welcome screen goes on to Discover, not out of the app. */
    @Test
    public void backFromWelcomeSignInGoesToDiscover() {
        SignInActivity signIn = fromWelcome();
        signIn.onBackPressed();
        assertStarted(signIn, DiscoverOnlineActivity.class);
    }

    // region - helpers

    static FeedActivity openFeed(Intent intent) {
        assertEquals(FeedActivity.class.getName(), intent.getComponent().getClassName());
        // A fixed San Francisco location is set before each feed launch.
        LocationUtils.set(new Location("San Francisco", "94110", 37.7599, -122.4148, false));
        return launch(FeedActivity.class, intent);
    }

    static String selectedTab(Activity feed) {
        TabLayout tabs = feed.findViewById(R.id.tabLayout);
        // String.valueOf gives "null" when the tab has no text.
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    static SimpleDate day(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Calendar's zero-based month is passed to SimpleDate unchanged.
        return new SimpleDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A tap on a day of the calendar: the calendar reports the day to its date-change listener. */
    static void tapDay(Activity activity, SimpleDate date) {
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        try {
            // The listener sits on the private delegate behind CalendarView, so both are read by
            // reflection.
            Field delegateField = CalendarView.class.getDeclaredField("mDelegate");
            delegateField.setAccessible(true);
            Object delegate = delegateField.get(calendar);
            Field listenerField = null;
            // getDeclaredField sees only a class's own fields, so the search climbs superclasses
            // until the listener field turns up.
            for (Class<?> c = delegate.getClass(); listenerField == null; c = c.getSuperclass()) {
                try {
                    listenerField = c.getDeclaredField("mOnDateChangeListener");
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            listenerField.setAccessible(true);
            ((CalendarView.OnDateChangeListener) listenerField.get(delegate))
                    .onSelectedDayChange(calendar, date.getYear(), date.getMonth(), date.getDay());
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }

    // endregion
}
