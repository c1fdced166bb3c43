/*
 * Fills line1TextView and line2TextView of a SeriesItemHolder from its item view, and nulls them
 * on unbind so the holder no longer holds those views.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class EventListingActivity$SeriesItemHolder_ViewBinding implements Unbinder {
  private EventListingActivity.SeriesItemHolder target;

  public EventListingActivity$SeriesItemHolder_ViewBinding(EventListingActivity.SeriesItemHolder target, View source) {
    this.target = target;

    target.line1TextView = Utils.findRequiredViewAsType(source, R.id.line1TextView, "field 'line1TextView'", TextView.class);
    target.line2TextView = Utils.findRequiredViewAsType(source, R.id.line2TextView, "field 'line2TextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventListingActivity.SeriesItemHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1TextView = null;
    target.line2TextView = null;
  }
}
