package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.MixpanelUtils;

/**
 * Onboarding: one tile per feed category. A tile opens the feed on that category's tab; "skip"
 * opens it on the All tab. The feed then replaces the onboarding screens.
 */
public class DiscoverCategoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.categoriesViewGroup)
    ViewGroup mCategoriesViewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_category);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setTitle(R.string.discover);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (final FeedCategory category : FeedCategory.values()) {
            Button tile = (Button) inflater.inflate(R.layout.item_discover_category, mCategoriesViewGroup, false);
            tile.setText(category.getTitleStringRes());
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFeed(DiscoverCategoryActivity.this, category);
                }
            });
            mCategoriesViewGroup.addView(tile);
        }

        if (savedInstanceState == null) {
            MixpanelUtils.create().put("VIEW", "Category").track("Discover View");
        }
    }

    @OnClick(R.id.skipButton)
    public void skipButton_OnClick() {
        openFeed(this, FeedCategory.ALL);
    }

    /**
     * Opens the feed on the category's tab (tab position == category ordinal) as the new root of
     * the task, so back from the feed leaves the app rather than returning to onboarding.
     */
    static void openFeed(Activity activity, FeedCategory category) {
        Intent intent = new FeedActivity.ScreenBuilder(activity).tab(category.ordinal()).intent();
        openAsTaskRoot(activity, intent);
    }

    static void openAsTaskRoot(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, DiscoverCategoryActivity.class);
        }
    }
}
