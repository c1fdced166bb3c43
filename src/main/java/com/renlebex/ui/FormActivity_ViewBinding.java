/*
 * Binds FormActivity's toolbar and recycler view, sends floating action button clicks to
 * floatingActionButton_OnClick, and reads a dimension from resources. Each view is required, so a
 * missing one fails the binding. unbind nulls the target first, so a second call throws, and then
 * it clears the view fields and removes the click listener. The dimension value is left in place
 * on unbind.
 */
package com.renlebex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class FormActivity_ViewBinding implements Unbinder {
  private FormActivity target;

  private View floatingActionButtonView;

  public FormActivity_ViewBinding(FormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FormActivity_ViewBinding(final FormActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    floatingActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingActionButton_OnClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimension returns a float in pixels, scaled from the declared unit for the current
    // display density.
    target.mFabActionFrameSize = res.getDimension(R.dimen.fabActionFrameSize);
  }

  @Override
  public void unbind() {
    FormActivity target = this.target;
    // A second unbind fails here, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;

    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;
  }
}
