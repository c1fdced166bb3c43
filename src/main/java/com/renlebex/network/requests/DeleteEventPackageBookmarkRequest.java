/*
 * Event package bookmark deletion; it only passes the id to the base.
 */
package com.renlebex.network.requests;

public class DeleteEventPackageBookmarkRequest extends DeleteBookmarkRequest {

    public DeleteEventPackageBookmarkRequest(Long bookmarkId) {
        super(bookmarkId);
    }
}
