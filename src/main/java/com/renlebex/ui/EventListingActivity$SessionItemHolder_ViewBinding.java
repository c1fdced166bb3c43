/*
 * Finds the date, time, location-message and message TextViews of a SessionItemHolder by id within
 * the item view. On unbind it drops its own reference to the holder and the holder's four view
 * references. A missing or wrongly typed view fails at construction, not at first use.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class EventListingActivity$SessionItemHolder_ViewBinding implements Unbinder {
  private EventListingActivity.SessionItemHolder target;

  public EventListingActivity$SessionItemHolder_ViewBinding(EventListingActivity.SessionItemHolder target, View source) {
    this.target = target;

    // The quoted description appears only in the exception that findRequiredViewAsType throws when
    // the lookup fails.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.locationMessageTextView = Utils.findRequiredViewAsType(source, R.id.locationMessageTextView, "field 'locationMessageTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventListingActivity.SessionItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.timeTextView = null;
    target.locationMessageTextView = null;
    target.messageTextView = null;
  }
}
