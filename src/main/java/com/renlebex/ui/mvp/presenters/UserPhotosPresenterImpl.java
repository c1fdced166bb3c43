package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.Photo;
import com.renlebex.network.ApiError;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.requests.LoadUserPhotosRequest;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.network.responses.LoadUserPhotosResponse;
import com.renlebex.ui.mvp.contracts.UserPhotosMvpContract;
import com.renlebex.util.UserLogoutEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Photos taken at the user's activities, page by page. Needs a signed-in user: without one, or
 * after a sign-out or an expired sign-in, the view shows the login prompt; a sign-in loads the
 * photos from the first page.
 */
public class UserPhotosPresenterImpl extends UserPhotosMvpContract.Presenter {

    @Override
    protected void create(Intent intent) {
        // The photos depend on the signed-in user only; the intent carries nothing for them.
    }

    @Override
    protected void init() {
        if (checkSignedIn()) {
            loadFirstPage();
        }
    }

    @Override
    protected void restore(Bundle savedState) {
        if (checkSignedIn()) {
            super.restore(savedState);
        }
    }

    @Override
    protected void reattach() {
        if (!checkSignedIn()) {
            return;
        }
        if (mItems == null && mRequest == null && mError == null) {
            // Signed in while another screen was in front.
            loadFirstPage();
        } else {
            super.reattach();
        }
    }

    @Override
    protected void showSignInRequired() {
        mView.showUserNotAuthenticated();
    }

    @Override
    protected PaginatedApiRequest createRequest() {
        return new LoadUserPhotosRequest();
    }

    @Override
    protected void showPage(List<Photo> items, boolean lastPage) {
        mView.showPhotos(items, lastPage);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (!handleAuthenticationError(error)) {
            super.onApiError(error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadUserPhotosResponse response) {
        handlePage(response, response.getPage(), response.getPhotos());
    }

    /**
     * Signed out: the photos are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(UserLogoutEvent event) {
        resetFeed();
        mView.showUserNotAuthenticated();
    }

    /**
     * Signed in: the photos of the new user load from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(AuthenticationResponse response) {
        loadFirstPage();
    }
}
