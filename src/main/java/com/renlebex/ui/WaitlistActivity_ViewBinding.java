/*
 * Binds WaitlistActivity's toolbar, state layout, list and bottom panel views from a root view.
 * Every lookup here is required, so a layout missing any of these views fails at bind time. Clicks
 * on the panel button are forwarded to panelButton_OnClick through a debouncing listener, which
 * drops rapid repeat taps. The panel height is read from a dimension resource as whole pixels.
 * unbind clears the fields and detaches the click listener, and throws if called twice.
 */
package com.renlebex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class WaitlistActivity_ViewBinding implements Unbinder {
  private WaitlistActivity target;

  private View panelButtonView;

  @UiThread
  public WaitlistActivity_ViewBinding(WaitlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitlistActivity_ViewBinding(final WaitlistActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'mPanel'", ViewGroup.class);
    target.mPanelButton = Utils.findRequiredViewAsType(source, R.id.panelButton, "field 'mPanelButton'", Button.class);
    target.mPanelProgressBar = Utils.findRequiredViewAsType(source, R.id.panelProgressBar, "field 'mPanelProgressBar'", ProgressBar.class);
    // Looks the button up again so the listener can be kept and removed in unbind, independently
    // of the mPanelButton field.
    View view = Utils.findRequiredView(source, R.id.panelButton, "method 'panelButton_OnClick'");
    panelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.panelButton_OnClick();
      }
    });

    Context context = source.getContext();
    Resources resources = context.getResources();
    // Converts the dimension to pixels for the device density, rounding to a whole pixel size.
    target.mPanelHeight = resources.getDimensionPixelSize(R.dimen.purchase_panel_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitlistActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mPanel = null;
    target.mPanelButton = null;
    target.mPanelProgressBar = null;

    // Removes the listener so the view no longer holds a reference to the activity through target.
    panelButtonView.setOnClickListener(null);
    panelButtonView = null;
  }
}
