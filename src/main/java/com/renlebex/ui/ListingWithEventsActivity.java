package com.renlebex.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlebex.R;
import com.renlebex.network.responses.ParsedEventsPageResponse;
import com.renlebex.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A listing (instructor, venue) whose list ends with the listed one's events, paged by a
 * {@link ListingWithEventsAdapter}. The subclass creates {@link #mScreenAdapter} (restoring it from
 * the saved state) before binding the views.
 */
public abstract class ListingWithEventsActivity extends ListingActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    protected ListingWithEventsAdapter mScreenAdapter;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mScreenAdapter != null) {
            mScreenAdapter.onSaveInstanceState(outState);
        }
    }

    /** Puts the adapter on the list, once per bound list. */
    protected void setupRecyclerView() {
        if (mRecyclerView.getAdapter() != mScreenAdapter) {
            ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, mScreenAdapter);
        }
    }

    /** A further page of the listed one's events (sticky: one that came while stopped counts). */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ParsedEventsPageResponse response) {
        // Taken in: it's no use to a screen registering later.
        if (mScreenAdapter != null && mScreenAdapter.handleResponse(response)) {
            EventBus.getDefault().removeStickyEvent(response);
        }
    }
}
