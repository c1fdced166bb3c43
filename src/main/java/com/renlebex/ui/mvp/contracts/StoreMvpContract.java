package com.renlebex.ui.mvp.contracts;

import com.renlebex.ui.mvp.FeedView;
import com.renlebex.ui.mvp.KotlinFeedPresenter;
import com.renlebex.util.StoreCategory;
import com.renlebex.util.StoreItemCard;

import java.util.List;

public class StoreMvpContract {
    /**
     * The store's class packs, memberships and products as cards, page by page.
     */
    public interface View extends FeedView {
        void showPage(List<StoreItemCard> items, boolean lastPage);
        /**
         * A new search or category starts: the list is dropped and the whole screen shows
         * loading.
         */
        void showLoading();
    }

    /**
     * Changing the query or the category reloads from the first page.
     */
    public static abstract class Presenter extends KotlinFeedPresenter<View, StoreItemCard> {
        public abstract String getQuery();
        public abstract void setQuery(String query);
        public abstract StoreCategory getCategory();
        public abstract void setCategory(StoreCategory category);
    }
}
