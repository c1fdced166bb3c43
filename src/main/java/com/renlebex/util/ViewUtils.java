package com.renlebex.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renlebex.R;

/**
 * View setup shared by the screens: progress bar tint, list layouts (dividers, card spacing,
 * paging), the collapsing toolbar's scrim and the soft keyboard.
 */
public class ViewUtils {
    /** Paging asks for more when the last visible row is this close to the end. */
    private static final int FEED_NEAR_END_THRESHOLD = 5;

    /** Told when a paged list is scrolled close to its end. */
    public interface OnFeedNearEndListener {
        void onFeedNearEndListener(RecyclerView recyclerView);
    }

    /** Told when a collapsing toolbar's scrim comes in (true) or goes (false). */
    public interface OnScrimChangeListener {
        void onToolbarScrimChange(boolean showing);
    }

    /** Told when the soft keyboard opens or closes. */
    public interface KeyboardListener {
        void onKeyboardUp();

        void onKeyboardDown();
    }

    /**
     * Tints the spinner in the theme's accent color.
     */
    public static void tint(ProgressBar progressBar) {
        if (progressBar == null) {
            return;
        }
        tint(progressBar, ResUtils.resolveColor(R.attr.colorAccent, progressBar.getContext()));
    }

    public static void tint(ProgressBar progressBar, @ColorInt int color) {
        if (progressBar == null) {
            return;
        }
        if (BaseUtils.osAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        } else if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * A vertical list whose rows are separated by a line, as each BaseScreenAdapter item asks
     * (shouldDrawDivider, isInsetDivider).
     */
    public static void setupRecyclerViewWithDividers(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        removeOwnDecorations(recyclerView);
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A vertical list of cards with the given space around and between them.
     */
    public static void setupRecyclerViewWithCardPadding(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, final int padding) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        removeOwnDecorations(recyclerView);
        recyclerView.addItemDecoration(new CardPaddingDecoration(padding));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Calls the listener whenever the list scrolls with its last visible row among the last few
     * rows (the listener decides whether a page is due).
     */
    public static void setUpOnFeedNearEndListener(RecyclerView recyclerView, final OnFeedNearEndListener listener) {
        // A list set up again (e.g. with a new adapter) keeps a single paging listener.
        Object previous = recyclerView.getTag(R.id.feedNearEndListener);
        if (previous instanceof RecyclerView.OnScrollListener) {
            recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) previous);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) {
                    return;
                }
                int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int count = recyclerView.getAdapter().getItemCount();
                if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= count - 1 - FEED_NEAR_END_THRESHOLD) {
                    listener.onFeedNearEndListener(recyclerView);
                }
            }
        };
        recyclerView.setTag(R.id.feedNearEndListener, scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Follows the collapsing toolbar: when the collapsed header crosses the layout's scrim trigger
     * height, the listener is told, and the status bar takes the primary dark color (scrim) or
     * goes transparent over the header.
     */
    public static void setupScrimListener(AppBarLayout appBarLayout,
                                          final CollapsingToolbarLayout collapsingToolbarLayout,
                                          final Window window,
                                          final OnScrimChangeListener listener) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            Boolean mShowing;

            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                int trigger = collapsingToolbarLayout.getScrimVisibleHeightTrigger();
                boolean showing = collapsingToolbarLayout.getHeight() + verticalOffset < trigger;
                if (mShowing != null && mShowing == showing) {
                    return;
                }
                boolean first = mShowing == null;
                mShowing = showing;
                if (window != null && BaseUtils.osAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                    window.setStatusBarColor(showing
                            ? ResUtils.resolveColor(R.attr.colorPrimaryDark, layout.getContext())
                            : Color.TRANSPARENT);
                }
                // The expanded state at the start is the initial look, not a change.
                if (!(first && !showing)) {
                    listener.onToolbarScrimChange(showing);
                }
            }
        });
    }

    /**
     * Tells the listener when the soft keyboard opens or closes, from how much of the window the
     * content root still sees.
     */
    public static void setupKeyboardListener(final Activity activity, final View rootView, final KeyboardListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean mKeyboardUp;

            @Override
            public void onGlobalLayout() {
                if (activity.isFinishing()) {
                    return;
                }
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = rootView.getRootView().getHeight();
                if (screenHeight <= 0) {
                    return;
                }
                // More than 15% of the screen hidden from the bottom can only be the keyboard.
                boolean keyboardUp = screenHeight - visible.bottom > screenHeight * 0.15;
                if (keyboardUp != mKeyboardUp) {
                    mKeyboardUp = keyboardUp;
                    if (keyboardUp) {
                        listener.onKeyboardUp();
                    } else {
                        listener.onKeyboardDown();
                    }
                }
            }
        });
    }

    /**
     * A view that scrolls with a collapsing app bar reaches below the screen by whatever part of
     * the bar is still expanded. Bottom padding of that size keeps the view's centered content
     * (a message, a spinner) in the visible part.
     */
    public static void setupCorrectivePadding(AppBarLayout appBarLayout, final View view) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                int hidden = Math.max(0, layout.getTotalScrollRange() + verticalOffset);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), hidden);
            }
        });
    }

    /**
     * Drops the decorations added by an earlier setup of the same list.
     */
    private static void removeOwnDecorations(RecyclerView recyclerView) {
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
            if (decoration instanceof DividerDecoration || decoration instanceof CardPaddingDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
    }

    /**
     * Space around the cards: the padding on the sides and below each card, and above the first.
     */
    private static class CardPaddingDecoration extends RecyclerView.ItemDecoration {
        private final int mPadding;

        CardPaddingDecoration(int padding) {
            mPadding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.set(mPadding, position == 0 ? mPadding : 0, mPadding, mPadding);
        }
    }

    /**
     * Draws a one-pixel-high line below each row whose BaseScreenAdapter item asks for one, from
     * the start edge or, for inset dividers, from the content keyline.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Paint mPaint = new Paint();
        private final int mHeight;
        private final int mInset;

        DividerDecoration(RecyclerView recyclerView) {
            mPaint.setColor(ResUtils.getColor(R.color.dark_divider_color, recyclerView.getContext()));
            mHeight = Math.max(1, BaseUtils.dpToPx(recyclerView.getContext(), 1) / 2);
            mInset = BaseUtils.dpToPx(recyclerView.getContext(), 16);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            BaseScreenAdapter.Item item = itemOf(parent, view);
            outRect.set(0, 0, 0, item != null && item.shouldDrawDivider() ? mHeight : 0);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                BaseScreenAdapter.Item item = itemOf(parent, child);
                if (item == null || !item.shouldDrawDivider()) {
                    continue;
                }
                int left = parent.getPaddingLeft() + (item.isInsetDivider() ? mInset : 0);
                int right = parent.getWidth() - parent.getPaddingRight();
                int top = child.getBottom() + Math.round(child.getTranslationY());
                canvas.drawRect(left, top, right, top + mHeight, mPaint);
            }
        }

        private static BaseScreenAdapter.Item itemOf(RecyclerView parent, View child) {
            if (!(parent.getAdapter() instanceof BaseScreenAdapter)) {
                return null;
            }
            int position = parent.getChildAdapterPosition(child);
            BaseScreenAdapter adapter = (BaseScreenAdapter) parent.getAdapter();
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                return null;
            }
            return adapter.getItem(position);
        }
    }
}
