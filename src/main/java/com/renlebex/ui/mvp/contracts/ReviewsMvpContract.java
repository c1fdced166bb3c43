package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.Review;
import com.renlebex.ui.mvp.FeedView;
import com.renlebex.ui.mvp.KotlinFeedPresenter;

import java.util.List;

public class ReviewsMvpContract {
    /**
     * All reviews of one reviewable (organization, instructor or venue), page by page.
     */
    public interface View extends FeedView {
        void showReviewsPage(List<Review> reviews, boolean isLastPage);
        void setToolbarTitle(String toolbarText);
    }

    public static abstract class Presenter extends KotlinFeedPresenter<View, Review> {
    }
}
