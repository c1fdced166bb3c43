/*
 * Bookmark request that fills only instructor_id, with the given id.
 */
package com.renlebex.network.requests;

public class CreateInstructorBookmarkRequest extends CreateBookmarkRequest {

    public CreateInstructorBookmarkRequest(Long instructor_id) {
        bookmark.instructor_id = instructor_id;
    }
}
