package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.ExploreApp;
import com.renlebex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A1: the first launch shows the welcome screen; "Get started" leads to sign-in, where skipping is allowed. */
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
}
