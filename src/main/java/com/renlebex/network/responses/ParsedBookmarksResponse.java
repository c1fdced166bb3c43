package com.renlebex.network.responses;

import com.renlebex.network.PaginatedApiResponse;
import com.renlebex.util.ParsedBookmark;

import java.util.ArrayList;

/**
 * A paginated response whose bookmark list starts as an empty ArrayList. The getter returns that
 * same list, so callers' additions show up here.
 */
public class ParsedBookmarksResponse extends PaginatedApiResponse {
    ArrayList<ParsedBookmark> mParsedBookmarks = new ArrayList<>();

    public ArrayList<ParsedBookmark> getParsedBookmarks() {
        return mParsedBookmarks;
    }
}
