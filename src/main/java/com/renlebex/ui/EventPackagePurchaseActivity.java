/*
 * Handles buying an event package by building on the base purchase screen. It adds a check for a
 * confirmed phone number before a purchase and a matching error path when the server rejects an
 * unconfirmed user. On success it moves to the confirmation screen.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.R;
import com.renlebex.model.EventPackage;
import com.renlebex.network.ApiError;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.LoginRequired;
import com.renlebex.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@LoginRequired(messageStringResId = R.string.purchase_login_required)
public class EventPackagePurchaseActivity extends BaseEventPackagePurchaseActivity {

    @Override
    protected void purchaseSuccess(EventPackage eventPackage, int payPerEventPackageCount) {
        // Passes the package and pack count held in the base class to the confirmation screen,
        // then finishes, so back from the confirmation screen does not return to the purchase
        // form.
        new EventPackagePurchaseConfirmationActivity.ScreenBuilder(this, mEventPackage, mPacksToPurchase).start();
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        // Only an error tied to this screen's pending purchase request, with the unconfirmed-user
        // code, is handled here; any other error goes to the base class.
        if (error.of(mPurchaseEventPackageRequest) && "user_not_confirmed".equals(error.getErrorCode())) {
            // Clearing the request and stopping the panel's loading state lets the user try again
            // once the phone number is confirmed.
            mPurchaseEventPackageRequest = null;
            reservationPanelLoading(false);
            handleApiError(error, new Runnable() {
                @Override
                public void run() {
                    Utils.showWeNeedYourPhoneNumberAlert(getString(R.string.we_need_your_phone_number_before_continuing), EventPackagePurchaseActivity.this);
                }
            });
        } else {
            super.onApiError(error);
        }
    }

    @Override
    protected boolean proceedWithPurchase() {
        // A false result stops the purchase before the base class runs, so the base flow only
        // starts for a user with a confirmed phone number.
        if (!Utils.checkHasUserConfirmedPhoneNumber(getPurchasingUser(), this)) return false;

        return super.proceedWithPurchase();
    }

    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity source, EventPackage ep) {
            super(source, EventPackagePurchaseActivity.class);
            intent.putExtra("KEY_EVENT_PACKAGE", ep);
        }

    }

}
