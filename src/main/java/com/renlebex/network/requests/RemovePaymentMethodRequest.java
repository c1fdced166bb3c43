package com.renlebex.network.requests;

import com.renlebex.model.PaymentMethod;
import com.renlebex.network.ApiRequest;

/**
 * Removes a card (DELETE /v1/cards/{id}) or a bank account (DELETE /v1/bank_accounts/{id}).
 */
public class RemovePaymentMethodRequest extends ApiRequest {

    private PaymentMethod paymentMethod;

    public RemovePaymentMethodRequest(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
