/*
 * Instructor bookmark deletion; it only passes the id to the base.
 */
package com.renlebex.network.requests;

public class DeleteInstructorBookmarkRequest extends DeleteBookmarkRequest {

    public DeleteInstructorBookmarkRequest(Long bookmarkId) {
        super(bookmarkId);
    }
}
