/*
 * Looks up the two image slots of a gallery row by id and stores them on the holder; unbind clears
 * them again and refuses a second call.
 */
package com.renlebex.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class GalleryItemHolder_ViewBinding implements Unbinder {
  private GalleryItemHolder target;

  public GalleryItemHolder_ViewBinding(GalleryItemHolder target, View source) {
    this.target = target;

    // Both ids are required, so every row layout a gallery item names must hold image_1 and
    // image_2 as ImageViews, or binding throws.
    target.image1View = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1View'", ImageView.class);
    target.image2View = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2View'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1View = null;
    target.image2View = null;
  }
}
