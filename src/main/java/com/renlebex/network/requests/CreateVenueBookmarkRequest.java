/*
 * Bookmark request that fills only location_id with the given id.
 */
package com.renlebex.network.requests;

public class CreateVenueBookmarkRequest extends CreateBookmarkRequest {

    public CreateVenueBookmarkRequest(Long location_id) {
        bookmark.location_id = location_id;
    }
}
