/*
 * Drives a class-pack purchase on top of the purchase base class. onCreate takes the pack from the
 * intent, and load asks for the user with the pack's id. The user response may replace the pack,
 * then shows the form, whose stepper and payment section feed proceedWithPurchase. The pending
 * purchase request lives in mPurchaseEventPackageRequest, which the base class reads and writes
 * through getPurchaseRequest and setPurchaseRequest, and its response ends in purchaseSuccess.
 */
package com.renlebex.ui;

import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.EventPackage;
import com.renlebex.network.ApiError;
import com.renlebex.network.requests.BasePurchaseRequest;
import com.renlebex.network.requests.LoadUserForPurchaseRequest;
import com.renlebex.network.requests.PurchaseEventPackageRequest;
import com.renlebex.network.responses.LoadUserForPurchaseResponse;
import com.renlebex.network.responses.PurchaseEventPackageResponse;
import com.renlebex.util.FormattingUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys class packs (KEY_EVENT_PACKAGE): how many, and the payment method. The user and the pack
 * come from GET /v1/users/booking?event_package_id, the purchase goes to POST /v1/purchases.
 */
public abstract class BaseEventPackagePurchaseActivity extends BasePurchaseActivity {

    protected EventPackage mEventPackage;
    /**
     * Number of packs to buy. It starts at 1, is kept across recreation under KEY_COUNT and is
     * changed by the stepper.
     */
    protected int mPacksToPurchase = 1;
    protected PurchaseEventPackageRequest mPurchaseEventPackageRequest;

    /** The packs were bought. */
    protected abstract void purchaseSuccess(EventPackage eventPackage, int payPerEventPackageCount);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventPackage = (EventPackage) getIntent().getSerializableExtra("KEY_EVENT_PACKAGE");
        // Without a pack there is nothing to load or buy, so the screen closes before the title
        // and button are set.
        if (mEventPackage == null) {
            finish();
            return;
        }
        setTitle(R.string.buy_class_pack);
        mPanelButton.setText(R.string.buy_now);
        if (savedInstanceState != null) {
            mPacksToPurchase = savedInstanceState.getInt("KEY_COUNT", 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_COUNT", mPacksToPurchase);
    }

    @Override
    protected BasePurchaseRequest getPurchaseRequest() {
        return mPurchaseEventPackageRequest;
    }

    @Override
    protected void setPurchaseRequest(BasePurchaseRequest request) {
        mPurchaseEventPackageRequest = (PurchaseEventPackageRequest) request;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadUserForPurchaseResponse response) {
        if (!takeUser(response)) {
            return;
        }
        // A pack in the response takes the place of the one from the intent; otherwise the
        // intent's pack stays.
        if (response.getEventPackage() != null) {
            mEventPackage = response.getEventPackage();
        }
        showForm();
    }

    /**
     * Sticky, so a purchase response posted while this screen was not registered is still
     * delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(PurchaseEventPackageResponse response) {
        if (!takePurchaseResponse(response)) {
            return;
        }
        // Falls back to the pack this screen holds when the response carries none.
        purchaseSuccess(response.getEventPackage() != null ? response.getEventPackage() : mEventPackage, mPacksToPurchase);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        handleLoadOrPurchaseError(error);
    }

    @Override
    protected void load() {
        loadUser(new LoadUserForPurchaseRequest(mEventPackage.getId(), null, null));
    }

    @Override
    protected void buildForm() {
        addSubheader(R.string.class_pack);
        addText(mEventPackage.getTitle());
        addStepper(getString(R.string.packs_x_each, FormattingUtils.formatPrice(mEventPackage.getPriceInteger())),
                mPacksToPurchase, 1, 99, new StepperListener() {
                    @Override
                    public void onCountChanged(int count) {
                        // The count changes the total, so the panel is refreshed with it.
                        mPacksToPurchase = count;
                        updatePanel();
                    }
                });
        addPaymentMethodsSection();
    }

    @Override
    protected int calculateTotal() {
        Integer price = mEventPackage.getPriceInteger();
        // A pack with no price totals 0; otherwise it is price times count, e.g. 1500 per pack and
        // 3 packs give 4500.
        return price != null ? price * mPacksToPurchase : 0;
    }

    @Override
    protected boolean proceedWithPurchase() {
        // When canPurchase refuses, no request is built and false is returned.
        if (!canPurchase()) {
            return false;
        }
        return sendPurchase(new PurchaseEventPackageRequest(mEventPackage, mPacksToPurchase, mSelectedPaymentMethod));
    }
}
