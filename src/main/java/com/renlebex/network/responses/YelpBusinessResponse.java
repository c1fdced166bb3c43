package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * A Yelp business as the business details endpoint returns it:
 * {"id": ..., "name": ..., "url": ..., "rating": 4.5, "review_count": 12}. ThirdPartyAPI records
 * the Yelp id it asked for with setSuppliedId, so screens can match the reply to their listing
 * even when Yelp answers under another id (an alias for a moved business, say).
 */
public class YelpBusinessResponse extends ApiResponse {
    String id;

    String name;

    String url;

    double rating;

    @SerializedName("review_count")
    int reviewCount;

    String suppliedId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public double getRating() {
        return rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    /**
     * The id the business was asked for by; Yelp's own id when none was recorded.
     */
    public String getSuppliedId() {
        return suppliedId != null ? suppliedId : id;
    }

    public void setSuppliedId(String suppliedId) {
        this.suppliedId = suppliedId;
    }
}
