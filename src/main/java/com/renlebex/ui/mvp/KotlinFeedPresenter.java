package com.renlebex.ui.mvp;

import android.os.Bundle;

import com.renlebex.network.ApiError;
import com.renlebex.network.ApiResponse;
import com.renlebex.network.NoContent204Response;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.Page;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.error.ErrorUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A {@link FeedPresenter} that also keeps the items of every page received, so that a recreated
 * screen shows them again without a request, and that hands each page to the view through
 * {@link #showPage}. Subclasses pass each page response to {@link #handlePage}.
 */
public abstract class KotlinFeedPresenter<V extends FeedView, T extends Serializable> extends FeedPresenter<V> {
    private static final String KEY_ITEMS = "KEY_FEED_PRESENTER_ITEMS";

    /**
     * Every item received so far, in page order; null until the first page arrives.
     */
    protected ArrayList<T> mItems;

    /**
     * Hands one page (or, after recreation, every item so far) to the view.
     */
    protected abstract void showPage(List<T> items, boolean lastPage);

    /**
     * Takes a page response: ignored unless it answers {@link #mRequest}. An empty first page
     * shows the no-data state. A response without page data counts as the last page.
     *
     * @return whether the response was ours
     */
    protected boolean handlePage(ApiResponse response, Page page, List<T> pageItems) {
        if (!response.of(mRequest)) {
            return false;
        }
        mRequest = null;
        if (page == null) {
            page = new Page(getNextPageNumber(), true);
        }
        mPages.add(page);
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        if (pageItems != null) {
            mItems.addAll(pageItems);
        }
        if (page.getPage() == 1 && BaseUtils.empty(pageItems)) {
            mView.showNoData();
        } else {
            showPage(pageItems != null ? pageItems : Collections.<T>emptyList(), page.isLastPage());
        }
        return true;
    }

    /**
     * Forgets every page, item and request, so that the next request asks for page 1.
     */
    protected void resetFeed() {
        mPages.clear();
        mItems = null;
        mRequest = null;
        mError = null;
    }

    /**
     * For a feed of the signed-in user's own: true while a user is signed in; otherwise the feed
     * is dropped and {@link #showSignInRequired()} asks the view to offer sign-in.
     */
    protected boolean checkSignedIn() {
        if (UserLocalData.isUserPresent()) {
            return true;
        }
        resetFeed();
        showSignInRequired();
        return false;
    }

    /**
     * For a feed of the signed-in user's own: an expired sign-in on the page request drops the
     * feed and offers sign-in instead of a retry.
     *
     * @return whether the error was handled so
     */
    protected boolean handleAuthenticationError(ApiError error) {
        if (!error.of(mRequest) || !ErrorUtils.isAuthenticationError(error)) {
            return false;
        }
        resetFeed();
        showSignInRequired();
        return true;
    }

    /**
     * Asks the view to offer sign-in; a feed that {@link #checkSignedIn()} gates says how.
     */
    protected void showSignInRequired() {
    }

    /**
     * Starts loading from page 1.
     */
    protected void loadFirstPage() {
        resetFeed();
        mView.showNextPageLoadingIndicator();
        createAndFireLoadNextPageRequest();
    }

    @Override
    protected void init() {
        loadFirstPage();
    }

    @Override
    public void save(Bundle outState) {
        super.save(outState);
        outState.putSerializable(KEY_ITEMS, mItems);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void restore(Bundle savedState) {
        super.restore(savedState);
        mItems = (ArrayList<T>) savedState.getSerializable(KEY_ITEMS);
        if (BaseUtils.notEmpty(mItems)) {
            showPage(mItems, isLoadingComplete());
            if (mRequest != null) {
                mView.showNextPageLoadingIndicator();
            }
        } else if (mRequest != null) {
            // The page request is sent again right after restore.
            mView.showNextPageLoadingIndicator();
        } else if (readyToLoadNextPage()) {
            mView.showNextPageLoadingIndicator();
            createAndFireLoadNextPageRequest();
        } else {
            mView.showNoData();
        }
    }

    @Override
    protected void onEmptyLastPage(Page page) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        if (page.getPage() == 1) {
            mView.showNoData();
        } else {
            showPage(Collections.<T>emptyList(), true);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        super.onApiError(error);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(NoContent204Response response) {
        super.onApiResponse(response);
    }
}
