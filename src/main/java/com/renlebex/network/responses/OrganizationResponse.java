package com.renlebex.network.responses;

import com.renlebex.model.Organization;
import com.renlebex.network.ApiResponse;
import com.renlebex.util.Page;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs one Organization with paging data. The Page is read from the JSON key meta instead of a
 * key named page.
 */
public class OrganizationResponse extends ApiResponse {
    Organization organization;

    @SerializedName("meta")
    Page page;

    public Organization getOrganization() {
        return organization;
    }

    public Page getPage() {
        return page;
    }
}
