/*
 * Exercises an organization's listing screen (about section, events and their filter drawer), its
 * links, the reviews screen and the web screen's PDF rule against backend fixtures. open builds
 * the listing from an Organization that carries only an id, then waits until the presenter holds
 * the full organization and the events layout is in state 2. showEvents then switches the pager to
 * the events page. openFilters opens the drawer and draws the window frame by frame, so its slide
 * finishes before filter items are clicked. Helpers such as caller, settle, textView and clickText
 * are inherited.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Organization;

import org.junit.Test;

import java.time.Duration;

/** An organization's listing (about, Yelp, events and their filter), the
 * call / website / Yelp links of the about section, and all reviews. */
public class OrganizationListingTest extends ListingTestBase {

    static OrganizationListingActivity open(long id) {
        // Only the id is set, and everything shown must be loaded by the screen, which the wait on
        // getFullOrganization checks.
        Organization organization = new Organization();
        organization.setId(id);
        OrganizationListingActivity listing = launch(OrganizationListingActivity.class,
                new OrganizationListingActivity.ScreenBuilder(caller(), organization).intent());
        // Waits for both the full organization and state 2 of the events layout, the same state
        // the filter test awaits after applying.
        waitFor("organization " + id, () -> listing.mPresenter.getFullOrganization() != null && listing.mEventsStateLayout.isState(2));
        return listing;
    }

    static void showEvents(OrganizationListingActivity listing) {
        // Page 1 holds the events, and false skips the scroll animation.
        listing.mViewPager.setCurrentItem(1, false);
        settle();
    }

    /** The floating button slides the filter drawer in (drawn frame by frame, as a screen would). */
    static void openFilters(OrganizationListingActivity listing) {
        click(listing, R.id.floatingActionButton);
        View decor = listing.getWindow().getDecorView();
        // A bitmap-backed canvas the size of the decor view gives each draw call somewhere to
        // render.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty frames of 16 ms advance the clock by 640 ms, with a draw after each step, as a
        // screen would redraw during the slide.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        settle();
    }

    @Test
    public void organizationShowsAboutYelpAndItsEvents() {
        OrganizationListingActivity listing = open(1);
        waitForText(listing, "87 reviews");
        for (String text : new String[]{"Little Sprouts Art Studio", "In business since 2012", "Messy, joyful art classes"}) {
            assertTrue(text, shows(listing, text));
        }
        showEvents(listing);
        clickText(listing, "Toddler Messy Art");
        // The click opens the event listing, whose KEY_EVENT extra must carry event 101.
        Intent event = nextStarted(listing);
        assertEquals(EventListingActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(Long.valueOf(101), ((Event) event.getSerializableExtra("KEY_EVENT")).getId());
    }

    @Test
    public void organizationEventsAreFilteredFromTheFilterDrawer() {
        OrganizationListingActivity listing = open(1);
        showEvents(listing);
        assertNotNull(textView(listing.mEventsRecyclerView, "Toddler Messy Art"));
        openFilters(listing);
        click(listing, R.id.outdoorItem);
        click(listing, R.id.applyButton);
        // Waits for the layout to be back in state 2 and for the card that fails the outdoor
        // filter to be gone.
        waitFor("the filtered events", () -> listing.mEventsStateLayout.isState(2)
                && textView(listing.mEventsRecyclerView, "Toddler Messy Art") == null);
        assertNotNull(textView(listing.mEventsRecyclerView, "Storytime in the Park"));
    }

    @Test
    public void aboutSectionCallsOpensTheWebsiteAndYelp() {
        OrganizationListingActivity listing = open(1);
        waitForText(listing, "87 reviews");
        clickText(listing, "Call Little Sprouts Art Studio at");
        Intent call = nextStarted(listing);
        // The call link opens the dialer with a tel: URI instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4155550111", call.getDataString());

        clickText(listing, "87 reviews");
        Intent yelp = nextStarted(listing);
        assertEquals(Intent.ACTION_VIEW, yelp.getAction());
        // The review count links to the organization's page on the review site.
        assertTrue(yelp.getDataString(), yelp.getDataString().contains("little-sprouts-art-studio-san-francisco"));

        clickText(listing, "Visit Little Sprouts Art Studio website");
        Intent site = nextStarted(listing);
        // The website opens in the app's own web screen, which is then launched to check the URL
        // it loads.
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        WebViewActivity web = launch(WebViewActivity.class, site);
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("https://littlesprouts.example", shadowOf(webView).getLastLoadedUrl());
        // Inside the page, tel: and mailto: links are taken over (true) and turned into dial and
        // send-to intents. An ordinary https link returns false and is left to the web view.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4155550111"));
        assertEquals(Intent.ACTION_DIAL, nextStarted(web).getAction());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:hi@littlesprouts.example"));
        assertEquals(Intent.ACTION_SENDTO, nextStarted(web).getAction());
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://littlesprouts.example/classes"));
    }

    @Test
    public void allReviewsOfAnOrganization() {
        OrganizationListingActivity listing = open(2);
        ReviewsActivity reviews = launch(ReviewsActivity.class,
                new ReviewsActivity.ScreenBuilder(listing, listing.mPresenter.getFullOrganization()).intent());
        waitForText(reviews, "Great coaches, clean gym.");
        assertTrue(shows(reviews, "Reviews of Bay Tumblers Gym"));
        assertTrue(shows(reviews, "Too crowded on Saturdays."));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void pdfLinksOpenOutsideTheApp() {
        new WebViewActivity.ScreenBuilder(caller(), "Schedule", "https://littlesprouts.example/schedule.pdf").start();
        // A .pdf URL makes the web screen's builder start a view intent instead, read here from
        // the application's shadow.
        Intent pdf = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://littlesprouts.example/schedule.pdf", pdf.getDataString());
    }

    @Test
    public void filterMatchingNothingOffersToClearIt() {
        OrganizationListingActivity listing = open(1);
        showEvents(listing);
        openFilters(listing);
        click(listing, R.id.outdoorItem);
        // Outdoor together with drop-off matches none of organization 1's events, which brings up
        // the empty state.
        click(listing, R.id.dropOffItem);
        click(listing, R.id.applyButton);
        waitForText(listing, "No activities match these filters");
        clickText(listing, "Clear filters");
        waitForText(listing, "Toddler Messy Art");
    }

    @Test
    public void organizationWithoutReviewsSaysSo() {
        Organization organization = new Organization();
        // Organization 3 has no reviews in the fixtures, so the list shows its empty text.
        organization.setId(3L);
        ReviewsActivity reviews = launch(ReviewsActivity.class, new ReviewsActivity.ScreenBuilder(caller(), organization).intent());
        waitForText(reviews, "No reviews yet");
    }

    @Test
    public void unknownOrganizationOffersARetry() {
        Organization organization = new Organization();
        // Id 999 is unknown to the backend, so loading fails and the screen offers a retry.
        organization.setId(999L);
        OrganizationListingActivity listing = launch(OrganizationListingActivity.class,
                new OrganizationListingActivity.ScreenBuilder(caller(), organization).intent());
        waitForText(listing, "Retry");
    }
}
