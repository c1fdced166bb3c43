/*
 * Shows the user's charges as a paged list of cards, driven by a presenter through the
 * PurchasesMvpContract.View callbacks. Whether mScreenAdapter is null is the state every callback
 * reads: while it is null, loading and errors fill the whole StateLayout; once a non-empty first
 * page arrives, the adapter is created and later pages, loading and error footers go into the list
 * instead. showLoading drops the adapter so the next page is handled as a first page again.
 * Scrolling near the end asks the presenter for more, and a static stale flag set elsewhere forces
 * a reload on the next resume.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Charge;
import com.renlebex.ui.mvp.contracts.PurchasesMvpContract;
import com.renlebex.ui.mvp.presenters.PurchasesPresenterImpl;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.DateTimeUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.ViewUtils;

import java.util.List;

public class PurchasesActivity extends PresenterActivity<PurchasesPresenterImpl> implements PurchasesMvpContract.View,
        ViewUtils.OnFeedNearEndListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.stateLayout)
    StateLayout mStateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null until a non-empty first page is shown, and is set back to null by showLoading.
     */
    PurchasesAdapter mScreenAdapter;
    /**
     * Read as a float in pixels and truncated to an int in setupRecyclerView, so 7.5 becomes 7.
     */
    @BindDimen(R.dimen.cardview_vertical_padding)
    float mCardViewPadding;

    /**
     * Static, so any screen can set it through markDataStale even when no instance exists; the
     * next instance to resume consumes it.
     */
    private static boolean sDataHasBeenMarkedAsStale;

    /**
     * Only raises the flag; the reload happens in onResume.
     */
    public static void markDataStale() {
        sDataHasBeenMarkedAsStale = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchases);
        // Binding must follow setContentView so the views exist, and getSupportActionBar is only
        // non-null after setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.your_purchases);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so one mark causes exactly one reload.
        if (sDataHasBeenMarkedAsStale) {
            mPresenter.reload();
            sDataHasBeenMarkedAsStale = false;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void showNextPageLoadingIndicator() {
        // A null adapter means nothing is listed yet, so the whole screen shows loading instead of
        // a footer row.
        if (mScreenAdapter == null) {
            mStateLayout.setState(StateLayout.STATE_LOADING);
        } else {
            mScreenAdapter.showLoadingNextPage();
        }
    }

    @Override
    public void showNextPageFailedToLoad() {
        if (mScreenAdapter == null) {
            // The first-page failure replaces the screen with a message and a retry button; a
            // later-page failure only adds an inline error row.
            mStateLayout.setMessage(getString(R.string.we_could_not_load_any_purchases_items, EmojiUtils.get(" ", 128546)));
            mStateLayout.setActionButtonText(getString(R.string.try_again));
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            });
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
        } else {
            mScreenAdapter.showPageFailedToLoad();
        }
    }

    @Override
    public void showNoData() {
        // No action button or listener is given.
        mStateLayout.showMessageState(getString(R.string.you_do_not_have_any_purchases), null, null);
    }

    @Override
    public void showPurchasesPage(List<Charge> purchases, boolean isLastPage) {
        if (mScreenAdapter == null) {
            // An empty first page leaves the adapter null, so a following page would again be
            // treated as the first one.
            if (BaseUtils.empty(purchases)) {
                showNoData();
                return;
            }
            mScreenAdapter = new PurchasesAdapter();
            setupRecyclerView(mScreenAdapter);
            mStateLayout.setState(StateLayout.STATE_CONTENT);
        }

        // Runs for both the first and later pages; on an empty later page only the loading footer
        // changes.
        mScreenAdapter.showPurchases(purchases, isLastPage);
    }

    @Override
    public void notAuthenticated() {
        mStateLayout.showMessageState(getString(R.string.purchases_login_required),
                getString(R.string.log_in),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens sign-in without reloading here; the list only reloads if the data
                        // is marked stale before resume.
                        new SignInActivity.ScreenBuilder(PurchasesActivity.this).start();
                    }
                });
    }

    @Override
    public void showLoading() {
        mStateLayout.setState(StateLayout.STATE_LOADING);
        // Detaching and dropping the adapter discards all listed items, so the next page starts a
        // fresh list.
        mRecyclerView.setAdapter(null);
        mScreenAdapter = null;
    }

    @Override
    public void onFeedNearEndListener(RecyclerView view) {
        // Only reports the event; the presenter decides whether another page is fetched.
        mPresenter.feedEndIsNear();
    }

    protected void setupRecyclerView(ScreenAdapter screenAdapter) {
        ViewUtils.setupRecyclerViewWithCardPadding(mRecyclerView, screenAdapter, (int) mCardViewPadding);
        ViewUtils.setUpOnFeedNearEndListener(mRecyclerView, this);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity activity) {
            super(activity, PurchasesActivity.class);
        }

        @Override
        protected void analytics() {
            // Event name recorded when this screen is opened through the builder.
            MixpanelUtils.create().track("Purchases View");
        }
    }

    public class PurchasesAdapter extends ScreenAdapter {

        /**
         * Removes the loading footer, appends the charges, then adds a new footer if more pages
         * follow; for example [A, B, loading] with two charges and more to come becomes [A, B]
         * then [A, B, C, D, loading]. Each notifyItemInserted uses items.size() - 1, which matches
         * the index just inserted because every insertion is at the end.
         */
        void showPurchases(List<Charge> charges, boolean isLastPage) {
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);

            if (BaseUtils.notEmpty(charges)) {
                int itemCount = items.size();
                for (int i = 0; i < charges.size(); i++) {
                    items.add(itemCount + i, new PurchaseCardItem(charges.get(i)));
                    notifyItemInserted(items.size() - 1);
                }
            }

            if (!isLastPage) {
                items.add(new BaseScreenAdapter.FeedLoadingItem());
                notifyItemInserted(items.size() - 1);
            }
        }

        public void showLoadingNextPage() {
            // Removing both footer kinds first leaves a single loading row at the end, even after
            // an error row was shown.
            removeItem(BaseScreenAdapter.FeedErrorItem.class);
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);

            items.add(new BaseScreenAdapter.FeedLoadingItem());
            notifyItemInserted(items.size() - 1);
        }

        public void showPageFailedToLoad() {
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);
            removeItem(BaseScreenAdapter.FeedErrorItem.class);

            // Replaces the loading footer with an error row that retries the same next page.
            BaseScreenAdapter.FeedErrorItem feedErrorItem = createFeedErrorItem();
            items.add(feedErrorItem);
            notifyItemInserted(items.size() - 1);

            // The cast requires the recycler view to use a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Scrolls to the new error row only when the last visible position equals its index;
            // otherwise the user's position is left alone.
            if (lastVisibleItemPosition == items.size() - 1) {
                mRecyclerView.smoothScrollToPosition(lastVisibleItemPosition);
            }
        }

        private BaseScreenAdapter.FeedErrorItem createFeedErrorItem() {
            // Same wording pattern as the first-page failure, but shown inside the list.
            String errorMessage = StringUtils.get(R.string.we_could_not_load_more_purchases, EmojiUtils.get(" ", 128546));
            String actionText = StringUtils.get(R.string.tap_to_retry);
            View.OnClickListener actionListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            };
            return new BaseScreenAdapter.FeedErrorItem(errorMessage, actionText, actionListener);
        }
    }

    /**
     * The card layout comes from the annotation rather than from code.
     */
    @ItemConfig(layoutResId = R.layout.card_purchase)
    public class PurchaseCardItem extends BaseScreenAdapter.Item<PurchaseCardViewHolder> {

        Charge purchase;

        public PurchaseCardItem(Charge purchase) {
            this.purchase = purchase;
        }

        @Override
        public void bind(int position, PurchaseCardViewHolder holder) {
            holder.titleTextView.setText(purchase.getDescription());
            // Subtitle and date are cleared before being set conditionally, because a recycled
            // holder would otherwise keep the previous card's text.
            holder.subtitleTextView.setText(null);
            if (purchase.getProvider() != null) {
                holder.subtitleTextView.setText(purchase.getProvider().getName());
            }

            holder.dateTextView.setText(null);
            if (purchase.getCreated() != null) {
                holder.dateTextView.setText(DateTimeUtils.format("MMMM d, yyyy", purchase.getCreated()));
            }

            holder.priceTextView.setText(FormattingUtils.formatPrice(purchase.getCharge()));

            // A fresh listener is set on every bind so it always refers to this card's charge.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reservation wins over a purchase; within a reservation its first activity
                    // wins over its series, and within a purchase the order is package,
                    // membership, then product. A charge matching none of these opens nothing.
                    if (purchase.getReservation() != null) {
                        if (BaseUtils.notEmpty(purchase.getReservation().getActivities())) {
                            com.renlebex.model.Activity activity = purchase.getReservation().getActivities().get(0);
                            new EventListingActivity.ScreenBuilder(PurchasesActivity.this, activity).start();
                        } else if (purchase.getReservation().getSeries() != null) {
                            new EventListingActivity.ScreenBuilder(PurchasesActivity.this, purchase.getReservation().getSeries()).start();
                        }
                    } else if (purchase.getPurchase() != null) {
                        if (purchase.getPurchase().getEventPackage() != null) {
                            new EventPackageListingActivity.ScreenBuilder(PurchasesActivity.this, purchase.getPurchase().getEventPackage()).start();
                        } else if (purchase.getPurchase().getMembership() != null) {
                            new MembershipListingActivity.ScreenBuilder(PurchasesActivity.this, purchase.getPurchase().getMembership()).start();
                        } else if (purchase.getPurchase().getProduct() != null) {
                            new ProductListingActivity.ScreenBuilder(PurchasesActivity.this, purchase.getPurchase().getProduct()).start();
                        }
                    }
                }
            });
        }
    }

    public static class PurchaseCardViewHolder extends BaseScreenAdapter.ItemViewHolder {

        @BindView(R.id.titleTextView)
        public TextView titleTextView;

        @BindView(R.id.subtitleTextView)
        public TextView subtitleTextView;

        @BindView(R.id.dateTextView)
        public TextView dateTextView;

        @BindView(R.id.priceTextView)
        public TextView priceTextView;

        public PurchaseCardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
