/*
 * Bookmark request that fills only membership_id, with the given id.
 */
package com.renlebex.network.requests;

public class CreateMembershipBookmarkRequest extends CreateBookmarkRequest {

    public CreateMembershipBookmarkRequest(Long membership_id) {
        bookmark.membership_id = membership_id;
    }
}
