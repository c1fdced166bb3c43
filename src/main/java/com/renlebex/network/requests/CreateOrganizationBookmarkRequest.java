/*
 * Bookmark request that fills only organization_id, with the given id.
 */
package com.renlebex.network.requests;

public class CreateOrganizationBookmarkRequest extends CreateBookmarkRequest {

    public CreateOrganizationBookmarkRequest(Long organization_id) {
        bookmark.organization_id = organization_id;
    }
}
