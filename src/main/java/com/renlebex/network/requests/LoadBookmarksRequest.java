package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;

/**
 * One page of the user's saved items, GET /v1/users/bookmarks?search=..&count=..&page=..
 */
public class LoadBookmarksRequest extends PaginatedApiRequest {

    private String query;

    public LoadBookmarksRequest() {
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
