/*
 * Finds the button once inflation ends and builds the spinner then. setLoading records the flag,
 * and applyLoading maps it onto the visibility of both views and the button's enabled state.
 * Before inflation finishes there is no spinner, so applyLoading does nothing then, though
 * isLoading still reports the stored flag.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlebex.R;
import com.renlebex.util.ViewUtils;

/**
 * Holds a screen's floating action button (its child in the layout, id floatingActionButton) and
 * a progress spinner that it adds itself. While loading, the spinner takes the button's place and
 * the button can't be tapped.
 */
public class FabLayout extends FrameLayout {

    private View mFloatingActionButton;
    private ProgressBar mProgressBar;
    private boolean mLoading;

    public FabLayout(Context context) {
        super(context);
    }

    public FabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFloatingActionButton = findViewById(R.id.floatingActionButton);
        // Without a child of that id, the first FloatingActionButton among the direct children is
        // used. With neither, mFloatingActionButton stays null and only the spinner follows the
        // loading state.
        if (mFloatingActionButton == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof FloatingActionButton) {
                    mFloatingActionButton = getChildAt(i);
                    break;
                }
            }
        }
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        // The spinner is added after the declared children, so the frame draws it above the
        // button, centred, and it starts GONE.
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        applyLoading();
    }

    public boolean isLoading() {
        return mLoading;
    }

    private void applyLoading() {
        if (mProgressBar == null) {
            return;
        }
        if (mFloatingActionButton != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the frame's
            // size does not change while the spinner shows.
            mFloatingActionButton.setVisibility(mLoading ? INVISIBLE : VISIBLE);
            mFloatingActionButton.setEnabled(!mLoading);
        }
        if (mLoading) {
            ViewUtils.tint(mProgressBar);
        }
        mProgressBar.setVisibility(mLoading ? VISIBLE : GONE);
    }
}
