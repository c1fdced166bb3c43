package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Downloads a photo and saves it to the device's pictures (BaseThirdPartyAPI).
 */
public class SavePhotoRequest extends ApiRequest {

    private String photoUrl;

    public SavePhotoRequest(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
