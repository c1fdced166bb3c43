package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.Reviewable;

/**
 * Review of a listing (organization, instructor or venue) opened from its menu; the skip button
 * reads "close" here. The review comes back under KEY_REVIEW.
 */
public class ReviewActivity extends BaseReviewActivity {

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, Reviewable reviewable) {
            super(activity, ReviewActivity.class);
            intent.putExtra("KEY_REVIEWABLE", reviewable);
        }
    }
}
