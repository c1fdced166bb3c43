// Stand-in for Google Maps' BitmapDescriptor: Play services can't be had on this host. Holds the
// marker image: a bitmap, or a drawable resource resolved when the map draws it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, or null for a resource icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource given to fromResource, or 0 for a bitmap icon. */
    public int getResourceId() {
        return resourceId;
    }
}
