package com.renlebex.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.AboutView;
import com.renlebex.ui.views.SocialsView;

public class InstructorListingActivity$AboutItemHolder_ViewBinding implements Unbinder {
  private InstructorListingActivity.AboutItemHolder target;

  public InstructorListingActivity$AboutItemHolder_ViewBinding(InstructorListingActivity.AboutItemHolder target, View source) {
    this.target = target;

    target.aboutView = Utils.findRequiredViewAsType(source, R.id.aboutView, "field 'aboutView'", AboutView.class);
    target.socialsView = Utils.findRequiredViewAsType(source, R.id.socialsView, "field 'socialsView'", SocialsView.class);
  }

  @Override
  public void unbind() {
    InstructorListingActivity.AboutItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutView = null;
    target.socialsView = null;
  }
}
