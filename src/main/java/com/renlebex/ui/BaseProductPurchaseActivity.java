package com.renlebex.ui;

import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.Product;
import com.renlebex.network.ApiError;
import com.renlebex.network.requests.BasePurchaseRequest;
import com.renlebex.network.requests.LoadUserForPurchaseRequest;
import com.renlebex.network.requests.PurchaseProductRequest;
import com.renlebex.network.responses.LoadUserForPurchaseResponse;
import com.renlebex.network.responses.PurchaseProductResponse;
import com.renlebex.util.FormattingUtils;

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
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_COUNT", mProductsToPurchase);
    }

    @Override
    protected BasePurchaseRequest getPurchaseRequest() {
        return mPurchaseProductRequest;
    }

    @Override
    protected void setPurchaseRequest(BasePurchaseRequest request) {
        mPurchaseProductRequest = (PurchaseProductRequest) request;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadUserForPurchaseResponse response) {
        if (!takeUser(response)) {
            return;
        }
        if (response.getProduct() != null) {
            mProduct = response.getProduct();
        }
        mProductsToPurchase = Math.max(1, Math.min(mProductsToPurchase, maxCount()));
        showForm();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(PurchaseProductResponse response) {
        if (!takePurchaseResponse(response)) {
            return;
        }
        purchaseSuccess(response.getProduct() != null ? response.getProduct() : mProduct, mProductsToPurchase);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        handleLoadOrPurchaseError(error);
    }

    @Override
    protected void load() {
        loadUser(new LoadUserForPurchaseRequest(null, null, mProduct.getId()));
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
        if (!canPurchase()) {
            return false;
        }
        if (!mProduct.isPurchasable() || maxCount() < 1) {
            showPurchaseUnavailableAlert();
            return false;
        }
        return sendPurchase(new PurchaseProductRequest(mProduct, mProductsToPurchase, mSelectedPaymentMethod));
    }

    private void showPurchaseUnavailableAlert() {
        com.renlebex.util.AlertUtils.showOkAlert(this, getString(R.string.this_product_is_not_available_for_purchase));
    }
}
