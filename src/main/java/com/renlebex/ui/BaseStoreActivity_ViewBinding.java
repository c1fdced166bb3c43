/*
 * Binds BaseStoreActivity's toolbar, title text, state layout and list fields to views found under
 * a source view, by default the window's decor view, and loads the card padding from resources.
 * unbind clears the view fields and can run only once.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class BaseStoreActivity_ViewBinding implements Unbinder {
  private BaseStoreActivity target;

  public BaseStoreActivity_ViewBinding(BaseStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseStoreActivity_ViewBinding(BaseStoreActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout missing one of these IDs, or holding a view of
    // another type, fails here instead of leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCardViewPadding = source.getContext().getResources().getDimension(R.dimen.cardview_vertical_padding);
  }

  @Override
  public void unbind() {
    BaseStoreActivity target = this.target;
    // target is cleared after the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitleTextView = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
  }
}
