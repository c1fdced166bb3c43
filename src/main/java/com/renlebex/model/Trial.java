package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A first-time offer on an activity: new customers of its provider pay the trial price.
 */
public class Trial extends GaloreObject {

    /** In cents; 0 means free. */
    @SerializedName("trial_price")
    Integer trialPrice;

    public Integer getTrialPrice() {
        return trialPrice;
    }
}
