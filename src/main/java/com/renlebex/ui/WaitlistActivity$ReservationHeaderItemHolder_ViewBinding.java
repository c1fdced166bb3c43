/*
 * Fills the waitlist reservation header holder's four text view fields (event title, date and
 * time, organization, address) from the header view, and empties them in unbind.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class WaitlistActivity$ReservationHeaderItemHolder_ViewBinding implements Unbinder {
  private WaitlistActivity.ReservationHeaderItemHolder target;

  public WaitlistActivity$ReservationHeaderItemHolder_ViewBinding(WaitlistActivity.ReservationHeaderItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts; a missing id or a view that is not a TextView
    // throws IllegalStateException citing the quoted field.
    target.eventTitleTextView = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'eventTitleTextView'", TextView.class);
    target.eventDateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.eventDateAndTimeTextView, "field 'eventDateAndTimeTextView'", TextView.class);
    target.organizationTextView = Utils.findRequiredViewAsType(source, R.id.organizationTextView, "field 'organizationTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitlistActivity.ReservationHeaderItemHolder target = this.target;
    // The first unbind nulls this.target, so any later call stops here with an exception instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTitleTextView = null;
    target.eventDateAndTimeTextView = null;
    target.organizationTextView = null;
    target.addressTextView = null;
  }
}
