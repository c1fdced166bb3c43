/*
 * Keeps two filters: mFilter, the one applied on the screen, and mUnsubmittedFilter, the one the
 * drawer's sections change. redisplay pushes the edited filter to every section after each change.
 * Opening or closing the drawer resets the edited filter to a new Filter built from the applied
 * one, and Apply or Clear replace the applied one and pass a fresh Filter to the container
 * activity. Both filters are saved and restored with the instance state.
 */
package com.renlebex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renlebex.R;
import com.renlebex.ui.views.FilterView;
import com.renlebex.util.Filter;
import com.renlebex.util.FilterContainerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter drawer of the feed and the map. Its sections (the {@link FilterView}s in the layout)
 * edit a copy of the applied filter; Apply hands the copy to the screen
 * ({@link FilterContainerActivity}), Clear applies an empty filter, and closing the drawer drops
 * what wasn't applied.
 */
public abstract class BaseFilterFragment extends BaseGaloreFragment implements FilterView.FilterHolder {

    @BindView(R.id.filterViewsContainer)
    ViewGroup mFilterViewsContainer;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /** The filter the screen shows results for. */
    protected Filter mFilter;
    /** The filter being edited in the drawer. */
    protected Filter mUnsubmittedFilter;

    List<FilterView> mFilterViews = new ArrayList<>();
    Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mFilter = (Filter) savedInstanceState.getSerializable("KEY_FILTER");
            mUnsubmittedFilter = (Filter) savedInstanceState.getSerializable("KEY_UNSUBMITTED_FILTER");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        // Binding must come first: it sets mFilterViewsContainer, which collectFilterViews walks.
        mUnbinder = ButterKnife.bind(this, view);
        // Emptied first so a recreated view doesn't keep the old view's sections beside the new
        // ones.
        mFilterViews.clear();
        collectFilterViews(mFilterViewsContainer);
        for (FilterView filterView : mFilterViews) {
            filterView.setFilterHolder(this);
        }
        redisplay();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old sections and bound views; a later onCreateView collects new ones.
        mFilterViews.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_FILTER", mFilter);
        outState.putSerializable("KEY_UNSUBMITTED_FILTER", mUnsubmittedFilter);
    }

    /** The filter being edited (what the sections toggle). */
    @Override
    public Filter getFilter() {
        return mUnsubmittedFilter;
    }

    /** The filter last applied. */
    public Filter getAppliedFilter() {
        return mFilter;
    }

    @Override
    public void filterUpdated() {
        redisplay();
    }

    /** The screen's current filter; the drawer starts editing from it. */
    public void setFilter(Filter filter) {
        // A null filter becomes an empty one; both fields get new Filter objects rather than the
        // caller's.
        mFilter = filter != null ? new Filter(filter) : new Filter();
        mUnsubmittedFilter = new Filter(mFilter);
        redisplay();
    }

    public void onDrawerOpened() {
        if (mFilter == null) {
            mFilter = new Filter();
        }
        // Unapplied edits from an earlier opening are discarded; editing restarts from the applied
        // filter.
        mUnsubmittedFilter = new Filter(mFilter);
        for (FilterView filterView : mFilterViews) {
            filterView.filterOpened(mUnsubmittedFilter);
        }
        redisplay();
        if (mScrollView != null) {
            // Each opening starts at the top of the sections.
            mScrollView.scrollTo(0, 0);
        }
    }

    public void onDrawerClosed() {
        if (mFilter != null) {
            // Closing without Apply drops the edits; before any filter is set there is nothing to
            // reset.
            mUnsubmittedFilter = new Filter(mFilter);
            redisplay();
        }
    }

    public void applyButtonOnClick() {
        // mFilter is updated even without a container; the container gets its own new Filter, not
        // mFilter itself.
        mFilter = new Filter(mUnsubmittedFilter != null ? mUnsubmittedFilter : new Filter());
        if (getContainer() != null) {
            getContainer().applyFilter(new Filter(mFilter), true);
        }
    }

    @OnClick(R.id.clearButton)
    public void clearButtonOnClick() {
        mFilter = new Filter();
        mUnsubmittedFilter = new Filter();
        redisplay();
        if (getContainer() != null) {
            getContainer().applyFilter(new Filter(), true);
        }
    }

    /** The query of the screen the drawer belongs to. */
    protected String getSearchQuery() {
        return getContainer() != null ? getContainer().getQuery() : null;
    }

    private FilterContainerActivity getContainer() {
        // Null when detached or hosted by an activity that isn't a FilterContainerActivity; Apply
        // and Clear then change only the fragment's filters.
        return getActivity() instanceof FilterContainerActivity ? (FilterContainerActivity) getActivity() : null;
    }

    private void redisplay() {
        // Before any filter exists there is nothing to show, so sections stay as inflated.
        if (mUnsubmittedFilter == null) {
            return;
        }
        for (FilterView filterView : mFilterViews) {
            filterView.show(mUnsubmittedFilter);
        }
    }

    private void collectFilterViews(ViewGroup group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first: a FilterView is taken whole and its own children are not searched;
            // other groups are walked recursively.
            if (child instanceof FilterView) {
                mFilterViews.add((FilterView) child);
            } else if (child instanceof ViewGroup) {
                collectFilterViews((ViewGroup) child);
            }
        }
    }
}
