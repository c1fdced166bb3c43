/*
 * Lists reviews page by page as the view half of a presenter pair. The presenter calls the show
 * methods, and this activity reports a near-end scroll and retry taps back to it. Until the first
 * page arrives there is no adapter, so loading and errors fill the whole StateLayout. After that,
 * the same calls add a loading or error row at the bottom of the list. Each review becomes a
 * ReviewItem that binds avatar, name, subtitle, date, thumb rating and quoted comment into a
 * ReviewItemHolder.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Review;
import com.renlebex.ui.mvp.contracts.ReviewsMvpContract;
import com.renlebex.ui.mvp.presenters.ReviewsPresenterImpl;
import com.renlebex.ui.views.AvatarView;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AvatarHelper;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.DateTimeUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.ResUtils;
import com.renlebex.util.Reviewable;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.ViewUtils;

import java.util.Date;
import java.util.List;

public class ReviewsActivity extends PresenterActivity<ReviewsPresenterImpl> implements ReviewsMvpContract.View, ViewUtils.OnFeedNearEndListener {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.stateLayout) StateLayout mStateLayout;
    /**
     * One color manager is shared by every row's avatar.
     */
    AvatarHelper.ColorManager mAvatarColorManager = new AvatarHelper.ColorManager();
    /**
     * Null until the first page is shown; the show methods use that null to choose a full-screen
     * state over an in-list row.
     */
    ReviewsAdapter mScreenAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        ButterKnife.bind(this);
    }

    @Override public void showNextPageLoadingIndicator() {
        if (mScreenAdapter == null) {
            // Loading state
            mStateLayout.setState(StateLayout.STATE_LOADING);
        } else {
            mScreenAdapter.showLoadingNextPageOfReviews();
        }
    }

    @Override public void showNextPageFailedToLoad() {
        if (mScreenAdapter == null) {
            // Full-screen error with a retry button, used only while no page has loaded yet.
            mStateLayout.setMessage(getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_reviews, EmojiUtils.get(" ", 128546)));
            mStateLayout.setActionButtonText(getString(R.string.try_again));
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            });
            // Message state
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
        } else {
            mScreenAdapter.showReviewsPageFailedToLoad();
        }
    }

    /**
     * The first call creates the adapter and attaches it to the RecyclerView before switching to
     * content; later calls only append.
     */
    @Override public void showReviewsPage(List<Review> reviews, boolean isLastPage) {
        if (mScreenAdapter == null) {
            mScreenAdapter = new ReviewsAdapter();
            setupRecyclerView(mScreenAdapter);
            // Content state
            mStateLayout.setState(StateLayout.STATE_CONTENT);
        }
        mScreenAdapter.showReviews(reviews, isLastPage);
    }

    @Override public void setToolbarTitle(String toolbarText) {
        // The toolbar becomes the action bar only here, once the presenter supplies the title.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(toolbarText);
    }

    @Override public void showNoData() {
        mStateLayout.setMessage(getString(R.string.no_reviews_yet));
        // A null button text is passed, where the error state sets a retry label.
        mStateLayout.setActionButtonText(null);
        mStateLayout.setState(StateLayout.STATE_MESSAGE);
    }

    @Override public void onFeedNearEndListener(RecyclerView pRecyclerView) {
        // Fired by the listener installed in setupRecyclerView.
        mPresenter.feedEndIsNear();
    }

    protected void setupRecyclerView(ScreenAdapter adapter) {
        ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, adapter);
        ViewUtils.setUpOnFeedNearEndListener(mRecyclerView, this);
    }

    @ItemConfig(layoutResId = R.layout.item_reviews_review) private class ReviewItem extends BaseScreenAdapter.Item<ReviewItemHolder> {
        Review review;

        public ReviewItem(Review review) {
            this.review = review;
        }

        @Override public void bind(int position, ReviewItemHolder holder) {
            setReviewerAvatar(holder);
            setReviewerName(holder);
            setReviewSubtitle(holder);
            setReviewDate(holder);
            setReviewRating(holder);
            setReviewComment(holder);
        }

        private void setReviewerAvatar(ReviewItemHolder holder) {
            new AvatarHelper.Builder(mAvatarColorManager).set(review.getUser()).show(holder.reviewerAvatarView);
        }

        private void setReviewerName(ReviewItemHolder holder) {
            // A review without a user leaves the name empty.
            String reviewerName = null;
            if (review.getUser() != null) {
                reviewerName = review.getUser().getName();
            }
            holder.revieweeNameTextView.setText(reviewerName);
        }

        private void setReviewSubtitle(ReviewItemHolder holder) {
            holder.reviewSubtitleTextView.setText(review.getSubtitle());
        }

        /**
         * Shows month name and day, and adds the year only for dates outside the current year. A
         * missing date uses INVISIBLE rather than GONE, so the row keeps its layout.
         */
        private void setReviewDate(ReviewItemHolder holder) {
            Date date = review.getCreated();
            if (date != null) {
                String dateString;
                if (DateTimeUtils.isThisYear(date)) {
                    dateString = DateTimeUtils.format("MMMM d", date);
                } else {
                    dateString = DateTimeUtils.format("MMMM d, yyyy", date);
                }
                holder.reviewDateTextView.setText(dateString);
                holder.reviewDateTextView.setVisibility(View.VISIBLE);
            } else {
                holder.reviewDateTextView.setVisibility(View.INVISIBLE);
            }
        }

        private void setReviewRating(ReviewItemHolder holder) {
            // Only a rating of exactly 0 gets the red thumbs-down; any other value, including
            // negative values, shows the green thumbs-up.
            if (review.getRating() == 0) {
                holder.ratingImageView.setImageDrawable(ResUtils.tintedDrawable(R.drawable.ic_thumb_down_48dp, R.color.styleguide_red));
            } else {
                holder.ratingImageView.setImageDrawable(ResUtils.tintedDrawable(R.drawable.ic_thumb_up_48dp, R.color.styleguide_green_shiso));
            }
        }

        private void setReviewComment(ReviewItemHolder holder) {
            // A non-empty body is wrapped in straight double quotes; an empty or missing body
            // hides the view with GONE, so it takes no space.
            if (StringUtils.notEmpty(review.getBody())) {
                String reviewCommentString = "\"" + review.getBody() + "\"";
                holder.quoteTextView.setText(reviewCommentString);
                holder.quoteTextView.setVisibility(View.VISIBLE);
            } else {
                holder.quoteTextView.setVisibility(View.GONE);
            }
        }
    }

    public static class ReviewItemHolder extends BaseScreenAdapter.ItemViewHolder {
        @BindView(R.id.reviewerAvatarView) AvatarView reviewerAvatarView;
        @BindView(R.id.revieweeNameTextView) TextView revieweeNameTextView;
        @BindView(R.id.reviewSubtitleTextView) TextView reviewSubtitleTextView;
        @BindView(R.id.reviewDateTextView) TextView reviewDateTextView;
        @BindView(R.id.ratingImageView) ImageView ratingImageView;
        @BindView(R.id.quoteTextView) TextView quoteTextView;

        public ReviewItemHolder(View itemView) {
            super(itemView);
        }
    }

    class ReviewsAdapter extends ScreenAdapter {
        void showReviews(List<Review> reviews, boolean isLastPage) {
            // The loading footer is removed first, so new reviews follow the existing ones. For
            // example, 10 reviews plus a footer become 10 rows, the 5 new reviews take positions
            // 10 to 14, and if more pages remain a new footer goes to 15.
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);
            if (BaseUtils.notEmpty(reviews)) {
                int firstNewItemPosition = items.size();
                for (int i = 0; i < reviews.size(); i++) {
                    items.add(firstNewItemPosition + i, new ReviewItem(reviews.get(i)));
                    // At this point the list end equals firstNewItemPosition + i, so each insert
                    // is reported at its true position.
                    notifyItemInserted(items.size() - 1);
                }
            }
            // A loading row stays at the end whenever more pages remain.
            if ( ! isLastPage) {
                items.add(new BaseScreenAdapter.FeedLoadingItem());
                notifyItemInserted(items.size() - 1);
            }
        }

        /**
         * Removes any error or loading footer before adding a single loading row, so a retry
         * replaces the error row in place.
         */
        public void showLoadingNextPageOfReviews() {
            removeItem(BaseScreenAdapter.FeedErrorItem.class);
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);
            items.add(new BaseScreenAdapter.FeedLoadingItem());
            notifyItemInserted(items.size() - 1);
        }

        /**
         * Swaps the loading footer for an error row with a tap-to-retry action.
         */
        public void showReviewsPageFailedToLoad() {
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);
            removeItem(BaseScreenAdapter.FeedErrorItem.class);
            items.add(createFeedErrorItem());
            notifyItemInserted(items.size() - 1);
            // The cast requires a LinearLayoutManager. The list scrolls only when the last visible
            // position is the new error row's index, so a user reading further up stays where they
            // are.
            int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisibleItemPosition == items.size() - 1) {
                mRecyclerView.smoothScrollToPosition(lastVisibleItemPosition);
            }
        }

        private BaseScreenAdapter.FeedErrorItem createFeedErrorItem() {
            String errorMessage = StringUtils.get(R.string.sorry_something_went_wrong_when_trying_to_fetch_reviews, EmojiUtils.get(" ", 128546));
            String callToActionText = StringUtils.get(R.string.tap_to_retry);
            // A tap calls the same presenter retry as the full-screen button.
            return new BaseScreenAdapter.FeedErrorItem(errorMessage, callToActionText, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            });
        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(@NonNull Activity activity, Reviewable reviewable) {
            super(activity, ReviewsActivity.class);
            // The reviewable is passed as an intent extra under KEY_REVIEWABLE.
            intent.putExtra("KEY_REVIEWABLE", reviewable);
        }
    }
}
