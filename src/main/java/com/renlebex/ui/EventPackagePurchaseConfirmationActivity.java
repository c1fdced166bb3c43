/*
 * Shows the success screen after an event package purchase, with the pack count and title and an
 * invite-a-friend prompt, on top of the shared share screen. The ShareActivity base calls the
 * overridden hooks to build the share request, the layout and the share text, and each of them
 * reads the package loaded in onCreate. The package and count arrive as intent extras from the
 * ScreenBuilder.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.EventPackage;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.requests.BranchEventPackageRequest;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.FormattingUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EventPackagePurchaseConfirmationActivity extends ShareActivity {

    /**
     * Private key, so only this class's ScreenBuilder and onCreate write and read the count.
     */
    private static final String KEY_PURCHASE_COUNT = "KEY_PURCHASE_COUNT";

    @BindView(R.id.actionButton)                       Button mActionButton;

    private EventPackage mEventPackage;
    private int mPurchaseCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventPackage = (EventPackage) getIntent().getSerializableExtra("KEY_EVENT_PACKAGE");
        // A missing count reads as 0.
        mPurchaseCount = getIntent().getIntExtra(KEY_PURCHASE_COUNT, 0);
        if (mEventPackage == null) {
            // A missing package is recorded as a non-fatal exception and the screen closes,
            // because every hook below reads mEventPackage.
            FirebaseCrashlytics.getInstance().recordException(new Exception("No event package supplied"));
            finish();
        }
    }

    @Override
    ApiRequest getBranchRequest() {
        // The link request is built from the purchased package rather than from an event.
        return new BranchEventPackageRequest(mEventPackage);
    }

    @Override
    void setupView() {
        mTitleTextView.setText(R.string.success);
        // Example: a count of 2 and a package titled "Yoga" fill the string's two placeholders
        // with 2 and "Yoga".
        mParagraph1TextView.setText(getString(R.string.you_have_purchased_x_of_y, mPurchaseCount, mEventPackage.getTitle()));
        showParagraph2Message(R.string.invite_a_friend_to_join);
        // The action button and gift image from the shared layout are hidden; this screen only
        // offers sharing.
        mActionButton.setVisibility(View.GONE);
        mGiftImageView.setVisibility(View.GONE);
    }

    @Override
    String getShareTitle() {
        return mEventPackage.getTitle();
    }

    @Override
    String getShareMessage(String link) {
        return FormattingUtils.sharePackMessage(mEventPackage, link);
    }

    @Override
    String getFacebookShareAbout() {
        return mEventPackage.getAbout();
    }

    @Override
    public Event getEvent() {
        // This screen shares a package, not a single event, so it has no event to return.
        return null;
    }

    @Override
    String getFacebookShareCoverPhotoUrl() {
        return "https://cdn.example/icon.png";
    }

    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity source, EventPackage ep, int purchaseCount) {
            super(source, EventPackagePurchaseConfirmationActivity.class);
            intent.putExtra("KEY_EVENT_PACKAGE", ep);
            intent.putExtra(KEY_PURCHASE_COUNT, purchaseCount);
            // Sets the builder's slideUp flag for opening this screen, in place of the default
            // used by the other builders.
            slideUp = true;
        }

    }

}
