/*
 * Abstract base holding one Bookmark, shared by the per-kind create-bookmark responses.
 */
package com.renlebex.network.responses;

import com.renlebex.model.Bookmark;
import com.renlebex.network.ApiResponse;

public abstract class CreateBookmarkResponse extends ApiResponse {
    Bookmark bookmark;

    public Bookmark getBookmark() {
        return bookmark;
    }
}
