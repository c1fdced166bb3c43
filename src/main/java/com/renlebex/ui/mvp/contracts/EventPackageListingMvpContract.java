/*
 * Declares the view and presenter pair for one event package's detail screen. The presenter loads
 * the full package, toggles its bookmark, retries after a failure and requests a share link. The
 * view shows loading with a title, the package, failures, login prompts, bookmark changes and the
 * link to share.
 */
package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.EventPackage;
import com.renlebex.ui.mvp.MvpPresenter;
import com.renlebex.ui.mvp.MvpView;

public class EventPackageListingMvpContract {
    public interface View extends MvpView {
        void showLoading(String title);
        void showEventPackage(EventPackage eventPackage);
        void showEventPackageFailedToLoad();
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
        public abstract void retryToLoadEventPackage();
        public abstract EventPackage getFullEventPackage();
    }
}
