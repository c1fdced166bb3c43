/*
 * Links the venue's about row (name, address, directions heading and text, and an AboutView) to
 * its holder's fields from the row view; unbind sets them back to null.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.AboutView;

public class VenueListingActivity$AboutItemHolder_ViewBinding implements Unbinder {
  private VenueListingActivity.AboutItemHolder target;

  public VenueListingActivity$AboutItemHolder_ViewBinding(VenueListingActivity.AboutItemHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.directionsSubHeaderTextView = Utils.findRequiredViewAsType(source, R.id.directionsSubHeaderTextView, "field 'directionsSubHeaderTextView'", TextView.class);
    target.directionsTextView = Utils.findRequiredViewAsType(source, R.id.directionsTextView, "field 'directionsTextView'", TextView.class);
    // The about block is taken as AboutView, so the layout needs that view class at this id, or
    // binding throws IllegalStateException.
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.aboutView, "field 'aboutView'", AboutView.class);
  }

  @Override
  public void unbind() {
    VenueListingActivity.AboutItemHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.addressTextView = null;
    target.directionsSubHeaderTextView = null;
    target.directionsTextView = null;
    target.aboutView = null;
  }
}
