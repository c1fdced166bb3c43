/*
 * Shows the about page in the web view screen. Its builder puts a localized title and a fixed page
 * address in the intent under KEY_TITLE and KEY_URL, sets slideUp, and tracks an analytics event.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.MixpanelUtils;

public class AboutActivity extends WebViewActivity {
    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, AboutActivity.class);

            this.intent.putExtra("KEY_TITLE", activity.getString(R.string.about));
            this.intent.putExtra("KEY_URL", "https://app.example/about?android=true");
            slideUp = true;
        }

        @Override
        protected void analytics() {
            MixpanelUtils.create().track("About View");
        }
    }
}
