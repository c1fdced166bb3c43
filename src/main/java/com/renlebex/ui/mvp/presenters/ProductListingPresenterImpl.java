/*
 * Drives one product's screen. It shows the partial product from the intent at once, loads the
 * full record, and handles bookmark toggling and share-link creation. mRequest, mBookmarkRequest
 * and mBranchRequest each hold the single outstanding request of their kind. Handlers match
 * results with of(), then clear the field, which lets the action run again. Restore and reattach
 * reload whenever the full product is missing or the login state changed since init.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.Bookmark;
import com.renlebex.model.Product;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchProductRequest;
import com.renlebex.network.requests.CreateBookmarkRequest;
import com.renlebex.network.requests.CreateProductBookmarkRequest;
import com.renlebex.network.requests.DeleteBookmarkRequest;
import com.renlebex.network.requests.DeleteProductBookmarkRequest;
import com.renlebex.network.requests.LoadProductRequest;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.CreateBookmarkResponse;
import com.renlebex.network.responses.DeleteBookmarkResponse;
import com.renlebex.network.responses.LoadProductResponse;
import com.renlebex.ui.mvp.contracts.ProductListingMvpContract;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.error.ErrorUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListingPresenterImpl extends ProductListingMvpContract.Presenter {

    /**
     * Product from the intent; only its id is used for loading, and the whole object is shown
     * while loading.
     */
    Product mSuppliedProduct;
    /**
     * Null until LoadProductResponse arrives; toggleBookmark and share expect it to be set.
     */
    Product mFullProduct;

    BranchProductRequest mBranchRequest;
    /**
     * Non-null while a create or delete bookmark request is outstanding.
     */
    ApiRequest mBookmarkRequest;
    /**
     * Login state at init, compared on restore and reattach to detect a login or logout.
     */
    boolean mUserPresent;

    @Override
    protected void create(Intent intent) {
        mSuppliedProduct = (Product) intent.getSerializableExtra("KEY_PRODUCT");
        // A missing product or id fails at creation, because loading needs the id.
        if (mSuppliedProduct == null || mSuppliedProduct.getId() == null) {
            throw new RuntimeException("Product object with id must be supplied!");
        }
    }

    @Override
    protected void init() {
        // The supplied product shows first and is replaced by the full one when the load responds.
        mView.showSuppliedProduct(mSuppliedProduct);

        mRequest = new LoadProductRequest(mSuppliedProduct.getId());
        GaloreAPI.execute(mRequest);

        mUserPresent = UserLocalData.isUserPresent();
    }

    @Override
    public void save(Bundle bundle) {
        // Only the product, the load request and the login flag are written; the bookmark and
        // share request fields are not.
        bundle.putSerializable("KEY_PRODUCT", mFullProduct);
        bundle.putSerializable("KEY_REQUEST", mRequest);
        bundle.putBoolean("KEY_USER_PRESENT", mUserPresent);
    }

    @Override
    protected void restore(Bundle bundle) {
        mFullProduct = (Product) bundle.getSerializable("KEY_PRODUCT");
        mRequest = (ApiRequest) bundle.getSerializable("KEY_REQUEST");
        mUserPresent = bundle.getBoolean("KEY_USER_PRESENT");

        // Reloads via init when no product was saved or the login state changed, which also drops
        // a saved bookmark from another session.
        if (mFullProduct == null || mUserPresent != UserLocalData.isUserPresent()) {
            mFullProduct = null;
            init();
        }
    }

    @Override
    protected void reattach() {
        super.reattach();

        if (mFullProduct == null || mUserPresent != UserLocalData.isUserPresent()) {
            mFullProduct = null;
            init();
        }
    }

    @Override
    public void toggleBookmark() {
        // Taps are ignored while a bookmark request is pending; logged-out users are asked to log
        // in.
        if (mBookmarkRequest != null) {
            return;
        }

        if (!UserLocalData.isUserPresent()) {
            mView.askUserToLogin();
            return;
        }

        mBookmarkRequest = null;
        // An existing bookmark is deleted by its bookmark id; otherwise a bookmark is created by
        // product id.
        if (mFullProduct.getBookmark() != null) {
            mBookmarkRequest = new DeleteProductBookmarkRequest(mFullProduct.getBookmark().getId());
        }
        else {
            mBookmarkRequest = new CreateProductBookmarkRequest(mFullProduct.getId());
        }

        GaloreAPI.execute(mBookmarkRequest);
        // The view is refreshed after the field is set, so isBookmarkRequestOngoing() is already
        // true.
        mView.bookmarkStateChanged();
    }

    @Override
    public boolean isBookmarkRequestOngoing() {
        return mBookmarkRequest != null;
    }

    @Override
    public void share() {
        // At most one share-link request runs at a time.
        if (mBranchRequest != null) {
            return;
        }

        mBranchRequest = new BranchProductRequest(mFullProduct);
        ThirdPartyAPI.execute(mBranchRequest);
    }

    @Override
    public void retryToLoadProduct() {
        mView.showSuppliedProduct(mSuppliedProduct);

        mRequest = new LoadProductRequest(mSuppliedProduct.getId());
        GaloreAPI.execute(mRequest);
    }

    @Override
    public Product getFullProduct() {
        return mFullProduct;
    }

    // Callbacks

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadProductResponse response) {
        // of(mRequest) ignores responses for other requests; the full product replaces the
        // supplied one in the view.
        if (response.of(mRequest)) {
            mRequest = null;
            mFullProduct = response.getProduct();
            mView.showFullProduct(mFullProduct);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateBookmarkResponse response) {
        if (response.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            // A response with no bookmark id counts as a failure: the view is refreshed and a
            // create failure is reported.
            if (response.getBookmark() != null && response.getBookmark().getId() != null) {
                Bookmark bookmark = new Bookmark();
                bookmark.setId(response.getBookmark().getId());
                mFullProduct.setBookmark(bookmark);
                mView.bookmarkStateChanged();
            }
            else {
                mView.bookmarkStateChanged();
                mView.creatingBookmarkFailed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(DeleteBookmarkResponse response) {
        if (response.of(mBookmarkRequest)) {
            mBookmarkRequest = null;
            // The bookmark is cleared only on success; on failure it stays and a delete failure is
            // reported.
            if (response.isSuccess()) {
                mFullProduct.setBookmark(null);
                mView.bookmarkStateChanged();
            }
            else {
                mView.bookmarkStateChanged();
                mView.deletingBookmarkFailed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(BranchResponse response) {
        if (response.of(mBranchRequest)) {
            mBranchRequest = null;
            String url = response.getShareUrl();
            mView.share(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        // A failed product load clears mRequest so retryToLoadProduct can start a new one.
        if (error.of(mRequest)) {
            mRequest = null;
            mView.showProductFailedToLoad();
        }
        else if (error.of(mBookmarkRequest)) {
            mBookmarkRequest = null;

            // Authentication errors prompt for login; other bookmark errors pick the failure
            // message by the failed request's class.
            if (ErrorUtils.isAuthenticationError(error)) {
                mView.askUserToLogin();
            }
            else if (error.getRequest() instanceof CreateBookmarkRequest) {
                mView.creatingBookmarkFailed();
            }
            else if (error.getRequest() instanceof DeleteBookmarkRequest) {
                mView.deletingBookmarkFailed();
            }
        }
        else if (error.of(mBranchRequest)) {
            // Share failures only clear the field, so share() can run again.
            mBranchRequest = null;
        }
    }
}
