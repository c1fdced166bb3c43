/*
 * Loads and shows one event package. The intent supplies a partial package whose id and title
 * drive the first load, and the full package from the server then backs the bookmark and share
 * actions. Three requests can be in flight at once: the load in the inherited mRequest, a bookmark
 * create or delete, and a share-link request. Each response or ApiError is matched to its request
 * on the main thread, and that field is cleared once handled. The full package and the sign-in
 * state at load time are saved, so restore and reattach reload only when the package is missing or
 * sign-in state has changed.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.Bookmark;
import com.renlebex.model.EventPackage;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchEventPackageRequest;
import com.renlebex.network.requests.CreateBookmarkRequest;
import com.renlebex.network.requests.CreateEventPackageBookmarkRequest;
import com.renlebex.network.requests.DeleteBookmarkRequest;
import com.renlebex.network.requests.DeleteEventPackageBookmarkRequest;
import com.renlebex.network.requests.LoadPackageRequest;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.CreateBookmarkResponse;
import com.renlebex.network.responses.DeleteBookmarkResponse;
import com.renlebex.network.responses.LoadPackageResponse;
import com.renlebex.ui.mvp.contracts.EventPackageListingMvpContract;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.error.ErrorUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventPackageListingPresenterImpl extends EventPackageListingMvpContract.Presenter {
    /**
     * Set only from a load response. It is null until then, and it is cleared to force a reload.
     */
    EventPackage mFullEventPackage;
    /**
     * The package from the intent. Its id drives every load and its title is shown while loading.
     */
    EventPackage mSuppliedEventPackage;
    /**
     * Non-null while a bookmark create or delete is pending, and toggleBookmark ignores taps until
     * it is cleared.
     */
    ApiRequest mBookmarkRequest;
    /**
     * Whether a user was signed in when loading began. A later mismatch with the current sign-in
     * state triggers a reload.
     */
    boolean mUserPresent;
    BranchEventPackageRequest mBranchRequest;

    @Override
    protected void create(Intent intent) {
        mSuppliedEventPackage = (EventPackage) intent.getSerializableExtra("KEY_EVENT_PACKAGE");

        // Fails at once because every later load uses the supplied id.
        if (mSuppliedEventPackage == null || mSuppliedEventPackage.getId() == null) {
            throw new RuntimeException("Event package object with id must be supplied!");
        }
    }

    @Override
    protected void init() {
        mView.showLoading(mSuppliedEventPackage.getTitle());
        mRequest = new LoadPackageRequest(mSuppliedEventPackage.getId());
        GaloreAPI.execute(mRequest);

        // Recorded together with the load so restore and reattach can tell whether sign-in state
        // changed since.
        mUserPresent = UserLocalData.isUserPresent();
    }

    @Override
    public void save(Bundle outState) {
        // Stores the full package, possibly null, and the pending load request for restore to
        // check.
        outState.putSerializable("KEY_EVENT_PACKAGE", mFullEventPackage);
        outState.putSerializable("KEY_REQUEST", mRequest);
        outState.putBoolean("KEY_USER_PRESENT", mUserPresent);
    }

    @Override
    protected void restore(Bundle state) {
        mFullEventPackage = (EventPackage) state.getSerializable("KEY_EVENT_PACKAGE");
        mRequest = (ApiRequest) state.getSerializable("KEY_REQUEST");
        mUserPresent = state.getBoolean("KEY_USER_PRESENT");
        // Example: a package saved while signed out and restored after signing in fails the
        // equality check, so it is discarded and fetched again.
        if (mFullEventPackage != null && mUserPresent == UserLocalData.isUserPresent()) {
            mView.showEventPackage(mFullEventPackage);
        } else {
            mFullEventPackage = null;
            init();
        }
    }

    @Override
    protected void reattach() {
        super.reattach();
        // Same rule as restore: reload when nothing is loaded or when sign-in state differs from
        // the state at load time.
        if (mFullEventPackage == null || mUserPresent != UserLocalData.isUserPresent()) {
            mFullEventPackage = null;
            init();
        }
    }

    @Override
    public void toggleBookmark() {
        // Only one bookmark request runs at a time, so a second tap while one is pending does
        // nothing.
        if (mBookmarkRequest != null) return;
        if (!UserLocalData.isUserPresent()) {
            mView.askUserToLogin();
            return;
        }
        mBookmarkRequest = null;
        // A package that already has a bookmark gets it deleted by id; otherwise a bookmark is
        // created for the package id. The full package must be loaded, since it is read here.
        if (mFullEventPackage.getBookmark() != null) {
            mBookmarkRequest = new DeleteEventPackageBookmarkRequest(mFullEventPackage.getBookmark().getId());
        } else {
            mBookmarkRequest = new CreateEventPackageBookmarkRequest(mFullEventPackage.getId());
        }
        GaloreAPI.execute(mBookmarkRequest);
        // The view is told right after sending, so it can show the pending state through
        // isBookmarkRequestOngoing.
        mView.bookmarkStateChanged();
    }

    @Override
    public boolean isBookmarkRequestOngoing() {
        return mBookmarkRequest != null;
    }

    @Override
    public void share() {
        // Repeat taps are ignored while a share link is being fetched. The link arrives through
        // the BranchResponse handler.
        if (mBranchRequest != null) return;
        mBranchRequest = new BranchEventPackageRequest(mFullEventPackage);
        ThirdPartyAPI.execute(mBranchRequest);
    }

    @Override
    public void retryToLoadEventPackage() {
        // Repeats the load from init without recording sign-in state again.
        mView.showLoading(mSuppliedEventPackage.getTitle());
        mRequest = new LoadPackageRequest(mSuppliedEventPackage.getId());
        GaloreAPI.execute(mRequest);
    }

    @Override
    public EventPackage getFullEventPackage() {
        return mFullEventPackage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadPackageResponse response) {
        // Only the response to the current load request is accepted.
        if (response.of(mRequest)) {
            mRequest = null;
            mFullEventPackage = response.getEventPackage();
            mView.showEventPackage(mFullEventPackage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateBookmarkResponse response) {
        if (response.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            // A new Bookmark holding only the returned id is attached, which is enough for the
            // next toggle to delete it by id.
            if (response.getBookmark() != null && response.getBookmark().getId() != null) {
                Bookmark b = new Bookmark();
                b.setId(response.getBookmark().getId());
                mFullEventPackage.setBookmark(b);
                mView.bookmarkStateChanged();
            } else {
                // The view is refreshed in both branches, so the pending state clears before any
                // failure is reported.
                mView.bookmarkStateChanged();
                mView.creatingBookmarkFailed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(DeleteBookmarkResponse response) {
        if (response.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            if (response.isSuccess()) {
                // Clearing the bookmark makes the next toggle create one.
                mFullEventPackage.setBookmark(null);
                mView.bookmarkStateChanged();
            } else {
                mView.bookmarkStateChanged();
                mView.deletingBookmarkFailed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(BranchResponse response) {
        if (response.of(mBranchRequest)) {
            mBranchRequest = null;
            String shareUrl = response.getShareUrl();
            mView.share(shareUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        // Errors are routed by which pending request they belong to. A failed share only clears
        // its field, so sharing can be tried again.
        if (error.of(mRequest)) {
            mRequest = null;
            mView.showEventPackageFailedToLoad();
        } else if (error.of(mBranchRequest)) {
            mBranchRequest = null;
        } else if (error.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            // Authentication errors prompt login. Otherwise the failure message depends on whether
            // the failed request was a create or a delete.
            if (ErrorUtils.isAuthenticationError(error)) {
                mView.askUserToLogin();
            } else if (error.getRequest() instanceof CreateBookmarkRequest) {
                mView.creatingBookmarkFailed();
            } else if (error.getRequest() instanceof DeleteBookmarkRequest) {
                mView.deletingBookmarkFailed();
            }
        }
    }
}
