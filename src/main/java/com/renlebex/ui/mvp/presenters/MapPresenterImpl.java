/*
 * Drives a map screen that loads in two steps: venues inside the current map bounds first, then
 * paged events through the paginated base class. Category, filter and query come from the intent
 * or saved state. Each setter pushes the controls to the view and calls redoSearch, which takes
 * the bounds from the view and restarts with reloadVenues. Responses arrive on the main thread
 * through sticky event-bus subscriptions and are handled only when they match mRequest. After a
 * restore, the first setMapBounds call re-shows the cached venues and events instead of reloading,
 * and later calls ask the user whether to search again.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.Venue;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.requests.BaseLoadEventsRequest;
import com.renlebex.network.requests.LoadEventsRequest;
import com.renlebex.network.requests.LoadVenuesRequest;
import com.renlebex.network.responses.LoadVenuesResponse;
import com.renlebex.network.responses.ParsedEventsPageResponse;
import com.renlebex.ui.mvp.contracts.MapMvpContract;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.Filter;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.Page;
import com.renlebex.util.StringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPresenterImpl extends MapMvpContract.Presenter {

    /**
     * Category defaults to ALL when the intent has none; filter and query may stay null until a
     * setter or restore assigns them.
     */
    FeedCategory mFeedCategory;
    Filter mFilter;
    String mQuery;
    LatLng mMapCenter;
    /**
     * Stays null until a restore is followed by setMapBounds, or until redoSearch runs; while
     * null, fillRequest sends no bounding box and mapIsReady centres on mMapCenter instead.
     */
    LatLngBounds mMapBounds;
    /**
     * Null means venues are not loaded or are being reloaded; an empty list means the last venue
     * response had none.
     */
    ArrayList<Venue> mVenues;
    /**
     * Accumulates every event page received; null means no page has arrived since the last venue
     * load.
     */
    ArrayList<FeedEventCard> mEvents;

    /**
     * Set only when restore receives a bundle, and consumed by the next setMapBounds call so that
     * the cached data is shown once.
     */
    boolean shouldRestore;

    @Override
    public void create(Intent intent) {
        mFeedCategory = (FeedCategory) intent.getSerializableExtra("KEY_FEED_CATEGORY");
        if (mFeedCategory == null) {
            mFeedCategory = FeedCategory.ALL;
        }
        mFilter = (Filter) intent.getSerializableExtra("KEY_FILTER");
        mQuery = (String) intent.getSerializableExtra("KEY_SEARCH_QUERY");
        mMapCenter = (LatLng) intent.getParcelableExtra("KEY_LAT_LNG");
        if (mMapCenter == null) {
            // Fallback centre used when the intent carries no location.
            mMapCenter = new LatLng(37.77492904663086, -122.41941833496094);
        }
    }

    @Override
    protected void init() {
        mView.updateFeedControls(mFeedCategory, mFilter, mQuery);
    }

    @Override
    protected void restore(Bundle savedInstanceState) {
        super.restore(savedInstanceState);

        if (savedInstanceState != null) {
            mFeedCategory = (FeedCategory) savedInstanceState.getSerializable("KEY_FEED_CATEGORY");
            mFilter = (Filter) savedInstanceState.getSerializable("KEY_FILTER");
            mQuery = savedInstanceState.getString("KEY_SEARCH_QUERY");
            mMapCenter = savedInstanceState.getParcelable("KEY_LAT_LNG");
            mMapBounds = savedInstanceState.getParcelable("KEY_LAT_LNG_BOUNDS");
            mVenues = (ArrayList<Venue>) savedInstanceState.getSerializable("KEY_VENUES");
            mEvents = (ArrayList<FeedEventCard>) savedInstanceState.getSerializable("KEY_EVENTS");
            shouldRestore = true;
        }

        // Runs even without a bundle, so the controls reflect the values create read from the
        // intent.
        mView.updateFeedControls(mFeedCategory, mFilter, mQuery);
    }

    @Override
    public void save(Bundle outState) {
        super.save(outState);
        outState.putSerializable("KEY_FEED_CATEGORY", mFeedCategory);
        outState.putSerializable("KEY_FILTER", mFilter);
        outState.putString("KEY_SEARCH_QUERY", mQuery);
        outState.putParcelable("KEY_LAT_LNG", mMapCenter);
        outState.putParcelable("KEY_LAT_LNG_BOUNDS", mMapBounds);
        outState.putSerializable("KEY_VENUES", mVenues);
        outState.putSerializable("KEY_EVENTS", mEvents);
    }

    @Override
    protected PaginatedApiRequest createRequest() {
        // Events are requested with the same filter, query, category and bounds as the venues, so
        // they match the venues on the map.
        LoadEventsRequest request = new LoadEventsRequest();
        fillRequest(request);
        return request;
    }

    @Override
    public void retryToLoadNextPage() {
        // Retrying an event page makes no sense without venues, so the retry restarts from the
        // venue step.
        if (BaseUtils.empty(mVenues)) {
            reloadVenues(); // venues may not be loaded yet
        } else {
            super.retryToLoadNextPage();
        }
    }

    @Override
    public void mapIsReady() {
        if (mView  == null) {
            return;
        }

        // Saved bounds take precedence because they restore the exact area that was visible
        // before.
        if (mMapBounds != null) {
            mView.showOnMap(mMapBounds);
        } else {
            mView.showOnMap(mMapCenter);
        }
    }

    @Override
    public void setMapBounds(LatLngBounds latLngBounds) {
        if (shouldRestore) {
            shouldRestore = false;

            // These bounds come from the map itself, so restored data and later requests use the
            // area now on screen.
            mMapBounds = latLngBounds;

            // reloading venues/events if there is nothing to restore
            if (BaseUtils.empty(mVenues)) {
                reloadVenues();
            } else {
                mView.showVenues(mVenues);

                if (mEvents != null) {
                    // A cached empty list with loading complete means no events; an empty list
                    // with more pages pending is still shown so paging can continue.
                    if (mEvents.size() == 0 && isLoadingComplete()) {
                        mView.showNoData();
                    } else {
                        mView.showEventsPage(mEvents, isLoadingComplete());
                    }
                } else {
                    // Venues were restored but no event page had arrived, so event paging starts
                    // again from this state.
                    mView.showLoading();
                    createAndFireLoadNextPageRequest();
                }
            }
        } else {
            // asking if user wants to redo search on map pan
            mView.askUserToRedoSearch(mMapBounds == null);
        }
    }

    @Override
    public void redoSearch() {
        // The bounds must be read before reloadVenues, because fillRequest copies mMapBounds into
        // the request.
        mMapBounds = mView.getMapBounds();
        mView.clearVenues();
        reloadVenues();

        if (StringUtils.notEmpty(mQuery)) {
            MixpanelUtils.create()
                    .put("SEARCH TERM", mQuery)
                    .put("VIEW", "Activity map")
                    .track("Search");
        }
    }

    @Override
    public void setFeedCategory(FeedCategory feedCategory) {
        mFeedCategory = feedCategory;

        mView.updateFeedControls(mFeedCategory, mFilter, mQuery);

        redoSearch();
    }

    @Override
    public FeedCategory getFeedCategory() {
        return mFeedCategory;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public void setFilter(Filter filter) {
        if (filter == null) {
            // A null filter becomes an empty Filter, which the empty-venues branch relies on when
            // it calls isEmpty.
            mFilter = new Filter(); // reset to empty filter
        } else {
            mFilter = filter;
        }

        mView.updateFeedControls(mFeedCategory, mFilter, mQuery);

        redoSearch();
    }

    @Override
    public void setQuery(String query) {
        mQuery = query;

        mView.updateFeedControls(mFeedCategory, mFilter, mQuery);

        redoSearch();
    }

    @Override
    public String getQuery() {
        return mQuery;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onApiResponse(LoadVenuesResponse response) {
        // Sticky responses can be delivered again; only the one matching the request this
        // presenter issued is handled, and clearing mRequest ends that match.
        if (!response.of(mRequest)) return; // it's not our response
        mRequest = null;

        // handling response
        if (BaseUtils.empty(response.getVenues())) {
            mVenues = new ArrayList<>();
            if (StringUtils.notEmpty(mQuery)) {
                mView.showNoVenuesClearSearch(mFeedCategory);
            } else if (!mFilter.isEmpty()) {
                mView.showNoVenuesClearFilters(mFeedCategory);
            } else if (mFeedCategory != FeedCategory.ALL) {
                mView.showNoVenuesClearCategory(mFeedCategory);
            } else {
                mView.showNoVenuesNoRemedy(mFeedCategory);
            }
            return;
        }

        mVenues = response.getVenues();

        mView.showVenues(mVenues);

        // sending event request for venues as 2nd step of loading process
        mEvents = null;
        mView.showLoading();
        createAndFireLoadNextPageRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onApiResponse(ParsedEventsPageResponse response) {
        if (!response.of(mRequest)) return; // it's not our response
        mRequest = null;

        // Records this page number and its last-page flag so the paging state reflects it.
        mPages.add(new Page(response.getPage(), response.isLastPage()));

        if (mEvents == null) {
            mEvents = new ArrayList<>();
        }

        // Only an empty first page means no data; an empty later page just adds nothing and passes
        // the last-page flag on.
        if (BaseUtils.empty(response.getEvents()) && response.getPage() == 1) {
            mView.showNoData();
        } else {
            mEvents.addAll(response.getEvents());
            mView.showEventsPage(response.getEvents(), response.isLastPage());
        }

        // Tracked for every page received, empty ones included.
        MixpanelUtils.create()
                .put("CATEGORY", StringUtils.get(mFeedCategory.getTitleStringRes()))
                .put("PAGE", response.getPage())
                .put("SEARCH TERM", mQuery)
                .track("Activity Map View");
    }

    private void reloadVenues() {
        // All loaded state and page records are cleared so that stale results are not shown and
        // paging starts from the first page.
        mVenues = null;
        mEvents = null;
        mPages.clear();
        mView.showLoading();

        LoadVenuesRequest request = new LoadVenuesRequest();
        fillRequest(request);
        // Responses are matched against mRequest, so assigning it first ensures an early response
        // is not ignored.
        mRequest = request; // need to set this before actual execution
        GaloreAPI.execute(mRequest); // initiating first step of loading process - fetching venues for events loading
    }

    private void fillRequest(BaseLoadEventsRequest request) {
        request.setFilter(mFilter);
        request.setSearchQuery(mQuery);
        request.setFeedCategory(mFeedCategory);

        // Without known bounds the request carries no corner coordinates.
        if (mMapBounds != null) {
            request.setSw_lat(mMapBounds.southwest.latitude);
            request.setSw_lng(mMapBounds.southwest.longitude);
            request.setNe_lat(mMapBounds.northeast.latitude);
            request.setNe_lng(mMapBounds.northeast.longitude);
        }
    }
}
