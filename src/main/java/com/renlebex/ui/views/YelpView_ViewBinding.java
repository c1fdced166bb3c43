/*
 * Binds the views of a YelpView to its fields. The constructor looks up each id in the source view
 * and assigns the result to the target, and unbind clears every field and the stored target. The
 * one-argument constructor uses the YelpView itself as the source.
 */
package com.renlebex.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class YelpView_ViewBinding implements Unbinder {
  private YelpView target;

  public YelpView_ViewBinding(YelpView target) {
    this(target, target);
  }

  public YelpView_ViewBinding(YelpView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view is not of the given class,
    // and the quoted field name goes into that failure's message.
    target.yelpViewGroup = Utils.findRequiredViewAsType(source, R.id.yelpViewGroup, "field 'yelpViewGroup'", ViewGroup.class);
    target.reviewsCountTextView = Utils.findRequiredViewAsType(source, R.id.reviewsCountTextView, "field 'reviewsCountTextView'", TextView.class);
    target.businessNameTextView = Utils.findRequiredViewAsType(source, R.id.businessNameTextView, "field 'businessNameTextView'", TextView.class);
    target.star1ImageView = Utils.findRequiredViewAsType(source, R.id.star1ImageView, "field 'star1ImageView'", ImageView.class);
    target.star2ImageView = Utils.findRequiredViewAsType(source, R.id.star2ImageView, "field 'star2ImageView'", ImageView.class);
    target.star3ImageView = Utils.findRequiredViewAsType(source, R.id.star3ImageView, "field 'star3ImageView'", ImageView.class);
    target.star4ImageView = Utils.findRequiredViewAsType(source, R.id.star4ImageView, "field 'star4ImageView'", ImageView.class);
    target.star5ImageView = Utils.findRequiredViewAsType(source, R.id.star5ImageView, "field 'star5ImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    YelpView target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yelpViewGroup = null;
    target.reviewsCountTextView = null;
    target.businessNameTextView = null;
    target.star1ImageView = null;
    target.star2ImageView = null;
    target.star3ImageView = null;
    target.star4ImageView = null;
    target.star5ImageView = null;
  }
}
