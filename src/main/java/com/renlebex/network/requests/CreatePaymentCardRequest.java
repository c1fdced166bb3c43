package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;
import com.stripe.android.model.Card;

/**
 * Adds a card: GaloreAPI first turns the card into a Stripe token, then sends the token to the
 * server with an InnerGaloreCreatePaymentCardRequest that has this request's uuid and tag. The card
 * details never go to the app's server.
 */
public class CreatePaymentCardRequest extends ApiRequest {

    private transient Card stripeCard;

    /**
     * Set only when the card is added for another user than the signed-in one.
     */
    private Long userId;

    public CreatePaymentCardRequest(Card stripeCard, Long userId) {
        this.stripeCard = stripeCard;
        this.userId = userId;
    }

    public Card getStripeCard() {
        return stripeCard;
    }

    public Long getUserId() {
        return userId;
    }
}
