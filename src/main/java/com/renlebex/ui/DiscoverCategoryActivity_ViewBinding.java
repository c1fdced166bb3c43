/*
 * Assigns DiscoverCategoryActivity's toolbar and tile container from the layout and routes
 * skip-button clicks to skipButton_OnClick(). The category tiles themselves are added and wired by
 * the activity. unbind() clears the fields and detaches the click listener.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class DiscoverCategoryActivity_ViewBinding implements Unbinder {
  private DiscoverCategoryActivity target;

  private View skipButtonView;

  public DiscoverCategoryActivity_ViewBinding(DiscoverCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscoverCategoryActivity_ViewBinding(final DiscoverCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCategoriesViewGroup = Utils.findRequiredViewAsType(source, R.id.categoriesViewGroup, "field 'mCategoriesViewGroup'", ViewGroup.class);
    // The skip button has no field; its view is kept only so unbind() can remove the listener.
    // Rapid repeat clicks are dropped before the handler runs.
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
    DiscoverCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCategoriesViewGroup = null;

    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
