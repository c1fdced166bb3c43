package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;

/**
 * A reply that only says whether the call succeeded: {"success": true}. The delete, remove and
 * cancel replies, among others, extend it.
 */
public class SuccessApiResponse extends ApiResponse {
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
