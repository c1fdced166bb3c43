/*
 * Binds a ReviewsItemHolder to its overall rating text, two review containers and a show-all
 * button by id with ButterKnife, and unbind releases all four. Binding and unbinding each happen
 * once per instance.
 */
package com.renlebex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ScreenAdapter$ReviewsItemHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.ReviewsItemHolder target;

  public ScreenAdapter$ReviewsItemHolder_ViewBinding(ScreenAdapter.ReviewsItemHolder target, View source) {
    this.target = target;

    target.overalRatingTextView = Utils.findRequiredViewAsType(source, R.id.overalRatingTextView, "field 'overalRatingTextView'", TextView.class);
    // The two review slots are bound as plain ViewGroups, so any container type in the layout
    // passes the type check.
    target.review1ViewGroup = Utils.findRequiredViewAsType(source, R.id.review1ViewGroup, "field 'review1ViewGroup'", ViewGroup.class);
    target.review2ViewGroup = Utils.findRequiredViewAsType(source, R.id.review2ViewGroup, "field 'review2ViewGroup'", ViewGroup.class);
    // A view with this id that is not a Button makes the lookup throw.
    target.showAllReviewsButton = Utils.findRequiredViewAsType(source, R.id.showAllReviewsButton, "field 'showAllReviewsButton'", Button.class);
  }

  @Override
  public void unbind() {
    ScreenAdapter.ReviewsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overalRatingTextView = null;
    target.review1ViewGroup = null;
    target.review2ViewGroup = null;
    target.showAllReviewsButton = null;
  }
}
