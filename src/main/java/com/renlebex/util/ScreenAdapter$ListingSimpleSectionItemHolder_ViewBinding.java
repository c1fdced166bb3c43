/*
 * Binds a ListingSimpleSectionItemHolder to two text views, a main text and a subheader, looked up
 * by id in the row view with ButterKnife. Unbind nulls both and refuses a second call.
 */
package com.renlebex.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ScreenAdapter$ListingSimpleSectionItemHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.ListingSimpleSectionItemHolder target;

  public ScreenAdapter$ListingSimpleSectionItemHolder_ViewBinding(ScreenAdapter.ListingSimpleSectionItemHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The subheader uses the id subheaderTextView, the same id the subheader-only row binds.
    target.subheaderTextView = Utils.findRequiredViewAsType(source, R.id.subheaderTextView, "field 'subheaderTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenAdapter.ListingSimpleSectionItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.subheaderTextView = null;
  }
}
