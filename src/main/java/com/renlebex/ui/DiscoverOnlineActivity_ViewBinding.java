/*
 * Connects a DiscoverOnlineActivity to its layout using ButterKnife. It stores the toolbar in the
 * activity's field and gives three frame layouts and the skip button debounced click listeners,
 * each calling the matching activity method. Each clicked view is kept so that unbind can take its
 * listener off later. unbind may run only once, after construction.
 */
package com.renlebex.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class DiscoverOnlineActivity_ViewBinding implements Unbinder {
  private DiscoverOnlineActivity target;

  private View onlineFrameLayoutView;

  private View seriesFrameLayoutView;

  private View pickDatesFrameLayoutView;

  private View skipButtonView;

  /**
   * Without a given root, views are looked up under the window's decor view, so the activity's
   * content view must already be set.
   */
  public DiscoverOnlineActivity_ViewBinding(DiscoverOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscoverOnlineActivity_ViewBinding(final DiscoverOnlineActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is absent, and the quoted text names the member in
    // that failure.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.onlineFrameLayout, "method 'onlineFrameLayout_OnClick'");
    onlineFrameLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so one double-tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineFrameLayout_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.seriesFrameLayout, "method 'seriesFrameLayout_OnClick'");
    seriesFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seriesFrameLayout_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pickDatesFrameLayout, "method 'pickDatesFrameLayout_OnClick'");
    pickDatesFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDatesFrameLayout_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipButton, "method 'skipButton_OnClick'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipButton_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverOnlineActivity target = this.target;
    // A second unbind throws. target is cleared before the fields so that this guard holds from
    // here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // Removing each listener stops the view from keeping the activity reachable through the
    // anonymous class.
    onlineFrameLayoutView.setOnClickListener(null);
    onlineFrameLayoutView = null;
    seriesFrameLayoutView.setOnClickListener(null);
    seriesFrameLayoutView = null;
    pickDatesFrameLayoutView.setOnClickListener(null);
    pickDatesFrameLayoutView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
