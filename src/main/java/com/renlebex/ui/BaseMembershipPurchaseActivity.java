package com.renlebex.ui;

import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.Kid;
import com.renlebex.model.Membership;
import com.renlebex.network.ApiError;
import com.renlebex.network.requests.BasePurchaseRequest;
import com.renlebex.network.requests.LoadUserForPurchaseRequest;
import com.renlebex.network.requests.PurchaseMembershipRequest;
import com.renlebex.network.responses.LoadUserForPurchaseResponse;
import com.renlebex.network.responses.PurchaseMembershipResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.FormattingUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys a membership (KEY_MEMBERSHIP), for chosen kids when it is sold per kid, otherwise for a
 * number of spots, with a payment method. The user and the membership come from
 * GET /v1/users/booking?membership_id, the purchase goes to POST /v1/purchases.
 */
public abstract class BaseMembershipPurchaseActivity extends BasePurchaseActivity {

    protected Membership mMembership;
    protected ArrayList<Kid> mKidsToAdd = new ArrayList<>();
    protected int mSpotsToPurchase = 1;
    protected PurchaseMembershipRequest mPurchaseMembershipRequest;

    /** The membership was bought for the given number of kids or spots. */
    protected abstract void purchaseSuccess(Membership membership, int spots);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMembership = (Membership) getIntent().getSerializableExtra("KEY_MEMBERSHIP");
        if (mMembership == null) {
            finish();
            return;
        }
        setTitle(R.string.buy_membership);
        mPanelButton.setText(R.string.buy_now);
        if (savedInstanceState != null) {
            mKidsToAdd = (ArrayList<Kid>) savedInstanceState.getSerializable("KEY_KIDS");
            mSpotsToPurchase = savedInstanceState.getInt("KEY_SPOTS", 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_KIDS", mKidsToAdd);
        outState.putInt("KEY_SPOTS", mSpotsToPurchase);
    }

    /** True when the membership is bought per kid rather than per spot. */
    protected boolean isForKids() {
        return mMembership.getType() != null && mMembership.getType().includesKids();
    }

    @Override
    protected BasePurchaseRequest getPurchaseRequest() {
        return mPurchaseMembershipRequest;
    }

    @Override
    protected void setPurchaseRequest(BasePurchaseRequest request) {
        mPurchaseMembershipRequest = (PurchaseMembershipRequest) request;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadUserForPurchaseResponse response) {
        if (!takeUser(response)) {
            return;
        }
        if (response.getMembership() != null) {
            mMembership = response.getMembership();
        }
        showForm();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(PurchaseMembershipResponse response) {
        if (!takePurchaseResponse(response)) {
            return;
        }
        purchaseSuccess(response.getMembership() != null ? response.getMembership() : mMembership,
                isForKids() ? mKidsToAdd.size() : mSpotsToPurchase);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        handleLoadOrPurchaseError(error);
    }

    @Override
    protected void load() {
        loadUser(new LoadUserForPurchaseRequest(null, mMembership.getId(), null));
    }

    @Override
    protected List<Kid> getSelectedKids() {
        return isForKids() ? mKidsToAdd : null;
    }

    @Override
    protected void buildForm() {
        addSubheader(R.string.membership);
        addText(mMembership.getTitle());
        addText(getString(R.string.x_per_month, FormattingUtils.formatPrice(mMembership.getPrice())));
        if (isForKids()) {
            addKidsSection(null, mKidsToAdd, new Runnable() {
                @Override
                public void run() {
                    updatePanel();
                }
            });
        } else {
            addStepper(getString(R.string.spots), mSpotsToPurchase, 1, 99, new StepperListener() {
                @Override
                public void onCountChanged(int count) {
                    mSpotsToPurchase = count;
                    updatePanel();
                }
            });
        }
        addPaymentMethodsSection();
    }

    @Override
    protected int calculateTotal() {
        Integer price = mMembership.getPrice();
        return price != null ? price * (isForKids() ? mKidsToAdd.size() : mSpotsToPurchase) : 0;
    }

    @Override
    protected boolean proceedWithPurchase() {
        if (!canPurchase()) {
            return false;
        }
        if (isForKids() && mKidsToAdd.isEmpty()) {
            AlertUtils.showOkAlert(this, getString(R.string.please_choose_at_least_one_kid));
            return false;
        }
        return sendPurchase(new PurchaseMembershipRequest(mMembership,
                isForKids() ? mKidsToAdd : null, isForKids() ? 0 : mSpotsToPurchase, mSelectedPaymentMethod));
    }
}
