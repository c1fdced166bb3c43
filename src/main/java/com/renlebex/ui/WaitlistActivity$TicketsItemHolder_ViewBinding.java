/*
 * Binds the tickets row's quantity text and its plus and minus controls to the holder, and unbind
 * clears them.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class WaitlistActivity$TicketsItemHolder_ViewBinding implements Unbinder {
  private WaitlistActivity.TicketsItemHolder target;

  public WaitlistActivity$TicketsItemHolder_ViewBinding(WaitlistActivity.TicketsItemHolder target, View source) {
    this.target = target;

    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityTextView, "field 'quantityTextView'", TextView.class);
    // The plus and minus controls are bound as ImageViews, not Buttons; a different type at either
    // id throws IllegalStateException.
    target.plusButton = Utils.findRequiredViewAsType(source, R.id.plusButton, "field 'plusButton'", ImageView.class);
    target.minusButton = Utils.findRequiredViewAsType(source, R.id.minusButton, "field 'minusButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaitlistActivity.TicketsItemHolder target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantityTextView = null;
    target.plusButton = null;
    target.minusButton = null;
  }
}
