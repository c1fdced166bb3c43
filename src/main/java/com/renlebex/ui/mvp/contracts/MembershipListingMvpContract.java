/*
 * Declares the view and presenter pair for one membership's detail screen. The view can show the
 * supplied membership and then the full record, and also shows load failure, bookmark results and
 * a share link. The presenter toggles the bookmark, shares, retries loading and exposes the full
 * membership.
 */
package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.Membership;
import com.renlebex.ui.mvp.MvpPresenter;
import com.renlebex.ui.mvp.MvpView;

public class MembershipListingMvpContract {
    public interface View extends MvpView {
        void showSuppliedMembership(Membership membership);
        void showFullMembership(Membership membership);
        void showMembershipFailedToLoad();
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
        public abstract void retryToLoadMembership();
        public abstract Membership getFullMembership();
    }
}
