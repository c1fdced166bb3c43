/*
 * Fills the inherited purchase body with the pack id and count. The pack itself is transient, so
 * it stays out of the body but can still be read back.
 */
package com.renlebex.network.requests;

import com.renlebex.model.EventPackage;
import com.renlebex.model.PaymentMethod;

/**
 * Buys class packs: {"purchase": {"event_package_id": 3, "count": 2}, "card_id": 5}.
 */
public class PurchaseEventPackageRequest extends BasePurchaseRequest {

    private transient EventPackage eventPackage;

    public PurchaseEventPackageRequest(EventPackage eventPackage, int count, PaymentMethod paymentMethod) {
        super(paymentMethod);
        this.eventPackage = eventPackage;
        // The pack is dereferenced here, so a null pack throws NullPointerException.
        purchase.eventPackageId = eventPackage.getId();
        purchase.count = count;
    }

    public EventPackage getEventPackage() {
        return eventPackage;
    }

    /**
     * Reads the count from the body, so it always matches what is sent.
     */
    public int getCount() {
        return purchase.count;
    }
}
