/*
 * Assigns DebugMenuActivity's toolbar and info text view from its layout, failing if either id is
 * missing. unbind() clears both fields and throws if it is called twice.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class DebugMenuActivity_ViewBinding implements Unbinder {
  private DebugMenuActivity target;

  /**
   * The one-argument form searches the activity window's decor view.
   */
  public DebugMenuActivity_ViewBinding(DebugMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebugMenuActivity_ViewBinding(DebugMenuActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'mInfoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mInfoTextView = null;
  }
}
