package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.ExploreApp;
import com.renlebex.R;
import com.renlebex.util.Key;
import com.renlebex.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The first launch shows the welcome screen; "Get started" leads to sign-in; later launches route on. */
public class WelcomeTest extends AppTestBase {

    @Test
    public void firstLaunchShowsWelcomeAndGetStartedOpensSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ExploreApp);
        EntryActivity entry = launch(EntryActivity.class);
        assertTrue(shows(entry, "Get started"));

        click(entry, R.id.button);
        Intent next = nextStarted(entry);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchSkipsWelcome() {
        launch(EntryActivity.class);
        EntryActivity again = launch(EntryActivity.class);
        Intent next = nextStarted(again);
        assertTrue(next.getComponent().getClassName().contains("Discover"));
        assertTrue(again.isFinishing());
    }

    /** A regular user (installed over 7 days ago, last used within 14 days) goes straight to the feed. */
    @Test
    public void regularUserGoesStraightToFeed() throws Exception {
        long day = 86_400_000L;
        PrefsUtils.setBoolean(Key.SHOWN_WELCOME_SCREEN, true);
        PrefsUtils.setLong(Key.INSTALL_TIMESTAMP, System.currentTimeMillis() - 30 * day);
        PrefsUtils.setLong(Key.LAST_USE_TIMESTAMP, System.currentTimeMillis() - 3 * day);
        restartApp();
        EntryActivity entry = launch(EntryActivity.class);
        assertEquals(FeedActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
    }

    /** What a new process does with the stored last-use time when the app starts. */
    static void restartApp() throws Exception {
        Method start = ExploreApp.class.getDeclaredMethod("setNextLastUsedTimestamp");
        start.setAccessible(true);
        start.invoke(RuntimeEnvironment.getApplication());
    }
}
