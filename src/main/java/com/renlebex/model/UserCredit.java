package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Credit the user got from a promo code, gift card or referral. Either an amount in cents or a
 * percent off. A credit tied to a provider can only be spent with it; eligible types, when set,
 * limit what it can pay for (e.g. "camps").
 */
public class UserCredit extends GaloreObject {

    /** The promo code or campaign name. */
    @SerializedName("name")
    String name;
    @SerializedName("amount")
    Integer amount;
    /** Percent off as text, e.g. "15.0". */
    @SerializedName("percent")
    String percent;
    @SerializedName("remaining_amount")
    Integer remainingAmount;
    @SerializedName("provider")
    Provider provider;
    @SerializedName("eligible_types")
    List<String> eligibleTypes;
    @SerializedName("expires_at")
    Date expiresAt;

    public String getName() {
        return name;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getPercent() {
        return percent;
    }

    /** What is left to spend in cents; the full amount when the server does not say. */
    public Integer getRemainingAmount() {
        return remainingAmount != null ? remainingAmount : amount;
    }

    public Provider getProvider() {
        return provider;
    }

    public List<String> getEligibleTypes() {
        return eligibleTypes;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    /** True once the expiry date has passed. */
    public boolean isExpired() {
        return expiresAt != null && expiresAt.getTime() < System.currentTimeMillis();
    }
}
