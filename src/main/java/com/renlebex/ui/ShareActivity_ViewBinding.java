/*
 * Generated ButterKnife binding for ShareActivity. It finds each required view under the decor
 * view or a given root, assigns them to the activity's fields, and attaches click listeners for
 * the four share channels and the gift image. The clickable views are also kept in this object so
 * unbind can detach their listeners. unbind then clears both the activity's fields and these
 * references.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renlebex.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View facebookImageView;

  private View smsImageView;

  private View emailImageView;

  private View shareImageView;

  private View giftImageView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this binding is built.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mScrollViewChildFrameLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewChildFrameLayout, "field 'mScrollViewChildFrameLayout'", FrameLayout.class);
    target.mConfettiFrameLayout = Utils.findRequiredViewAsType(source, R.id.confettiFrameLayout, "field 'mConfettiFrameLayout'", FrameLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mParagraph1TextView = Utils.findRequiredViewAsType(source, R.id.paragraph1TextView, "field 'mParagraph1TextView'", TextView.class);
    target.mLoveMessageViewGroup = Utils.findRequiredViewAsType(source, R.id.loveMessageViewGroup, "field 'mLoveMessageViewGroup'", ViewGroup.class);
    target.mParagraph2TextView = Utils.findRequiredViewAsType(source, R.id.paragraph2TextView, "field 'mParagraph2TextView'", TextView.class);
    target.mFacebookShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.facebookShimmerFrameLayout, "field 'mFacebookShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mSmsShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.smsShimmerFrameLayout, "field 'mSmsShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mEmailShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emailShimmerFrameLayout, "field 'mEmailShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mGeneralShareShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shareShimmerFrameLayout, "field 'mGeneralShareShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mGiftImageView = Utils.findRequiredViewAsType(source, R.id.giftImageView, "field 'mGiftImageView'", ImageView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'mActionButton'", Button.class);
    // The clickable views are looked up only by id, without a type check, because only
    // setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.facebookImageView, "method 'facebookImageView_OnClick'");
    facebookImageView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main loop. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.facebookImageView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.smsImageView, "method 'smsImageView_OnClick'");
    smsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.smsImageView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailImageView, "method 'emailImageView_OnClick'");
    emailImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.emailImageView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImageView, "method 'shareImageView_OnClick'");
    shareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareImageView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.giftImageView, "method 'giftImageView_OnClick'");
    giftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.giftImageView_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second call fails fast instead of nulling fields of an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mScrollViewChildFrameLayout = null;
    target.mConfettiFrameLayout = null;
    target.mTitleTextView = null;
    target.mParagraph1TextView = null;
    target.mLoveMessageViewGroup = null;
    target.mParagraph2TextView = null;
    target.mFacebookShimmerFrameLayout = null;
    target.mSmsShimmerFrameLayout = null;
    target.mEmailShimmerFrameLayout = null;
    target.mGeneralShareShimmerFrameLayout = null;
    target.mGiftImageView = null;
    target.mActionButton = null;

    // Detaching each listener removes the view's reference to the anonymous listener, and through
    // it to the activity. The view reference is then dropped so this binding holds no views.
    facebookImageView.setOnClickListener(null);
    facebookImageView = null;
    smsImageView.setOnClickListener(null);
    smsImageView = null;
    emailImageView.setOnClickListener(null);
    emailImageView = null;
    shareImageView.setOnClickListener(null);
    shareImageView = null;
    giftImageView.setOnClickListener(null);
    giftImageView = null;
  }
}
