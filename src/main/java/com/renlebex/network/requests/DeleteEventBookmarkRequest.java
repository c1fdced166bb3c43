/*
 * Deletes an event bookmark; it only passes the id to the base.
 */
package com.renlebex.network.requests;

public class DeleteEventBookmarkRequest extends DeleteBookmarkRequest {

    public DeleteEventBookmarkRequest(Long bookmarkId) {
        super(bookmarkId);
    }
}
