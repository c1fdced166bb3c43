package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.EventUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Redeems a promo code, POST /v1/user_credits:
 * {"code": "SPRING", "activity_id": 2 | "series_id": 1, "repetition_id": 5}. The event and
 * repetition are sent when the code is redeemed while booking that event, so the server can check
 * that the code applies to it; a plain redemption sends only the code.
 */
public class BaseRedeemPromoCodeRequest extends ApiRequest {

    private String code;

    @SerializedName("activity_id")
    private Long activityId;

    @SerializedName("series_id")
    private Long seriesId;

    @SerializedName("repetition_id")
    private Long repetitionId;

    private transient Event event;

    public BaseRedeemPromoCodeRequest(String promoCode, Event event, Long repetitionId) {
        this.code = promoCode;
        this.event = event;
        this.repetitionId = repetitionId;
        if (event != null) {
            if (EventUtils.isSeries(event)) {
                seriesId = event.getId();
            } else if (EventUtils.isActivity(event)) {
                activityId = event.getId();
            }
        }
    }

    public Event getEvent() {
        return event;
    }
}
