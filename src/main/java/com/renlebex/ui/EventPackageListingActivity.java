/*
 * Shows an event package's details as a scrolling list with a share and bookmark menu and a
 * purchase panel that slides up from the bottom, all driven by a presenter. The presenter calls
 * the view methods: showLoading shows the spinner and hides the panel, showEventPackage builds the
 * list and slides the panel in, and the failure callbacks show a retry message or a toast. Menu
 * state is read from the presenter, so every change to the package or to the bookmark request ends
 * in invalidateOptionsMenu. Leaving with back hands the presenter's current package to the caller.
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

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.EventPackage;
import com.renlebex.model.LeanActivity;
import com.renlebex.model.Organization;
import com.renlebex.ui.mvp.contracts.EventPackageListingMvpContract;
import com.renlebex.ui.mvp.presenters.EventPackageListingPresenterImpl;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ResUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.SpannableUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.TimeUnit;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;

import java.util.Date;

public class EventPackageListingActivity extends PresenterActivity<EventPackageListingPresenterImpl>
        implements EventPackageListingMvpContract.View {

    /**
     * Height of the purchase panel in pixels. It is used both as the panel's off-screen offset and
     * as the list's bottom spacer, so the last card can scroll clear of the panel.
     */
    @BindDimen(R.dimen.purchase_panel_height)      int        mPurchasePanelHeight;
    @BindView(R.id.toolbar)                        Toolbar    mToolbar;
    @BindView(R.id.stateLayout)                    StateLayout mStateLayout;
    @BindView(R.id.recyclerView)                   RecyclerView mRecyclerView;
    @BindView(R.id.panel)                          ViewGroup mPurchasePanel;
    @BindView(R.id.panelTitleTextView)             TextView   mPanelTitleTextView;
    @BindView(R.id.panelSubtitleTextView)          TextView   mPanelSubtitleTextView;
    @BindView(R.id.panelButton)                    Button     mPanelButton;

    /**
     * Kept so that hidePanel can cancel a slide-in that is still running.
     */
    ObjectAnimator    mPurchasePanelObjectAnimator;
    /**
     * Rebuilt on every showEventPackage call, never updated in place.
     */
    EventPackageAdapter mScreenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_package_listing);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.pack);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Until the presenter has a full package, the menu stays empty; showEventPackage
        // invalidates the menu so this method runs again and inflates it.
        if (mPresenter.getFullEventPackage() == null) return true;

        getMenuInflater().inflate(R.menu.listing, menu);
        // The shared listing menu has a review action, which does not apply to packs.
        menu.findItem(R.id.actionReview).setVisible(false);
        // While a bookmark request is running, the save icon is replaced by a white progress
        // spinner. Otherwise the filled or outlined icon shows whether the package has a bookmark.
        if (mPresenter.isBookmarkRequestOngoing()) {
            menu.findItem(R.id.actionSave).setActionView(R.layout.view_menu_progress_bar);
            ViewUtils.tint((ProgressBar) menu.findItem(R.id.actionSave).getActionView().findViewById(R.id.menuProgressBar), ResUtils.getColor(R.color.white, this));
        } else if (mPresenter.getFullEventPackage().getBookmark() != null) {
            menu.findItem(R.id.actionSave).setIcon(R.drawable.ic_bookmark_24dp);
        } else {
            menu.findItem(R.id.actionSave).setIcon(R.drawable.ic_bookmark_border_24dp);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionShare) {
            mPresenter.share();
        } else if (item.getItemId() == R.id.actionSave) {
            mPresenter.toggleBookmark();
        }
        // Both handled actions still fall through to the superclass, so any other items, such as
        // home-as-up, are left to it.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always ends with RESULT_OK and the presenter's package under the same key the
        // ScreenBuilder uses. This lets the caller pick up changes such as the bookmark state; the
        // extra is null if the package never loaded.
        Intent intent = new Intent();
        intent.putExtra("KEY_EVENT_PACKAGE", mPresenter.getFullEventPackage());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading(String title) {
        // An empty or null title keeps the current toolbar title (the pack string from onCreate).
        if (StringUtils.notEmpty(title)) {
            setTitle(title);
        }
        mStateLayout.setState(StateLayout.STATE_LOADING);
        invalidateOptionsMenu();
        // The panel is hidden during loading so it cannot show a price or buy button for a package
        // that is not yet there.
        hidePanel();
    }

    @Override
    public void showEventPackage(EventPackage ep) {
        mScreenAdapter = new EventPackageAdapter(ep);
        ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, mScreenAdapter);
        mStateLayout.setState(StateLayout.STATE_CONTENT);
        invalidateOptionsMenu();
        showPanel();
    }

    @Override
    public void showEventPackageFailedToLoad() {
        // The extra argument puts an emoji, looked up by its number, into the message. Retry hands
        // control back to the presenter, which is expected to call showLoading again.
        String message = getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_event_package, EmojiUtils.get(" ", 128546));
        mStateLayout.showMessageState(message, getString(R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.retryToLoadEventPackage();
            }
        });
    }

    @Override
    public void askUserToLogin() {
        AlertUtils.showShortToast(R.string.please_log_in_before_continuing);
        new SignInActivity.ScreenBuilder(this).start();
    }

    @Override
    public void bookmarkStateChanged() {
        invalidateOptionsMenu();
        // Marks the bookmarks list as stale so it reloads. This is skipped when BookmarksActivity
        // is the caller of this screen.
        if (!"BookmarksActivity".equals(getCallerName())) BookmarksActivity.markDataStale();
    }

    @Override
    public void creatingBookmarkFailed() {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_save_pack);
        // Rebuilding the menu clears the spinner and restores the icon for the unchanged bookmark
        // state.
        invalidateOptionsMenu();
    }

    @Override
    public void deletingBookmarkFailed() {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_remove_pack);
        invalidateOptionsMenu();
    }

    @Override
    public void share(String link) {
        // The share link comes from the presenter; the title and message both come from the
        // presenter's full package.
        String message = FormattingUtils.sharePackMessage(mPresenter.getFullEventPackage(), link);
        Utils.shareViaChooser(this, mPresenter.getFullEventPackage().getTitle(), message, mPresenter.getFullEventPackage());
    }

    private void hidePanel() {
        if (mPurchasePanelObjectAnimator != null) {
            mPurchasePanelObjectAnimator.cancel();
        }
        // A positive translation equal to the panel's height moves it down by its full height,
        // below the visible area. Cancelling first stops a running slide-in from moving it back.
        mPurchasePanel.setTranslationY(mPurchasePanelHeight);
    }

    private void showPanel() {
        // No price or button is shown when there is no package; the panel then stays wherever
        // hidePanel left it.
        if (mPresenter.getFullEventPackage() == null) return;

        final EventPackage eventPackage = mPresenter.getFullEventPackage();
        mPanelTitleTextView.setText(FormattingUtils.formatPrice(eventPackage.getPriceInteger()));
        mPanelSubtitleTextView.setText(getString(R.string.per_x_pack, eventPackage.getAllowedUses()));
        // Slides the panel from fully hidden (translationY equal to its height) to its resting
        // place (0) over 500 ms.
        mPurchasePanelObjectAnimator = ObjectAnimator.ofFloat(mPurchasePanel,"translationY",mPurchasePanelHeight,0).setDuration(500);
        mPurchasePanelObjectAnimator.start();
        mPanelButton.setText(R.string.buy_now);
        mPanelButton.setTextColor(ResUtils.getColor(R.color.care_pink_red_primary_cta, this));
        mPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click opens the purchase screen for the same package object that the panel
                // shows, captured when the panel was set up.
                new EventPackagePurchaseActivity.ScreenBuilder(EventPackageListingActivity.this, eventPackage).start();
            }
        });
    }

    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity source, EventPackage ep) {
            super(source, EventPackageListingActivity.class);
            // Same extra key that onBackPressed writes and the purchase screens read.
            intent.putExtra("KEY_EVENT_PACKAGE", ep);
        }

    }

    public class EventPackageAdapter extends ScreenAdapter {

        public EventPackageAdapter(EventPackage ep) {
            // Rows are added in display order. Example: a package with no organization or about
            // text and three activities yields a header, spots, expiration, activities summary,
            // three cards and a footer, eight rows in all.
            items.add(new BaseScreenAdapter.HeaderItem(ep.getTitle()));
            // The provider row is only added when the organization has a non-empty name, since its
            // whole content is that name.
            if (ep.getOrganization() != null &&
                    StringUtils.notEmpty(ep.getOrganization().getName())) {
                items.add(new OrganizationItem(ep.getOrganization()));
            }

            items.add(new SpotsItem(ep.getAllowedUses()));

            if (StringUtils.notEmpty(ep.getAbout())) {
                items.add(new AboutItem(ep.getAbout()));
            }
            items.add(new ExpirationItem(ep.getExpirationDate(), ep.getExpirationPeriodUnit(), ep.getExpirationPeriodInterval()));
            if (Utils.notEmpty(ep.getActivities())) {
                items.add(new ActivitiesItem(ep.getActivities().size()));
                for (LeanActivity activity : ep.getActivities()) {
                    FeedEventCard card = new FeedEventCard();
                    // The meaning of the null and false arguments is defined by
                    // FeedEventCard.parse.
                    card.parse(activity, null, false);
                    items.add(new ScreenAdapter.FeedEventItem(card, EventPackageListingActivity.this, this));
                }
                // Spacer the height of the purchase panel so it doesn't cover the last card
                items.add(new BaseScreenAdapter.FooterItem(mPurchasePanelHeight));
            } else {
                // With no activities there are no cards and no spacer; the summary row then shows
                // the "no eligible activities" text.
                items.add(new ActivitiesItem(0));
            }
        }

    }

    public class SpotsItem extends ScreenAdapter.ListingSimpleSectionItem {

        int spots;

        public SpotsItem(int spots) {
            super();
            this.spots = spots;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.spots);
            holder.textView.setText(getString(R.string.this_pack_is_valid_for_x_spots_at_any_of_eligible_activities, spots));
            // Every simple section row shares its holder type with OrganizationItem, which sets a
            // click listener. Clearing the listener and clickability here stops a recycled holder
            // from still opening the provider screen.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }

    }

    public class ActivitiesItem extends ScreenAdapter.ListingSimpleSectionItem {

        int total;

        public ActivitiesItem(int total) {
            super();
            this.total = total;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.activities);
            // Three cases pick the text: exactly 0 and exactly 1 use fixed strings, and any other
            // count, such as 5, goes into the formatted string.
            if (total == 0) {
                holder.textView.setText(getString(R.string.no_eligible_activities));
            } else if (total == 1) {
                holder.textView.setText(getString(R.string.one_eligible_activities));
            } else {
                holder.textView.setText(getString(R.string.x_eligible_activities, total));
            }
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    public class AboutItem extends ScreenAdapter.ListingSimpleSectionItem {

        String about;

        public AboutItem(String about) {
            super();
            this.about = about;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.about);
            holder.textView.setText(about);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }

    }

    public class ExpirationItem extends ScreenAdapter.ListingSimpleSectionItem {

        Date expirationDate;
        TimeUnit expirationPeriodUnit;
        int expirationPeriodInterval;

        public ExpirationItem(Date expirationDate, TimeUnit etimeUnit, int expirationPeriodInterval) {
            super();
            this.expirationDate = expirationDate;
            this.expirationPeriodUnit = etimeUnit;
            this.expirationPeriodInterval = expirationPeriodInterval;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.expiration);
            // Whether the date or the unit and interval are shown is decided by FormattingUtils.
            holder.textView.setText(FormattingUtils.getEventPackageExpirationLine(expirationDate, expirationPeriodUnit, expirationPeriodInterval));
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }

    }

    public class OrganizationItem extends ScreenAdapter.ListingSimpleSectionItem {

        Organization organization;

        public OrganizationItem(Organization organization) {
            super();
            this.organization = organization;
        }

        @Override
        public void bind(int position, ScreenAdapter.ListingSimpleSectionItemHolder holder) {
            holder.subheaderTextView.setText(R.string.provider);
            String name = organization.getName();
            // The name is drawn in link colour because this is the only clickable section row.
            SpannableUtils.create(EventPackageListingActivity.this).append(name, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR).set(holder.textView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new OrganizationListingActivity.ScreenBuilder(EventPackageListingActivity.this, organization).start();
                }
            });
            // Set back to true because other section items turn clickability off on holders that
            // may be reused here.
            holder.itemView.setClickable(true);
        }
    }
}
