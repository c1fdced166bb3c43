// Stand-in for Google Maps' MapView (play-services-maps): Play services can't be had on this host.
// A plain view that owns one stand-in GoogleMap, hands it to getMapAsync callbacks on the main
// thread, draws its visible markers where they lie, sends a tap on a marker to the map's marker-
// click listener and pans the camera on a drag. No tiles are drawn.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Drawing fills the land colour, then draws each visible marker from its bitmap, else from a
 * drawable loaded once per marker from its resource id and cached by identity, else as a default
 * circle. iconBounds gives the same rectangle for drawing and for the map's tap test. A touch that
 * moves past the touch slop becomes a pan and calls off the view's own click.
 */
public class MapView extends FrameLayout {

    private static final int LAND_COLOR = 0xFFE8E6E1;
    private static final int DEFAULT_MARKER_COLOR = 0xFFEA4335;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GoogleMap mMap = new GoogleMap(this);
    private final Map<Marker, Drawable> mIcons = new IdentityHashMap<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private boolean mDestroyed;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) callback.onMapReady(mMap);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        mDestroyed = false;
    }

    /**
     * Unlike the real MapView, the lifecycle calls from here through onSaveInstanceState do
     * nothing, and onCreate ignores its bundle, so no map state is saved or restored.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Before layout the map is taken to be as large as the screen. */
    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(LAND_COLOR);
        mIcons.keySet().retainAll(mMap.markers());
        Projection projection = mMap.getProjection();
        for (Marker marker : mMap.markers()) {
            if (!marker.isVisible()) continue;
            Point point = projection.toScreenLocation(marker.getPosition());
            Rect bounds = iconBounds(marker, point);
            BitmapDescriptor icon = marker.getIcon();
            Drawable drawable = resourceIcon(marker);
            if (icon != null && icon.getBitmap() != null) {
                canvas.drawBitmap(icon.getBitmap(), null, bounds, null);
            } else if (drawable != null) {
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            } else {
                mPaint.setColor(DEFAULT_MARKER_COLOR);
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, mPaint);
            }
        }
    }

    private Drawable resourceIcon(Marker marker) {
        BitmapDescriptor icon = marker.getIcon();
        if (icon == null || icon.getResourceId() == 0) return null;
        Drawable drawable = mIcons.get(marker);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), icon.getResourceId());
            if (drawable != null) mIcons.put(marker, drawable.mutate());
        }
        return drawable;
    }

    /** Where a marker's icon lies when its position is at point: centred above it, as the default anchor. */
    Rect iconBounds(Marker marker, Point point) {
        int width;
        int height;
        BitmapDescriptor icon = marker.getIcon();
        Drawable drawable = resourceIcon(marker);
        if (icon != null && icon.getBitmap() != null) {
            width = icon.getBitmap().getWidth();
            height = icon.getBitmap().getHeight();
        } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        } else {
            width = height = Math.round(24 * getResources().getDisplayMetrics().density);
        }
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    // The view's own press and click are called off once the map is dragged.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    mMap.panBy(mLastX - event.getX(), mLastY - event.getY());
                    mLastX = event.getX();
                    mLastY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    mMap.panEnded();
                    return true;
                }
                if (mMap.tap(event.getX(), event.getY())) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mMap.panEnded();
                }
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
