/*
 * Fills the two TextView fields of an OrganizationItemHolder from its inflated item view, and
 * clears them again on unbind. Construction binds once; a second unbind throws
 * IllegalStateException.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class EventListingActivity$OrganizationItemHolder_ViewBinding implements Unbinder {
  private EventListingActivity.OrganizationItemHolder target;

  public EventListingActivity$OrganizationItemHolder_ViewBinding(EventListingActivity.OrganizationItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted text names the field in that error.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.taglineTextView = Utils.findRequiredViewAsType(source, R.id.taglineTextView, "field 'taglineTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventListingActivity.OrganizationItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.taglineTextView = null;
  }
}
