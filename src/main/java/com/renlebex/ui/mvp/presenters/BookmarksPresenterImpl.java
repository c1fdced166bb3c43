/*
 * Drives the bookmarks list. It pages through the user's bookmarks with a request carrying the
 * current search query, appends each page's parsed bookmarks to an in-memory list, and passes the
 * new page to the view. Paging state lives in the inherited mPages and mRequest fields. Responses
 * arrive on the main thread through an event bus subscription that drops anything not tied to the
 * current request. The list and query are saved with instance state, so a restored screen redraws
 * without fetching. Changing the query or reloading clears both pages and list before starting
 * again.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.requests.LoadBookmarksRequest;
import com.renlebex.network.responses.ParsedBookmarksResponse;
import com.renlebex.ui.mvp.contracts.BookmarksMvpContract;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EventPackageCard;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.InstructorCard;
import com.renlebex.util.MembershipCard;
import com.renlebex.util.OrganizationCard;
import com.renlebex.util.ParsedBookmark;
import com.renlebex.util.ProductCard;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.VenueCard;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookmarksPresenterImpl extends BookmarksMvpContract.Presenter {
    /**
     * Null means nothing has loaded yet, which reattach uses to decide whether to load. An empty
     * list means a page arrived with no bookmarks.
     */
    private ArrayList<ParsedBookmark> mBookmarks = null;

    String mQuery;

    @Override
    protected PaginatedApiRequest createRequest() {
        LoadBookmarksRequest r = new LoadBookmarksRequest();
        r.setQuery(mQuery);
        return r;
    }

    @Override
    public void save(Bundle outState) {
        super.save(outState);
        // The list goes in as a Serializable, so the saved bookmarks must be serializable for the
        // state to be written.
        if (outState != null) {
            outState.putSerializable("bookmarks", mBookmarks);
            outState.putString("query", mQuery);
        }
    }

    @Override
    protected void init() {
        // Without a signed-in user no request is sent and the view is told instead.
        if (UserLocalData.isUserPresent()){
            mView.showNextPageLoadingIndicator();
            createAndFireLoadNextPageRequest();
        } else {
            mView.notAuthenticated();
        }
    }

    @Override
    protected void create(Intent intent) {

    }

    @Override
    public void restore(Bundle savedInstanceState) {
        super.restore(savedInstanceState);
        if (savedInstanceState != null) {
            // Unchecked cast of whatever save stored, which may be null.
            mBookmarks = (ArrayList<ParsedBookmark>) savedInstanceState.getSerializable("bookmarks");
            mQuery = savedInstanceState.getString("query");
        }
        // With nothing restored, it fetches the next page if readyToLoadNextPage allows. Otherwise
        // it shows an empty, completed list.
        if (BaseUtils.empty(mBookmarks)) {
            if (readyToLoadNextPage()) {
                mView.showNextPageLoadingIndicator();
                createAndFireLoadNextPageRequest();
            } else {
                mView.showBookmarksPage(null, true);
            }
        } else {
            // A restored non-empty list is redrawn whole, with the completion flag taken from the
            // restored paging state.
            mView.showBookmarksPage(mBookmarks, isLoadingComplete());
        }
    }

    @Override
    protected void reattach() {
        // Loads only for a signed-in user who has no list yet. A list that is already present,
        // even an empty one, is kept.
        if (UserLocalData.isUserPresent() && mBookmarks == null) {
            init();
        }
    }

    @Override
    public void setQuery(String query) {
        mQuery = query;
        // Old pages and results belong to the previous query, so both are cleared before page one
        // is fetched again.
        mPages.clear();
        mBookmarks = null;
        mView.showLoading();
        createAndFireLoadNextPageRequest();
    }

    @Override
    public String getQuery() {
        return mQuery;
    }

    @Override
    public void removeBookmark(FeedEventCard event) {
        // The scan removes the first entry whose event card equals the argument, then returns at
        // once. Returning right after remove is what keeps the for-each loop from throwing
        // ConcurrentModificationException. Entries of other kinds have a null event card and are
        // skipped. Only the local list changes; no request is sent and the view is not called.
        if (BaseUtils.notEmpty(mBookmarks)) {
            for (ParsedBookmark firedea : mBookmarks) {
                if (firedea.getEventCard() != null && firedea.getEventCard().equals(event)) {
                    mBookmarks.remove(firedea);
                    return;
                }
            }
        }
    }

    @Override
    public void removeBookmark(OrganizationCard organization) {
        // Same scan as the event overload, matched on the organization card.
        if (BaseUtils.notEmpty(mBookmarks)) {
            for (ParsedBookmark firedea : mBookmarks) {
                if (firedea.getOrganizationCard() != null && firedea.getOrganizationCard().equals(organization)) {
                    mBookmarks.remove(firedea);
                    return;
                }
            }
        }
    }

    @Override
    public void removeBookmark(InstructorCard instructor) {
        // Same scan, matched on the instructor card.
        if (BaseUtils.notEmpty(mBookmarks)) {
            for (ParsedBookmark firedea : mBookmarks) {
                if (firedea.getInstructorCard() != null && firedea.getInstructorCard().equals(instructor)) {
                    mBookmarks.remove(firedea);
                    return;
                }
            }
        }
    }

    @Override
    public void removeBookmark(VenueCard venue) {
        if (BaseUtils.notEmpty(mBookmarks)) {
            for (ParsedBookmark firedea : mBookmarks) {
                if (firedea.getVenueCard() != null && firedea.getVenueCard().equals(venue)) {
                    mBookmarks.remove(firedea);
                    return;
                }
            }
        }
    }

    @Override
    public void removeBookmark(EventPackageCard eventPackage) {
        if (BaseUtils.notEmpty(mBookmarks)) {
            for (ParsedBookmark firedea : mBookmarks) {
                if (firedea.getEventPackageCard() != null && firedea.getEventPackageCard().equals(eventPackage)) {
                    mBookmarks.remove(firedea);
                    return;
                }
            }
        }
    }

    @Override
    public void removeBookmark(MembershipCard membership) {
        if (BaseUtils.notEmpty(mBookmarks)) {
            for (ParsedBookmark firedea : mBookmarks) {
                if (firedea.getMembershipCard() != null && firedea.getMembershipCard().equals(membership)) {
                    mBookmarks.remove(firedea);
                    return;
                }
            }
        }

    }

    @Override
    public void removeBookmark(ProductCard product) {
        // Same scan, matched on the product card.
        if (BaseUtils.notEmpty(mBookmarks)) {
            for (ParsedBookmark firedea : mBookmarks) {
                if (firedea.getProductCard() != null && firedea.getProductCard().equals(product)) {
                    mBookmarks.remove(firedea);
                    return;
                }
            }
        }
    }

    @Override
    public void reload() {
        // Same reset as setQuery, but the current query is kept.
        mPages.clear();
        mBookmarks = null;
        mView.showLoading();
        createAndFireLoadNextPageRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(ParsedBookmarksResponse response) {
        // Responses to an earlier request that has since been replaced fail this check and are
        // dropped, so results from an old query never mix into the list.
        if (response.of(mRequest)) {
            mRequest = null;
            mPages.add(response.getPage());
            ArrayList<ParsedBookmark> bookmarks = response.getParsedBookmarks();
            // The list is created even for an empty page, so reattach will not start loading
            // again.
            if (mBookmarks == null) mBookmarks = new ArrayList<>();
            if (bookmarks != null) mBookmarks.addAll(bookmarks);
            // Only an empty first page counts as no data. An empty later page still goes to the
            // view along with the completion flag. The view is given just this page's items, not
            // the whole list.
            if (response.getPage().getPage() == 1 && BaseUtils.empty(response.getParsedBookmarks())) {
                mView.showNoData();
            } else {
                mView.showBookmarksPage(bookmarks, isLoadingComplete());
            }
        }
    }

}
