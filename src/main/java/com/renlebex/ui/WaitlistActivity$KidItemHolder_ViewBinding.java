/*
 * Binds a kid row's nameTextView, dobTextView, hintTextView and SwitchCompat to its holder, and
 * unbind clears them.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class WaitlistActivity$KidItemHolder_ViewBinding implements Unbinder {
  private WaitlistActivity.KidItemHolder target;

  public WaitlistActivity$KidItemHolder_ViewBinding(WaitlistActivity.KidItemHolder target, View source) {
    this.target = target;

    // Ids absent from the row view throw IllegalStateException naming the quoted field.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.dobTextView = Utils.findRequiredViewAsType(source, R.id.dobTextView, "field 'dobTextView'", TextView.class);
    // The switch must be an androidx SwitchCompat in the layout; another type makes the lookup
    // throw IllegalStateException.
    target.kidSwitch = Utils.findRequiredViewAsType(source, R.id.kidSwitch, "field 'kidSwitch'", SwitchCompat.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'hintTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitlistActivity.KidItemHolder target = this.target;
    // Throws on a second unbind, since the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.dobTextView = null;
    target.kidSwitch = null;
    target.hintTextView = null;
  }
}
