package com.renlebex.ui;

import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Kid;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.LoadUserForPurchaseRequest;
import com.renlebex.network.requests.PurchaseEventPackageRequest;
import com.renlebex.network.responses.LoadUserForPurchaseResponse;
import com.renlebex.network.responses.PurchaseEventPackageResponse;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FormattingUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys class packs (KEY_EVENT_PACKAGE): how many, and the payment method. The user and the pack
 * come from GET /v1/users/booking?event_package_id, the purchase goes to POST /v1/purchases.
 */
public abstract class BaseEventPackagePurchaseActivity extends BasePurchaseActivity {

    protected EventPackage mEventPackage;
    protected int mPacksToPurchase = 1;
    protected ApiRequest mLoadRequest;
    protected PurchaseEventPackageRequest mPurchaseEventPackageRequest;

    /** The packs were bought. */
    protected abstract void purchaseSuccess(EventPackage eventPackage, int payPerEventPackageCount);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventPackage = (EventPackage) getIntent().getSerializableExtra("KEY_EVENT_PACKAGE");
        if (mEventPackage == null) {
            finish();
            return;
        }
        setTitle(R.string.buy_class_pack);
        mPanelButton.setText(R.string.buy_now);
        if (savedInstanceState != null) {
            mPacksToPurchase = savedInstanceState.getInt("KEY_COUNT", 1);
            mPurchaseEventPackageRequest = (PurchaseEventPackageRequest) savedInstanceState.getSerializable("KEY_PURCHASE_REQUEST");
            if (mPurchaseEventPackageRequest != null) {
                reservationPanelLoading(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_COUNT", mPacksToPurchase);
        outState.putSerializable("KEY_PURCHASE_REQUEST", mPurchaseEventPackageRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadUserForPurchaseResponse response) {
        if (!response.of(mLoadRequest)) {
            return;
        }
        mLoadRequest = null;
        mUser = response.getUser();
        if (response.getEventPackage() != null) {
            mEventPackage = response.getEventPackage();
        }
        showForm();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(PurchaseEventPackageResponse response) {
        if (!response.of(mPurchaseEventPackageRequest)) {
            return;
        }
        mPurchaseEventPackageRequest = null;
        reservationPanelLoading(false);
        purchaseSuccess(response.getEventPackage() != null ? response.getEventPackage() : mEventPackage, mPacksToPurchase);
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
        } else if (error.of(mPurchaseEventPackageRequest)) {
            final PurchaseEventPackageRequest request = mPurchaseEventPackageRequest;
            mPurchaseEventPackageRequest = null;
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
        mLoadRequest = new LoadUserForPurchaseRequest(mEventPackage.getId(), null, null);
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

    @Override
    protected void buildForm() {
        addSubheader(R.string.class_pack);
        addText(mEventPackage.getTitle());
        addStepper(getString(R.string.packs_x_each, FormattingUtils.formatPrice(mEventPackage.getPriceInteger())),
                mPacksToPurchase, 1, 99, new StepperListener() {
                    @Override
                    public void onCountChanged(int count) {
                        mPacksToPurchase = count;
                        updatePanel();
                    }
                });
        addPaymentMethodsSection();
    }

    @Override
    protected int calculateTotal() {
        Integer price = mEventPackage.getPriceInteger();
        return price != null ? price * mPacksToPurchase : 0;
    }

    @Override
    protected boolean proceedWithPurchase() {
        if (mUser == null || mPurchaseEventPackageRequest != null) {
            return false;
        }
        if (!checkPaymentMethod(calculateTotal())) {
            return false;
        }
        mPurchaseEventPackageRequest = new PurchaseEventPackageRequest(mEventPackage, mPacksToPurchase, mSelectedPaymentMethod);
        reservationPanelLoading(true);
        GaloreAPI.execute(mPurchaseEventPackageRequest);
        return true;
    }
}
