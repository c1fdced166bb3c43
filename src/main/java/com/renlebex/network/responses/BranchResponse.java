/*
 * Wraps a share URL passed to the constructor and returns it unchanged from its only getter.
 */
package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;

public class BranchResponse extends ApiResponse {
    private String shareUrl;

    public BranchResponse(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
