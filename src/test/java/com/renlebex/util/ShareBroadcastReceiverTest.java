/*
 * Checks that the share chooser's report of the app the user picked ends up in the analytics sent
 * for the share. The test opens the listing for event 101 over another screen, taps Share, and
 * takes the chooser intent the listing started. It then plays the system's part by firing the
 * chooser's IntentSender with a chosen component. After that it runs the main looper, flushes
 * Mixpanel and polls the backend's analytics records for a Share event. The recorded share type
 * must be the chosen component's package, with the view and the activity id.
 */
package com.renlebex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.DummyActivity;
import com.renlebex.ui.AcknowledgementsActivity;
import com.renlebex.ui.EventListingActivity;

import org.junit.Test;

/** The app the user picks in the share chooser is recorded with the share. */
public class ShareBroadcastReceiverTest extends AppTestBase {

    @Test
    public void chosenAppIsRecordedAsTheShareType() throws Exception {
        DummyActivity event = new DummyActivity();
        event.setId(101L);
        EventListingActivity listing = launch(EventListingActivity.class,
                new EventListingActivity.ScreenBuilder(launch(AcknowledgementsActivity.class), event).intent());
        waitForText(listing, "Toddler Messy Art");
        shadowOf(listing).clickMenuItem(R.id.actionShare);
        waitFor("the share chooser", () -> shadowOf(listing).peekNextStartedActivity() != null);
        Intent chooser = nextStarted(listing);

        // The system's chooser reports the app that the user picked through the IntentSender.
        IntentSender callback = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        callback.sendIntent(listing, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail")), null, null);
        // The IntentSender's broadcast is only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        // Events are queued until flushed; without this the backend would never receive the Share
        // record.
        BaseMixpanelUtils.sMixpanelApi.flush();
        // A one-element array lets the lambda hand the found properties back out.
        JsonObject[] share = new JsonObject[1];
        waitFor("the share in the analytics", () -> {
            for (JsonObject record : GaloreBackend.records("analytics")) {
                if ("Share".equals(record.get("event").getAsString())) {
                    // If several Share records exist, the last one read wins.
                    share[0] = record.getAsJsonObject("data").getAsJsonObject("properties");
                }
            }
            return share[0] != null;
        });
        // Only the package of the chosen component is recorded, not its activity class.
        assertEquals("com.google.android.gm", share[0].get("SHARE TYPE").getAsString());
        assertEquals("Activity detail", share[0].get("VIEW").getAsString());
        assertEquals(101, share[0].get("ACTIVITY ID").getAsLong());
    }
}
