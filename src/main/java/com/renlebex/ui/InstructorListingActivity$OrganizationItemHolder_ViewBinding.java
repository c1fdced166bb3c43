package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class InstructorListingActivity$OrganizationItemHolder_ViewBinding implements Unbinder {
  private InstructorListingActivity.OrganizationItemHolder target;

  public InstructorListingActivity$OrganizationItemHolder_ViewBinding(InstructorListingActivity.OrganizationItemHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.inBusinessSinceTextView = Utils.findRequiredViewAsType(source, R.id.inBusinessSinceTextView, "field 'inBusinessSinceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InstructorListingActivity.OrganizationItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.inBusinessSinceTextView = null;
  }
}
