package com.renlebex.network.responses;

import com.renlebex.model.Product;
import com.renlebex.network.ApiResponse;

/**
 * One product, from GET /v1/products/{id}: {"product": {...}}.
 */
public class LoadProductResponse extends ApiResponse {
    Product product;

    public Product getProduct() {
        return product;
    }
}
