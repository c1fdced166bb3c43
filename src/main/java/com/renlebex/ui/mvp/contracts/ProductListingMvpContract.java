/*
 * Declares the view and presenter pair for one product's detail screen. The view shows the
 * supplied product and then the full one, plus load failure, bookmark results and a share link.
 * The presenter toggles the bookmark, shares, retries loading and exposes the full product.
 */
package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.Product;
import com.renlebex.ui.mvp.MvpPresenter;
import com.renlebex.ui.mvp.MvpView;

public class ProductListingMvpContract {
    public interface View extends MvpView {
        void showSuppliedProduct(Product product);
        void showFullProduct(Product product);
        void showProductFailedToLoad();
        void askUserToLogin();
        void bookmarkStateChanged();
        void creatingBookmarkFailed();
        void deletingBookmarkFailed();
        void share(String shareUrl);
    }
    public static abstract class Presenter extends MvpPresenter<View> {
        public abstract void toggleBookmark();
        public abstract boolean isBookmarkRequestOngoing();
        public abstract void share();
        public abstract void retryToLoadProduct();
        public abstract Product getFullProduct();
    }
}
