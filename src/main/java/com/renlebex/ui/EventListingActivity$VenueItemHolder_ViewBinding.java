/*
 * Fills the fields of an EventListingActivity.VenueItemHolder with views found by id under the
 * item view: the venue, address, indoor/outdoor and directions texts, the map container and the
 * MapView. unbind drops the holder reference first and then nulls all six fields, so the holder no
 * longer keeps those views. A second call throws IllegalStateException.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.renlebex.R;

public class EventListingActivity$VenueItemHolder_ViewBinding implements Unbinder {
  private EventListingActivity.VenueItemHolder target;

  public EventListingActivity$VenueItemHolder_ViewBinding(EventListingActivity.VenueItemHolder target, View source) {
    this.target = target;

    target.venueTextView = Utils.findRequiredViewAsType(source, R.id.venueTextView, "field 'venueTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.indoorOutdoorTextView = Utils.findRequiredViewAsType(source, R.id.indoorOutdoorTextView, "field 'indoorOutdoorTextView'", TextView.class);
    target.directionsTextView = Utils.findRequiredViewAsType(source, R.id.directionsTextView, "field 'directionsTextView'", TextView.class);
    target.mapViewGroup = Utils.findRequiredViewAsType(source, R.id.mapViewGroup, "field 'mapViewGroup'", ViewGroup.class);
    // The MapView is only looked up here. None of its lifecycle methods are called by this
    // binding.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    EventListingActivity.VenueItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venueTextView = null;
    target.addressTextView = null;
    target.indoorOutdoorTextView = null;
    target.directionsTextView = null;
    target.mapViewGroup = null;
    target.mapView = null;
  }
}
