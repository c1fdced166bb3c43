package com.renlebex.network.responses;

import com.renlebex.model.Charge;
import com.renlebex.model.Product;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The charge made by POST /v1/purchases for a product, and the product bought: {"charge": {...},
 * "product": {...}}.
 */
public class PurchaseProductResponse extends ApiResponse {
    Charge charge;

    Product product;

    public Charge getCharge() {
        return charge;
    }

    public Product getProduct() {
        return product;
    }
}
