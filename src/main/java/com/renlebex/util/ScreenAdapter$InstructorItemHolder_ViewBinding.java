/*
 * Connects an InstructorItemHolder to its AvatarView and name TextView by id through ButterKnife.
 * Unbind drops both references, and a binding can be unbound only once.
 */
package com.renlebex.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.AvatarView;

public class ScreenAdapter$InstructorItemHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.InstructorItemHolder target;

  public ScreenAdapter$InstructorItemHolder_ViewBinding(ScreenAdapter.InstructorItemHolder target, View source) {
    this.target = target;

    // The avatar must be an AvatarView in the layout, or the lookup throws, citing the field named
    // in the description string.
    target.instructorAvatarView = Utils.findRequiredViewAsType(source, R.id.instructorAvatarView, "field 'instructorAvatarView'", AvatarView.class);
    target.instructorNameTextView = Utils.findRequiredViewAsType(source, R.id.instructorNameTextView, "field 'instructorNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenAdapter.InstructorItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are null after this.
    target.instructorAvatarView = null;
    target.instructorNameTextView = null;
  }
}
