/*
 * Shows a membership passed in through the intent at once, then loads the full record and handles
 * bookmarking and share links. Three request fields (mRequest, mBookmarkRequest, mBranchRequest)
 * each guard one operation: responses and errors come through event-bus subscriptions on the main
 * thread, are matched against those fields, and each match clears its field. mUserPresent
 * snapshots the login state at load time, and restore and reattach reload when the full membership
 * is missing or the login state has changed. Bookmarking and sharing read mFullMembership, so both
 * depend on the load having completed.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.Bookmark;
import com.renlebex.model.Membership;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchMembershipRequest;
import com.renlebex.network.requests.CreateBookmarkRequest;
import com.renlebex.network.requests.CreateMembershipBookmarkRequest;
import com.renlebex.network.requests.DeleteBookmarkRequest;
import com.renlebex.network.requests.DeleteMembershipBookmarkRequest;
import com.renlebex.network.requests.LoadMembershipRequest;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.CreateBookmarkResponse;
import com.renlebex.network.responses.DeleteBookmarkResponse;
import com.renlebex.network.responses.LoadMembershipResponse;
import com.renlebex.ui.mvp.contracts.MembershipListingMvpContract;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.error.ErrorUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembershipListingPresenterImpl extends MembershipListingMvpContract.Presenter {
    /**
     * Partial data from the intent, shown until the full membership arrives; its id drives every
     * load.
     */
    Membership mSuppliedMembership;
    /**
     * Null until a LoadMembershipResponse arrives; it holds the bookmark state that toggleBookmark
     * reads and updates.
     */
    Membership mFullMembership;
    /**
     * Non-null while a create or delete is running, and it also acts as the busy flag the view
     * queries.
     */
    ApiRequest mBookmarkRequest;
    BranchMembershipRequest mBranchRequest;
    boolean mUserPresent;

    @Override
    protected void create(Intent intent) {
        mSuppliedMembership = (Membership) intent.getSerializableExtra("KEY_MEMBERSHIP");

        // Every load request needs the id, so a membership without one stops the screen at
        // creation.
        if (mSuppliedMembership == null || mSuppliedMembership.getId() == null) {
            throw new RuntimeException("Membership object with id must be supplied!");
        }
    }

    @Override
    protected void init() {
        mView.showSuppliedMembership(mSuppliedMembership);
        // loading full membership
        mRequest = new LoadMembershipRequest(mSuppliedMembership.getId());
        GaloreAPI.execute(mRequest);
        // Login state at load time, compared later to decide whether the bookmark data is stale.
        mUserPresent = UserLocalData.isUserPresent();
    }

    @Override
    public void save(Bundle outState) {
        // The full membership is saved rather than the supplied one; if it is null after restore,
        // the record is loaded again.
        outState.putSerializable("KEY_MEMBERSHIP", mFullMembership);
        // The pending load request is kept so the restored presenter still matches the response to
        // it.
        outState.putSerializable("KEY_REQUEST", mRequest);
        outState.putBoolean("KEY_USER_PRESENT", mUserPresent);
    }

    @Override
    protected void restore(Bundle savedInstanceState) {
        mFullMembership = (Membership) savedInstanceState.getSerializable("KEY_MEMBERSHIP");
        mRequest = (ApiRequest) savedInstanceState.getSerializable("KEY_REQUEST");
        mUserPresent = savedInstanceState.getBoolean("KEY_USER_PRESENT");

        // if user logs out or in after page was loaded with preliminary data,
        // we need to reload full membership, including bookmark
        if (mFullMembership == null || mUserPresent != UserLocalData.isUserPresent()) {
            // Cleared before reloading so that a bookmark from the previous login state is not
            // kept.
            mFullMembership = null;
            init();
        }
    }

    @Override
    protected void reattach() {
        super.reattach();

        // Applies the same staleness rule when the screen returns without being recreated, for
        // example after a login screen.
        if (mFullMembership == null || mUserPresent != UserLocalData.isUserPresent()) {
            mFullMembership = null;
            init();
        }
    }

    @Override
    public void toggleBookmark() {
        // Ignores taps while a bookmark request is running, so two toggles cannot race.
        if (mBookmarkRequest != null) return;

        if (!UserLocalData.isUserPresent()) {
            mView.askUserToLogin();
            return;
        }

        mBookmarkRequest = null;
        if (mFullMembership.getBookmark() != null) { // bookmark is present => need to remove it
            mBookmarkRequest = new DeleteMembershipBookmarkRequest(mFullMembership.getBookmark().getId());
        } else {
            mBookmarkRequest = new CreateMembershipBookmarkRequest(mFullMembership.getId());
        }
        GaloreAPI.execute(mBookmarkRequest);

        // showing that bookmark request is in progress
        mView.bookmarkStateChanged();
    }

    @Override
    public boolean isBookmarkRequestOngoing() {
        return mBookmarkRequest != null;
    }

    @Override
    public void share() {
        // Only one share-link request runs at a time; later taps wait for it to finish.
        if (mBranchRequest != null) return;

        mBranchRequest = new BranchMembershipRequest(mFullMembership);
        ThirdPartyAPI.execute(mBranchRequest);
    }

    @Override
    public void retryToLoadMembership() {
        mView.showSuppliedMembership(mSuppliedMembership);
        // loading full membership
        mRequest = new LoadMembershipRequest(mSuppliedMembership.getId());
        GaloreAPI.execute(mRequest);
    }

    @Override
    public Membership getFullMembership() {
        return mFullMembership;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadMembershipResponse response) {
        if (!response.of(mRequest)) return;
        mRequest = null;
        mFullMembership = response.getMembership();
        mView.showFullMembership(mFullMembership);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateBookmarkResponse response) {
        if (!response.of(mBookmarkRequest)) return;
        mBookmarkRequest = null;

        // Without a returned id nothing changes locally; the view is refreshed only to drop the
        // progress state.
        if (response.getBookmark() == null || response.getBookmark().getId() == null) {
            mView.bookmarkStateChanged();
            return;
        }

        // Only the id is stored, which is all a later delete request needs.
        Bookmark bookmark = new Bookmark();
        bookmark.setId(response.getBookmark().getId());

        mFullMembership.setBookmark(bookmark);

        mView.bookmarkStateChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(DeleteBookmarkResponse response) {
        if (!response.of(mBookmarkRequest)) return;
        mBookmarkRequest = null;
        // On failure the bookmark stays, and the refresh just ends the progress state.
        if (!response.isSuccess()) {
            mView.bookmarkStateChanged();
            return;
        }
        mFullMembership.setBookmark(null);
        mView.bookmarkStateChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(BranchResponse response) {
        if (!response.of(mBranchRequest)) return;
        mBranchRequest = null;
        String url = response.getShareUrl();

        mView.share(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        // Errors are matched against the load, then the bookmark, then the share request; an error
        // matching none of them is ignored.
        if (error.of(mRequest)) {
            mRequest = null;
            mView.showMembershipFailedToLoad();
        } else if (error.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            // Progress is cleared before any login prompt or failure message.
            mView.bookmarkStateChanged();
            // if user is not authenticated, asking user to log in and continue
            if (ErrorUtils.isAuthenticationError(error)) {
                mView.askUserToLogin();
            } else {
                if (error.getRequest() instanceof CreateBookmarkRequest) {
                    mView.creatingBookmarkFailed();
                } else if (error.getRequest() instanceof DeleteBookmarkRequest) {
                    mView.deletingBookmarkFailed();
                }
            }
        } else if (error.of(mBranchRequest)) {
            // A failed share is dropped without a message and only frees the guard, so share can
            // be tried again.
            mBranchRequest = null;
        }
    }
}
