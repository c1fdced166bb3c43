/*
 * Connects a KidItemHolder to the four views of its kid row: the constructor looks each one up
 * under the given source view by id and stores it in the holder's matching field, and unbind sets
 * those fields back to null.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ProfileActivity$KidItemHolder_ViewBinding implements Unbinder {
  private ProfileActivity.KidItemHolder target;

  public ProfileActivity$KidItemHolder_ViewBinding(ProfileActivity.KidItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type; the quoted field name only appears in that error message.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.schoolTextView = Utils.findRequiredViewAsType(source, R.id.schoolTextView, "field 'schoolTextView'", TextView.class);
    target.menuButtonImageView = Utils.findRequiredViewAsType(source, R.id.menuButtonImageView, "field 'menuButtonImageView'", ImageView.class);
    target.menuButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.menuButtonProgressBar, "field 'menuButtonProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind call throw instead of clearing the
    // fields again.
    ProfileActivity.KidItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.schoolTextView = null;
    target.menuButtonImageView = null;
    target.menuButtonProgressBar = null;
  }
}
