/*
 * Purchase screen for a membership that the login annotation restricts to signed-in users. Before
 * a purchase proceeds, it checks that the user's phone number is confirmed. It handles a
 * user_not_confirmed error from the purchase request itself and hands every other error to the
 * base class. On success it opens the confirmation screen and closes itself.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.R;
import com.renlebex.model.Membership;
import com.renlebex.network.ApiError;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.LoginRequired;
import com.renlebex.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@LoginRequired(messageStringResId = R.string.purchase_login_required)
public class MembershipPurchaseActivity extends BaseMembershipPurchaseActivity {

    @Override
    protected void purchaseSuccess(Membership membership, int spots) {
        // The count passed on is the size of mKidsToAdd for a kids purchase and mSpotsToPurchase
        // otherwise.
        new MembershipPurchaseConfirmationActivity.ScreenBuilder(
                MembershipPurchaseActivity.this,
                membership,
                isForKids() ? mKidsToAdd.size() : mSpotsToPurchase).start();

        // Finishing removes this screen, so going back from the confirmation skips the purchase
        // form.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onApiError(ApiError apiError) {
        // Only errors from the pending purchase request that carry this code are handled here.
        if (apiError.of(mPurchaseMembershipRequest) && "user_not_confirmed".equals(apiError.getErrorCode())) {
            // Parry future API error events fired by this network request
            mPurchaseMembershipRequest = null;

            // Stops the panel's loading state before the error handling runs.
            reservationPanelLoading(false);

            handleApiError(apiError, new Runnable() {
                @Override
                public void run() {
                    Utils.showWeNeedYourPhoneNumberAlert(getString(R.string.we_need_your_phone_number_before_continuing), MembershipPurchaseActivity.this);
                }
            });
        } else {
            super.onApiError(apiError);
        }
    }

    @Override protected boolean proceedWithPurchase() {
        // When the phone check fails, returning false stops the purchase before the base class
        // runs.
        if (!Utils.checkHasUserConfirmedPhoneNumber(getPurchasingUser(), this)) {
            return false;
        }

        return super.proceedWithPurchase();
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity callerActivity, Membership supplied) {
            super(callerActivity, MembershipPurchaseActivity.class);

            // Same extra key that the listing screen uses for its membership.
            this.intent.putExtra("KEY_MEMBERSHIP", supplied);
        }
    }
}
