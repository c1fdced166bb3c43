package com.renlebex.network.responses;

import com.renlebex.model.LeanActivity;
import com.renlebex.model.LeanSeries;
import com.renlebex.network.PaginatedApiResponse;
import com.renlebex.util.Page;

import java.util.List;

/**
 * One page of events: {"activities": [...], "series": [...]} plus the page data of
 * PaginatedApiResponse, from GET /v1/events. GaloreAPI also builds one from a later page of an
 * organization, instructor or venue. GaloreAPI.backgroundParseEvents turns it into a
 * ParsedEventsPageResponse.
 */
public class EventsPageResponse extends PaginatedApiResponse {
    List<LeanActivity> activities;
    List<LeanSeries> series;

    public EventsPageResponse() {
    }

    public EventsPageResponse(int pageIndex, boolean isLastPage, List<LeanActivity> activities, List<LeanSeries> series) {
        setPage(new Page(pageIndex, isLastPage));
        this.activities = activities;
        this.series = series;
    }

    public List<LeanActivity> getActivities() {
        return activities;
    }

    public List<LeanSeries> getSeries() {
        return series;
    }

    /**
     * A reply without page data is taken as the first page.
     */
    public int getPageIndex() {
        return getPage() != null ? getPage().getPage() : 1;
    }

    /**
     * A reply without page data is taken as the only page, so no further page is asked for.
     */
    public boolean isLastPage() {
        return getPage() == null || getPage().isLastPage();
    }
}
