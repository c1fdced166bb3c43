/*
 * Looks up the holder's main and hint text views under the item view of an
 * EventListingActivity.TrialItemHolder. unbind nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class EventListingActivity$TrialItemHolder_ViewBinding implements Unbinder {
  private EventListingActivity.TrialItemHolder target;

  public EventListingActivity$TrialItemHolder_ViewBinding(EventListingActivity.TrialItemHolder target, View source) {
    this.target = target;

    // Both lookups fail at once if the id is missing or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'hintTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventListingActivity.TrialItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.hintTextView = null;
  }
}
