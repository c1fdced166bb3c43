package com.renlebex.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One page of a paged list: its number (from 1) and whether it is the last one. Parsed from a
 * response's "meta" object ({"page": 2, "last_page": false}) or built by the client.
 */
public class Page implements Serializable {
    @SerializedName("page")
    private int page;

    @SerializedName("last_page")
    private boolean lastPage;

    public Page(int page, boolean lastPage) {
        this.page = page;
        this.lastPage = lastPage;
    }

    public int getPage() {
        return page;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
