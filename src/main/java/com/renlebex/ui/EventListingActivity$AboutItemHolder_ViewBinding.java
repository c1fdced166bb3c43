/*
 * Binds an EventListingActivity.AboutItemHolder's aboutView to the AboutView with that id under
 * the item view. unbind nulls that field, and calling unbind again throws IllegalStateException.
 */
package com.renlebex.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.AboutView;

public class EventListingActivity$AboutItemHolder_ViewBinding implements Unbinder {
  private EventListingActivity.AboutItemHolder target;

  public EventListingActivity$AboutItemHolder_ViewBinding(EventListingActivity.AboutItemHolder target, View source) {
    this.target = target;

    target.aboutView = Utils.findRequiredViewAsType(source, R.id.aboutView, "field 'aboutView'", AboutView.class);
  }

  @Override
  public void unbind() {
    EventListingActivity.AboutItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutView = null;
  }
}
