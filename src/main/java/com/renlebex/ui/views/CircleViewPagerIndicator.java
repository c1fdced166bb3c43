/*
 * Draws one dot per pager page and fills the dot of the current page. setViewPager hooks three
 * listeners: a page selection moves the filled dot, an adapter swap moves the data observer
 * through observe, and a data change reruns updatePages. updatePages recounts the pages, requests
 * a new layout when the count changes, and redraws. onMeasure sizes the view to the dot row plus
 * padding. onDraw centres the row both ways and draws nothing below two pages.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled. It follows page
 * changes, adapter changes and data changes of the pager it is set up with, and draws nothing when
 * there are fewer than two pages.
 */
public class CircleViewPagerIndicator extends View {

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in init in pixels, from 3dp for the radius and 8dp for the gap between dots.
     */
    private float mRadius;
    private float mGap;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    /**
     * The cached count; updatePages compares against it so that a layout is requested only when
     * the count changes.
     */
    private int mPageCount;
    private int mCurrentPage;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updatePages();
        }

        @Override
        public void onInvalidated() {
            updatePages();
        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the filled dot moves and the count is unchanged, so a redraw is enough.
            mCurrentPage = position;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Keeps the data observer on whichever adapter the pager now holds, including none.
            observe(newAdapter);
        }
    };

    public CircleViewPagerIndicator(Context context) {
        super(context);
        init();
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 8 * density;
        mSelectedPaint.setColor(Color.WHITE);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mUnselectedPaint.setColor(Color.argb(128, 255, 255, 255));
        mUnselectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager viewPager) {
        // The listeners leave the previous pager, so its events no longer move this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        // viewPager must not be null.
        viewPager.addOnPageChangeListener(mPageChangeListener);
        viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        observe(viewPager.getAdapter());
    }

    private void observe(PagerAdapter adapter) {
        // The observer leaves the old adapter first, so at most one adapter notifies it.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        updatePages();
    }

    private void updatePages() {
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        // The current page is read again from the pager, so mCurrentPage stays in step with it
        // after a data change even when no selection event arrives.
        mCurrentPage = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        if (count != mPageCount) {
            mPageCount = count;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with three pages: radius 6px and gap 16px give a width of 3*12 +
        // 2*16 = 68px and a height of 12px, each plus padding. resolveSize then lets the parent's
        // spec cap or fix these sizes.
        int dots = Math.max(mPageCount, 0);
        int width = (int) Math.ceil(dots * 2 * mRadius + Math.max(dots - 1, 0) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none no dots are drawn, although onMeasure still reserves room for the
        // dots.
        if (mPageCount < 2) {
            return;
        }
        float rowWidth = mPageCount * 2 * mRadius + (mPageCount - 1) * mGap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // x starts at the centre of the first dot: left padding, then half the spare width, then
        // one radius. Example: a width of 100 with no padding and a row of 68 gives x = 16 + 6 =
        // 22.
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            canvas.drawCircle(x, y, mRadius, i == mCurrentPage ? mSelectedPaint : mUnselectedPaint);
            // Each step moves one diameter plus one gap to the centre of the next dot.
            x += 2 * mRadius + mGap;
        }
    }
}
