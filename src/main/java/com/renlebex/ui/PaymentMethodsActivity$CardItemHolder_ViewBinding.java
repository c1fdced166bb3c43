/*
 * Binds the card row's views into a PaymentMethodsActivity.CardItemHolder. The constructor looks
 * up each view by id inside the row view and stores it in the holder's fields, and unbind sets
 * those fields back to null. Each binding can be unbound only once.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class PaymentMethodsActivity$CardItemHolder_ViewBinding implements Unbinder {
  private PaymentMethodsActivity.CardItemHolder target;

  public PaymentMethodsActivity$CardItemHolder_ViewBinding(PaymentMethodsActivity.CardItemHolder target, View source) {
    this.target = target;

    // Every lookup fails if the row layout lacks the id or holds a view of another type, and the
    // quoted field name goes into that error.
    target.paymentTypeImageView = Utils.findRequiredViewAsType(source, R.id.paymentTypeImageView, "field 'paymentTypeImageView'", ImageView.class);
    target.primaryTextView = Utils.findRequiredViewAsType(source, R.id.primaryTextView, "field 'primaryTextView'", TextView.class);
    target.secondaryTextView = Utils.findRequiredViewAsType(source, R.id.secondaryTextView, "field 'secondaryTextView'", TextView.class);
    target.menuButtonImageView = Utils.findRequiredViewAsType(source, R.id.menuButtonImageView, "field 'menuButtonImageView'", ImageView.class);
    target.menuButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.menuButtonProgressBar, "field 'menuButtonProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaymentMethodsActivity.CardItemHolder target = this.target;
    // A second unbind call ends here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentTypeImageView = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
    target.menuButtonImageView = null;
    target.menuButtonProgressBar = null;
  }
}
