/*
 * Binds the views of a booking screen's layout, found by id, to the fields of a
 * BasePurchaseActivity and routes taps on the panel button to its panelButton_OnClick. The
 * constructor fills the fields and installs the listener, and unbind() undoes both. unbind() may
 * run only once per binding.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class BasePurchaseActivity_ViewBinding implements Unbinder {
  private BasePurchaseActivity target;

  private View panelButtonView;

  public BasePurchaseActivity_ViewBinding(BasePurchaseActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BasePurchaseActivity_ViewBinding(final BasePurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type. The quoted
    // field name labels that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mFormViewGroup = Utils.findRequiredViewAsType(source, R.id.formViewGroup, "field 'mFormViewGroup'", LinearLayout.class);
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'mPanel'", ViewGroup.class);
    target.mPanelTitleTextView = Utils.findRequiredViewAsType(source, R.id.panelTitleTextView, "field 'mPanelTitleTextView'", TextView.class);
    target.mPanelSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.panelSubtitleTextView, "field 'mPanelSubtitleTextView'", TextView.class);
    target.mPanelButton = Utils.findRequiredViewAsType(source, R.id.panelButton, "field 'mPanelButton'", Button.class);
    target.mPanelProgressBar = Utils.findRequiredViewAsType(source, R.id.panelProgressBar, "field 'mPanelProgressBar'", ProgressBar.class);
    // Looks up the same view as mPanelButton a second time and keeps it in panelButtonView. This
    // lets unbind() still reach it to detach the listener after the activity's fields are nulled.
    view = Utils.findRequiredView(source, R.id.panelButton, "method 'panelButton_OnClick'");
    panelButtonView = view;
    // DebouncingOnClickListener drops clicks that follow each other in quick succession, so one
    // double tap calls panelButton_OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.panelButton_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    BasePurchaseActivity target = this.target;
    // A nulled target marks a binding already unbound, so a second unbind() fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mStateLayout = null;
    target.mFormViewGroup = null;
    target.mPanel = null;
    target.mPanelTitleTextView = null;
    target.mPanelSubtitleTextView = null;
    target.mPanelButton = null;
    target.mPanelProgressBar = null;

    // Detaches the click listener so the view no longer holds the listener, which refers to the
    // activity.
    panelButtonView.setOnClickListener(null);
    panelButtonView = null;
  }
}
