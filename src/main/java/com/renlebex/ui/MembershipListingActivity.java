/*
 * The presenter drives the screen in two rounds. showSuppliedMembership and showFullMembership
 * each set the StateLayout state, refresh the header photos and both title views, and rebuild the
 * options menu. Only the full round builds a ListingAdapter and slides the purchase panel into
 * view. onStateChanged is registered in onCreate and switches the collapsing header between pinned
 * and scrollable as the state changes. onToolbarScrimChange cross-fades the toolbar title against
 * the page indicator. The menu, the panel and the back result all read the presenter's full
 * membership, so the menu and panel stay empty or return early while it is null. The inner item
 * classes turn the membership's organization, description, duration and terms into list rows.
 */
package com.renlebex.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.ui.mvp.contracts.MembershipListingMvpContract;
import com.renlebex.ui.mvp.presenters.MembershipListingPresenterImpl;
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
import com.renlebex.util.TimeUnit;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Screen for one membership: the supplied copy fills header and title while loading, the full copy
 * adds the detail list, the menu and the purchase panel in the content state, and a load failure
 * shows a message with retry. The presenter owns both copies.
 */
public class MembershipListingActivity extends PresenterActivity<MembershipListingPresenterImpl> implements
        MembershipListingMvpContract.View,
        ViewUtils.OnScrimChangeListener,
        StateLayout.Listener {

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.toolbarTitleTextView)
    TextView mToolbarTitleTextView;
    @BindView(R.id.circleViewPagerIndicator)
    CircleViewPagerIndicator mCircleViewPagerIndicator;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.stateLayout)
    StateLayout mStateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.panel)
    ViewGroup mPurchasePanel;
    @BindView(R.id.panelTitleTextView)
    TextView mPanelTitleTextView;
    @BindView(R.id.panelSubtitleTextView)
    TextView mPanelSubtitleTextView;
    @BindView(R.id.panelButton)
    Button mPanelButton;

    /**
     * Panel height in pixels. hidePanel uses it as the off-screen offset, showPanel animates from
     * it to 0, and ListingAdapter passes it to the footer row.
     */
    @BindDimen(R.dimen.purchase_panel_height) int mPurchasePanelHeight;

    /**
     * Null until the first showPanel call. It is kept so hidePanel can cancel an entrance that is
     * still running; otherwise that animation would pull the panel back into view after it was
     * hidden.
     */
    ObjectAnimator mPurchasePanelObjectAnimator;

    /**
     * Replaced by a new adapter each time showFullMembership runs, so rows from an earlier load
     * are discarded.
     */
    ListingAdapter mScreenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_membership);
        ButterKnife.bind(this);

        // Must run before any call to updateHeaderPhotos, because that method casts the pager
        // adapter installed here.
        setupHeader();

        // Registered after binding, so onStateChanged finds the views in place; its null check
        // covers calls made once the bindings have been cleared.
        mStateLayout.setListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If there is no full membership data, there shouldn't be options
        if (mPresenter.getFullMembership() == null) {
            // Returning true with nothing inflated leaves the menu empty. Every later
            // invalidateOptionsMenu call rebuilds it, so the share and save items appear once the
            // full copy exists.
            return true;
        }

        getMenuInflater().inflate(R.menu.listing, menu);

        // Always hide the review menu item
        menu.findItem(R.id.actionReview).setVisible(false);

        // Show progress bar if bookmark requests are ongoing, else show the
        // appropriate bookmark item
        if (mPresenter.isBookmarkRequestOngoing()) {
            // While a bookmark request runs, the save item's icon gives way to a white-tinted
            // progress bar. The menu is re-created on each invalidateOptionsMenu, so this action
            // view does not linger after the request ends.
            menu.findItem(R.id.actionSave).setActionView(R.layout.view_menu_progress_bar);
            ProgressBar menuProgressBar = menu.findItem(R.id.actionSave).getActionView().findViewById(R.id.menuProgressBar);
            ViewUtils.tint(menuProgressBar, ResUtils.getColor(R.color.white, this));
        }
        else {
            // A non-null bookmark means the membership is saved, so the filled icon is shown;
            // otherwise the outlined icon is shown.
            if (mPresenter.getFullMembership().getBookmark() != null) {
                menu.findItem(R.id.actionSave).setIcon(R.drawable.ic_bookmark_24dp);
            }
            else {
                menu.findItem(R.id.actionSave).setIcon(R.drawable.ic_bookmark_border_24dp);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionShare) {
            mPresenter.share();
        } else if(item.getItemId() == R.id.actionSave) {
            mPresenter.toggleBookmark();
        }

        // Items handled above are still passed to the superclass, so it sees every selection,
        // including ones not matched here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // We need to return the full membership data to the calling activity in case there
        // has been a bookmark change
        Intent returnIntent = new Intent();
        // The extra is whatever getFullMembership returns at this moment, null included if the
        // full copy never loaded. It uses the same key that ScreenBuilder uses for the input.
        returnIntent.putExtra("KEY_MEMBERSHIP", mPresenter.getFullMembership());
        setResult(Activity.RESULT_OK, returnIntent);

        // finish is called instead of super.onBackPressed, so the result set just above is what
        // the caller receives.
        finish();
    }

    @Override
    public void showSuppliedMembership(Membership supplied) {
        // Loading and message pin the header open; content lets it scroll (see onStateChanged).
        mStateLayout.setState(StateLayout.STATE_LOADING);

        updateHeaderPhotos(supplied);

        mTitleTextView.setText(supplied.getTitle());
        mToolbarTitleTextView.setText(supplied.getTitle());

        // Keeps the panel below its resting place until the full copy arrives. Any entrance
        // animation still running is cancelled first.
        hidePanel();

        invalidateOptionsMenu();
    }

    @Override
    public void showFullMembership(Membership full) {
        // Switching to content first lets onStateChanged restore the header's scroll flag before
        // the list is filled.
        mStateLayout.setState(StateLayout.STATE_CONTENT);

        updateHeaderPhotos(full);

        mTitleTextView.setText(full.getTitle());
        mToolbarTitleTextView.setText(full.getTitle());

        // Reset the activity's menu according to the latest data
        invalidateOptionsMenu();

        // Create and attach the adapter to the recyclerview
        mScreenAdapter = new ListingAdapter(full);
        ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, mScreenAdapter);

        // Show the panel
        showPanel();
    }

    @Override
    public void showMembershipFailedToLoad() {
        // The message state keeps the header pinned through onStateChanged. The retry button only
        // forwards to the presenter.
        mStateLayout.showMessageState(
                getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_membership_data, EmojiUtils.get(" ", 128546)),
                getString(R.string.retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.retryToLoadMembership();
                    }
                }
        );
    }

    @Override
    public void askUserToLogin() {
        AlertUtils.showShortToast(R.string.please_log_in_before_continuing);
        // The sign-in screen is started on top of this one, and this screen is not finished here.
        new SignInActivity.ScreenBuilder(MembershipListingActivity.this).start();
    }

    @Override
    public void bookmarkStateChanged() {
        invalidateOptionsMenu();

        // The bookmarks list is flagged as stale only when it was not the screen that opened this
        // one; getCallerName comes from the base class.
        if (!"BookmarksActivity".equals(getCallerName())) {
            BookmarksActivity.markDataStale();
        }
    }

    @Override
    public void creatingBookmarkFailed() {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_save_membership);

        // Rebuilding the menu lets the save item reflect whatever the presenter now reports,
        // replacing the progress bar shown while the request ran.
        invalidateOptionsMenu();
    }

    @Override
    public void deletingBookmarkFailed() {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_remove_membership);

        invalidateOptionsMenu();
    }

    @Override
    public void share(String link) {
        // Both reads dereference the full copy. Sharing starts from the share menu item, which is
        // only inflated once that copy exists.
        String message = FormattingUtils.shareMembershipMessage(mPresenter.getFullMembership(), link);
        Utils.shareViaChooser(this, mPresenter.getFullMembership().getTitle(), message, mPresenter.getFullMembership());
    }

    @Override
    public void onStateChanged(int state, StateLayout stateLayout) {
        // We should prevent the appbar layout to scroll away if the underlying data has not
        // been fully loaded or there is some problem getting it. Also, if the appbar layout
        // is not hidden but the network request for full data has completed already, we
        // should ensure the layout can be hidden again
        if (mCollapsingToolbarLayout == null) {
            // Returns when the bindings have been cleared, so a late state change does not touch
            // released views.
            return;
        }

        switch (state) {
            case StateLayout.STATE_LOADING:
            case StateLayout.STATE_MESSAGE:
                AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
                // Only the SCROLL bit is cleared and the other flags are kept. For example, SCROLL
                // plus EXIT_UNTIL_COLLAPSED would become EXIT_UNTIL_COLLAPSED alone, which holds
                // the header open while loading or while the error is shown.
                params1.setScrollFlags(params1.getScrollFlags() & ~AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                break;

            case StateLayout.STATE_CONTENT:
                AppBarLayout.LayoutParams params2 = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
                // Setting the bit with OR is idempotent, so repeated content states leave the
                // flags as they are; states other than these three are ignored.
                params2.setScrollFlags(params2.getScrollFlags() | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                break;
        }
    }

    @Override
    public void onToolbarScrimChange(boolean shouldShowScrim) {
        // Each change starts two 500 ms fades in opposite directions. With the scrim the toolbar
        // title fades in and the page indicator fades out; without it the reverse happens. Both
        // fades start from fixed alpha values, not from the current alpha.
        if (shouldShowScrim) {
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 0.0f, 1.0f).setDuration(500).start();
            ObjectAnimator.ofFloat(mCircleViewPagerIndicator, "alpha", 1.0f, 0.0f).setDuration(500).start();
        }
        else {
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 1.0f, 0.0f).setDuration(500).start();
            ObjectAnimator.ofFloat(mCircleViewPagerIndicator, "alpha", 0.0f, 1.0f).setDuration(500).start();
        }
    }

    private void hidePanel() {
        if (mPurchasePanelObjectAnimator != null) {
            mPurchasePanelObjectAnimator.cancel();
        }

        // A translation equal to the panel height moves the panel down by its full height; for
        // example, a 56 px panel sits 56 px below its laid-out position.
        mPurchasePanel.setTranslationY(mPurchasePanelHeight);
    }

    private void showPanel() {
        // Return quickly if there is no full membership data
        if (mPresenter.getFullMembership() == null) {
            return;
        }

        // Grab a hold of the membership reference that is being viewed; this var it not
        // necessary, but makes the code more readable
        Membership membership = mPresenter.getFullMembership();

        // Update the panel contents
        mPanelTitleTextView.setText(FormattingUtils.formatPrice(membership.getPrice()));
        mPanelSubtitleTextView.setText(R.string.per_month);

        // Set the panel button
        mPanelButton.setText(R.string.buy_now);
        mPanelButton.setTextColor(ResUtils.getColor(R.color.care_pink_red_primary_cta, this));
        mPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter's full copy is read again at click time rather than taken from the
                // local variable.
                new MembershipPurchaseActivity.ScreenBuilder(
                        MembershipListingActivity.this,
                        mPresenter.getFullMembership()).start();
            }
        });

        // Animate the panel's entrance on the Y axis
        mPurchasePanelObjectAnimator = ObjectAnimator.ofFloat(
                mPurchasePanel,
                "translationY",
                mPurchasePanelHeight,
                0).setDuration(500);
        // Runs for 500 ms from the panel height down to 0, the panel's laid-out position. It is
        // stored so hidePanel can cancel it.
        mPurchasePanelObjectAnimator.start();
    }

    private void setupHeader() {
        setSupportActionBar(mToolbar);
        // With the action bar title cleared, the toolbar shows only the bound title text views.
        setTitle(null); // This technique avoids having to call setText on the toolbar TV

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Make the header as tall as the screen is wide
        mAppBarLayout.getLayoutParams().height = Utils.getScreenWidth(this);

        // Set up the listener in charge of receiving events about the display of a scrim in the
        // collapsing toolbar layout
        ViewUtils.setupScrimListener(
                mAppBarLayout,
                mCollapsingToolbarLayout,
                getWindow(),
                this);

        // Attach adapter and pager indicator to view pager
        mViewPager.setAdapter(new PhotoPagerAdapter(this));
        // The pager keeps this single PhotoPagerAdapter for the life of the screen;
        // updateHeaderPhotos refills it instead of replacing it.
        mCircleViewPagerIndicator.setViewPager(mViewPager);
    }

    /**
     * The cast holds only because setupHeader installed a PhotoPagerAdapter. The existing adapter
     * receives the new photo list.
     */
    private void updateHeaderPhotos(Membership membership) {
        ((PhotoPagerAdapter) mViewPager.getAdapter()).newPhotos(membership.getPhotos());
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity callerActivity, Membership supplied) {
            super(callerActivity, MembershipListingActivity.class);

            // Same key that onBackPressed writes into its result intent.
            this.intent.putExtra("KEY_MEMBERSHIP", supplied);
        }
    }

    /**
     * Rows are added in a fixed order: organization, description, duration, terms, then the
     * footer. The first three appear only when their data is present.
     */
    class ListingAdapter extends ScreenAdapter {
        public ListingAdapter(Membership membership) {
            if (membership.getOrganization() != null &&
                    StringUtils.notEmpty(membership.getOrganization().getName())) {
                items.add(new OrganizationItem(membership.getOrganization()));
            }

            if (StringUtils.notEmpty(membership.getAbout())) {
                items.add(new DescriptionItem(membership.getAbout()));
            }

            // && binds tighter than ||, so a row is added when either the expiration pair or the
            // minimum pair is complete. For example, units set but intervals null on both sides
            // adds no row.
            if (membership.getExpirationPeriodUnits() != null && membership.getExpirationPeriodInterval() != null ||
                    (membership.getMinimumPeriodUnits() != null && membership.getMinimumPeriodInterval() != null)) {
                items.add(new DurationItem(
                        membership.getExpirationPeriodUnits(),
                        membership.getExpirationPeriodInterval(),
                        membership.getMinimumPeriodUnits(),
                        membership.getMinimumPeriodInterval()));
            }

            // The terms and footer rows are added unconditionally, so even a membership with no
            // details gets these two rows.
            items.add(new TermsItem());

            // The footer gets the panel height, the same distance the panel slides through.
            items.add(new BaseScreenAdapter.FooterItem(mPurchasePanelHeight));
        }
    }

    /**
     * Shows the provider name in link colour and makes the whole row open the organization's
     * screen. The adapter creates this row only when the name is non-empty.
     */
    public class OrganizationItem extends ScreenAdapter.ListingSimpleSectionItem {
        Organization organization;

        public OrganizationItem(Organization supplied) {
            organization = supplied;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.provider);

            String linkText = organization.getName();
            SpannableUtils.create(MembershipListingActivity.this)
                    .append(linkText, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR)
                    .set(holder.textView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OrganizationListingActivity.ScreenBuilder(
                            MembershipListingActivity.this, organization).start();
                }
            });
            // Clickable is set explicitly because holders are shared between row types, and the
            // other items switch it off.
            holder.itemView.setClickable(true);
        }
    }

    public class DescriptionItem extends ScreenAdapter.ListingSimpleSectionItem {
        String about;

        public DescriptionItem(String supplied) {
            about = supplied;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.description);

            holder.textView.setText(about);

            // The listener and clickable flag are reset on each bind, since a recycled holder may
            // still carry the organization row's click handler.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    public class DurationItem extends ScreenAdapter.ListingSimpleSectionItem {
        TimeUnit timeUnit;
        int duration;
        boolean minimum = false;

        public DurationItem(TimeUnit expiration,
                            Integer expirationInterval,
                            TimeUnit minimumUnit,
                            Integer minimumInterval) {
            // The minimum pair wins when it is complete. For example, expiration 12 MONTHS with
            // minimum 3 MONTHS gives the heading Minimum and the text for 3 months. Otherwise the
            // expiration pair is used, and unboxing expirationInterval relies on the adapter
            // having checked that this pair is complete.
            if (minimumUnit != null && minimumInterval != null) {
                minimum = true;
                timeUnit = minimumUnit;
                duration = minimumInterval;
            } else {
                timeUnit = expiration;
                duration = expirationInterval;
            }
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            if (minimum) {
                holder.subheaderTextView.setText(R.string.minimum);
            } else {
                holder.subheaderTextView.setText(R.string.duration);
            }

            String durationText = null;

            if (timeUnit == TimeUnit.DAYS) {
                // Exactly 1 picks the singular string; any other value, 0 included, goes through
                // the plural format with the number.
                durationText = duration == 1 ?
                        getString(R.string.one_day) :
                        getString(R.string.x_days, duration);
            } else if (timeUnit == TimeUnit.WEEKS) {
                durationText = duration == 1 ?
                        getString(R.string.one_week) :
                        getString(R.string.x_weeks, duration);
            } else if (timeUnit == TimeUnit.MONTHS) {
                durationText = duration == 1 ?
                        getString(R.string.one_month) :
                        getString(R.string.x_months, duration);
            } else if (timeUnit == TimeUnit.YEARS) {
                durationText = duration == 1 ?
                        getString(R.string.one_year) :
                        getString(R.string.x_years, duration);
            }

            // A unit outside the four handled above leaves durationText null, so the row shows no
            // duration text.
            holder.textView.setText(durationText);

            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    /**
     * Always added by the adapter. The row carries the purchase terms sentence, and one part of it
     * opens the terms page in a web view.
     */
    public class TermsItem extends ScreenAdapter.ListingSimpleSectionItem {
        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.terms_of_service_title);

            String templateString = getString(R.string.by_purchasing_you_agree_to_our_terms_of_service_inclusing_membership_related_terms);
            String linkString = getString(R.string.terms_of_service_part);

            // The whole template sentence is appended first, and then only the linkString part is
            // coloured and made clickable.
            SpannableUtils.create(MembershipListingActivity.this)
                    .append(templateString)
                    .apply(linkString, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR, new SpannableUtils.LinkSpan() {
                        @Override public void onClick() {
                            new WebViewActivity.ScreenBuilder(
                                    MembershipListingActivity.this,
                                    getString(R.string.terms_of_service_title),
                                    "https://vendor.example/terms?android=true").start();
                        }
                    })
                    .set(holder.textView);

            // Reset so a recycled holder does not keep another row's click handler.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }
}
