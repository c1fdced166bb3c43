/*
 * Shows a static screen of the open-source libraries the app uses and their licences, with an up
 * arrow in the toolbar; its ScreenBuilder ties BaseScreenBuilder to this activity so other screens
 * can open it.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;

/**
 * The open-source libraries the app uses, with their licences (text from R.string.acknowledgements_text).
 */
public class AcknowledgementsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledgements);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.acknowledgements);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, AcknowledgementsActivity.class);
        }
    }
}
