package com.renlebex.ui;

import android.os.Bundle;
import android.view.View;

import com.renlebex.R;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.LoadListingEventsRequest;
import com.renlebex.network.responses.ParsedEventsPageResponse;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.Page;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a listing screen (instructor, venue) that ends with the listed one's events, paged.
 * The subclass's {@link #recreateItems()} adds its own rows to {@link #items}, the first page of
 * events (as cards) to {@link #events} and that page to {@link #pages}, then calls super, which
 * appends the event cards and, while pages remain, a loading row. Further pages are requested
 * with {@link #createNextPageRequest()} when the loading row comes into view (or the screen calls
 * {@link #feedEndIsNear()}); the screen hands their replies to {@link #handleResponse} and errors
 * to {@link #handleError}, and saves the pages with {@link #onSaveInstanceState}.
 */
public abstract class ListingWithEventsAdapter extends ScreenAdapter {

    /**
     * The page size asked for; a first page shorter than this is the only one.
     */
    public static final int RESULTS_PER_PAGE = 20;

    private static final String KEY_EVENTS = "KEY_LISTING_EVENTS";
    private static final String KEY_PAGES = "KEY_LISTING_PAGES";

    protected ArrayList<FeedEventCard> events = new ArrayList<>();
    protected ArrayList<Page> pages = new ArrayList<>();

    private LoadListingEventsRequest mNextPageRequest;
    private boolean mNextPageFailed;
    /**
     * Sizes of items, events and pages after this adapter last changed them; what lies beyond was
     * added by the subclass since.
     */
    private int mBuiltItemCount;
    private int mBuiltEventCount;
    private int mBuiltPageCount;

    /**
     * Builds the rows. Rows the subclass added before calling this replace the earlier ones; the
     * events it added replace the earlier events when there are any (a fresh load), and are
     * otherwise left as they were (the listed one's events were taken in already, or restored).
     */
    public void recreateItems() {
        List<Item> ownRows = new ArrayList<>(items.subList(Math.min(mBuiltItemCount, items.size()), items.size()));

        int builtEvents = Math.min(mBuiltEventCount, events.size());
        int builtPages = Math.min(mBuiltPageCount, pages.size());
        boolean freshEvents = events.size() > builtEvents || builtEvents == 0;
        if (freshEvents) {
            events.subList(0, builtEvents).clear();
            pages.subList(0, builtPages).clear();
            mNextPageRequest = null;
            mNextPageFailed = false;
        } else {
            pages.subList(builtPages, pages.size()).clear();
        }

        items.clear();
        items.addAll(ownRows);
        for (FeedEventCard card : events) {
            items.add(new EventCardItem(card));
        }
        addPagingRow();
        markBuilt();
        notifyDataSetChanged();
    }

    /**
     * A request for the next page of events; the subclass says whose (instructor or venue).
     */
    protected LoadListingEventsRequest createNextPageRequest() {
        LoadListingEventsRequest request = new LoadListingEventsRequest();
        request.setPage(nextPageNumber());
        request.setCount(RESULTS_PER_PAGE);
        return request;
    }

    /**
     * Loads the next page unless one is loading, the last one failed, or none is left.
     */
    public void feedEndIsNear() {
        if (mNextPageRequest == null && !mNextPageFailed && hasMorePages()) {
            loadNextPage();
        }
    }

    /**
     * Takes a page of events; false when it is not the reply to this adapter's request.
     */
    public boolean handleResponse(ParsedEventsPageResponse response) {
        if (mNextPageRequest == null || !response.of(mNextPageRequest)) {
            return false;
        }
        mNextPageRequest = null;
        pages.add(new Page(response.getPage(), response.isLastPage()));
        removeItem(FeedLoadingItem.class);
        removeItem(FeedErrorItem.class);
        List<FeedEventCard> cards = response.getEvents();
        if (BaseUtils.notEmpty(cards)) {
            for (FeedEventCard card : cards) {
                if (events.contains(card)) {
                    continue;
                }
                events.add(card);
                items.add(new EventCardItem(card));
                notifyItemInserted(items.size() - 1);
            }
        }
        addPagingRow();
        markBuilt();
        return true;
    }

    /**
     * The request failed: the loading row becomes a retry row.
     */
    public void handleError(ApiRequest request) {
        if (mNextPageRequest == null || !mNextPageRequest.equals(request)) {
            return;
        }
        mNextPageRequest = null;
        mNextPageFailed = true;
        removeItem(FeedLoadingItem.class);
        removeItem(FeedErrorItem.class);
        addPagingRow();
        markBuilt();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_EVENTS, events);
        outState.putSerializable(KEY_PAGES, pages);
    }

    /**
     * Takes back the events and pages saved by {@link #onSaveInstanceState}; the rows are built by
     * the next {@link #recreateItems()}. A null bundle does nothing.
     */
    @SuppressWarnings("unchecked")
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null || savedInstanceState.getSerializable(KEY_PAGES) == null) {
            return;
        }
        events = (ArrayList<FeedEventCard>) savedInstanceState.getSerializable(KEY_EVENTS);
        if (events == null) {
            events = new ArrayList<>();
        }
        pages = (ArrayList<Page>) savedInstanceState.getSerializable(KEY_PAGES);
        mBuiltEventCount = events.size();
        mBuiltPageCount = pages.size();
    }

    /**
     * A loading row coming into view asks for the next page.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (items.get(position) instanceof FeedLoadingItem) {
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    feedEndIsNear();
                }
            });
        }
    }

    public boolean hasMorePages() {
        return !pages.isEmpty() && !pages.get(pages.size() - 1).isLastPage();
    }

    private int nextPageNumber() {
        return pages.isEmpty() ? 1 : pages.get(pages.size() - 1).getPage() + 1;
    }

    private void loadNextPage() {
        mNextPageFailed = false;
        removeItem(FeedErrorItem.class);
        if (!contains(FeedLoadingItem.class)) {
            addItem(new FeedLoadingItem());
        }
        mNextPageRequest = createNextPageRequest();
        markBuilt();
        GaloreAPI.execute(mNextPageRequest);
    }

    /**
     * Ends the list with a loading row while pages remain, or a retry row after a failure.
     */
    private void addPagingRow() {
        if (!hasMorePages()) {
            return;
        }
        if (mNextPageFailed) {
            String message = FormattingUtils.getEventsNextPageErrorLoadMessage(FeedCategory.ALL);
            items.add(new FeedErrorItem(message, StringUtils.get(R.string.tap_to_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNextPage();
                }
            }));
        } else {
            items.add(new FeedLoadingItem());
        }
        notifyItemInserted(items.size() - 1);
    }

    private void markBuilt() {
        mBuiltItemCount = items.size();
        mBuiltEventCount = events.size();
        mBuiltPageCount = pages.size();
    }
}
