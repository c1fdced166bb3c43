package com.renlebex.network.responses;

import com.renlebex.model.UserCredit;
import com.renlebex.network.ApiResponse;
import com.renlebex.util.BaseActivityEvent;
import com.google.gson.annotations.SerializedName;

/**
 * The credit a promo code gave, from POST /v1/user_credits: {"user_credit": {...}}. It is also a
 * BaseActivityEvent: the showing activity alerts the user about the credit unless a screen has
 * consumed the response first.
 */
public class RedeemPromoCodeResponse extends ApiResponse implements BaseActivityEvent {
    @SerializedName("user_credit")
    UserCredit userCredit;

    public UserCredit getUserCredit() {
        return userCredit;
    }
}
