/*
 * Connects a review row's avatar, texts and rating image to the holder's fields, looked up in the
 * row view, and disconnects them in unbind. The avatar is looked up as the app's AvatarView type,
 * so the layout must use that class for this id.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.AvatarView;

public class ReviewsActivity$ReviewItemHolder_ViewBinding implements Unbinder {
  private ReviewsActivity.ReviewItemHolder target;

  public ReviewsActivity$ReviewItemHolder_ViewBinding(ReviewsActivity.ReviewItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException with the quoted field
    // name.
    target.reviewerAvatarView = Utils.findRequiredViewAsType(source, R.id.reviewerAvatarView, "field 'reviewerAvatarView'", AvatarView.class);
    target.revieweeNameTextView = Utils.findRequiredViewAsType(source, R.id.revieweeNameTextView, "field 'revieweeNameTextView'", TextView.class);
    target.reviewSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.reviewSubtitleTextView, "field 'reviewSubtitleTextView'", TextView.class);
    target.reviewDateTextView = Utils.findRequiredViewAsType(source, R.id.reviewDateTextView, "field 'reviewDateTextView'", TextView.class);
    target.ratingImageView = Utils.findRequiredViewAsType(source, R.id.ratingImageView, "field 'ratingImageView'", ImageView.class);
    target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.quoteTextView, "field 'quoteTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewsActivity.ReviewItemHolder target = this.target;
    // Only the first unbind gets past here; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewerAvatarView = null;
    target.revieweeNameTextView = null;
    target.reviewSubtitleTextView = null;
    target.reviewDateTextView = null;
    target.ratingImageView = null;
    target.quoteTextView = null;
  }
}
