/*
 * Abstract base for bookmark deletion requests; it holds the id of the bookmark to delete, read
 * back through getBookmarkId.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

public abstract class DeleteBookmarkRequest extends ApiRequest {

    Long bookmarkId;

    public DeleteBookmarkRequest(Long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public Long getBookmarkId() {
        return bookmarkId;
    }
}
