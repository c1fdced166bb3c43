package com.renlebex.network.requests;

import com.renlebex.model.BankAccount;
import com.renlebex.model.PaymentCard;
import com.renlebex.model.PaymentMethod;
import com.renlebex.network.ApiRequest;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase, POST /v1/purchases: {"purchase": {...}, "card_id": 5} or {..., "bank_account_id": 3}.
 * The purchase names exactly one of event_package_id, membership_id or product_id, which tells
 * the server what is bought, with a count, or kid_ids / spots for a membership.
 */
public abstract class BasePurchaseRequest extends ApiRequest {

    static class PurchaseKernel implements Serializable {
        @SerializedName("event_package_id")
        Long eventPackageId;
        @SerializedName("membership_id")
        Long membershipId;
        @SerializedName("product_id")
        Long productId;
        Integer count;
        @SerializedName("kid_ids")
        List<Long> kidIds;
        Integer spots;
    }

    protected PurchaseKernel purchase = new PurchaseKernel();

    @SerializedName("card_id")
    private Long cardId;

    @SerializedName("bank_account_id")
    private Long bankAccountId;

    private transient PaymentMethod paymentMethod;

    protected BasePurchaseRequest(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        if (paymentMethod instanceof PaymentCard) {
            cardId = paymentMethod.getId();
        } else if (paymentMethod instanceof BankAccount) {
            bankAccountId = paymentMethod.getId();
        }
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
