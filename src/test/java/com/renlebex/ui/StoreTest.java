/*
 * Robolectric tests for the store screen's browsing, search and category picker, and for the
 * listing screens of a class pack, a membership and a product. The store() helper opens the store
 * with category selection allowed and waits for a known item. pack(), membership() and product()
 * open a listing through open(), which waits until the buy panel has slid in; each builds a model
 * with only its id set, and the rest of what the test checks is shown from that id. caller() and
 * launch() come from the base classes. The tests read the starts that taps cause through
 * nextStarted, which takes them off a queue one at a time.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Membership;
import com.renlebex.model.Product;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The store (browse, search, categories) and the listings of a class pack, a
 * membership and a product, with their buy panels. */
public class StoreTest extends ListingTestBase {

    /**
     * Category selection is turned on so the toolbar title opens the category picker that the
     * search test uses.
     */
    static StoreActivity store() {
        StoreActivity store = launch(StoreActivity.class,
                new StoreActivity.ScreenBuilder(caller()).allowCategorySelection(true).intent());
        // Waits for a product name as the sign that the items have loaded.
        waitForText(store, "Sprouts Art Smock");
        return store;
    }

    static void search(StoreActivity store, String query) {
        MenuItem item = store.mToolbar.getMenu().findItem(R.id.actionSearch);
        // The search view only exists once the action view is expanded; setQuery with true also
        // submits the query.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T listing = launch(screen, intent);
        // Settles on each poll; the panel is in place once its vertical translation is back to 0.
        waitFor("the buy panel", () -> { settle(); return listing.findViewById(R.id.panel).getTranslationY() == 0; });
        return listing;
    }

    static EventPackageListingActivity pack(long id) {
        EventPackage pack = new EventPackage();
        pack.setId(id);
        return open(EventPackageListingActivity.class, new EventPackageListingActivity.ScreenBuilder(caller(), pack).intent());
    }

    static MembershipListingActivity membership(long id) {
        Membership membership = new Membership();
        membership.setId(id);
        return open(MembershipListingActivity.class, new MembershipListingActivity.ScreenBuilder(caller(), membership).intent());
    }

    static ProductListingActivity product(long id) {
        Product product = new Product();
        product.setId(id);
        return open(ProductListingActivity.class, new ProductListingActivity.ScreenBuilder(caller(), product).intent());
    }

    static String startedScreen(Activity activity) {
        // Takes the next started intent off the queue, so each call here reads a different start.
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void storeListsWhatIsForSaleAndOpensIt() {
        StoreActivity store = store();
        assertTrue(shows(store, "Art Studio 5-Class Pack"));
        assertTrue(shows(store, "Bay Tumblers Monthly"));
        // The assertion text records why this item is expected to be absent from the list.
        assertFalse("inactive products are not sold", shows(store, "Old Crayon Box"));
        clickText(store, "Bay Tumblers Monthly");
        Intent membership = nextStarted(store);
        assertEquals(MembershipListingActivity.class.getName(), membership.getComponent().getClassName());
        // The tapped row passes its membership under KEY_MEMBERSHIP, here the one with id 401.
        assertEquals(Long.valueOf(401), ((Membership) membership.getSerializableExtra("KEY_MEMBERSHIP")).getId());
    }

    @Test
    public void storeIsSearchedAndNarrowedToACategory() {
        StoreActivity store = store();
        search(store, "smock");
        waitFor("the search result", () -> shows(store, "Sprouts Art Smock") && !shows(store, "Tumblers T-Shirt"));
        // Collapsing the search brings back the full list, with items the query had hidden.
        store.mToolbar.getMenu().findItem(R.id.actionSearch).collapseActionView();
        waitForText(store, "Tumblers T-Shirt");

        click(store, R.id.toolbarTitleTextView);
        settle();
        // The category list is the content of the latest popup window the title tap opened.
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(4, categories.getCount());
        // Taps the entry at position 2 of the 4; the toolbar title then reads "Memberships" and
        // only memberships are listed.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        waitFor("memberships only", () -> shows(store, "Sprouts Open Studio") && !shows(store, "Sprouts Art Smock"));
        assertEquals("Memberships", store.mToolbarTitleTextView.getText().toString());
    }

    @Test
    public void classPackShowsItsTermsAndEligibleActivities() {
        EventPackageListingActivity listing = pack(301);
        for (String text : new String[]{"This pack is valid for 5 spots at any of the eligible activities.",
                "Expires 3 months after purchase", "2 eligible activities", "Summer Art Camp Day", "$100", "Per 5 pack"}) {
            assertTrue(text, shows(listing, text));
        }
        clickText(listing, "Toddler Messy Art");
        Intent event = nextStarted(listing);
        // Tapping an eligible activity opens its event screen, passing the event with id 101 under
        // KEY_EVENT.
        assertEquals(Long.valueOf(101), ((Event) event.getSerializableExtra("KEY_EVENT")).getId());
        click(listing, R.id.panelButton);
        assertEquals(EventPackagePurchaseActivity.class.getName(), startedScreen(listing));
    }

    @Test
    public void membershipShowsItsTermsAndPrice() {
        MembershipListingActivity listing = membership(401);
        for (String text : new String[]{"Unlimited open gym for a kid", "Minimum", "3 months", "$80", "Per month"}) {
            assertTrue(text, shows(listing, text));
        }
        TextView terms = textView(listing.getWindow().getDecorView(), "By purchasing you agree");
        Spanned text = (Spanned) terms.getText();
        // Calls the first clickable span in the terms text directly, as a tap on that link would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent web = nextStarted(listing);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The vendor's terms open in the web view with android=true added to the address.
        assertEquals("https://vendor.example/terms?android=true", web.getStringExtra("KEY_URL"));

        click(listing, R.id.panelButton);
        assertEquals(MembershipPurchaseActivity.class.getName(), startedScreen(listing));
    }

    @Test
    public void productShowsItsPriceProviderAndBuy() {
        ProductListingActivity listing = product(501);
        assertTrue(shows(listing, "A washable smock in kid sizes."));
        assertEquals("$18", listing.mPanelTitleTextView.getText().toString());
        click(listing, R.id.panelButton);
        assertEquals(ProductPurchaseActivity.class.getName(), startedScreen(listing));
        clickText(listing, "Little Sprouts Art Studio");
        assertEquals(OrganizationListingActivity.class.getName(), startedScreen(listing));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void productsThatCantBeBoughtOnlineSayWhy() {
        // Each product id is paired with the panel title expected when that product can't be
        // bought online.
        String[][] cases = {{"503", "This product is sold out"}, {"504", "This product is only available in store"},
                {"505", "This product is no longer available"}};
        for (String[] c : cases) {
            ProductListingActivity listing = product(Long.parseLong(c[0]));
            assertEquals(c[1], listing.mPanelTitleTextView.getText().toString());
            // The buy button is hidden rather than only disabled.
            assertEquals(View.GONE, listing.mPanelButton.getVisibility());
        }
    }

    @Test
    public void searchFindingNothingOffersToClearIt() {
        StoreActivity store = store();
        search(store, "trampoline");
        // A query with no match shows the empty message, with its "Clear search" action.
        waitForText(store, "No store items match your search.");
        clickText(store, "Clear search");
        waitForText(store, "Sprouts Art Smock");
    }
}
