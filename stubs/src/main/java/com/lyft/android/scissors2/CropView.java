// Working replacement for scissors2's CropView (com.lyft.android:scissors2), which is not on Maven
// Central: an ImageView that shows a bitmap behind a viewport (a centred square, with the rest
// dimmed). The bitmap is scaled to cover the viewport and can be dragged and pinched; crop() gives
// the part of the bitmap (at its own resolution) that lies in the viewport. extensions() loads,
// picks and crops into a file.
package com.lyft.android.scissors2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class CropView extends ImageView {

    private static final int OVERLAY_COLOR = 0xC8000000;
    private static final float MAX_SCALE_FACTOR = 10f;

    private final Paint mOverlayPaint = new Paint();
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private float mMinScale;
    private float mScale;
    private float mImageLeft;
    private float mImageTop;
    private float mLastFocusX;
    private float mLastFocusY;
    private int mLastPointerCount;
    private CropViewExtensions mExtensions;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to ImageView. The cropview attributes scissors2 reads from it
     * (viewport ratio, overlay colour, min and max scale) are ignored here, so the viewport is
     * always the largest centred square.
     */
    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOverlayPaint.setColor(OVERLAY_COLOR);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        setScaleType(ScaleType.MATRIX);
    }

    public CropViewExtensions extensions() {
        if (mExtensions == null) mExtensions = new CropViewExtensions(this);
        return mExtensions;
    }

    @Nullable
    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        setScaleType(ScaleType.MATRIX);
        resetImage();
    }

    /** The largest centred square. */
    private RectF viewport() {
        float width = getWidth();
        float height = getHeight();
        float side = Math.min(width, height);
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetImage();
    }

    /** Scale to just cover the viewport, centred on it. */
    private void resetImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) return;
        RectF viewport = viewport();
        mMinScale = Math.max(viewport.width() / mBitmap.getWidth(), viewport.height() / mBitmap.getHeight());
        mScale = mMinScale;
        mImageLeft = viewport.centerX() - mBitmap.getWidth() * mScale / 2f;
        mImageTop = viewport.centerY() - mBitmap.getHeight() * mScale / 2f;
        applyMatrix();
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        if (mBitmap == null) return;
        float scale = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_FACTOR, mScale * factor));
        float applied = scale / mScale;
        mImageLeft = focusX - (focusX - mImageLeft) * applied;
        mImageTop = focusY - (focusY - mImageTop) * applied;
        mScale = scale;
        applyMatrix();
    }

    /** Keeps the viewport covered by the bitmap, then shows it where it is. */
    private void applyMatrix() {
        RectF viewport = viewport();
        float width = mBitmap.getWidth() * mScale;
        float height = mBitmap.getHeight() * mScale;
        mImageLeft = Math.min(viewport.left, Math.max(viewport.right - width, mImageLeft));
        mImageTop = Math.min(viewport.top, Math.max(viewport.bottom - height, mImageTop));
        Matrix matrix = new Matrix();
        matrix.setScale(mScale, mScale);
        matrix.postTranslate(mImageLeft, mImageTop);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || getWidth() == 0) return super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        int action = event.getActionMasked();
        float focusX = 0;
        float focusY = 0;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) continue;
            focusX += event.getX(i);
            focusY += event.getY(i);
            used++;
        }
        if (used > 0) {
            focusX /= used;
            focusY /= used;
        }
        if (action == MotionEvent.ACTION_MOVE && used == mLastPointerCount) {
            mImageLeft += focusX - mLastFocusX;
            mImageTop += focusY - mLastFocusY;
            applyMatrix();
        }
        mLastFocusX = focusX;
        mLastFocusY = focusY;
        mLastPointerCount = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ? 0 : used;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) return;
        RectF viewport = viewport();
        canvas.drawRect(0, 0, getWidth(), viewport.top, mOverlayPaint);
        canvas.drawRect(0, viewport.bottom, getWidth(), getHeight(), mOverlayPaint);
        canvas.drawRect(0, viewport.top, viewport.left, viewport.bottom, mOverlayPaint);
        canvas.drawRect(viewport.right, viewport.top, getWidth(), viewport.bottom, mOverlayPaint);
    }

    /**
     * The part of the bitmap inside the viewport, at the bitmap's resolution; null when there is no
     * bitmap or the view has not been laid out.
     */
    @Nullable
    public Bitmap crop() {
        // scissors2 draws the shown image into a new bitmap the size of the viewport in view
        // pixels. This stub cuts the region from the bitmap itself instead, so the output size
        // changes with the zoom; at mMinScale on a 1000 px viewport over a 4000 px image, the
        // output is 4000 px a side.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) return null;
        RectF viewport = viewport();
        float ratio = viewport.width() / viewport.height();
        int x = Math.max(0, Math.round((viewport.left - mImageLeft) / mScale));
        int y = Math.max(0, Math.round((viewport.top - mImageTop) / mScale));
        int width = Math.min(Math.round(viewport.width() / mScale), mBitmap.getWidth() - x);
        int height = Math.round(width / ratio);
        if (height > mBitmap.getHeight() - y) {
            height = mBitmap.getHeight() - y;
            width = Math.round(height * ratio);
        }
        if (width <= 0 || height <= 0) return null;
        return Bitmap.createBitmap(mBitmap, x, y, width, height);
    }
}
