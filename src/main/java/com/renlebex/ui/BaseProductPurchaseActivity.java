package com.renlebex.ui;

import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.Kid;
import com.renlebex.model.Product;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.LoadUserForPurchaseRequest;
import com.renlebex.network.requests.PurchaseProductRequest;
import com.renlebex.network.responses.LoadUserForPurchaseResponse;
import com.renlebex.network.responses.PurchaseProductResponse;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FormattingUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys a product (KEY_PRODUCT): a quantity, limited by the remaining inventory when the product
 * has one, and the payment method. The user and the product come from
 * GET /v1/users/booking?product_id, the purchase goes to POST /v1/purchases.
 */
public abstract class BaseProductPurchaseActivity extends BasePurchaseActivity {

    protected Product mProduct;
    protected int mProductsToPurchase = 1;
    protected ApiRequest mLoadRequest;
    protected PurchaseProductRequest mPurchaseProductRequest;

    /** The products were bought. */
    protected abstract void purchaseSuccess(Product product, int productsToPurchase);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProduct = (Product) getIntent().getSerializableExtra("KEY_PRODUCT");
        if (mProduct == null) {
            finish();
            return;
        }
        setTitle(R.string.buy_product);
        mPanelButton.setText(R.string.buy_now);
        if (savedInstanceState != null) {
            mProductsToPurchase = savedInstanceState.getInt("KEY_COUNT", 1);
            mPurchaseProductRequest = (PurchaseProductRequest) savedInstanceState.getSerializable("KEY_PURCHASE_REQUEST");
            if (mPurchaseProductRequest != null) {
                reservationPanelLoading(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_COUNT", mProductsToPurchase);
        outState.putSerializable("KEY_PURCHASE_REQUEST", mPurchaseProductRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadUserForPurchaseResponse response) {
        if (!response.of(mLoadRequest)) {
            return;
        }
        mLoadRequest = null;
        mUser = response.getUser();
        if (response.getProduct() != null) {
            mProduct = response.getProduct();
        }
        mProductsToPurchase = Math.max(1, Math.min(mProductsToPurchase, maxCount()));
        showForm();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(PurchaseProductResponse response) {
        if (!response.of(mPurchaseProductRequest)) {
            return;
        }
        mPurchaseProductRequest = null;
        reservationPanelLoading(false);
        purchaseSuccess(response.getProduct() != null ? response.getProduct() : mProduct, mProductsToPurchase);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(final ApiError error) {
        if (error.of(mLoadRequest)) {
            mLoadRequest = null;
            handleApiError(error, new Runnable() {
                @Override
                public void run() {
                    showLoadFailed(getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_latest_data, EmojiUtils.get(" ", 0x1F622)));
                }
            });
        } else if (error.of(mPurchaseProductRequest)) {
            final PurchaseProductRequest request = mPurchaseProductRequest;
            mPurchaseProductRequest = null;
            reservationPanelLoading(false);
            handleApiError(error, new Runnable() {
                @Override
                public void run() {
                    if ("charge_failed".equals(error.getErrorCode())) {
                        markPaymentMethodAsNonChargeable(request.getPaymentMethod());
                        showChargeFailedAlert(error.getErrorMessage());
                    } else {
                        showPurchaseFailedAlert(error);
                    }
                }
            });
        }
    }

    @Override
    protected void load() {
        mStateLayout.setState(1);
        mLoadRequest = new LoadUserForPurchaseRequest(null, null, mProduct.getId());
        GaloreAPI.execute(mLoadRequest);
    }

    @Override
    protected boolean isLoaded() {
        return mUser != null;
    }

    @Override
    protected boolean isLoading() {
        return mLoadRequest != null && GaloreAPI.isRequestOngoing(mLoadRequest);
    }

    @Override
    protected List<Kid> getSelectedKids() {
        return null;
    }

    /** The most that can be bought at once: the remaining inventory when it is limited. */
    int maxCount() {
        if (mProduct.isInventoryLimited() && mProduct.getRemainingInventory() != null) {
            return mProduct.getRemainingInventory();
        }
        return 99;
    }

    @Override
    protected void buildForm() {
        addSubheader(R.string.product);
        addText(mProduct.getTitle());
        addStepper(getString(R.string.quantity_x_each, FormattingUtils.formatPrice(mProduct.getPrice())),
                mProductsToPurchase, 1, Math.max(1, maxCount()), new StepperListener() {
                    @Override
                    public void onCountChanged(int count) {
                        mProductsToPurchase = count;
                        updatePanel();
                    }
                });
        addPaymentMethodsSection();
    }

    @Override
    protected int calculateTotal() {
        Integer price = mProduct.getPrice();
        return price != null ? price * mProductsToPurchase : 0;
    }

    @Override
    protected boolean proceedWithPurchase() {
        if (mUser == null || mPurchaseProductRequest != null) {
            return false;
        }
        if (!mProduct.isPurchasable() || maxCount() < 1) {
            showPurchaseUnavailableAlert();
            return false;
        }
        if (!checkPaymentMethod(calculateTotal())) {
            return false;
        }
        mPurchaseProductRequest = new PurchaseProductRequest(mProduct, mProductsToPurchase, mSelectedPaymentMethod);
        reservationPanelLoading(true);
        GaloreAPI.execute(mPurchaseProductRequest);
        return true;
    }

    private void showPurchaseUnavailableAlert() {
        com.renlebex.util.AlertUtils.showOkAlert(this, getString(R.string.this_product_is_not_available_for_purchase));
    }
}
