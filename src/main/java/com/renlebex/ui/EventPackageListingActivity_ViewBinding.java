/*
 * Looks up and assigns EventPackageListingActivity's bound views and panel height from a root
 * view, and can clear them again. Each lookup names its field, so a missing view or one of the
 * wrong type fails with a message that points to the field. unbind may be called only once, after
 * binding.
 */
package com.renlebex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class EventPackageListingActivity_ViewBinding implements Unbinder {
  private EventPackageListingActivity target;

  public EventPackageListingActivity_ViewBinding(EventPackageListingActivity target) {
    // Without an explicit root, views are looked up from the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EventPackageListingActivity_ViewBinding(EventPackageListingActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPurchasePanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'mPurchasePanel'", ViewGroup.class);
    target.mPanelTitleTextView = Utils.findRequiredViewAsType(source, R.id.panelTitleTextView, "field 'mPanelTitleTextView'", TextView.class);
    target.mPanelSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.panelSubtitleTextView, "field 'mPanelSubtitleTextView'", TextView.class);
    target.mPanelButton = Utils.findRequiredViewAsType(source, R.id.panelButton, "field 'mPanelButton'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read as a whole pixel size, the form that setTranslationY and the ObjectAnimator offsets use
    // in the activity.
    target.mPurchasePanelHeight = res.getDimensionPixelSize(R.dimen.purchase_panel_height);
  }

  @Override
  public void unbind() {
    EventPackageListingActivity target = this.target;
    // A second unbind fails instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are nulled; the int panel height stays as it was.
    target.mToolbar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mPurchasePanel = null;
    target.mPanelTitleTextView = null;
    target.mPanelSubtitleTextView = null;
    target.mPanelButton = null;
  }
}
