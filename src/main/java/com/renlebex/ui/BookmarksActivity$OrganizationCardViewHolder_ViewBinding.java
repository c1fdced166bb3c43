/*
 * Wires an OrganizationCardViewHolder's image view and its name and in-business-since text to
 * views found under the given root view, and sets them back to null in unbind. All three lookups
 * are required, so a layout missing any of these ids throws in the constructor, naming the field
 * that failed.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class BookmarksActivity$OrganizationCardViewHolder_ViewBinding implements Unbinder {
  private BookmarksActivity.OrganizationCardViewHolder target;

  public BookmarksActivity$OrganizationCardViewHolder_ViewBinding(
      BookmarksActivity.OrganizationCardViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.inBusinessSinceTextView = Utils.findRequiredViewAsType(source, R.id.inBusinessSinceTextView, "field 'inBusinessSinceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BookmarksActivity.OrganizationCardViewHolder target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTextView = null;
    target.inBusinessSinceTextView = null;
  }
}
