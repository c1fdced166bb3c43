package com.renlebex.network.responses;

import com.renlebex.model.UserCredit;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's credits and redeemed promos, from GET /v1/users/credits: {"user_credits":
 * [...]}.
 */
public class LoadUserCreditsResponse extends ApiResponse {
    @SerializedName("user_credits")
    List<UserCredit> userCredits;

    public List<UserCredit> getUserCredits() {
        return userCredits;
    }
}
