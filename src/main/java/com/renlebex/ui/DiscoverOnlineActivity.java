package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.MixpanelUtils;

/**
 * Onboarding that promotes online activities: online, series, or pick dates. "Skip" opens the
 * feed on the All tab.
 */
public class DiscoverOnlineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_online);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.discover);

        findViewById(R.id.onlineFrameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverCategoryActivity.openFeed(DiscoverOnlineActivity.this, FeedCategory.ONLINE);
            }
        });
        findViewById(R.id.seriesFrameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverCategoryActivity.openFeed(DiscoverOnlineActivity.this, FeedCategory.CLASSES);
            }
        });
        findViewById(R.id.pickDatesFrameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DiscoverDateActivity.ScreenBuilder(DiscoverOnlineActivity.this).start();
            }
        });
        findViewById(R.id.skipButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverCategoryActivity.openFeed(DiscoverOnlineActivity.this, FeedCategory.ALL);
            }
        });

        if (savedInstanceState == null) {
            MixpanelUtils.create().put("VIEW", "Online").track("Discover View");
        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, DiscoverOnlineActivity.class);
        }
    }
}
