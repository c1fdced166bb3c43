// Stand-in for Google Maps' Projection: Play services can't be had on this host. Web Mercator
// between coordinates and the map view's pixels, for the camera at the time it was taken (the
// camera target sits in the middle of the padded area, as in the real map).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A projection is fixed when built, from one camera, view size, padding and density. The world is
 * 256 × density × 2^zoom pixels wide, so at zoom 2 and density 1 it is 1024 px. The static helpers
 * are shared with GoogleMap's bounds fitting.
 */
public final class Projection {

    static final double MAX_LATITUDE = 85.05112878;

    private final int mWidth;
    private final int mHeight;
    private final double mCenterX;
    private final double mCenterY;
    private final double mWorld;
    private final double mTargetX;
    private final double mTargetY;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        mWidth = width;
        mHeight = height;
        mCenterX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        mCenterY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        mWorld = worldSize(camera.zoom, density);
        mTargetX = x(camera.target.longitude, mWorld);
        mTargetY = y(camera.target.latitude, mWorld);
    }

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    static double x(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    static double y(double latitude, double world) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    static double latitude(double y, double world) {
        double n = Math.PI - 2.0 * Math.PI * y / world;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    static double longitude(double x, double world) {
        return x / world * 360.0 - 180.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude, mWorld) - mTargetX;
        // The shorter way round the world.
        if (dx > mWorld / 2) dx -= mWorld;
        if (dx < -mWorld / 2) dx += mWorld;
        double dy = y(location.latitude, mWorld) - mTargetY;
        return new Point((int) Math.round(mCenterX + dx), (int) Math.round(mCenterY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double px = mTargetX + (point.x - mCenterX);
        double py = Math.max(0, Math.min(mWorld, mTargetY + (point.y - mCenterY)));
        return new LatLng(latitude(py, mWorld), longitude(px, mWorld));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, mHeight));
        LatLng nearRight = fromScreenLocation(new Point(mWidth, mHeight));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(mWidth, 0));
        LatLngBounds bounds;
        if (mWidth >= mWorld) {
            // The whole width of the world is in view.
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, -180.0), new LatLng(farRight.latitude, 180.0));
        } else {
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude), new LatLng(farRight.latitude, farRight.longitude));
        }
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
