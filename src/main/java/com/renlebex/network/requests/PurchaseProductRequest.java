/*
 * Fills the inherited purchase body with the product id and count. The product is transient, so it
 * stays out of the body but getProduct still returns it.
 */
package com.renlebex.network.requests;

import com.renlebex.model.PaymentMethod;
import com.renlebex.model.Product;

/**
 * Buys a product: {"purchase": {"product_id": 7, "count": 1}, "card_id": 5}.
 */
public class PurchaseProductRequest extends BasePurchaseRequest {

    private transient Product product;

    public PurchaseProductRequest(Product product, int count, PaymentMethod paymentMethod) {
        super(paymentMethod);
        this.product = product;
        // The product is dereferenced here, so a null product throws NullPointerException.
        purchase.productId = product.getId();
        purchase.count = count;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Read from the body, so it matches the count that is sent.
     */
    public int getCount() {
        return purchase.count;
    }
}
