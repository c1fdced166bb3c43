/*
 * Wires the three views of an InstructorCardViewHolder, the avatar image and the name and subtitle
 * text, to views found under the given root view, and clears them again in unbind. Each lookup is
 * required, so a layout without one of the three ids fails in the constructor with an exception
 * naming the field.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class BookmarksActivity$InstructorCardViewHolder_ViewBinding implements Unbinder {
  private BookmarksActivity.InstructorCardViewHolder target;

  public BookmarksActivity$InstructorCardViewHolder_ViewBinding(BookmarksActivity.InstructorCardViewHolder target,
      View source) {
    this.target = target;

    target.instructorAvatarImageView = Utils.findRequiredViewAsType(source, R.id.instructorAvatarImageView, "field 'instructorAvatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BookmarksActivity.InstructorCardViewHolder target = this.target;
    // Unbinding is one-shot: the first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructorAvatarImageView = null;
    target.nameTextView = null;
    target.subtitleTextView = null;
  }
}
