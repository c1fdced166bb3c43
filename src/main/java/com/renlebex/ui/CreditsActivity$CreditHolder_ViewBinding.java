/*
 * Binds a credit row's three text views for CreditsActivity.CreditHolder. The constructor looks
 * each one up under the given row view and stores it in the holder's fields, failing if an id is
 * missing or the view has another type. unbind() clears all three fields and throws if it is
 * called a second time.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class CreditsActivity$CreditHolder_ViewBinding implements Unbinder {
  private CreditsActivity.CreditHolder target;

  public CreditsActivity$CreditHolder_ViewBinding(CreditsActivity.CreditHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditsActivity.CreditHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.amountTextView = null;
    target.subtitleTextView = null;
  }
}
