/*
 * Connects PaymentMethodsActivity's view fields and its add-button click handler to the views of
 * its layout, and disconnects them again. The constructor looks up each view by id under a source
 * view, the window's decor view by default, and assigns it to the activity. The floating button
 * gets a click listener that calls floatingActionButton_OnClick. unbind sets the fields to null
 * and removes that listener; a second call throws IllegalStateException.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PaymentMethodsActivity_ViewBinding implements Unbinder {

  private PaymentMethodsActivity target;

  /**
   * The floating button is kept here so unbind can remove its click listener.
   */
  private View view2131362237;

  public PaymentMethodsActivity_ViewBinding(PaymentMethodsActivity target) {
    // Searches the whole window, so the content view must be set first, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentMethodsActivity_ViewBinding(final PaymentMethodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or has another type; the quoted
    // text names the field in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mReassuranceMessageTextView = Utils.findRequiredViewAsType(source, R.id.reassuranceMessageTextView, "field 'mReassuranceMessageTextView'", TextView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'mFloatingActionButton'", FloatingActionButton.class);
    target.mStateLayoutProgressBar = Utils.findRequiredViewAsType(source, R.id.stateLayoutProgressBar, "field 'mStateLayoutProgressBar'", ProgressBar.class);
    // The same button is looked up again for the click handler. The debouncing listener filters
    // rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    view2131362237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingActionButton_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodsActivity target = this.target;
    // The target is set to null first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mReassuranceMessageTextView = null;
    target.mFloatingActionButton = null;
    target.mStateLayoutProgressBar = null;

    view2131362237.setOnClickListener(null);
    view2131362237 = null;
  }
}
