/*
 * Holds a search text and a store category, both fixed at construction, and maps the category to
 * the string the query uses.
 */
package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.util.StoreCategory;

/**
 * One page of the store, GET /v1/store?search=..&category=..&page=.. The category goes out as
 * "event_packages", "memberships" or "products"; ALL sends none.
 */
public class LoadStoreItemsRequest extends PaginatedApiRequest {

    private String query;
    private StoreCategory storeCategory;

    public LoadStoreItemsRequest(String query, StoreCategory storeCategory) {
        this.query = query;
        this.storeCategory = storeCategory;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Gives null for a null category and for any constant without its own case, so no category is
     * sent. For example, MEMBERSHIPS gives "memberships".
     */
    public String getCategory() {
        // A switch on a null enum throws NullPointerException, so null has to be handled before
        // the switch.
        if (storeCategory == null) {
            return null;
        }
        switch (storeCategory) {
            case CLASS_PACKS:
                return "event_packages";
            case MEMBERSHIPS:
                return "memberships";
            case PRODUCTS:
                return "products";
            default:
                return null;
        }
    }
}
