/*
 * Shows one product in a screen driven by the presenter through the View callbacks.
 * showSuppliedProduct pins a square photo header and hides the purchase panel while the product
 * loads. showFullProduct switches to content, builds the detail list and slides the panel in. The
 * menu is built from presenter state read in onCreateOptionsMenu, so every load, bookmark change
 * or bookmark failure ends in invalidateOptionsMenu. StateLayout changes decide whether the header
 * can collapse, and the toolbar scrim cross-fades the small title against the page indicator.
 * Going back returns the presenter's full product under the same key that ScreenBuilder uses to
 * pass a product in.
 */
package com.renlebex.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Organization;
import com.renlebex.model.Product;
import com.renlebex.ui.mvp.contracts.ProductListingMvpContract;
import com.renlebex.ui.mvp.presenters.ProductListingPresenterImpl;
import com.renlebex.ui.views.CircleViewPagerIndicator;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.PhotoPagerAdapter;
import com.renlebex.util.ResUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.SpannableUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Shows one product in two phases driven by the presenter: the supplied product first (loading),
 * then the fully loaded product (content), which adds the detail list and purchase panel.
 */
public class ProductListingActivity extends PresenterActivity<ProductListingPresenterImpl> implements ProductListingMvpContract.View, ViewUtils.OnScrimChangeListener, StateLayout.Listener {

    @BindView(R.id.appBarLayout) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.toolbarTitleTextView) TextView mToolbarTitleTextView;
    @BindView(R.id.circleViewPagerIndicator) CircleViewPagerIndicator mCircleViewPagerIndicator;
    @BindView(R.id.titleTextView) TextView mTitleTextView;
    @BindView(R.id.stateLayout) StateLayout mStateLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.panel) ViewGroup mPurchasePanel;
    @BindView(R.id.panelTitleTextView) TextView mPanelTitleTextView;
    @BindView(R.id.panelSubtitleTextView) TextView mPanelSubtitleTextView;
    @BindView(R.id.panelButton) Button mPanelButton;
    /**
     * Purchase panel height in pixels. It is both the hidden panel's downward offset and the list
     * footer's height, so the two always match.
     */
    @BindDimen(R.dimen.purchase_panel_height) int mPurchasePanelHeight;
    /**
     * Kept so hidePanel can cancel a slide-in that is still running; null until showPanel first
     * runs.
     */
    ObjectAnimator mPurchasePanelObjectAnimator;
    ListingAdapter mScreenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing);
        ButterKnife.bind(this);
        // setupHeader installs the photo pager adapter that updateHeaderPhotos later casts and
        // reuses, so it must run before either show method is called.
        setupHeader();
        // Registered after binding, so onStateChanged always finds the header views in place.
        mStateLayout.setListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Until a full, active product is held, nothing is inflated and the toolbar has no share
        // or save actions. Returning true still displays the empty menu.
        if (mPresenter.getFullProduct() != null && mPresenter.getFullProduct().isActive()) {
            getMenuInflater().inflate(R.menu.listing, menu);
            menu.findItem(R.id.actionReview).setVisible(false);
            // While a bookmark request runs, the save action shows a progress spinner tinted white
            // in place of its icon. Otherwise the icon is filled when a bookmark exists and
            // outlined when it does not.
            if (mPresenter.isBookmarkRequestOngoing()) {
                menu.findItem(R.id.actionSave).setActionView(R.layout.view_menu_progress_bar);
                ViewUtils.tint((ProgressBar) menu.findItem(R.id.actionSave).getActionView().findViewById(R.id.menuProgressBar), ResUtils.getColor(R.color.white, this));
            } else if (mPresenter.getFullProduct().getBookmark() != null) {
                menu.findItem(R.id.actionSave).setIcon(R.drawable.ic_bookmark_24dp);
            } else {
                menu.findItem(R.id.actionSave).setIcon(R.drawable.ic_bookmark_border_24dp);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.actionShare) {
            mPresenter.share();
        } else if (menuItem.getItemId() == R.id.actionSave) {
            mPresenter.toggleBookmark();
        }
        // Every item, including the two handled above, is still passed on to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // The caller always gets RESULT_OK with whatever getFullProduct returns at this moment,
        // which can be null if back is pressed before the full load, as the null checks in this
        // class allow.
        Intent intent = new Intent();
        intent.putExtra("KEY_PRODUCT", mPresenter.getFullProduct());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSuppliedProduct(Product product) {
        // The loading state pins the header (see onStateChanged). The panel is pushed off screen,
        // and the rebuilt menu stays empty unless a full, active product is already held.
        mStateLayout.setState(StateLayout.STATE_LOADING);
        updateHeaderPhotos(product);
        mTitleTextView.setText(product.getTitle());
        mToolbarTitleTextView.setText(product.getTitle());
        hidePanel();
        invalidateOptionsMenu();
    }

    @Override
    public void showFullProduct(Product product) {
        // A new adapter replaces any earlier one, so calling this again rebuilds the list from the
        // given product.
        mStateLayout.setState(StateLayout.STATE_CONTENT);
        updateHeaderPhotos(product);
        mTitleTextView.setText(product.getTitle());
        mToolbarTitleTextView.setText(product.getTitle());
        invalidateOptionsMenu();
        mScreenAdapter = new ListingAdapter(product);
        ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, mScreenAdapter);
        // showPanel reads the presenter's full product, not the product argument.
        showPanel();

        // The page indicator is hidden for an inactive product and is not shown again anywhere in
        // this class.
        if (!product.isActive()) {
            mCircleViewPagerIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProductFailedToLoad() {
        // Replaces the content with an error message; the retry button hands the reload back to
        // the presenter.
        mStateLayout.showMessageState(getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_product_data, EmojiUtils.get(" ", 128546)), getString(R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.retryToLoadProduct();
            }
        });
    }

    @Override
    public void askUserToLogin() {
        AlertUtils.showShortToast(R.string.please_log_in_before_continuing);
        // A short toast explains the redirect, then the sign-in screen opens on top of this one.
        new SignInActivity.ScreenBuilder(this).start();
    }

    @Override
    public void bookmarkStateChanged() {
        invalidateOptionsMenu();
        // Marks the bookmarks data stale unless getCallerName reports BookmarksActivity.
        if (!"BookmarksActivity".equals(getCallerName())) {
            BookmarksActivity.markDataStale();
        }
    }

    @Override
    public void creatingBookmarkFailed() {
        // Rebuilding the menu lets the save action drop its spinner once the presenter no longer
        // reports a request in progress.
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_save_product);
        invalidateOptionsMenu();
    }

    @Override
    public void deletingBookmarkFailed() {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_remove_product);
        invalidateOptionsMenu();
    }

    @Override
    public void share(String appLink) {
        // Assumes a full product is present. The share menu item that leads here is only inflated
        // once a full, active product exists.
        String message = FormattingUtils.shareProductMessage(mPresenter.getFullProduct(), appLink);
        Utils.shareViaChooser(this, mPresenter.getFullProduct().getTitle(), message, mPresenter.getFullProduct());
    }

    @Override
    public void onStateChanged(int state, StateLayout stateLayout) {
        // Returns when the field is null, which it is after unbind clears the bindings.
        if (mCollapsingToolbarLayout == null) {
            return;
        }

        // Only content lets the header collapse with scrolling. Loading and message pin it by
        // clearing SCROLL_FLAG_SCROLL. Other states leave the flags as they are.
        switch (state) {
            case StateLayout.STATE_CONTENT: {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
                // OR-ing adds only the scroll bit and keeps any other flags set by the layout; the
                // AND with the complement below removes only that bit.
                layoutParams.setScrollFlags(layoutParams.getScrollFlags() | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                break;
            }
            case StateLayout.STATE_LOADING:
            case StateLayout.STATE_MESSAGE: {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
                layoutParams.setScrollFlags(layoutParams.getScrollFlags() & ~AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                break;
            }
        }
    }

    @Override
    public void onToolbarScrimChange(boolean showing) {
        // Each call starts fresh 500 ms animations from fixed start values, so the title and the
        // indicator always fade in opposite directions.
        if (showing) {
            // Toolbar title appearing
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 0.0f, 1.0f).setDuration(500).start();
            ObjectAnimator.ofFloat(mCircleViewPagerIndicator, "alpha", 1.0f, 0.0f).setDuration(500).start();
        } else {
            // Toolbar title disappearing
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 1.0f, 0.0f).setDuration(500).start();
            ObjectAnimator.ofFloat(mCircleViewPagerIndicator, "alpha", 0.0f, 1.0f).setDuration(500).start();
        }
    }

    /**
     * A list row naming the product's provider in link colour; tapping the row opens that
     * organization's listing.
     */
    public class OrganizationItem extends ScreenAdapter.ListingSimpleSectionItem {
        Organization organization;

        public OrganizationItem(Organization organization) {
            this.organization = organization;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.provider);
            String organizationName = organization.getName();
            SpannableUtils.create(ProductListingActivity.this)
                    .append(organizationName, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR)
                    .set(holder.textView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OrganizationListingActivity.ScreenBuilder(ProductListingActivity.this, organization).start();
                }
            });
            // Click state is set on every bind because DescriptionItem binds the same holder type
            // and clears it, so a reused holder could carry the other row's setting.
            holder.itemView.setClickable(true);
        }
    }

    /**
     * A list row with the product's about text, in which any links that Linkify finds can be
     * tapped.
     */
    public class DescriptionItem extends ScreenAdapter.ListingSimpleSectionItem {
        String about;

        public DescriptionItem(String about) {
            this.about = about;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.description);
            holder.textView.setText(about);
            holder.textView.setAutoLinkMask(Linkify.ALL);
            // Without this movement method, the auto-linked spans would be styled but would not
            // respond to taps.
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Clears any row listener left on a reused holder by OrganizationItem.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    /**
     * Rows appear in a fixed order: provider, description, footer. A product with no named
     * organization and an empty about text yields only the footer.
     */
    class ListingAdapter extends ScreenAdapter {
        public ListingAdapter(Product product) {
            if (product.getOrganization() != null && StringUtils.notEmpty(product.getOrganization().getName())) {
                items.add(new OrganizationItem(product.getOrganization()));
            }
            if (StringUtils.notEmpty(product.getAbout())) {
                items.add(new DescriptionItem(product.getAbout()));
            }
            // The footer is exactly as tall as the panel, so the last real row can scroll clear of
            // the panel at the bottom of the screen.
            items.add(new BaseScreenAdapter.FooterItem(mPurchasePanelHeight));
        }
    }

    /**
     * Cancels first, so a running slide-in cannot move the panel back up, then shifts the panel
     * down by its full height, off screen.
     */
    private void hidePanel() {
        if (mPurchasePanelObjectAnimator != null) {
            mPurchasePanelObjectAnimator.cancel();
        }
        mPurchasePanel.setTranslationY(mPurchasePanelHeight);
    }

    private void showPanel() {
        // With no full product yet, the panel stays wherever it is, which after
        // showSuppliedProduct means hidden.
        if (mPresenter.getFullProduct() == null) {
            return;
        }
        Product product = mPresenter.getFullProduct();
        // The checks run in order and the first match wins: an inactive product shows "no longer
        // available" even if it is also sold out. Sold out requires limited inventory with zero
        // remaining, so unlimited inventory never counts as sold out.
        if (!product.isActive()) {
            mPanelTitleTextView.setText(R.string.this_product_is_no_longer_available);
            mPanelSubtitleTextView.setVisibility(View.GONE);
            mPanelButton.setVisibility(View.GONE);
            mPurchasePanel.setBackgroundColor(ResUtils.getColor(R.color.purchase_panel_gray, this));
        } else if (!product.isPurchasableOnline()) {
            mPanelTitleTextView.setText(R.string.this_product_is_only_available_in_store);
            mPanelSubtitleTextView.setVisibility(View.GONE);
            mPanelButton.setVisibility(View.GONE);
            mPurchasePanel.setBackgroundColor(ResUtils.getColor(R.color.purchase_panel_gray, this));
        } else if (product.isInventoryLimited() && product.getRemainingInventory() == 0) {
            mPanelTitleTextView.setText(R.string.this_product_is_sold_out);
            mPanelSubtitleTextView.setVisibility(View.GONE);
            mPanelButton.setVisibility(View.GONE);
            mPurchasePanel.setBackgroundColor(ResUtils.getColor(R.color.purchase_panel_gray, this));
        } else {
            // Only the purchasable case shows the formatted price, the visible buy button and the
            // pink-red background.
            mPanelTitleTextView.setText(FormattingUtils.formatPrice(product.getPrice()));
            mPanelButton.setVisibility(View.VISIBLE);
            mPurchasePanel.setBackgroundColor(ResUtils.getColor(R.color.purchase_panel_pinkred, this));
        }
        // Slides the panel from its hidden offset up to 0 over 500 ms. It is stored so that
        // hidePanel can cancel it.
        mPurchasePanelObjectAnimator = ObjectAnimator.ofFloat(mPurchasePanel, "translationY", mPurchasePanelHeight, 0).setDuration(500);
        mPurchasePanelObjectAnimator.start();
        // The button's text, colour and listener are set in all four cases, even when the button
        // is gone.
        mPanelButton.setText(R.string.buy_now);
        mPanelButton.setTextColor(ResUtils.getColor(R.color.care_pink_red_primary_cta, this));
        mPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full product is read when the button is tapped, not when the panel was
                // shown.
                new ProductPurchaseActivity.ScreenBuilder(ProductListingActivity.this, mPresenter.getFullProduct()).start();
            }
        });
    }

    private void setupHeader() {
        setSupportActionBar(mToolbar);
        setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
        int screenWidth = Utils.getScreenWidth(this);
        // Makes the header square: for example, a screen 1080 px wide gives an app bar 1080 px
        // tall.
        layoutParams.height = screenWidth;
        // Reports scrim changes to onToolbarScrimChange.
        ViewUtils.setupScrimListener(mAppBarLayout, mCollapsingToolbarLayout, getWindow(), this);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this);
        mViewPager.setAdapter(photoPagerAdapter);
        mCircleViewPagerIndicator.setViewPager(mViewPager);
    }

    private void updateHeaderPhotos(Product product) {
        // The cast relies on the PhotoPagerAdapter that setupHeader installed. New photos are
        // loaded into that same adapter, not into a new one.
        PhotoPagerAdapter photoPagerAdapter = (PhotoPagerAdapter) mViewPager.getAdapter();
        photoPagerAdapter.newPhotos(product.getPhotos());
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, Product product) {
            super(activity, ProductListingActivity.class);
            // Uses the same "KEY_PRODUCT" key under which onBackPressed returns its result.
            intent.putExtra("KEY_PRODUCT", product);
        }
    }
}
