/*
 * Connects CreditsActivity to its layout. The constructor finds the toolbar, state layout, list,
 * code input, redeem button and progress bar and assigns them to the activity's fields. It then
 * wires the redeem button's click and the code field's editor action to the activity's handlers.
 * unbind() reverses all of this and keeps the two listener views for that purpose.
 */
package com.renlebex.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreditsActivity_ViewBinding implements Unbinder {
  private CreditsActivity target;

  private View redeemButtonView;

  private View promoCodeTextInputEditTextView;

  /**
   * With no explicit root, views are looked up in the activity window's decor view.
   */
  public CreditsActivity_ViewBinding(CreditsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreditsActivity_ViewBinding(final CreditsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPromoCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.promoCodeTextInputLayout, "field 'mPromoCodeTextInputLayout'", TextInputLayout.class);
    target.mPromoCodeTextInputEditText = Utils.findRequiredViewAsType(source, R.id.promoCodeTextInputEditText, "field 'mPromoCodeTextInputEditText'", TextInputEditText.class);
    target.mRedeemButton = Utils.findRequiredViewAsType(source, R.id.redeemButton, "field 'mRedeemButton'", Button.class);
    target.mRedeemProgressBar = Utils.findRequiredViewAsType(source, R.id.redeemProgressBar, "field 'mRedeemProgressBar'", ProgressBar.class);
    // The redeem button is looked up a second time for the click binding; the listener drops rapid
    // repeat clicks before calling redeemButton_OnClick().
    view = Utils.findRequiredView(source, R.id.redeemButton, "method 'redeemButton_OnClick'");
    redeemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.promoCodeTextInputEditText, "method 'promoCodeTextInputEditText_OnEditorAction'");
    promoCodeTextInputEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on, and the handler's return value decides whether the
        // event is consumed.
        return target.promoCodeTextInputEditText_OnEditorAction(p1);
      }
    });
  }

  @Override
  public void unbind() {
    CreditsActivity target = this.target;
    // A second unbind() throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mPromoCodeTextInputLayout = null;
    target.mPromoCodeTextInputEditText = null;
    target.mRedeemButton = null;
    target.mRedeemProgressBar = null;

    // Listeners are removed through the kept view references, because the activity's fields are
    // already null at this point.
    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
    ((TextView) promoCodeTextInputEditTextView).setOnEditorActionListener(null);
    promoCodeTextInputEditTextView = null;
  }
}
