/*
 * Binds a caregiver row's name text, menu button and menu progress bar into a
 * ProfileActivity.CaregiverItemHolder, and unbind sets those three fields back to null once.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ProfileActivity$CaregiverItemHolder_ViewBinding implements Unbinder {
  private ProfileActivity.CaregiverItemHolder target;

  public ProfileActivity$CaregiverItemHolder_ViewBinding(ProfileActivity.CaregiverItemHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view and fails, quoting the field name, if the id is missing or
    // the view has another type.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.menuButtonImageView = Utils.findRequiredViewAsType(source, R.id.menuButtonImageView, "field 'menuButtonImageView'", ImageView.class);
    target.menuButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.menuButtonProgressBar, "field 'menuButtonProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileActivity.CaregiverItemHolder target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.menuButtonImageView = null;
    target.menuButtonProgressBar = null;
  }
}
