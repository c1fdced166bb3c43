package com.renlebex.ui.mvp;

import android.os.Bundle;

import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.NoContent204Response;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.util.Page;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A presenter of a paged list. {@link #mPages} holds the pages received so far; the next page
 * request is built by {@link #createRequest()} and numbered from them. One page request runs at
 * a time (it is {@link #mRequest}); a failed one is kept in {@link #mError} until a retry.
 */
public abstract class FeedPresenter<V extends FeedView> extends MvpPresenter<V> {
    private static final String KEY_PAGES = "KEY_FEED_PRESENTER_PAGES";

    protected ArrayList<Page> mPages = new ArrayList<>();
    protected ApiError mError;

    /**
     * A new request for the next page; its page number is set by the caller.
     */
    protected abstract PaginatedApiRequest createRequest();

    /**
     * The view scrolled near the end of the list: loads the next page if one is due.
     */
    public void feedEndIsNear() {
        if (readyToLoadNextPage()) {
            mView.showNextPageLoadingIndicator();
            createAndFireLoadNextPageRequest();
        }
    }

    /**
     * The user asked to retry the page that failed.
     */
    public void retryToLoadNextPage() {
        if (mRequest != null && GaloreAPI.isRequestOngoing(mRequest)) {
            return;
        }
        mError = null;
        mRequest = null;
        mView.showNextPageLoadingIndicator();
        createAndFireLoadNextPageRequest();
    }

    protected void createAndFireLoadNextPageRequest() {
        PaginatedApiRequest request = createRequest();
        if (request == null) {
            return;
        }
        request.setPage(getNextPageNumber());
        mError = null;
        mRequest = request;
        GaloreAPI.execute(request);
    }

    /**
     * No page request is running, the last one didn't fail, and the last page is not in yet.
     */
    protected boolean readyToLoadNextPage() {
        return mRequest == null && mError == null && !isLoadingComplete();
    }

    /**
     * True once the last page has been received.
     */
    protected boolean isLoadingComplete() {
        return !mPages.isEmpty() && mPages.get(mPages.size() - 1).isLastPage();
    }

    protected int getNextPageNumber() {
        return mPages.isEmpty() ? 1 : mPages.get(mPages.size() - 1).getPage() + 1;
    }

    @Override
    public void save(Bundle outState) {
        super.save(outState);
        outState.putSerializable(KEY_PAGES, mPages);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void restore(Bundle savedState) {
        super.restore(savedState);
        if (savedState != null && savedState.getSerializable(KEY_PAGES) != null) {
            mPages = (ArrayList<Page>) savedState.getSerializable(KEY_PAGES);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (error.of(mRequest)) {
            mRequest = null;
            mError = error;
            mView.showNextPageFailedToLoad();
        }
    }

    /**
     * An empty reply (HTTP 204) to the page request: the page is empty and the last one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(NoContent204Response response) {
        if (response.of(mRequest)) {
            mRequest = null;
            Page page = new Page(getNextPageNumber(), true);
            mPages.add(page);
            onEmptyLastPage(page);
        }
    }

    /**
     * Shows an empty last page. An empty first page means there is nothing at all.
     */
    protected void onEmptyLastPage(Page page) {
        if (page.getPage() == 1) {
            mView.showNoData();
        }
    }
}
