/*
 * Connects the review layout to BaseReviewActivity. The constructor looks up each view by id,
 * stores it in the activity's matching field, and attaches click and focus listeners that call the
 * activity's handler methods. The views that carry listeners are kept in fields so that unbind can
 * detach them. unbind clears the activity's view fields and these listeners, and it may run only
 * once per binding.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.google.android.gms.maps.MapView;

public class BaseReviewActivity_ViewBinding implements Unbinder {
  private BaseReviewActivity target;

  private View viewThumbsDown;
  private View viewThumbsUp;
  private View viewSubmit;
  private View viewSkip;
  private View viewComments;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; onCreate
   * calls setContentView before ButterKnife.bind.
   */
  public BaseReviewActivity_ViewBinding(BaseReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseReviewActivity_ViewBinding(final BaseReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mEventDateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.eventDateAndTimeTextView, "field 'mEventDateAndTimeTextView'", TextView.class);
    target.mOrganizationTextView = Utils.findRequiredViewAsType(source, R.id.organizationTextView, "field 'mOrganizationTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mThumbsDownImageView = Utils.findRequiredViewAsType(source, R.id.thumbsDownImageView, "field 'mThumbsDownImageView'", ImageView.class);
    target.mThumbsUpImageView = Utils.findRequiredViewAsType(source, R.id.thumbsUpImageView, "field 'mThumbsUpImageView'", ImageView.class);
    target.mInformationViewGroup = Utils.findRequiredViewAsType(source, R.id.informationViewGroup, "field 'mInformationViewGroup'", ViewGroup.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mScrollViewChild = Utils.findRequiredViewAsType(source, R.id.scrollViewChild, "field 'mScrollViewChild'", ViewGroup.class);
    target.mImageViewGroup = Utils.findRequiredViewAsType(source, R.id.imageFrame, "field 'mImageViewGroup'", ViewGroup.class);
    target.mCommentsTextInputEditText = Utils.findRequiredViewAsType(source, R.id.commentsTextInputEditText, "field 'mCommentsTextInputEditText'", EditText.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.skipButton, "field 'mSkipButton'", Button.class);
    // The view is kept in a field so unbind can remove its listener. The skip button is looked up
    // a second time further down for its click handler, even though it is also stored in
    // mSkipButton.
    view = Utils.findRequiredView(source, R.id.thumbsDownImageView, "method 'thumbsDownImageView_OnClick'");
    viewThumbsDown = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.thumbsDownImageView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.thumbsUpImageView, "method 'thumbsUpImageView_OnClick'");
    viewThumbsUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.thumbsUpImageView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'submitButton_OnClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipButton, "method 'skipButton_OnClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentsTextInputEditText, "method 'commentsTextInputEditText_OnFocusChange'");
    viewComments = view;
    // Only the focus flag is passed on; the handler ignores losing focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.commentsTextInputEditText_OnFocusChange(hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    BaseReviewActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mEventDateAndTimeTextView = null;
    target.mOrganizationTextView = null;
    target.mImageView = null;
    target.mMapView = null;
    target.mThumbsDownImageView = null;
    target.mThumbsUpImageView = null;
    target.mInformationViewGroup = null;
    target.mScrollView = null;
    target.mScrollViewChild = null;
    target.mImageViewGroup = null;
    target.mCommentsTextInputEditText = null;
    target.mSkipButton = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    viewThumbsDown.setOnClickListener(null);
    viewThumbsDown = null;
    viewThumbsUp.setOnClickListener(null);
    viewThumbsUp = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewComments.setOnFocusChangeListener(null);
    viewComments = null;
  }
}
