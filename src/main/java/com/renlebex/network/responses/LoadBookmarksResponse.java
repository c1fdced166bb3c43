/*
 * A paginated page of bookmarks. clearBookmarks sets the list to null, so any later getBookmarks
 * call returns null rather than an empty list.
 */
package com.renlebex.network.responses;

import com.renlebex.model.Bookmark;
import com.renlebex.network.PaginatedApiResponse;

import java.util.List;

public class LoadBookmarksResponse extends PaginatedApiResponse {
    List<Bookmark> bookmarks;

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    public void clearBookmarks() {
        bookmarks = null;
    }
}
