package com.renlebex.network.responses;

import com.renlebex.model.Review;
import com.renlebex.network.ApiResponse;

/**
 * The review the server stored: {"review": {...}}.
 */
public class SubmitReviewResponse extends ApiResponse {
    Review review;

    public Review getReview() {
        return review;
    }
}
