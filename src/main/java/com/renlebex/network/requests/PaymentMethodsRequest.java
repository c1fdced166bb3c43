package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads the user's cards and bank accounts, GET /v1/users/sources.
 */
public class PaymentMethodsRequest extends ApiRequest {

    public PaymentMethodsRequest() {
    }
}
