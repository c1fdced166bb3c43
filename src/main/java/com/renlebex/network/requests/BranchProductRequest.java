/*
 * Holds the Product given at construction and returns it through its getter.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Product;
import com.renlebex.network.ApiRequest;

public class BranchProductRequest extends ApiRequest {

    private Product product;

    public BranchProductRequest(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
