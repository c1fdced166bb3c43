/*
 * Lists build and identity details as plain text for developers: application id, version name and
 * code, build type and flavor, Android release and API level, and the stored user, analytics,
 * device and push ids. The text is rebuilt in onResume rather than onCreate. Values that changed
 * while the screen was in the background therefore show up on return.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.BuildConfig;
import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.Key;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.UserLocalData;

/**
 * Developer screen, reachable from the menu's version label in non-release builds only: shows the
 * build and the ids the app reports.
 */
public class DebugMenuActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.infoTextView)
    TextView mInfoTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_menu);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.debug_menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StringBuilder info = new StringBuilder();
        info.append("Application id: ").append(BuildConfig.APPLICATION_ID).append('\n');
        info.append("Version: ").append(BuildConfig.VERSION_NAME).append(" (").append(BuildConfig.VERSION_CODE).append(")\n");
        info.append("Build type: ").append(BuildConfig.BUILD_TYPE).append(", flavor: ").append(BuildConfig.FLAVOR).append('\n');
        info.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        // When no user is stored the line shows "-"; getId() is called only when a user is
        // present.
        info.append("User id: ").append(UserLocalData.isUserPresent() ? UserLocalData.getId() : "-").append('\n');
        info.append("Mixpanel distinct id: ").append(MixpanelUtils.getDistinctId()).append('\n');
        info.append("Device id: ").append(PrefsUtils.getString(Key.DEVICE_ID)).append('\n');
        // Shows the last push token recorded as successfully sent to the server.
        info.append("Push token: ").append(PrefsUtils.getString(Key.LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER));
        mInfoTextView.setText(info);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, DebugMenuActivity.class);
        }
    }
}
