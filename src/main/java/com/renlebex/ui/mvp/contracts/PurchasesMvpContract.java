package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.Charge;
import com.renlebex.ui.mvp.FeedView;
import com.renlebex.ui.mvp.KotlinFeedPresenter;

import java.util.List;

public class PurchasesMvpContract {
    /**
     * The user's charges, page by page, newest first as the server sends them.
     */
    public interface View extends FeedView {
        void showPurchasesPage(List<Charge> purchases, boolean isLastPage);
        /**
         * Shown instead of loading when no user is signed in.
         */
        void notAuthenticated();
        /**
         * A reload starts: the list is dropped and the whole screen shows loading.
         */
        void showLoading();
    }

    public static abstract class Presenter extends KotlinFeedPresenter<View, Charge> {
        /**
         * Loads the list again from the first page (after a purchase elsewhere).
         */
        public abstract void reload();
    }
}
