/*
 * Offers three onboarding choices besides skip. The online and series tiles open the feed on the
 * ONLINE and CLASSES category tabs as the new task root. The dates tile moves on to the date
 * picker, which opens the feed itself.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.MixpanelUtils;

/**
 * Onboarding that promotes online activities: online, series, or pick dates. "Skip" opens the
 * feed on the All tab.
 */
public class DiscoverOnlineActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_online);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setTitle(R.string.discover);

        // The view event is tracked only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null) {
            MixpanelUtils.create().put("VIEW", "Online").track("Discover View");
        }
    }

    @OnClick(R.id.onlineFrameLayout)
    public void onlineFrameLayout_OnClick() {
        DiscoverCategoryActivity.openFeed(this, FeedCategory.ONLINE);
    }

    @OnClick(R.id.seriesFrameLayout)
    public void seriesFrameLayout_OnClick() {
        // The series tile maps to the CLASSES category.
        DiscoverCategoryActivity.openFeed(this, FeedCategory.CLASSES);
    }

    @OnClick(R.id.pickDatesFrameLayout)
    public void pickDatesFrameLayout_OnClick() {
        // Unlike the other handlers, this one goes on to DiscoverDateActivity instead of calling
        // openFeed().
        new DiscoverDateActivity.ScreenBuilder(this).start();
    }

    @OnClick(R.id.skipButton)
    public void skipButton_OnClick() {
        DiscoverCategoryActivity.openFeed(this, FeedCategory.ALL);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, DiscoverOnlineActivity.class);
        }
    }
}
