package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.Charge;
import com.renlebex.network.ApiError;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.requests.LoadPurchasesRequest;
import com.renlebex.network.responses.LoadPurchasesResponse;
import com.renlebex.ui.mvp.contracts.PurchasesMvpContract;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's charges, page by page. Without a signed-in user nothing is requested and the view is
 * asked to offer sign-in; coming back signed in loads the list.
 */
public class PurchasesPresenterImpl extends PurchasesMvpContract.Presenter {

    @Override
    protected void create(Intent intent) {
        // The list depends on the signed-in user only; the intent carries nothing for it.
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
            // Signed in since the login prompt was shown.
            reload();
        } else {
            super.reattach();
        }
    }

    @Override
    public void reload() {
        if (checkSignedIn()) {
            mView.showLoading();
            loadFirstPage();
        }
    }

    @Override
    protected void showSignInRequired() {
        mView.notAuthenticated();
    }

    @Override
    protected PaginatedApiRequest createRequest() {
        return new LoadPurchasesRequest();
    }

    @Override
    protected void showPage(List<Charge> items, boolean lastPage) {
        mView.showPurchasesPage(items, lastPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadPurchasesResponse response) {
        handlePage(response, response.getPage(), response.getCharges());
    }

    /**
     * An expired sign-in shows the login prompt instead of a retry. Not a subscriber of its own:
     * the error comes through the feed presenter's.
     */
    @Override
    public void onApiError(ApiError error) {
        if (!handleAuthenticationError(error)) {
            super.onApiError(error);
        }
    }
}
