/*
 * Wires a VenueCardViewHolder's name and address text and its optional map view to views under the
 * given root view, then nulls all three in unbind. Name and address must exist or the constructor
 * throws. A layout without the map id leaves mapView null, which the holder's users must check.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.google.android.gms.maps.MapView;

public class BookmarksActivity$VenueCardViewHolder_ViewBinding implements Unbinder {
  private BookmarksActivity.VenueCardViewHolder target;

  public BookmarksActivity$VenueCardViewHolder_ViewBinding(BookmarksActivity.VenueCardViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    // The optional lookup gives null instead of throwing, which matches the holder's @Nullable
    // field.
    target.mapView = Utils.findOptionalViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    BookmarksActivity.VenueCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.addressTextView = null;
    target.mapView = null;
  }
}
