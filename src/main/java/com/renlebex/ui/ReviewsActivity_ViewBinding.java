/*
 * Generated ButterKnife binding that looks up the toolbar, state layout and recycler view in the
 * activity's decor view (or a given root) and assigns them to the activity's fields. unbind nulls
 * them again and works only once.
 */
package com.renlebex.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class ReviewsActivity_ViewBinding implements Unbinder {
  private ReviewsActivity target;

  public ReviewsActivity_ViewBinding(ReviewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewsActivity_ViewBinding(ReviewsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReviewsActivity target = this.target;
    // A second unbind call fails here rather than silently nulling fields of an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
  }
}
