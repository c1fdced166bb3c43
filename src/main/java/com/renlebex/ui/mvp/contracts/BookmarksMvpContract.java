/*
 * Declares the view and presenter pair for a paged bookmarks screen. The presenter builds on the
 * shared feed presenter and keeps a search query. It can drop one bookmarked card of any of seven
 * kinds and can restart loading. The view receives a loading state, pages of parsed bookmarks, and
 * a signal when no user is signed in.
 */
package com.renlebex.ui.mvp.contracts;

import com.renlebex.ui.mvp.FeedPresenter;
import com.renlebex.ui.mvp.FeedView;
import com.renlebex.util.EventPackageCard;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.InstructorCard;
import com.renlebex.util.MembershipCard;
import com.renlebex.util.OrganizationCard;
import com.renlebex.util.ParsedBookmark;
import com.renlebex.util.ProductCard;
import com.renlebex.util.VenueCard;

import java.util.List;

public class BookmarksMvpContract {
    public interface View extends FeedView {
        void showLoading();
        /**
         * loadingComplete tells the view whether any more pages remain to be fetched.
         */
        void showBookmarksPage(List<ParsedBookmark> bookmarks, boolean loadingComplete);
        void notAuthenticated();

    }

    public static abstract class Presenter extends FeedPresenter<View> {
        public abstract void setQuery(String query);
        public abstract String getQuery();
        /**
         * Each overload takes out the entry that holds the given card, one overload for each kind
         * of card a bookmark can wrap.
         */
        public abstract void removeBookmark(FeedEventCard event);
        public abstract void removeBookmark(OrganizationCard organization);
        public abstract void removeBookmark(InstructorCard instructor);
        public abstract void removeBookmark(VenueCard venue);
        public abstract void removeBookmark(EventPackageCard eventPackage);
        public abstract void removeBookmark(MembershipCard membership);
        public abstract void removeBookmark(ProductCard product);
        public abstract void reload();
    }
}
