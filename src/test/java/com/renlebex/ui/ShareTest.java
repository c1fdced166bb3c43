/*
 * Robolectric tests for the share intents a listing and a purchase confirmation start: a chooser
 * around ACTION_SEND, a mailto SENDTO, an SMS view and a Facebook share URL. Each test checks that
 * the shared text contains a link whose query parameter names the event or the product.
 * buyArtSmock walks alice through a listing and the purchase screen to reach a confirmation.
 * started finds the next started intent by action or class name and is also used by the other test
 * classes, and linkIn takes the first https link out of the shared text.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.model.DummyActivity;
import com.renlebex.model.Product;

import org.junit.Test;

/** Sharing a listing, and sharing a purchase from its confirmation. */
public class ShareTest extends AppTestBase {

    @Test
    public void shareAListing() {
        // The listing model is a DummyActivity with id 101, and 101 is the activity_id expected in
        // the shared link.
        DummyActivity event = new DummyActivity();
        event.setId(101L);
        EventListingActivity listing = launch(EventListingActivity.class,
                new EventListingActivity.ScreenBuilder(launch(AcknowledgementsActivity.class), event).intent());
        waitForText(listing, "Toddler Messy Art");
        shadowOf(listing).clickMenuItem(R.id.actionShare);
        // The share action starts a chooser, and the ACTION_SEND intent it wraps sits in its
        // EXTRA_INTENT.
        Intent send = started(listing, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Toddler Messy Art", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Toddler Messy Art"));
        assertEquals("101", linkIn(text).getQueryParameter("activity_id"));
    }

    @Test
    public void shareAPurchaseByEmail() {
        ProductPurchaseConfirmationActivity done = buyArtSmock();
        assertTrue(shows(done, "You have purchased 1 of Sprouts Art Smock."));
        click(done, R.id.emailImageView);
        Intent email = started(done, Intent.ACTION_SENDTO);
        // The email has no recipient; "mailto:" only selects an email app.
        assertEquals(Uri.parse("mailto:"), email.getData());
        assertEquals("Sprouts Art Smock", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("501", linkIn(email.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("product_id"));
    }

    /** Each share channel of a confirmation opens its own app with the link. */
    @Test
    public void shareChannelsOpenTheirApps() {
        ProductPurchaseConfirmationActivity done = buyArtSmock();
        click(done, R.id.smsImageView);
        Intent sms = started(done, Intent.ACTION_VIEW);
        assertEquals(Uri.parse("sms:"), sms.getData());
        // The SMS text travels in the "sms_body" extra, not in EXTRA_TEXT.
        assertEquals("501", linkIn(sms.getStringExtra("sms_body")).getQueryParameter("product_id"));

        click(done, R.id.facebookImageView);
        Uri facebook = started(done, Intent.ACTION_VIEW).getData();
        assertEquals("www.facebook.com", facebook.getHost());
        // The Facebook share URL carries the product link in its "u" parameter, which is parsed
        // again to read product_id.
        assertEquals("501", Uri.parse(facebook.getQueryParameter("u")).getQueryParameter("product_id"));

        click(done, R.id.shareImageView);
        Intent chooser = started(done, Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("501", linkIn(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("product_id"));
    }

    /** Buys product 501 through its listing and the purchase screen, as alice with her primary card. */
    static ProductPurchaseConfirmationActivity buyArtSmock() {
        signIn("alice@example.com", "password1");
        Product product = new Product();
        product.setId(501L);
        ProductListingActivity listing = launch(ProductListingActivity.class,
                new ProductListingActivity.ScreenBuilder(launch(AcknowledgementsActivity.class), product).intent());
        waitForText(listing, "Buy now");
        click(listing, R.id.panelButton);
        ProductPurchaseActivity purchase = launch(ProductPurchaseActivity.class, started(listing, ProductPurchaseActivity.class.getName()));
        // Waiting for the Visa ending in 4242 makes sure a card is shown on the purchase screen
        // before buying.
        waitForText(purchase, "Visa ending in 4242");
        click(purchase, R.id.panelButton);
        return launch(ProductPurchaseConfirmationActivity.class, started(purchase, ProductPurchaseConfirmationActivity.class.getName()));
    }

    /**
     * The next screen started with this class name or action. Others started meanwhile are passed
     * over: signing alice in also opens the review prompt for her past activities.
     */
    public static Intent started(Activity activity, String classOrAction) {
        // A one-element array lets the lambda pass the match out.
        Intent[] found = new Intent[1];
        waitFor(classOrAction, () -> {
            Intent next;
            // Started intents are taken one at a time until one matches; the loop stops at the
            // first match, so intents started after it are left for a later call.
            while (found[0] == null && (next = nextStarted(activity)) != null) {
                if (classOrAction.equals(next.getAction())
                        || next.getComponent() != null && classOrAction.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Uri linkIn(String text) {
        return Uri.parse(text.substring(text.indexOf("https://")).split("\\s")[0]);
    }
}
