package com.renlebex.network.responses;

import com.renlebex.model.Charge;
import com.renlebex.network.PaginatedApiResponse;

import java.util.List;

/**
 * One page of the user's purchase history, from GET /v1/users/charges: {"charges": [...]} plus
 * the page data of PaginatedApiResponse.
 */
public class LoadPurchasesResponse extends PaginatedApiResponse {
    List<Charge> charges;

    public List<Charge> getCharges() {
        return charges;
    }
}
