/*
 * Extends the base filter binding for FilterFragment. After the base constructor has bound the
 * shared views, it connects the apply and clear buttons to the fragment's handlers, and unbind
 * removes its own listeners before letting the base clear its fields.
 */
package com.renlebex.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class FilterFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
  private FilterFragment target;

  private View view7f0a007f;

  private View view7f0a00e8;

  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'applyButtonOnClick'");
    view7f0a007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyButtonOnClick();
      }
    });
    // The base constructor has already set a listener on clearButton. This later call replaces it,
    // and both call the same overridden clearButtonOnClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a007f.setOnClickListener(null);
    view7f0a007f = null;
    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;

    super.unbind();
  }
}
