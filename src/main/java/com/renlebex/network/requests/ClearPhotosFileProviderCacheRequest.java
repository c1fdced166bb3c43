package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Deletes the photos left in the FileProvider photo folder (camera shots, shared photos); sent at
 * app start.
 */
public class ClearPhotosFileProviderCacheRequest extends ApiRequest {

    public ClearPhotosFileProviderCacheRequest() {
    }
}
