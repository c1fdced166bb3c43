/*
 * Share screen with four channels: Facebook, SMS, email and the system chooser. Tapping a channel
 * starts its shimmer and runs a link request through ThirdPartyAPI. The request is kept in that
 * channel's field, which marks it as in flight. Results arrive as sticky BranchResponse events on
 * the main thread. dispatchBranchResponse compares the response's request with the four fields to
 * pick the channel. The matching shareVia method clears the field, stops the shimmer, launches the
 * share and records it through MixpanelUtils. Pending requests survive recreation through the
 * saved-state bundle. Title, message, cover image, description, event and request come from
 * methods that return null in this class.
 */
package com.renlebex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.ApiResponse;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.ResUtils;
import com.renlebex.util.Utils;
import com.github.jinatonic.confetti.CommonConfetti;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseActivity {
    /**
     * Bundle keys, one per channel, under which onSaveInstanceState stores the pending request and
     * onCreate reads it back.
     */
    private static final String KEY_FACEBOOK_SHARE_REQUEST = "KEY_FACEBOOK_SHARE_REQUEST";
    private static final String KEY_SMS_SHARE_REQUEST = "KEY_SMS_SHARE_REQUEST";
    private static final String KEY_EMAIL_SHARE_REQUEST = "KEY_EMAIL_SHARE_REQUEST";
    private static final String KEY_GENERAL_SHARE_REQUEST = "KEY_GENERAL_SHARE_REQUEST";
    /**
     * One pending request per channel, null when that channel is idle. While non-null, taps on
     * that channel are ignored, and dispatchBranchResponse matches incoming responses against it.
     */
    ApiRequest mBranchFacebookShareRequest;
    ApiRequest mBranchSmsShareRequest;
    ApiRequest mBranchEmailShareRequest;
    ApiRequest mBranchGeneralShareRequest;

    // Hides the love message once laid out if the content doesn't fit the scroll view
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int containerHeight = mScrollView.getHeight();
            int childHeight = mScrollViewChildFrameLayout.getHeight();
            // A zero height means layout has not measured the views yet. It returns without
            // removing itself, so the listener runs again on a later layout pass.
            if (containerHeight == 0 || childHeight == 0) {
                return;
            }

            // Example: a 1200px scroll view holding a 1500px child overflows, so the love message
            // is removed from layout. With an 1100px child it stays visible.
            if (childHeight > containerHeight) {
                mLoveMessageViewGroup.setVisibility(View.GONE);
            }

            // Removed after the first measured pass, so the overflow check runs once per onCreate
            // and does not undo or repeat itself on later layouts.
            mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    };

    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.scrollViewChildFrameLayout) FrameLayout mScrollViewChildFrameLayout;
    @BindView(R.id.confettiFrameLayout) FrameLayout mConfettiFrameLayout;
    @BindView(R.id.titleTextView) TextView mTitleTextView;
    @BindView(R.id.paragraph1TextView) TextView mParagraph1TextView;
    @BindView(R.id.loveMessageViewGroup) ViewGroup mLoveMessageViewGroup;
    @BindView(R.id.paragraph2TextView) TextView mParagraph2TextView;
    @BindView(R.id.facebookShimmerFrameLayout) ShimmerFrameLayout mFacebookShimmerFrameLayout;
    @BindView(R.id.smsShimmerFrameLayout) ShimmerFrameLayout mSmsShimmerFrameLayout;
    @BindView(R.id.emailShimmerFrameLayout) ShimmerFrameLayout mEmailShimmerFrameLayout;
    @BindView(R.id.shareShimmerFrameLayout) ShimmerFrameLayout mGeneralShareShimmerFrameLayout;
    @BindView(R.id.giftImageView) ImageView mGiftImageView;
    @BindView(R.id.actionButton) Button mActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        // A non-null bundle means recreation, such as after rotation. Restoring the pending
        // requests keeps taps blocked and lets a response delivered after recreation still find
        // its channel.
        if (savedInstanceState != null) {
            mBranchFacebookShareRequest = (ApiRequest) savedInstanceState.getSerializable(KEY_FACEBOOK_SHARE_REQUEST);
            mBranchSmsShareRequest = (ApiRequest) savedInstanceState.getSerializable(KEY_SMS_SHARE_REQUEST);
            mBranchEmailShareRequest = (ApiRequest) savedInstanceState.getSerializable(KEY_EMAIL_SHARE_REQUEST);
            mBranchGeneralShareRequest = (ApiRequest) savedInstanceState.getSerializable(KEY_GENERAL_SHARE_REQUEST);
        }
        // Registered after ButterKnife.bind, because mScrollView is only assigned by the binding.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation. Any view setup placed in setupView is
        // therefore reapplied each time the screen returns to the foreground.
        setupView();
        // Posted to the confetti container instead of called directly, so the confetti starts
        // after onResume returns and the current layout work is queued ahead of it.
        mConfettiFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                rainConfetti();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each pending request is written as a Serializable, matching the casts used when reading
        // it back in onCreate.
        outState.putSerializable(KEY_FACEBOOK_SHARE_REQUEST, mBranchFacebookShareRequest);
        outState.putSerializable(KEY_SMS_SHARE_REQUEST, mBranchSmsShareRequest);
        outState.putSerializable(KEY_EMAIL_SHARE_REQUEST, mBranchEmailShareRequest);
        outState.putSerializable(KEY_GENERAL_SHARE_REQUEST, mBranchGeneralShareRequest);
    }

    @OnClick(R.id.facebookImageView)
    public void facebookImageView_OnClick() {
        // Blocks repeat taps while this channel's request is in flight. The field is cleared again
        // in shareViaFacebook.
        if (mBranchFacebookShareRequest != null) return;

        startShimmer(mFacebookShimmerFrameLayout);
        // The field is assigned before execute receives the request. The stored object is
        // therefore in place before any response can be dispatched against it.
        ThirdPartyAPI.execute(mBranchFacebookShareRequest = getBranchRequest());
    }

    @OnClick(R.id.smsImageView)
    public void smsImageView_OnClick() {
        if (mBranchSmsShareRequest != null) return;

        startShimmer(mSmsShimmerFrameLayout);
        ThirdPartyAPI.execute(mBranchSmsShareRequest = getBranchRequest());
    }

    @OnClick(R.id.emailImageView)
    public void emailImageView_OnClick() {
        if (mBranchEmailShareRequest != null) return;

        startShimmer(mEmailShimmerFrameLayout);
        ThirdPartyAPI.execute(mBranchEmailShareRequest = getBranchRequest());
    }

    @OnClick(R.id.shareImageView)
    public void shareImageView_OnClick() {
        if (mBranchGeneralShareRequest != null) return;

        startShimmer(mGeneralShareShimmerFrameLayout);
        ThirdPartyAPI.execute(mBranchGeneralShareRequest = getBranchRequest());
    }

    @OnClick(R.id.giftImageView)
    public void giftImageView_OnClick() {
        rainConfetti();
    }

    /**
     * Sticky, so the most recent BranchResponse posted before this subscriber is registered is
     * still delivered. Main-thread mode keeps the view and activity calls in dispatch on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(BranchResponse response) {
        dispatchBranchResponse(response, response.getShareUrl());
    }

    /**
     * The request is compared with equals in order: Facebook, SMS, email, general. A response
     * whose request matches none of the pending fields does nothing. Channels that are idle or
     * already handled hold null, so they never match. After restoring state, a match depends on
     * ApiRequest.equals accepting the deserialized copy.
     */
    void dispatchBranchResponse(ApiResponse response, String url) {
        if (response.getRequest().equals(mBranchFacebookShareRequest)) {
            shareViaFacebook(url, getShareTitle(), getFacebookShareAbout(), getFacebookShareCoverPhotoUrl());
        } else if (response.getRequest().equals(mBranchSmsShareRequest)) {
            shareViaSms(getShareMessage(url));
        } else if (response.getRequest().equals(mBranchEmailShareRequest)) {
            shareViaEmail(getShareTitle(), getShareMessage(url));
        } else if (response.getRequest().equals(mBranchGeneralShareRequest)) {
            shareViaAndroidSystemChooser(getShareTitle(), getShareMessage(url));
        }
    }

    void setupView() {
    }

    /**
     * Resolves the string resource and replaces the text of the second paragraph.
     */
    void showParagraph2Message(int resId) {
        String text = getString(resId);
        mParagraph2TextView.setText(text);
    }

    /**
     * Returns null in this class. Used as the share subject for email and the chooser, and as the
     * Facebook content title.
     */
    String getShareTitle() {
        return null;
    }

    /**
     * Returns null in this class. Meant to build the SMS, email and chooser body around the link
     * url.
     */
    String getShareMessage(String url) {
        return null;
    }

    void startShimmer(ShimmerFrameLayout shimmerFrameLayout) {
        // A fresh alpha-highlight shimmer is built on each call. It is set on the layout before
        // startShimmer so the animation runs with this configuration.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(0.95f)
                .setDropoff(0.1f)
                .setIntensity(0.35f)
                .build();

        shimmerFrameLayout.setShimmer(shimmer);
        shimmerFrameLayout.startShimmer();
    }

    String getFacebookShareCoverPhotoUrl() {
        return null;
    }

    String getFacebookShareAbout() {
        return null;
    }

    void shareViaFacebook(String url, String title, String description, String image) {
        // Clearing the field first re-enables the Facebook tap. A later tap starts a new request
        // instead of being ignored.
        mBranchFacebookShareRequest = null;
        mFacebookShimmerFrameLayout.stopShimmer();

        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
        contentBuilder.setContentUrl(Uri.parse(url));
        contentBuilder.setContentTitle(title);
        contentBuilder.setContentDescription(description);
        contentBuilder.setImageUrl(Uri.parse(image));
        // AUTOMATIC mode lets the Facebook SDK choose how to present the dialog.
        new ShareDialog(this).show(contentBuilder.build(), ShareDialog.Mode.AUTOMATIC);

        // Recorded once the dialog is shown, tagged with this class's simple name and the current
        // event.
        MixpanelUtils.trackShare("Facebook", MixpanelUtils.getViewTagForMixpanel(getClass().getSimpleName()), getEvent());
    }

    void shareViaSms(String body) {
        mBranchSmsShareRequest = null;
        mSmsShimmerFrameLayout.stopShimmer();

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // An ACTION_VIEW intent on an empty sms: uri, with the body in the sms_body extra,
            // opens a messaging app without a preset recipient.
            intent.setData(Uri.parse("sms:"));
            intent.putExtra("sms_body", body);
            startActivity(intent);
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            Utils.shareViaChooser(this, null, body, getEvent());
        }

        MixpanelUtils.trackShare("Text", MixpanelUtils.getViewTagForMixpanel(getClass().getSimpleName()), getEvent());
    }

    void shareViaEmail(String subject, String body) {
        mBranchEmailShareRequest = null;
        mEmailShimmerFrameLayout.stopShimmer();

        try {
            // ACTION_SENDTO with a bare mailto: uri limits the targets to mail apps. Subject and
            // body travel as standard extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(intent);
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            Utils.shareViaChooser(this, subject, body, getEvent());
        }

        MixpanelUtils.trackShare("Email", MixpanelUtils.getViewTagForMixpanel(getClass().getSimpleName()), getEvent());
    }

    void shareViaAndroidSystemChooser(String subject, String message) {
        // Clears the general request and stops its shimmer.
        mBranchGeneralShareRequest = null;
        mGeneralShareShimmerFrameLayout.stopShimmer();

        // Unlike the other channels, nothing is tracked here directly. The event is passed to
        // Utils.shareViaChooser, the same helper used for the SMS and email fallbacks.
        Utils.shareViaChooser(this, subject, message, getEvent());
    }

    Event getEvent() {
        // Returns null in this class. Passed to every tracking and chooser call as the event being
        // shared.
        return null;
    }

    ApiRequest getBranchRequest() {
        // Returns null in this class. Each click handler stores the returned value as its pending
        // request and passes it to ThirdPartyAPI.execute.
        return null;
    }

    void rainConfetti() {
        // Rains confetti over the container in three resource colours, streaming for 3000 ms. It
        // is called on every resume and on each gift tap.
        CommonConfetti.rainingConfetti(mConfettiFrameLayout, new int[]{ResUtils.getColor(R.color.care_pink_red_primary_cta, this), ResUtils.getColor(R.color.care_teal_ui, this), ResUtils.getColor(R.color.care_teal_text_link, this)}).stream(3000);
    }
}
