/*
 * Runs one feed tab's paging cycle. loadPage sends a LoadEventsRequest and remembers it in
 * mRequest; onApiResponse or onApiError, delivered through the event bus, clears it, stores the
 * cards and Page records or the failure, and FeedAdapter.recreateItems rebuilds the rows from that
 * state. Near-end scrolling asks for a page only while mRequest is null. The query and filter sent
 * with the last request are kept, so onResumeLoadDataIfNeeded can tell whether the cached cards
 * still fit the activity's current search. Cards, pages, the pending request, and the loaded query
 * and filter survive recreation through the saved-state bundle.
 */
package com.renlebex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.LoadEventsRequest;
import com.renlebex.network.responses.ParsedEventsPageResponse;
import com.renlebex.ui.BaseFeedActivity;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.Filter;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.Page;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the feed: pages of event cards (GET /v1/events) for the feed's search query and
 * filter, with pull-to-refresh and the next page loaded near the end. The subclass shapes the
 * request (category, location) and supplies the messages.
 */
public abstract class BaseFeedFragment extends BaseGaloreFragment implements ViewUtils.OnFeedNearEndListener {
    /**
     * Page size sent as the count on every request.
     */
    static final int RESULTS_PER_PAGE = 20;

    protected StateLayout mStateLayout;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    FeedAdapter mScreenAdapter;
    /** The page request in flight. */
    LoadEventsRequest mRequest;
    /**
     * Set when a later page fails; it stops near-end loading and swaps the loading row for a retry
     * row until the user taps retry or the feed reloads from page 1.
     */
    boolean mNextPageFailed;
    /** The cards loaded so far; null until the first page is in. */
    ArrayList<FeedEventCard> mEvents;
    /**
     * One Page per received response, in arrival order, holding its number and whether it was the
     * last; hasMorePages and nextPageNumber read only the final entry.
     */
    ArrayList<Page> mPages = new ArrayList<>();
    /** The query and filter the loaded cards are for; a change means loading again. */
    String mLoadedQuery;
    Filter mLoadedFilter;

    /**
     * Shown full-screen with a retry button when page 1 fails.
     */
    protected abstract String getInitialLoadErrorMessage();

    /** The line inviting to set filters, shown above the cards while none is set. */
    protected abstract String getFiltersPrimingMessage();

    /**
     * Shown when page 1 is empty while a search query is set.
     */
    protected abstract String getSearchNoResultMessage();

    /**
     * Shown when page 1 is empty, no query is set, and a non-empty filter is set.
     */
    protected abstract String getFilterNoResultMessage();

    /** Sets what the tab asks for (category, location...) on a page request. */
    protected abstract void modifyRequest(LoadEventsRequest request);

    /**
     * Text of the retry row at the end of the list after a later page fails.
     */
    protected abstract String getMidFeedLoadErrorMessage();

    /** The line under the last card, or null for none. */
    protected abstract String getNoMoreMessage();

    @Override
    protected boolean isEventBusSubscriber() {
        // Subscribed so that page responses and errors arrive through onApiResponse and
        // onApiError.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mEvents = (ArrayList<FeedEventCard>) savedInstanceState.getSerializable("KEY_EVENTS");
            ArrayList<Page> pages = (ArrayList<Page>) savedInstanceState.getSerializable("KEY_PAGES");
            // A bundle without pages keeps the empty list, so mPages is never null.
            if (pages != null) {
                mPages = pages;
            }
            // The restored request may have finished while the fragment was gone;
            // onResumeLoadDataIfNeeded drops it if GaloreAPI no longer reports it ongoing.
            mRequest = (LoadEventsRequest) savedInstanceState.getSerializable("KEY_REQUEST");
            mLoadedQuery = savedInstanceState.getString("KEY_LOADED_QUERY");
            mLoadedFilter = (Filter) savedInstanceState.getSerializable("KEY_LOADED_FILTER");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mStateLayout = view.findViewById(R.id.stateLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mScreenAdapter = new FeedAdapter();
        ViewUtils.setupRecyclerViewWithCardPadding(mRecyclerView, mScreenAdapter,
                getResources().getDimensionPixelSize(R.dimen.cardview_vertical_padding));
        ViewUtils.setUpOnFeedNearEndListener(mRecyclerView, this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No spinner here: the pull-to-refresh indicator already shows, and the cards stay
                // visible until page 1 replaces them.
                loadFirstPage(false);
            }
        });
        // The state listener is registered only when the subclass implements StateLayout.Listener,
        // so only such subclasses get onStateChanged from the layout.
        if (this instanceof StateLayout.Listener) {
            mStateLayout.setListener((StateLayout.Listener) this);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_EVENTS", mEvents);
        outState.putSerializable("KEY_PAGES", mPages);
        outState.putSerializable("KEY_REQUEST", mRequest);
        outState.putString("KEY_LOADED_QUERY", mLoadedQuery);
        outState.putSerializable("KEY_LOADED_FILTER", mLoadedFilter);
    }

    /**
     * Loads the first page unless the cards for the feed's current query and filter are here (or
     * on their way), in which case they are shown.
     */
    protected void onResumeLoadDataIfNeeded() {
        mSwipeRefreshLayout.setEnabled(true);
        // Null and empty count as the same query: a loaded null against a current "" gives true. A
        // non-empty loaded query must equal the current one exactly, so a current null gives
        // false.
        boolean sameQuery = StringUtils.empty(mLoadedQuery) ? StringUtils.empty(getSearchQuery()) : mLoadedQuery.equals(getSearchQuery());
        boolean sameFilter = sameFilter(mLoadedFilter, getFilter());
        // A request GaloreAPI no longer tracks is forgotten, so the checks below don't treat it as
        // in flight.
        if (mRequest != null && !GaloreAPI.isRequestOngoing(mRequest)) {
            mRequest = null;
        }
        // The right page is already on its way, so this only waits, showing the spinner only if
        // there are no cards to show in the meantime.
        if (sameQuery && sameFilter && mRequest != null) {
            if (mEvents == null) {
                mStateLayout.setState(StateLayout.STATE_LOADING);
            }
            return;
        }
        // Reloads from page 1 with the spinner when nothing is cached or the search changed;
        // otherwise redraws the cached cards.
        if (mEvents == null || !sameQuery || !sameFilter) {
            loadFirstPage(true);
        } else {
            showEvents();
        }
    }

    /** A page came in: the first page replaces the cards, later ones are added. */
    protected void onPageLoad(int page) {
        // Only a first page scrolls back to the top; the layout manager check skips the scroll
        // before the list is set up.
        if (page == 1 && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * The first page came back empty. The base explains an empty search or filter and returns
     * true; otherwise it returns false and the subclass shows its own message.
     */
    protected boolean handleNoResults() {
        // A search query wins over a filter: with both set, the search message and its
        // clear-search action are shown.
        if (StringUtils.notEmpty(getSearchQuery())) {
            mStateLayout.showMessageState(getSearchNoResultMessage(), getString(R.string.clear_search), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFeedActivity().clearSearchQuery();
                }
            });
            return true;
        }
        if (getFilter() != null && getFilter().isNotEmpty()) {
            mStateLayout.showMessageState(getFilterNoResultMessage(), getString(R.string.clear_filters), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFeedActivity().applyFilter(new Filter(), false);
                }
            });
            return true;
        }
        return false;
    }

    protected BaseFeedActivity getFeedActivity() {
        return (BaseFeedActivity) getActivity();
    }

    protected boolean isThisCurrentTab() {
        // Compares this tab's KEY_TAB_POSITION argument with the pager position; Bundle.getInt
        // gives 0 for a missing key, so such a tab matches position 0.
        return getFeedActivity() != null && getArguments() != null
                && getArguments().getInt("KEY_TAB_POSITION") == getFeedActivity().getCurrentViewPagerPosition();
    }

    protected String getSearchQuery() {
        // Null once the fragment is detached from its activity, and loadPage then sends a null
        // query.
        return getFeedActivity() != null ? getFeedActivity().getQuery() : null;
    }

    protected Filter getFilter() {
        return getFeedActivity() != null ? getFeedActivity().getFilter() : null;
    }

    @Override
    public void onFeedNearEndListener(RecyclerView recyclerView) {
        // Asks for the next page only when nothing is loading, the last later-page load didn't
        // fail, page 1 has arrived and the last Page isn't marked last.
        if (mRequest == null && !mNextPageFailed && mEvents != null && hasMorePages()) {
            loadPage(nextPageNumber());
            // The rebuild shows the loading row at the bottom, since hasMorePages stays true until
            // the response arrives.
            mScreenAdapter.recreateItems();
        }
    }

    public void onStateChanged(int state, StateLayout stateLayout) {
        // Pull-to-refresh stays available in every state except while the first page loads.
        mSwipeRefreshLayout.setEnabled(state != StateLayout.STATE_LOADING);
    }

    /**
     * With sticky delivery, a response posted sticky while this fragment wasn't subscribed arrives
     * once it subscribes again; responses for which of(mRequest) is false leave this tab
     * untouched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ParsedEventsPageResponse response) {
        if (!response.of(mRequest)) {
            return;
        }
        mRequest = null;
        mNextPageFailed = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Page 1, or any page arriving after a page-1 error dropped the cards, starts a fresh list
        // and page history.
        if (response.getPage() == 1 || mEvents == null) {
            mEvents = new ArrayList<>();
            mPages.clear();
        }
        // The page is recorded even when it brought no new cards, so paging still advances past
        // it.
        mPages.add(new Page(response.getPage(), response.isLastPage()));
        List<FeedEventCard> cards = response.getEvents();
        if (cards != null) {
            for (FeedEventCard card : cards) {
                // Cards already in the list (by equals) are skipped, so a card repeated on the
                // next page shows once.
                if (!mEvents.contains(card)) {
                    mEvents.add(card);
                }
            }
        }
        // Without a view, the data is kept and onResumeLoadDataIfNeeded shows it later if the
        // query and filter still match.
        if (mStateLayout == null) {
            return;
        }
        // An empty first page clears the rows and shows a message; when handleNoResults declines,
        // the subclass's end-of-feed text is used.
        if (response.getPage() == 1 && mEvents.isEmpty()) {
            mScreenAdapter.recreateItems();
            if (!handleNoResults()) {
                mStateLayout.showMessageState(getNoMoreMessage(), null, null);
            }
        } else {
            showEvents();
        }
        onPageLoad(response.getPage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(final ApiError error) {
        if (!error.of(mRequest)) {
            return;
        }
        // Read before mRequest is cleared; a request without a page number counts as page 1.
        final boolean firstPage = mRequest.getPage() == null || mRequest.getPage() == 1;
        mRequest = null;
        // The request is released even without a view, so a later resume can load again.
        if (mStateLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        if (firstPage) {
            // Dropping the cards makes the next resume load page 1 again and the next response
            // start a fresh list.
            mEvents = null;
            mStateLayout.showMessageState(getInitialLoadErrorMessage(), getString(R.string.retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFirstPage(true);
                }
            });
        } else {
            // The failed page is not added to mPages, so a retry asks for the same page number.
            mNextPageFailed = true;
            mScreenAdapter.recreateItems();
        }
    }

    void loadFirstPage(boolean showSpinner) {
        // A new first load clears a pending later-page failure, so the retry row goes away.
        mNextPageFailed = false;
        if (showSpinner) {
            mStateLayout.setState(StateLayout.STATE_LOADING);
        }
        loadPage(1);
    }

    void loadPage(int page) {
        LoadEventsRequest request = new LoadEventsRequest();
        request.setPage(page);
        request.setCount(RESULTS_PER_PAGE);
        request.setSearchQuery(getSearchQuery());
        request.setFilter(getFilter());
        // Called after the base fields are set, so a subclass can also override page, count, query
        // or filter.
        modifyRequest(request);
        // The query and filter are recorded when the request is sent, not when it answers; the
        // filter is stored as a new Filter built from the current one rather than the activity's
        // object.
        mLoadedQuery = getSearchQuery();
        mLoadedFilter = getFilter() != null ? new Filter(getFilter()) : null;
        mRequest = request;
        GaloreAPI.execute(request);
    }

    private void showEvents() {
        mScreenAdapter.recreateItems();
        mStateLayout.setState(StateLayout.STATE_CONTENT);
    }

    boolean hasMorePages() {
        // False before any page is in, so no loading row shows before page 1.
        return !mPages.isEmpty() && !mPages.get(mPages.size() - 1).isLastPage();
    }

    int nextPageNumber() {
        // The number after the latest recorded page: with pages 1 and 2 recorded it returns 3;
        // with none, 1.
        return mPages.isEmpty() ? 1 : mPages.get(mPages.size() - 1).getPage() + 1;
    }

    private static boolean sameFilter(Filter a, Filter b) {
        // Null and empty filters equal each other and differ from any non-empty filter; e.g. null
        // against an empty Filter counts as the same, so no reload.
        boolean aEmpty = a == null || a.isEmpty();
        boolean bEmpty = b == null || b.isEmpty();
        if (aEmpty || bEmpty) {
            return aEmpty == bEmpty;
        }
        // Non-empty filters are compared only on age flags, dates, days of week, activity types
        // and venue ids; a difference in any other field doesn't trigger a reload.
        return a.packAgeFlags() == b.packAgeFlags()
                && Objects.equals(a.getDatesParamValue(), b.getDatesParamValue())
                && Objects.equals(a.getDaysOfWeekParam(), b.getDaysOfWeekParam())
                && sameActivityTypes(a, b)
                && Objects.equals(a.getVenueIds(), b.getVenueIds());
    }

    private static boolean sameActivityTypes(Filter a, Filter b) {
        // Walks every activity type number from SERIES to WAITLISTED inclusive, comparing the two
        // filters' flags one by one.
        for (int i = Filter.ActivityType.SERIES; i <= Filter.ActivityType.WAITLISTED; i++) {
            if (a.getActivityTypeFlag(i) != b.getActivityTypeFlag(i)) {
                return false;
            }
        }
        return true;
    }

    /** The cards, with the filters invitation above them and the paging row below. */
    class FeedAdapter extends ScreenAdapter {
        void recreateItems() {
            // Rebuilds the whole row list from mEvents, mNextPageFailed and mPages, then redraws
            // every row.
            items.clear();
            // The filter invitation goes first only when there are cards, no filter is set, and
            // the subclass gives a non-empty message.
            if (mEvents != null && !mEvents.isEmpty() && (getFilter() == null || getFilter().isEmpty())
                    && StringUtils.notEmpty(getFiltersPrimingMessage())) {
                items.add(new SetFiltersItem());
            }
            if (mEvents != null) {
                for (FeedEventCard card : mEvents) {
                    items.add(new EventCardItem(card));
                }
            }
            // At most one footer: the retry row after a later-page failure, else a loading row
            // while pages remain, else the end message if there are cards and a message.
            if (mNextPageFailed) {
                items.add(new FeedErrorItem(getMidFeedLoadErrorMessage(), getString(R.string.tap_to_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the flag before rebuilding makes the loading row replace the
                        // retry row while the same page number is requested again.
                        mNextPageFailed = false;
                        loadPage(nextPageNumber());
                        recreateItems();
                    }
                }));
            } else if (hasMorePages()) {
                items.add(new FeedLoadingItem());
            } else if (mEvents != null && !mEvents.isEmpty() && StringUtils.notEmpty(getNoMoreMessage())) {
                items.add(new FeedErrorItem(getNoMoreMessage(), null, null));
            }
            // A full data-set change, since items was rebuilt from scratch.
            notifyDataSetChanged();
        }
    }

    /** "Too many choices? Set filters" above the cards; a tap opens the filter drawer. */
    @ItemConfig(layoutResId = R.layout.item_reusable_set_filters)
    class SetFiltersItem extends BaseScreenAdapter.Item<BaseScreenAdapter.ItemViewHolder> {
        @Override
        public void bind(int position, BaseScreenAdapter.ItemViewHolder holder) {
            TextView textView = holder.itemView.findViewById(R.id.setFiltersTextView);
            textView.setText(getFiltersPrimingMessage());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFeedActivity().openFilterPane();
                }
            });
        }

        @Override
        public boolean shouldDrawDivider() {
            // No divider is drawn below the invitation row.
            return false;
        }
    }
}
