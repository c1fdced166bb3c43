/*
 * Opens the welcome screen and then handles deeplink extras, either handing them to a deeplink
 * handler that finishes this screen or showing a promotion alert.
 */
package com.renlebex;

import android.os.Bundle;

import com.renlebex.ui.WelcomeActivity;
import com.renlebex.util.DeepLinkHandler;
import com.renlebex.util.DeeplinkAlert;

/**
 * Entry activity that processes deeplinks
 *
 */

public class EntryActivity extends WelcomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Process deeplinks
         */
        if (getIntent() != null && getIntent().getExtras() != null) {
            DeeplinkAlert alert = DeepLinkHandler.processAutoredeemPromotion(new DeepLinkHandler.BundleDeeplinkParams(getIntent().getExtras()));
            // The autoredeem alert, possibly null, is passed along first; when the deeplink is
            // handled, the screen finishes and the alert is not shown here.
            if (DeepLinkHandler.processBranchDeepLink(new DeepLinkHandler.BundleDeeplinkParams(getIntent().getExtras()), this, alert)) {
                finish();
            } else if (alert != null) {
                getApp().alert(this, alert);
            }
        }
    }
}
