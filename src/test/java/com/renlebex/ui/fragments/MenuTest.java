/*
 * Checks the feed screen's navigation drawer under Robolectric. openMenu launches FeedActivity,
 * opens the drawer and waits for the menu fragment; each test then clicks an entry and inspects
 * the intent Robolectric recorded instead of starting it. Entries behind the about item live in a
 * popup menu, whose click listener aboutItem calls directly. Where an intent has no handler, the
 * test turns on Robolectric's activity checking so that the menu's fallback dialog shows.
 */
package com.renlebex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.ui.AboutActivity;
import com.renlebex.ui.AcknowledgementsActivity;
import com.renlebex.ui.FeedActivity;
import com.renlebex.ui.PaymentMethodsActivity;
import com.renlebex.ui.ProfileActivity;
import com.renlebex.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The drawer's account entries, contact support, about / acknowledgements / privacy notice and the
 * version label (this build is a release build: no debug menu there).
 */
public class MenuTest extends AppTestBase {

    @Test
    public void menuShowsTheUserAndOpensProfileAndPaymentInfo() {
        signIn("alice@example.com", "password1");
        FeedActivity feed = openMenu();
        assertTrue(shows(feed, "Alice Parker") && shows(feed, "alice@example.com"));

        // The header group with the user's name opens the profile, and the payment item opens the
        // payment methods screen. Each is checked from the next recorded intent.
        click(feed, R.id.profileViewGroup);
        assertEquals(ProfileActivity.class.getName(), nextStarted(feed).getComponent().getClassName());
        click(feed, R.id.paymentInfoMenuItem);
        assertEquals(PaymentMethodsActivity.class.getName(), nextStarted(feed).getComponent().getClassName());
    }

    @Test
    public void contactOpensAnEmailToSupport() {
        FeedActivity feed = openMenu();
        click(feed, R.id.contactMenuItem);
        Intent email = nextStarted(feed);
        assertEquals(Intent.ACTION_VIEW, email.getAction());
        // The address travels as the mailto URI's scheme-specific part, that is, in the intent's
        // data rather than in an extra.
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("support@helpdesk.example", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void contactWithoutAnEmailAppShowsTheAddress() {
        // With activity checking on, starting an intent that no installed activity handles throws.
        // That is the case the menu answers with a dialog giving the address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FeedActivity feed = openMenu();
        click(feed, R.id.contactMenuItem);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please email us at support@helpdesk.example and we'll help you out.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aboutMenuOpensAboutAcknowledgementsAndPrivacyNotice() {
        FeedActivity feed = openMenu();
        Intent about = aboutItem(feed, R.id.actionAboutUs);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        WebView page = launch(AboutActivity.class, about).findViewById(R.id.webView);
        // The about screen's web view loads the about page with a query flag marking the Android
        // client.
        assertEquals("https://app.example/about?android=true", shadowOf(page).getLastLoadedUrl());
        Intent acknowledgements = aboutItem(feed, R.id.actionAcknowledgements);
        assertTrue(shows(launch(AcknowledgementsActivity.class, acknowledgements), "open-source libraries"));
        Intent notice = aboutItem(feed, R.id.actionCaPointOfCollectionNotice);
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        // The privacy notice opens the generic web view screen. Its URL sits somewhere in the
        // extras, so only the path and fragment are matched.
        assertTrue(notice.getExtras().toString().contains("/privacy#ccpa"));
    }

    @Test
    public void releaseBuildHidesTheDebugMenu() {
        FeedActivity feed = openMenu();
        TextView version = feed.findViewById(R.id.appVersionTextView);
        // The label has the form "Version name (number)".
        assertEquals("Version 2.1.0 (73)", version.getText().toString());
        version.performClick();
        // Clicking does nothing: no listener is set and no screen starts.
        assertFalse(version.hasOnClickListeners());
        assertNull(nextStarted(feed));
    }

    /** The feed with its navigation drawer open. */
    static FeedActivity openMenu() {
        FeedActivity feed = launch(FeedActivity.class);
        ((DrawerLayout) feed.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, and the wait ends once the menu fragment's view is
        // shown.
        waitFor("the menu", () -> feed.findViewById(R.id.menuFragment).isShown());
        return feed;
    }

    static Intent aboutItem(FeedActivity feed, int itemId) {
        click(feed, R.id.aboutUsMenuItem);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // The shadow exposes the popup's listener, which is called here with the chosen item and
        // must report the click as handled.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item));
        Intent started;
        // Implicit intents, which have no component, are skipped until an explicit one turns up or
        // none is left.
        do {
            started = nextStarted(feed);
        } while (started != null && started.getComponent() == null);
        return started;
    }
}
