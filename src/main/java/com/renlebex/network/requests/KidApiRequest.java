package com.renlebex.network.requests;

import com.renlebex.model.Kid;
import com.renlebex.network.ApiRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request about one kid: {"kid": {...}, "user_id": 12}. The user id is set only when the kid
 * belongs to another user than the signed-in one (a customer the app acts for); otherwise it is
 * left out.
 */
public abstract class KidApiRequest extends ApiRequest {

    protected Kid kid;

    @SerializedName("user_id")
    protected Long userId;

    public KidApiRequest(Kid kid, Long userId) {
        this.kid = kid;
        this.userId = userId;
    }

    public Kid getKid() {
        return kid;
    }

    public Long getUserId() {
        return userId;
    }
}
