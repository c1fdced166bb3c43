package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Asks for a past reservation the user has not reviewed yet, GET /v1/users/review_queue.
 */
public class LoadReviewQueueRequest extends ApiRequest {

    public LoadReviewQueueRequest() {
    }
}
