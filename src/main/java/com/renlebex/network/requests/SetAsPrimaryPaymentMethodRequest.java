/*
 * Wraps a single id in a user body and picks the card field or the bank account field from the
 * payment method's runtime type. The method itself is transient and is kept for getPaymentMethod.
 */
package com.renlebex.network.requests;

import com.renlebex.model.BankAccount;
import com.renlebex.model.PaymentCard;
import com.renlebex.model.PaymentMethod;
import com.renlebex.network.ApiRequest;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Makes a card or bank account the one charged by default, PATCH /v1/users/{user id}:
 * {"user": {"primary_card_id": 5}} or {"user": {"primary_bank_account_id": 3}}.
 */
public class SetAsPrimaryPaymentMethodRequest extends ApiRequest {

    /**
     * The constructor sets at most one of these two ids; the other stays null.
     */
    static class UserKernel implements Serializable {
        @SerializedName("primary_card_id")
        Long primaryCardId;

        @SerializedName("primary_bank_account_id")
        Long primaryBankAccountId;
    }

    private transient PaymentMethod paymentMethod;

    private UserKernel user = new UserKernel();

    public SetAsPrimaryPaymentMethodRequest(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        // For example, a PaymentCard with id 5 sets primaryCardId to 5 and leaves
        // primaryBankAccountId null. Any other subtype, or null, sets neither id, because
        // instanceof is false for null.
        if (paymentMethod instanceof PaymentCard) {
            user.primaryCardId = paymentMethod.getId();
        } else if (paymentMethod instanceof BankAccount) {
            user.primaryBankAccountId = paymentMethod.getId();
        }
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
