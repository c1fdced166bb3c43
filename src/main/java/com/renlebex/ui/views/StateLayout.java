package com.renlebex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.renlebex.R;
import com.renlebex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A frame that shows one of three states over its content: 1 = loading (a spinner),
 * 2 = content (the children declared in the layout), 3 = message (a text with an optional action
 * button). It starts in the loading state. A {@link Listener} hears every state set.
 */
public class StateLayout extends FrameLayout {

    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_MESSAGE = 3;

    /**
     * Told each time a state is set, e.g. to pin a collapsing header while loading.
     */
    public interface Listener {
        void onStateChanged(int state, StateLayout stateLayout);
    }

    private final List<View> mContentViews = new ArrayList<>();
    /**
     * The visibility each content view had when the layout last hid it; it gets it back in the
     * content state (so a content view declared GONE stays GONE).
     */
    private final Map<View, Integer> mContentVisibility = new HashMap<>();
    private boolean mContentShown = true;
    private View mLoadingView;
    private View mMessageView;
    private TextView mMessageTextView;
    private Button mActionButton;
    private int mState = STATE_LOADING;
    private Listener mListener;

    public StateLayout(Context context) {
        super(context);
        init();
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the loading view (a centred spinner, id stateLayoutProgressBar) and the message view
     * (a centred text, id stateLayoutMessageTextView, over an action button, id
     * stateLayoutActionButton).
     */
    private void init() {
        Context context = getContext();
        int padding = (int) (32 * getResources().getDisplayMetrics().density);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setId(R.id.stateLayoutProgressBar);
        progressBar.setIndeterminate(true);
        FrameLayout loadingView = new FrameLayout(context);
        loadingView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingView = loadingView;

        LinearLayout messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        mMessageTextView = new TextView(context);
        mMessageTextView.setId(R.id.stateLayoutMessageTextView);
        mMessageTextView.setGravity(Gravity.CENTER);
        TextViewCompat.setTextAppearance(mMessageTextView, android.R.style.TextAppearance_Medium);
        messageView.addView(mMessageTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mActionButton = new Button(context);
        mActionButton.setId(R.id.stateLayoutActionButton);
        mActionButton.setVisibility(GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding / 2;
        messageView.addView(mActionButton, buttonParams);
        mMessageView = messageView;

        mLoadingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMessageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children declared in the layout are the content.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        addView(mLoadingView);
        addView(mMessageView);
        applyState();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content added from code after inflation also follows the state.
        if (child != mLoadingView && child != mMessageView && isInflated() && !mContentViews.contains(child)) {
            mContentViews.add(child);
            if (mState != STATE_CONTENT) {
                mContentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mContentViews.remove(child);
        mContentVisibility.remove(child);
    }

    private boolean isInflated() {
        return mLoadingView.getParent() == this;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setState(int state) {
        mState = state;
        if (!isInflated()) {
            // Created from code: the children added so far are the content; the loading and
            // message views join now.
            for (int i = 0; i < getChildCount(); i++) {
                mContentViews.add(getChildAt(i));
            }
            addView(mLoadingView);
            addView(mMessageView);
        }
        applyState();
        if (mListener != null) {
            mListener.onStateChanged(state, this);
        }
    }

    public boolean isState(int state) {
        return mState == state;
    }

    public void setMessage(String message) {
        mMessageTextView.setText(message);
    }

    /**
     * A null or empty text hides the button.
     */
    public void setActionButtonText(String text) {
        if (StringUtils.notEmpty(text)) {
            mActionButton.setText(text);
            mActionButton.setVisibility(VISIBLE);
        } else {
            mActionButton.setText(null);
            mActionButton.setVisibility(GONE);
        }
    }

    public void setActionButtonOnClickListener(OnClickListener listener) {
        mActionButton.setOnClickListener(listener);
    }

    /**
     * Sets the message, the button (hidden when buttonText is empty) and its listener, and
     * switches to the message state.
     */
    public void showMessageState(String message, String buttonText, OnClickListener listener) {
        setMessage(message);
        setActionButtonText(buttonText);
        setActionButtonOnClickListener(listener);
        setState(STATE_MESSAGE);
    }

    private void applyState() {
        mLoadingView.setVisibility(mState == STATE_LOADING ? VISIBLE : GONE);
        mMessageView.setVisibility(mState == STATE_MESSAGE ? VISIBLE : GONE);
        boolean showContent = mState == STATE_CONTENT;
        if (showContent == mContentShown) {
            return;
        }
        mContentShown = showContent;
        for (View view : mContentViews) {
            if (showContent) {
                Integer visibility = mContentVisibility.remove(view);
                view.setVisibility(visibility != null ? visibility : VISIBLE);
            } else {
                mContentVisibility.put(view, view.getVisibility());
                view.setVisibility(GONE);
            }
        }
    }
}
