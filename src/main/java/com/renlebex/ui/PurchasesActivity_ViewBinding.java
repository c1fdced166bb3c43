/*
 * Fills PurchasesActivity's annotated fields from a view tree and later clears them. The
 * one-argument constructor uses the window's decor view as the root; each view is looked up as
 * required and typed, and the padding is read in pixels from the source's resources.
 */
package com.renlebex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class PurchasesActivity_ViewBinding implements Unbinder {
  private PurchasesActivity target;

  public PurchasesActivity_ViewBinding(PurchasesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchasesActivity_ViewBinding(PurchasesActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCardViewPadding = res.getDimension(R.dimen.cardview_vertical_padding);
  }

  @Override
  public void unbind() {
    PurchasesActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; the padding value keeps its number.
    target.mToolbar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
  }
}
