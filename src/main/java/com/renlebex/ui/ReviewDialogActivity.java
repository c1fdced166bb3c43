package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;

import com.renlebex.model.Reservation;
import com.renlebex.util.BaseScreenBuilder;

/**
 * The review prompt for a past reservation from the review queue, shown over the current screen
 * when the app comes to the foreground. Only submit or skip close it.
 */
public class ReviewDialogActivity extends BaseReviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, Reservation reservation) {
            super(activity, ReviewDialogActivity.class);
            intent.putExtra("KEY_REVIEWABLE", reservation);
            slideUp = true;
        }
    }
}
