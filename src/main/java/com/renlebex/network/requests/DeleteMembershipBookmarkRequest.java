/*
 * Membership bookmark deletion; it only passes the id to the base.
 */
package com.renlebex.network.requests;

public class DeleteMembershipBookmarkRequest extends DeleteBookmarkRequest {

    public DeleteMembershipBookmarkRequest(Long bookmarkId) {
        super(bookmarkId);
    }
}
