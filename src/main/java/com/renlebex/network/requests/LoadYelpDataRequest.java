package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * The Yelp rating, review count and page of a business (ThirdPartyAPI, Yelp business details).
 */
public class LoadYelpDataRequest extends ApiRequest {

    private String yelpBusinessId;

    public LoadYelpDataRequest(String yelpBusinessId) {
        this.yelpBusinessId = yelpBusinessId;
    }

    public String getYelpBusinessId() {
        return yelpBusinessId;
    }
}
