/*
 * Product bookmark deletion; it only passes the id to the base.
 */
package com.renlebex.network.requests;

public class DeleteProductBookmarkRequest extends DeleteBookmarkRequest {

    public DeleteProductBookmarkRequest(Long bookmarkId) {
        super(bookmarkId);
    }
}
