/*
 * Bookmark request that fills only event_package_id, with the given id.
 */
package com.renlebex.network.requests;

public class CreateEventPackageBookmarkRequest extends CreateBookmarkRequest {

    public CreateEventPackageBookmarkRequest(Long event_package_id) {
        bookmark.event_package_id = event_package_id;
    }
}
