/*
 * Supplies the card-adding screen's request and launcher. createRequest wraps the card with a null
 * second argument and tags the request with an analytics view name derived from the caller's name.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.network.requests.CreatePaymentCardRequest;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.MixpanelUtils;
import com.stripe.android.model.Card;

public class AddAPaymentCardActivity extends BaseAddAPaymentCardActivity {
    @Override
    protected CreatePaymentCardRequest createRequest(Card card) {
        CreatePaymentCardRequest request = new CreatePaymentCardRequest(card, null);
        request.setTag(MixpanelUtils.getViewTagForMixpanel(getCallerName()));
        return request;
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, AddAPaymentCardActivity.class);
        }

        @Override
        public void start() {
            // Launches through the overload that takes the fixed value 12, bypassing the
            // no-argument start.
            super.start(12);
        }
    }
}
