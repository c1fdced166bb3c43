// Stand-in for Google Maps' GoogleMap (play-services-maps): Play services can't be had on this
// host. It keeps the camera, padding, zoom limits, markers and listeners that the app gives it;
// every camera move ends with the camera-idle listener, posted on the main thread (after the
// animation's duration for animateCamera); a tap on a marker in the MapView goes to the
// marker-click listener, and a drag pans the camera.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each camera change goes through setCamera, which clamps the zoom between the min and max
 * preferences and redraws the view. cameraMoved then drops any idle report still pending before
 * posting a new one, so a run of moves gives one report. A new move, animation or drag first calls
 * onCancel on an unfinished animation's callback. Projections are built afresh from the current
 * camera, view size, padding and density, and the view reads the marker list directly.
 */
public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final int[] mPadding = new int[4];
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private float mMinZoom = MIN_ZOOM;
    private float mMaxZoom = MAX_ZOOM;
    private OnCameraIdleListener mOnCameraIdleListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private CancelableCallback mPendingAnimation;

    private final Runnable mIdle = new Runnable() {
        @Override
        public void run() {
            if (mOnCameraIdleListener != null) mOnCameraIdleListener.onCameraIdle();
        }
    };

    private final Marker.Owner mMarkerOwner = new Marker.Owner() {
        @Override
        public void onMarkerChanged(Marker marker) {
            mView.invalidate();
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            if (mMarkers.remove(marker)) mView.invalidate();
        }
    };

    GoogleMap(MapView view) {
        mView = view;
    }

    public final CameraPosition getCameraPosition() {
        return mCamera;
    }

    public final void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update.move.apply(this));
        cameraMoved(0);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        cancelAnimation();
        // Unlike the real map, the camera jumps to the end position at once: only the finish
        // callback and the idle report wait durationMs, so getCameraPosition already gives the
        // target while the animation runs.
        setCamera(update.move.apply(this));
        mPendingAnimation = callback;
        if (callback != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPendingAnimation == callback) {
                        mPendingAnimation = null;
                        callback.onFinish();
                    }
                }
            }, durationMs);
        }
        cameraMoved(durationMs);
    }

    private void cancelAnimation() {
        CancelableCallback pending = mPendingAnimation;
        mPendingAnimation = null;
        if (pending != null) pending.onCancel();
    }

    private void setCamera(CameraPosition camera) {
        float zoom = Math.max(mMinZoom, Math.min(mMaxZoom, camera.zoom));
        mCamera = new CameraPosition(camera.target, zoom);
        mView.invalidate();
    }

    /** One idle report after the last of a run of moves. */
    private void cameraMoved(long delayMs) {
        mHandler.removeCallbacks(mIdle);
        mHandler.postDelayed(mIdle, delayMs);
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
        mView.invalidate();
    }

    public final void setMinZoomPreference(float minZoomPreference) {
        mMinZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, minZoomPreference));
        if (mMaxZoom < mMinZoom) mMaxZoom = mMinZoom;
        setCamera(mCamera);
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
        mMaxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoomPreference));
        if (mMinZoom > mMaxZoom) mMinZoom = mMaxZoom;
        setCamera(mCamera);
    }

    public final UiSettings getUiSettings() {
        return mUiSettings;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public final Projection getProjection() {
        return new Projection(mCamera, mView.mapWidth(), mView.mapHeight(), mPadding, mView.getResources().getDisplayMetrics().density);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mMarkerOwner, options);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    public final void clear() {
        mMarkers.clear();
        mView.invalidate();
    }

    /** Not in the real API: the markers on the map, oldest first, for tests to look at. */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    List<Marker> markers() {
        return mMarkers;
    }

    CameraPosition cameraForBounds(LatLngBounds bounds, int padding) {
        float density = mView.getResources().getDisplayMetrics().density;
        double availableWidth = Math.max(1, mView.mapWidth() - mPadding[0] - mPadding[2] - 2 * padding);
        double availableHeight = Math.max(1, mView.mapHeight() - mPadding[1] - mPadding[3] - 2 * padding);
        double world0 = Projection.worldSize(0, density);
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        if (east < west) east += 360.0;
        double spanX = Projection.x(east, world0) - Projection.x(west, world0);
        double ySouth = Projection.y(bounds.southwest.latitude, world0);
        double yNorth = Projection.y(bounds.northeast.latitude, world0);
        double spanY = ySouth - yNorth;
        double zoom = MAX_ZOOM;
        if (spanX > 0) zoom = Math.min(zoom, Math.log(availableWidth / spanX) / Math.log(2));
        if (spanY > 0) zoom = Math.min(zoom, Math.log(availableHeight / spanY) / Math.log(2));
        LatLng center = new LatLng(Projection.latitude((ySouth + yNorth) / 2.0, world0), (west + east) / 2.0);
        return new CameraPosition(center, (float) zoom);
    }

    /** A drag by (dx, dy) pixels moves what is under the finger along with it. */
    void panBy(float dx, float dy) {
        Projection projection = getProjection();
        Point center = projection.toScreenLocation(mCamera.target);
        LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x + dx), Math.round(center.y + dy)));
        cancelAnimation();
        mHandler.removeCallbacks(mIdle);
        setCamera(new CameraPosition(target, mCamera.zoom));
    }

    void panEnded() {
        cameraMoved(0);
    }

    /** A tap at (x, y): the topmost visible marker whose icon is there gets the click. */
    boolean tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMarkers.get(i);
            if (!marker.isVisible()) continue;
            Point point = projection.toScreenLocation(marker.getPosition());
            if (mView.iconBounds(marker, point).contains(Math.round(x), Math.round(y))) {
                // The real map also opens the marker's info window when there is no listener or it
                // returns false; here only the camera is centred.
                if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
                    // The default behaviour: centre the camera on the marker.
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 250, null);
                }
                return true;
            }
        }
        return false;
    }
}
