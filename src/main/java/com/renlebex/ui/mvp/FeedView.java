package com.renlebex.ui.mvp;

/**
 * A view showing a paged list, driven by a {@link FeedPresenter}.
 */
public interface FeedView extends MvpView {
    /**
     * A page request is under way: a full-screen spinner before the first page, a loading row
     * after it.
     */
    void showNextPageLoadingIndicator();

    /**
     * The last page request failed; the view offers a retry (FeedPresenter.retryToLoadNextPage).
     */
    void showNextPageFailedToLoad();

    /**
     * The first page came back empty.
     */
    void showNoData();
}
