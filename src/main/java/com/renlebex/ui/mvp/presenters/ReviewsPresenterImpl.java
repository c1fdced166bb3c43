/*
 * Shows all reviews of one reviewable, page by page. create reads the reviewable from the intent
 * and rejects it when it is missing or has no id. init and restore set the toolbar title before
 * the feed base does its own work, and createRequest builds the request for that reviewable. Each
 * LoadReviewsResponse received on the main thread is passed to handlePage together with its page
 * and reviews.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.Review;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.requests.LoadReviewsRequest;
import com.renlebex.network.responses.LoadReviewsResponse;
import com.renlebex.ui.mvp.contracts.ReviewsMvpContract;
import com.renlebex.util.Reviewable;
import com.renlebex.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All reviews of the reviewable passed as KEY_REVIEWABLE, page by page.
 */
public class ReviewsPresenterImpl extends ReviewsMvpContract.Presenter {

    Reviewable mReviewable;

    @Override
    protected void create(Intent intent) {
        mReviewable = (Reviewable) intent.getSerializableExtra("KEY_REVIEWABLE");
        // Both a missing extra and a reviewable without an id throw here, so every later method
        // can use mReviewable and its id without null checks.
        if (mReviewable == null || mReviewable.getId() == null) {
            throw new RuntimeException("A reviewable with an id must be supplied!");
        }
    }

    @Override
    protected void init() {
        // The title is set on a first start and on a start after recreation; later starts go
        // through reattach and do not set it again.
        mView.setToolbarTitle(toolbarTitle());
        super.init();
    }

    @Override
    protected void restore(Bundle savedState) {
        mView.setToolbarTitle(toolbarTitle());
        super.restore(savedState);
    }

    private String toolbarTitle() {
        // A reviewable with an empty name gets the plain reviews title; otherwise its name is
        // filled into reviews_of_x.
        if (StringUtils.empty(mReviewable.getName())) {
            return StringUtils.get(R.string.reviews);
        }
        return StringUtils.get(R.string.reviews_of_x, mReviewable.getName());
    }

    @Override
    protected PaginatedApiRequest createRequest() {
        // The request filters by the reviewable's kind (organization, instructor or venue id).
        return new LoadReviewsRequest(mReviewable);
    }

    @Override
    protected void showPage(List<Review> items, boolean lastPage) {
        mView.showReviewsPage(items, lastPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadReviewsResponse response) {
        handlePage(response, response.getPage(), response.getReviews());
    }
}
