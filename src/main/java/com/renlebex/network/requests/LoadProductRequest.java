/*
 * Carries one product id, set once in the constructor; the class has no setter.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads a product, GET /v1/products/{id}.
 */
public class LoadProductRequest extends ApiRequest {

    /**
     * A boxed Long, so a null id passes through unchecked.
     */
    private Long productId;

    public LoadProductRequest(Long productId) {
        this.productId = productId;
    }

    public Long getProductId() {
        return productId;
    }
}
