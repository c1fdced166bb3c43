package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;

/**
 * One page of the user's purchase history, GET /v1/users/charges?page=..
 */
public class LoadPurchasesRequest extends PaginatedApiRequest {

    public LoadPurchasesRequest() {
    }
}
