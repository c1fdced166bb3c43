package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.google.gson.annotations.SerializedName;

/**
 * Saves a card to the user's account by its Stripe token, POST /v1/cards:
 * {"stripe_token": "tok_...", "user_id": 12}. The user id is left out when the card is for the
 * signed-in user.
 */
public class InnerGaloreCreatePaymentCardRequest extends ApiRequest {

    @SerializedName("stripe_token")
    private String stripeToken;

    @SerializedName("user_id")
    private Long userId;

    private transient Card stripeCard;

    public InnerGaloreCreatePaymentCardRequest(Token stripeToken, Card stripeCard, Long userId) {
        this.stripeToken = stripeToken.getId();
        this.stripeCard = stripeCard;
        this.userId = userId;
    }

    public Card getStripeCard() {
        return stripeCard;
    }
}
