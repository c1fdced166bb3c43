package com.renlebex.network.responses;

import com.renlebex.model.Review;
import com.renlebex.network.PaginatedApiResponse;

import java.util.List;

/**
 * One page of reviews, from GET /v1/reviews: {"reviews": [...]} plus the page data of
 * PaginatedApiResponse.
 */
public class LoadReviewsResponse extends PaginatedApiResponse {
    List<Review> reviews;

    public List<Review> getReviews() {
        return reviews;
    }
}
