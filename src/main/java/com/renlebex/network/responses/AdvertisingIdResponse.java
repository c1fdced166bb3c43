/*
 * Holds an advertising ID given at construction. Its getter reads it back, and no setter exists to
 * change it afterwards.
 */
package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;

public class AdvertisingIdResponse extends ApiResponse {
    private String advertisingId;

    public AdvertisingIdResponse(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }
}
