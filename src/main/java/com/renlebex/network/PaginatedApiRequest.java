package com.renlebex.network;

/**
 * A request for one page of a list. Pages count from 1; a null count leaves the page size to the
 * server. Both go out as the "page" and "count" query parameters.
 */
public abstract class PaginatedApiRequest extends ApiRequest {

    private Integer page = 1;
    private Integer count;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
