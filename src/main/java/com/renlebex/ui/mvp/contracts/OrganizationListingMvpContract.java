/*
 * Declares the view and presenter pair for an organization screen. It combines the organization
 * record, Yelp business data and a paged, filterable feed of the organization's events. The
 * presenter extends the shared feed presenter, so events arrive in pages. It also handles
 * bookmarking, sharing, reloading after a failed load, a filter on the event list, and a review
 * handed to it.
 */
package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.Organization;
import com.renlebex.model.Review;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.ui.mvp.FeedPresenter;
import com.renlebex.ui.mvp.FeedView;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.Filter;

import java.util.List;

public class OrganizationListingMvpContract {
    public interface View extends FeedView {
        void showLoading();
        void showOrganizationName(String orgName, String orgSlug);
        void showYelpData(YelpBusinessResponse yelpData);
        void showOrganization(Organization org);
        /**
         * loadingComplete tells the view whether any further event pages remain.
         */
        void showEventsPage(List<FeedEventCard> events, boolean loadingComplete);
        void showOrganizationFailedToLoad();
        void showEventsLoading();
        void askUserToLogin();
        void bookmarkStateChanged();
        void creatingBookmarkFailed();
        void deletingBookmarkFailed();
        void share(String shareUrl);
    }

    public static abstract class Presenter extends FeedPresenter<View> {
        public abstract void toggleBookmark();
        public abstract boolean isBookmarkRequestOngoing();
        public abstract void share();
        public abstract void retryLoadingOrganization();
        public abstract Organization getFullOrganization();
        /**
         * The filter pair lets the view read and replace the filter that the event feed is loaded
         * with.
         */
        public abstract Filter getFilter();
        public abstract void setFilter(Filter filter);
        public abstract void setReview(Review review);
    }
}
