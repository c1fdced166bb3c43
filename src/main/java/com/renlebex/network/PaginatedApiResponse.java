package com.renlebex.network;

import com.renlebex.util.Page;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a list. The server sends the page number and the last-page flag under "meta", as it
 * does for OrganizationResponse.
 */
public abstract class PaginatedApiResponse extends ApiResponse {

    @SerializedName("meta")
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
