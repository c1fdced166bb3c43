/*
 * Attaches the four text views of a purchase card to its holder's fields, and unbind detaches
 * them; a layout missing any of the ids makes the constructor throw IllegalStateException.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class PurchasesActivity$PurchaseCardViewHolder_ViewBinding implements Unbinder {
  private PurchasesActivity.PurchaseCardViewHolder target;

  public PurchasesActivity$PurchaseCardViewHolder_ViewBinding(PurchasesActivity.PurchaseCardViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when a lookup fails or the view is
    // not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchasesActivity.PurchaseCardViewHolder target = this.target;
    // Clearing this.target first makes unbind one-shot: a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.dateTextView = null;
    target.priceTextView = null;
  }
}
