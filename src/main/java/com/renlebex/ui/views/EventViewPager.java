package com.renlebex.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of event cards whose adapter may switch swiping off: while an adapter that
 * implements {@link PagingEnabled} says no, the pager ignores swipes and leaves touches to its
 * page.
 */
public class EventViewPager extends ViewPager {

    public interface PagingEnabled {
        boolean isPagingEnabled();
    }

    public EventViewPager(Context context) {
        super(context);
    }

    public EventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isPagingEnabled() {
        PagerAdapter adapter = getAdapter();
        return !(adapter instanceof PagingEnabled) || ((PagingEnabled) adapter).isPagingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled() && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isPagingEnabled() && super.onTouchEvent(event);
    }
}
