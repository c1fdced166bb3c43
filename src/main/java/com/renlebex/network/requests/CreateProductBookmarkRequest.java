/*
 * Bookmark request that fills only product_id with the given id.
 */
package com.renlebex.network.requests;

public class CreateProductBookmarkRequest extends CreateBookmarkRequest {

    public CreateProductBookmarkRequest(Long product_id) {
        bookmark.product_id = product_id;
    }
}
