/*
 * Drives one organization's screen. It shows the partial organization from the intent at once,
 * loads the full record, and then pages through its events, while Yelp data, bookmark toggling and
 * share-link requests run alongside. The inherited mRequest holds first the organization load and
 * later each events-page request, so the response and error handlers tell these apart. Each
 * outstanding request lives in a field that is cleared when its result arrives, and a non-null
 * field also blocks duplicate bookmark or share actions. State goes into a Bundle; restore and
 * reattach throw it away and start over when the full organization is missing or the login state
 * has changed since init.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.Bookmark;
import com.renlebex.model.Event;
import com.renlebex.model.LeanActivity;
import com.renlebex.model.LeanSeries;
import com.renlebex.model.Organization;
import com.renlebex.model.Review;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchOrganizationRequest;
import com.renlebex.network.requests.CreateOrganizationBookmarkRequest;
import com.renlebex.network.requests.DeleteOrganizationBookmarkRequest;
import com.renlebex.network.requests.LoadOrganizationEventsRequest;
import com.renlebex.network.requests.LoadOrganizationRequest;
import com.renlebex.network.requests.LoadYelpDataRequest;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.CreateBookmarkResponse;
import com.renlebex.network.responses.DeleteBookmarkResponse;
import com.renlebex.network.responses.OrganizationResponse;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.ui.mvp.contracts.OrganizationListingMvpContract;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EventUtils;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.Filter;
import com.renlebex.util.Page;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.error.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationListingPresenterImpl extends OrganizationListingMvpContract.Presenter {

    /**
     * Organization from the launching intent; only its id, name and in-business-since value are
     * read here.
     */
    Organization mSuppliedOrganization;
    /**
     * Null until the first OrganizationResponse arrives; createRequest, toggleBookmark, share and
     * setReview expect it to be set.
     */
    Organization mFullOrganization;
    /**
     * Yelp data may come with the intent; when it is present, no Yelp request is made.
     */
    YelpBusinessResponse mYelpData;

    /**
     * Non-null while a share-link request is in flight, so repeated share() calls are ignored
     * until its response or error clears it.
     */
    BranchOrganizationRequest mBranchOrganizationRequest;
    /**
     * Cards from every page loaded so far, in arrival order; null means nothing has loaded yet or
     * a filter change reset it.
     */
    ArrayList<FeedEventCard> mFeedEventCards;
    /**
     * Never null: create, restore and setFilter only replace it with a non-null Filter.
     */
    Filter mFilter = new Filter();

    /**
     * Holds either a create or a delete bookmark request while one is outstanding; it is saved in
     * the bundle so it can be refired after recreation.
     */
    ApiRequest mBookmarkRequest;
    ApiRequest mYelpApiRequest;

    /**
     * Login state recorded at init; restore and reattach compare it with the current state and
     * reload the organization for a user who logged in or out.
     */
    boolean mUserPresent;

    @Override
    public void create(Intent intent) {
        mSuppliedOrganization = (Organization) intent.getSerializableExtra("KEY_ORGANIZATION");
        mYelpData = (YelpBusinessResponse) intent.getSerializableExtra("KEY_YELP_BUSINESS");

        // A missing organization or id fails at creation, because every later load needs the id.
        if (mSuppliedOrganization == null || mSuppliedOrganization.getId() == null) {
            throw new RuntimeException("Organization object with id must be supplied!");
        }

        // Without a filter extra, the default empty Filter stays.
        if (intent.getSerializableExtra("KEY_FILTER") != null) {
            mFilter = (Filter) intent.getSerializableExtra("KEY_FILTER");
        }
    }

    @Override
    protected void init() {
        // The name shows straight away from the supplied object while the full record loads.
        mView.showOrganizationName(mSuppliedOrganization.getName(), mSuppliedOrganization.getInBusinessSince());
        retryLoadingOrganization();

        mUserPresent = UserLocalData.isUserPresent();
    }

    @Override
    public void save(Bundle bundle) {
        super.save(bundle);

        bundle.putSerializable("mFullOrganization", mFullOrganization);
        bundle.putSerializable("mFeedEventCards", mFeedEventCards);
        bundle.putSerializable("mYelpData", mYelpData);
        bundle.putSerializable("mFilter", mFilter);
        // A pending bookmark request saved here is executed again by
        // refireRequestsWeMadeButMissedResultsOf if it is no longer running.
        bundle.putSerializable("mBookmarkRequest", mBookmarkRequest);
        bundle.putBoolean("KEY_USER_PRESENT", mUserPresent);
    }

    @Override
    protected void restore(Bundle bundle) {
        super.restore(bundle);

        mFullOrganization = (Organization) bundle.getSerializable("mFullOrganization");
        mFeedEventCards = (ArrayList) bundle.getSerializable("mFeedEventCards");
        mYelpData = (YelpBusinessResponse) bundle.getSerializable("mYelpData");

        if (bundle.getSerializable("mFilter") != null) {
            mFilter = (Filter) bundle.getSerializable("mFilter");
        }

        mBookmarkRequest = (ApiRequest) bundle.getSerializable("mBookmarkRequest");
        mUserPresent = bundle.getBoolean("KEY_USER_PRESENT");

        // With no full organization, or a changed login state, the cards and pages are dropped
        // together so they stay in step, and init reloads from scratch.
        if (mFullOrganization == null || mUserPresent != UserLocalData.isUserPresent()) {
            mFullOrganization = null;
            mFeedEventCards = null;
            mPages.clear();
            init();
            return;
        }

        mView.showOrganization(mFullOrganization);

        // mYelpApiRequest is not saved, so Yelp data that had not arrived before saving is
        // requested again here.
        if (mYelpData != null) {
            mView.showYelpData(mYelpData);
        }
        else if (StringUtils.notEmpty(mFullOrganization.getYelpBusinessId())) {
            mYelpApiRequest = new LoadYelpDataRequest(mFullOrganization.getYelpBusinessId());
            ThirdPartyAPI.execute(mYelpApiRequest);
        }

        // A pending request still set after super.restore means a load is in progress, so only the
        // spinner shows until its response appends.
        if (mRequest != null) {
            mView.showNextPageLoadingIndicator();
        }
        else if (BaseUtils.notEmpty(mFeedEventCards)) {
            // Every accumulated card is shown at once; the last recorded page's isLastPage decides
            // whether more can load.
            mView.showEventsPage(mFeedEventCards, mPages.get(mPages.size() - 1).isLastPage());
        }
        else {
            mView.showNoData();
        }

        // Refreshes the bookmark control so it matches the restored bookmark and any pending
        // bookmark request.
        mView.bookmarkStateChanged();
    }

    @Override
    protected void reattach() {
        super.reattach();

        // Same reset rule as restore, used when the presenter is reused without a bundle.
        if (mFullOrganization == null || mUserPresent != UserLocalData.isUserPresent()) {
            mFullOrganization = null;
            mFeedEventCards = null;
            mPages.clear();
            init();
        }
    }

    @Override
    protected void refireRequestsWeMadeButMissedResultsOf() {
        super.refireRequestsWeMadeButMissedResultsOf();

        // The isRequestOngoing check keeps a bookmark request that is still running from being
        // sent twice.
        if (mBookmarkRequest != null && !GaloreAPI.isRequestOngoing(mBookmarkRequest)) {
            GaloreAPI.execute(mBookmarkRequest);
        }
    }

    @Override
    protected PaginatedApiRequest createRequest() {
        // Events are requested by the full organization's id with the current filter, so this must
        // run only after the organization has loaded.
        LoadOrganizationEventsRequest request = new LoadOrganizationEventsRequest();
        request.setFilter(mFilter);
        request.setOrganizationId(mFullOrganization.getId());
        return request;
    }

    @Override
    public void retryLoadingOrganization() {
        mView.showLoading();
        // The organization load goes into mRequest; its OrganizationResponse reaches onApiResponse
        // while mFullOrganization is still null.
        mRequest = new LoadOrganizationRequest(mSuppliedOrganization.getId());
        GaloreAPI.execute(mRequest);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public void setFilter(Filter filter) {
        // A null filter means it was cleared, and is stored as an empty Filter.
        if (filter == null) {
            mFilter = new Filter();
        }
        else {
            mFilter = filter;
        }

        // A new filter drops all loaded cards and pages, then requests the first page again.
        mFeedEventCards = null;
        mPages.clear();
        createAndFireLoadNextPageRequest();

        mView.showEventsLoading();
    }

    @Override
    public void toggleBookmark() {
        // Taps are ignored while a bookmark request is pending; a logged-out user gets the login
        // prompt and no request.
        if (mBookmarkRequest != null) {
            return;
        }

        if (!UserLocalData.isUserPresent()) {
            mView.askUserToLogin();
            return;
        }

        mBookmarkRequest = null;
        // An existing bookmark is deleted by its bookmark id; otherwise a bookmark is created by
        // organization id.
        if (mFullOrganization.getBookmark() != null) {
            mBookmarkRequest = new DeleteOrganizationBookmarkRequest(mFullOrganization.getBookmark().getId());
        }
        else {
            mBookmarkRequest = new CreateOrganizationBookmarkRequest(mFullOrganization.getId());
        }

        GaloreAPI.execute(mBookmarkRequest);
        // Called after the request is stored, so the view sees isBookmarkRequestOngoing() return
        // true.
        mView.bookmarkStateChanged();
    }

    @Override
    public boolean isBookmarkRequestOngoing() {
        return mBookmarkRequest != null;
    }

    @Override
    public void share() {
        if (mBranchOrganizationRequest != null) {
            return;
        }

        mBranchOrganizationRequest = new BranchOrganizationRequest(mFullOrganization);
        ThirdPartyAPI.execute(mBranchOrganizationRequest);
    }

    @Override
    public void setReview(Review review) {
        // Updates the cached organization, which is what save() writes to the bundle.
        mFullOrganization.setReview(review);
    }

    @Override
    public Organization getFullOrganization() {
        return mFullOrganization;
    }

    // Callbacks

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(OrganizationResponse response) {
        // of(mRequest) drops responses meant for other requests on the event bus.
        if (response.of(mRequest)) {
            mRequest = null;

            // First response: keep and show the organization, then show supplied Yelp data or
            // request it by business id.
            if (mFullOrganization == null) {
                mFullOrganization = response.getOrganization();
                mView.showOrganization(mFullOrganization);

                if (mYelpData != null) {
                    mView.showYelpData(mYelpData);
                }
                else if (StringUtils.notEmpty(mFullOrganization.getYelpBusinessId())) {
                    mYelpApiRequest = new LoadYelpDataRequest(mFullOrganization.getYelpBusinessId());
                    ThirdPartyAPI.execute(mYelpApiRequest);
                }

                // The organization load carries no filter, so with a non-empty filter its events
                // are discarded and a filtered page is requested instead; the return skips
                // handling the unfiltered events.
                if (!mFilter.isEmpty()) {
                    mFullOrganization.clearEvents();
                    mView.showEventsLoading();
                    createAndFireLoadNextPageRequest();
                    return;
                }
            }

            // Reached by event-page responses and by the first response when the filter is empty.
            Organization organization = response.getOrganization();

            handlePageOfEvents(response.getPage(), organization.getActivities(), organization.getSeries());
            // Events are kept only as cards, so the organization's event lists are emptied once
            // converted.
            organization.clearEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(YelpBusinessResponse yelpData) {
        if (yelpData.of(mYelpApiRequest)) {
            mYelpApiRequest = null;
            mYelpData = yelpData;
            mView.showYelpData(mYelpData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateBookmarkResponse response) {
        if (response.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            // Only a bookmark with an id is stored, because deleting it later needs that id;
            // otherwise the view is just refreshed.
            if (response.getBookmark() != null && response.getBookmark().getId() != null) {
                Bookmark bookmark = new Bookmark();
                bookmark.setId(response.getBookmark().getId());
                mFullOrganization.setBookmark(bookmark);
            }
            mView.bookmarkStateChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(DeleteBookmarkResponse response) {
        if (response.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            // The bookmark is cleared only when the server reports success.
            if (response.isSuccess()) {
                mFullOrganization.setBookmark(null);
            }
            mView.bookmarkStateChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(BranchResponse response) {
        if (response.of(mBranchOrganizationRequest)) {
            mBranchOrganizationRequest = null;
            String url = response.getShareUrl();
            mView.share(url);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (error.of(mRequest)) {
            if (mRequest instanceof LoadOrganizationRequest) {
                // A failed organization load shows the failure state only when no organization is
                // cached yet.
                if (mFullOrganization == null) {
                    mView.showOrganizationFailedToLoad();
                }
            }
            else if (mRequest instanceof LoadOrganizationEventsRequest) {
                mRequest = null;
                // Kept in the inherited mError, and the view offers a next-page failure instead of
                // a whole-screen failure.
                mError = error;
                mView.showNextPageFailedToLoad();
            }

            mRequest = null;
        }
        else if (error.of(mBookmarkRequest)) {
            mBookmarkRequest = null;

            // Authentication errors take priority and prompt for login instead of showing a
            // bookmark failure.
            if (ErrorUtils.isAuthenticationError(error)) {
                mView.askUserToLogin();
            }
            else if (error.getRequest() instanceof CreateOrganizationBookmarkRequest) {
                mView.creatingBookmarkFailed();
            }
            else if (error.getRequest() instanceof DeleteOrganizationBookmarkRequest) {
                mView.deletingBookmarkFailed();
            }
        }
        else if (error.of(mBranchOrganizationRequest)) {
            // A failed share is cleared with no message, so share() can be tried again.
            mBranchOrganizationRequest = null;
        }
    }

    /**
     * Merges activities and series into one list, sorts it by start date against the filter's
     * dates value, and wraps each event in a FeedEventCard. The cards are appended to
     * mFeedEventCards, and only the new ones go to the view. For example, a page with 2 activities
     * and 1 series gives 3 cards.
     */
    private void handlePageOfEvents(Page page, List<LeanActivity> activities, List<LeanSeries> series) {
        // The page is recorded before the empty check, so restore can read the last page's
        // isLastPage.
        mPages.add(page);

        ArrayList<Event> events = new ArrayList<>();
        if (activities != null) {
            events.addAll(activities);
        }
        if (series != null) {
            events.addAll(series);
        }

        EventUtils.sortEventsByStartDate(events, mFilter.getDatesParamValue(), false);

        List<FeedEventCard> cards = new ArrayList<>();
        for (Event event : events) {
            FeedEventCard eventData = new FeedEventCard();
            eventData.parse(event, null, false);
            cards.add(eventData);
        }

        if (mFeedEventCards == null) {
            mFeedEventCards = new ArrayList<>();
        }
        mFeedEventCards.addAll(cards);

        // An empty page that is also the last one shows no-data; an empty page that is not the
        // last still goes to showEventsPage with an empty list.
        if (BaseUtils.empty(cards) && page.isLastPage()) {
            mView.showNoData();
            return;
        }

        mView.showEventsPage(cards, page.isLastPage());
    }
}
