package com.renlebex.network.responses;

import com.renlebex.model.PaymentCard;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The card the server stored from the Stripe token: {"card": {...}}.
 */
public class CreatePaymentCardResponse extends ApiResponse {
    @SerializedName("card")
    PaymentCard paymentCard;

    public PaymentCard getPaymentCard() {
        return paymentCard;
    }
}
