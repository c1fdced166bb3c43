/*
 * Extends the base purchase screen, which requires the user to be logged in. It blocks a purchase
 * until the phone number is confirmed and turns an unconfirmed-user error into a phone number
 * prompt. On success it opens the confirmation screen and closes itself.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.R;
import com.renlebex.model.Product;
import com.renlebex.network.ApiError;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.LoginRequired;
import com.renlebex.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@LoginRequired(messageStringResId = R.string.purchase_login_required)
public class ProductPurchaseActivity extends BaseProductPurchaseActivity {

    @Override
    protected void purchaseSuccess(Product product, int productsToPurchase) {
        // Passes the mProduct and mProductsToPurchase fields on to the confirmation screen, not
        // the method parameters.
        new ProductPurchaseConfirmationActivity.ScreenBuilder(this, mProduct, mProductsToPurchase).start();
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError apiError) {
        // Only a "user_not_confirmed" error that belongs to the pending purchase request is
        // handled here.
        if (apiError.of(mPurchaseProductRequest)) {
            if ("user_not_confirmed".equals(apiError.getErrorCode())) {
                // Clearing the request and ending the panel's loading state lets the user try
                // again after confirming.
                mPurchaseProductRequest = null;
                reservationPanelLoading(false);
                handleApiError(apiError, new Runnable() {
                    @Override
                    public void run() {
                        Utils.showWeNeedYourPhoneNumberAlert(getString(R.string.we_need_your_phone_number_before_continuing), ProductPurchaseActivity.this);
                    }
                });
                return;
            }
        }
        // All other errors, and this error code for other requests, go to the base handler.
        super.onApiError(apiError);
    }

    @Override
    protected boolean proceedWithPurchase() {
        // Returning false stops the purchase before the base checks run.
        if (!Utils.checkHasUserConfirmedPhoneNumber(getPurchasingUser(), this)) {
            return false;
        }
        return super.proceedWithPurchase();
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, Product product) {
            super(activity, ProductPurchaseActivity.class);
            intent.putExtra("KEY_PRODUCT", product);
        }
    }
}
