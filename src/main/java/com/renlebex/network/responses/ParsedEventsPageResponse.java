package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;
import com.renlebex.util.FeedEventCard;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of events as sorted cards, built by GaloreAPI from an EventsPageResponse and posted
 * sticky. The page number and last-page flag are those of the raw page.
 */
public class ParsedEventsPageResponse extends ApiResponse {
    int page;
    boolean lastPage;
    List<FeedEventCard> events;

    public ParsedEventsPageResponse(int page, boolean lastPage, List<FeedEventCard> events) {
        this.page = page;
        this.lastPage = lastPage;
        this.events = events != null ? events : new ArrayList<FeedEventCard>();
    }

    public int getPage() {
        return page;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /**
     * Never null; empty when the page held no events.
     */
    public List<FeedEventCard> getEvents() {
        return events;
    }
}
