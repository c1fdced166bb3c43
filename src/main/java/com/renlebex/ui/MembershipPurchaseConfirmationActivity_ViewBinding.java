package com.renlebex.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.renlebex.R;

public class MembershipPurchaseConfirmationActivity_ViewBinding extends ShareActivity_ViewBinding {
  private MembershipPurchaseConfirmationActivity target;

  public MembershipPurchaseConfirmationActivity_ViewBinding(MembershipPurchaseConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipPurchaseConfirmationActivity_ViewBinding(MembershipPurchaseConfirmationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", Button.class);
  }

  @Override
  public void unbind() {
    MembershipPurchaseConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionButton = null;

    super.unbind();
  }
}
