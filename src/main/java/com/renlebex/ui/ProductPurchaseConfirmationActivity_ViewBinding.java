/*
 * Binds ProductPurchaseConfirmationActivity's action button on top of the bindings that
 * ShareActivity_ViewBinding makes for the same activity. The parent binds first, and unbind clears
 * this class's field before calling the parent's unbind.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.renlebex.R;

public class ProductPurchaseConfirmationActivity_ViewBinding extends ShareActivity_ViewBinding {
  /**
   * Kept apart from the parent's reference, so each level can detect its own second unbind.
   */
  private ProductPurchaseConfirmationActivity target;

  public ProductPurchaseConfirmationActivity_ViewBinding(ProductPurchaseConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductPurchaseConfirmationActivity_ViewBinding(ProductPurchaseConfirmationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'mActionButton'", Button.class);
  }

  @Override
  public void unbind() {
    ProductPurchaseConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionButton = null;

    super.unbind();
  }
}
