/*
 * Connects FeedActivity to its layout. After the base class binds its own views, the constructor
 * looks up the two toolbar text views and sends toolbar clicks to toolbar_OnClick. unbind clears
 * this class's fields and the listener before the base unbind, and it throws if called a second
 * time.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class FeedActivity_ViewBinding extends BaseFeedActivity_ViewBinding {
  private FeedActivity target;

  private View toolbarView;

  public FeedActivity_ViewBinding(FeedActivity target) {
    // The one-argument form binds against the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
    target.mToolbarSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitleTextView, "field 'mToolbarSubtitleTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'toolbar_OnClick'");
    toolbarView = view;
    // Debouncing drops rapid repeat taps, so a burst of taps opens the location picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTextView = null;
    target.mToolbarSubtitleTextView = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;

    super.unbind();
  }
}
