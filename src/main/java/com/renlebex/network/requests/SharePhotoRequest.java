package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Downloads a photo and offers it to other apps with a share chooser (BaseThirdPartyAPI).
 */
public class SharePhotoRequest extends ApiRequest {

    private String photoUrl;

    public SharePhotoRequest(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
