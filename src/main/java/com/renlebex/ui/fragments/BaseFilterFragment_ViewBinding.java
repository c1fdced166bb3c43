/*
 * Connects a BaseFilterFragment to its inflated layout. The constructor looks up the filter
 * container, scroll view and clear button in source, fails if any of them is missing, and sends
 * clear-button clicks to clearButtonOnClick through a debouncing listener. unbind undoes all of
 * this and may be called only once.
 */
package com.renlebex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  private View view7f0a00e8;

  public BaseFilterFragment_ViewBinding(final BaseFilterFragment target, View source) {
    this.target = target;

    View view;
    target.mFilterViewsContainer = Utils.findRequiredViewAsType(source, R.id.filterViewsContainer, "field 'mFilterViewsContainer'", ViewGroup.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.clearButton, "method 'clearButtonOnClick'");
    view7f0a00e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearButtonOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseFilterFragment target = this.target;
    // The target is set to null right after this check, so a second unbind throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterViewsContainer = null;
    target.mScrollView = null;

    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
  }
}
