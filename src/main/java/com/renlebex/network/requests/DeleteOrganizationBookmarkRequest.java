/*
 * Organization bookmark deletion; it only passes the id to the base.
 */
package com.renlebex.network.requests;

public class DeleteOrganizationBookmarkRequest extends DeleteBookmarkRequest {

    public DeleteOrganizationBookmarkRequest(Long bookmarkId) {
        super(bookmarkId);
    }
}
