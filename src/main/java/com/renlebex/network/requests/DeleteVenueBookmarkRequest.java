/*
 * Venue bookmark deletion; it only passes the id to the base.
 */
package com.renlebex.network.requests;

public class DeleteVenueBookmarkRequest extends DeleteBookmarkRequest {

    public DeleteVenueBookmarkRequest(Long bookmarkId) {
        super(bookmarkId);
    }
}
