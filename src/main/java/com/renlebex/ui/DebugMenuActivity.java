package com.renlebex.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlebex.BuildConfig;
import com.renlebex.R;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.UserLocalData;

/**
 * Developer screen, reachable from the menu's version label in non-release builds only: shows the
 * build and the ids the app reports, and can bring back the first-run welcome screen.
 */
public class DebugMenuActivity extends BaseActivity {

    TextView mInfoTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_menu);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.debug_menu);

        mInfoTextView = findViewById(R.id.infoTextView);
        findViewById(R.id.resetWelcomeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The welcome screen shows again on the next launch.
                PrefsUtils.setBoolean(106, false);
                AlertUtils.showShortToast(R.string.welcome_screen_will_show_on_next_launch);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StringBuilder info = new StringBuilder();
        info.append("Application id: ").append(BuildConfig.APPLICATION_ID).append('\n');
        info.append("Version: ").append(BuildConfig.VERSION_NAME).append(" (").append(BuildConfig.VERSION_CODE).append(")\n");
        info.append("Build type: ").append(BuildConfig.BUILD_TYPE).append(", flavor: ").append(BuildConfig.FLAVOR).append('\n');
        info.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        info.append("User id: ").append(UserLocalData.isUserPresent() ? UserLocalData.getId() : "-").append('\n');
        info.append("Mixpanel distinct id: ").append(MixpanelUtils.getDistinctId()).append('\n');
        info.append("Device id: ").append(PrefsUtils.getString(302)).append('\n');
        info.append("Push token: ").append(PrefsUtils.getString(310));
        mInfoTextView.setText(info);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, DebugMenuActivity.class);
        }
    }
}
