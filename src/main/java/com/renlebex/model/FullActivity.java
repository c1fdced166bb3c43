package com.renlebex.model;

/**
 * An activity as loaded from GET /v1/activities/{id} or with a booking.
 */
public class FullActivity extends LeanActivity implements FullEvent {

    public void setOnlyPurchasableAsTrial(boolean onlyPurchasableAsTrial) {
        this.onlyPurchasableAsTrial = onlyPurchasableAsTrial;
    }

    public void setPackageCredits(Integer packageCredits) {
        this.packageCredits = packageCredits;
    }
}
