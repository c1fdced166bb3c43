package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.Venue;
import com.renlebex.ui.mvp.FeedPresenter;
import com.renlebex.ui.mvp.FeedView;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.Filter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class MapMvpContract {
    /**
     * The map shows venue dots for the visible area and a strip of event cards, paged.
     */
    public interface View extends FeedView {
        void showOnMap(LatLng target);
        void showOnMap(LatLngBounds latLngBounds);
        void showVenues(List<Venue> venues);
        /**
         * No venue matched; each variant offers the remedy that applies (clear the search, the
         * filters or the category) or none.
         */
        void showNoVenuesClearSearch(FeedCategory feedCategory);
        void showNoVenuesClearFilters(FeedCategory feedCategory);
        void showNoVenuesClearCategory(FeedCategory feedCategory);
        void showNoVenuesNoRemedy(FeedCategory feedCategory);
        void showLoading();
        void showEventsPage(List<FeedEventCard> events, boolean isLastPage);
        void updateFeedControls(FeedCategory feedCategory, Filter filter, String query);
        /**
         * The user moved the map; true hides the results behind a prompt, false offers a button.
         */
        void askUserToRedoSearch(boolean shouldHide);
        LatLngBounds getMapBounds();
        void clearVenues();
    }

    public static abstract class Presenter extends FeedPresenter<View> {
        public abstract void mapIsReady();
        public abstract void setMapBounds(LatLngBounds latLngBounds);
        public abstract void redoSearch();
        public abstract void setFeedCategory(FeedCategory feedCategory);
        public abstract FeedCategory getFeedCategory();
        public abstract Filter getFilter();
        public abstract void setFilter(Filter filter);
        public abstract void setQuery(String query);
        public abstract String getQuery();
    }
}
