/*
 * Binds a ListingSubheaderItemItemHolder's single subheader text view by id through ButterKnife
 * and clears it on unbind, which throws if called twice.
 */
package com.renlebex.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ScreenAdapter$ListingSubheaderItemItemHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.ListingSubheaderItemItemHolder target;

  public ScreenAdapter$ListingSubheaderItemItemHolder_ViewBinding(ScreenAdapter.ListingSubheaderItemItemHolder target, View source) {
    this.target = target;

    // The field is spelled subHeaderTextView while the id is subheaderTextView. The description
    // string names the field, so a lookup failure reports the field's spelling.
    target.subHeaderTextView = Utils.findRequiredViewAsType(source, R.id.subheaderTextView, "field 'subHeaderTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenAdapter.ListingSubheaderItemItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subHeaderTextView = null;
  }
}
