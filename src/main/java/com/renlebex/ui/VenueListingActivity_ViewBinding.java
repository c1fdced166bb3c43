/*
 * Fills VenueListingActivity's view fields from a root view after the parent binding fills its own
 * fields. The map, map button frame and toolbar title use optional lookups, so they stay null in a
 * layout that lacks them. The toolbar and state layout must exist. unbind clears these fields,
 * then lets the parent clear its own; a second call throws.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;
import com.google.android.gms.maps.MapView;

public class VenueListingActivity_ViewBinding extends ListingWithEventsActivity_ViewBinding {
    private VenueListingActivity target;

    /**
     * Binds against the window's decor view, which covers the whole content set by setContentView.
     */
    @UiThread
    public VenueListingActivity_ViewBinding(VenueListingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueListingActivity_ViewBinding(VenueListingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mGoogleMapButtonFrameLayout = Utils.findOptionalViewAsType(source, R.id.googleMapButtonFrameLayout, "field 'mGoogleMapButtonFrameLayout'", ViewGroup.class);
        target.mMapView = Utils.findOptionalViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitleTextView = Utils.findOptionalViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        VenueListingActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoogleMapButtonFrameLayout = null;
        target.mMapView = null;
        target.mToolbar = null;
        target.mToolbarTitleTextView = null;
        target.mStateLayout = null;

        super.unbind();
    }
}
