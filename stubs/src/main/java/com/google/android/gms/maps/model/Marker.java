// Stand-in for Google Maps' Marker: Play services can't be had on this host. A marker kept by the
// stand-in GoogleMap; changes redraw the map, remove() takes it off.
package com.google.android.gms.maps.model;

public final class Marker {

    /** What the owning map does when a marker changes or is removed. */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final Owner mOwner;
    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private boolean mVisible = true;
    private Object mTag;

    public Marker(Owner owner, MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("Position is required");
        mOwner = owner;
        mPosition = options.getPosition();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mOwner.onMarkerChanged(this);
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void remove() {
        mOwner.onMarkerRemoved(this);
    }
}
