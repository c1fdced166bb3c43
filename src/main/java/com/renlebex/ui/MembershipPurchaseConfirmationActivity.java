/*
 * Shows a success screen after a membership purchase and supplies the membership's title, text,
 * photo and branch request to the ShareActivity base for sharing. ScreenBuilder puts the
 * membership and purchase count into the launching intent, and onCreate reads them back into
 * fields. setupView and every share getter dereference mMembership, so they depend on onCreate
 * having found it in the intent.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Membership;
import com.renlebex.model.Photo;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.requests.BranchMembershipRequest;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.PhotoUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class MembershipPurchaseConfirmationActivity extends ShareActivity {

    /**
     * Intent key for the purchase count; the membership key is a repeated literal, so onCreate and
     * ScreenBuilder must keep it identical.
     */
    private static final String KEY_PURCHASE_COUNT = "KEY_PURCHASE_COUNT";
    @BindView(R.id.action_button)
    Button mActionButton;
    private Membership mMembership;
    private int mPurchaseCount;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMembership = (Membership) getIntent().getSerializableExtra("KEY_MEMBERSHIP");
        // A missing count falls back to 0, which the success text then shows.
        mPurchaseCount = getIntent().getIntExtra(KEY_PURCHASE_COUNT, 0);
        // A missing membership is reported to Crashlytics and the screen is closed.
        if (mMembership == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("No membership supplied"));
            finish();
        }
    }


    @Override
    public Event getEvent() {
        return null;
    }

    @Override
    ApiRequest<?> getBranchRequest() {
         // The branch request is built from the same membership that the share text describes.
         return new BranchMembershipRequest(mMembership);
    }

    @Override
    void setupView() {
        mTitleTextView.setText(R.string.success);
        // The count and title fill the string's two placeholders, e.g. 2 and "Gold" give a
        // sentence naming two of Gold.
        mParagraph1TextView.setText(getString(R.string.you_have_purchased_x_of_y,
                mPurchaseCount,
                mMembership.getTitle()));
        showParagraph2Message(R.string.invite_a_friend_to_join);
        // Only the title and the two paragraphs stay visible on this screen.
        mActionButton.setVisibility(View.GONE);
        mGiftImageView.setVisibility(View.GONE);
    }

    @Override
    String getShareTitle() {
        return mMembership.getTitle();
    }

    @Override
    String getShareMessage(final String url) {
        return FormattingUtils.shareMembershipMessage(mMembership, url);
    }

    @Override
    String getFacebookShareCoverPhotoUrl() {
        List<Photo> photos = mMembership.getPhotos();
        // The first photo becomes the cover; a null or empty photo list falls back to the fixed
        // icon URL.
        if (BaseUtils.notEmpty(photos)) {
            return PhotoUtils.url(photos.get(0));
        }
        return "https://s3.amazonaws.com/galore-assets/icon.png";
    }

    @Override
    String getFacebookShareAbout() {
        return mMembership.getAbout();
    }



    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity activity, Membership membership, int purchaseCount) {
            super(activity, MembershipPurchaseConfirmationActivity.class);
            intent.putExtra("KEY_MEMBERSHIP", membership);
            intent.putExtra(KEY_PURCHASE_COUNT, purchaseCount);
            // Makes the screen enter with the builder's slide-up transition.
            slideUp = true;
        }
    }
}
