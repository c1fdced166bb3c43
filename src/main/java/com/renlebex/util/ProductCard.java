/*
 * Builds a store card from a product through the shared salable parsing and keeps the product for
 * getSalable; the price text stays as parsed, with no per-month wording.
 */
package com.renlebex.util;

import com.renlebex.R;
import com.renlebex.model.Product;
import com.renlebex.model.Salable;

/**
 * A store card for a product.
 */
public class ProductCard extends StoreItemCard {
    Product product;

    public void parse(Product product) {
        this.product = product;
        parseSalable(product, product.getPrice());
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public Salable getSalable() {
        return product;
    }

    @Override
    public String getTypeLabel() {
        return StringUtils.get(R.string.product);
    }
}
