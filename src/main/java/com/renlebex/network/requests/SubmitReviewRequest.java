/*
 * Builds the review body by choosing one target id field from the reviewable's runtime type, then
 * copying the rating and body as given. The reviewable itself is transient, so it stays out of the
 * body but getReviewable still returns it.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Instructor;
import com.renlebex.model.Organization;
import com.renlebex.model.Reservation;
import com.renlebex.model.Venue;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.Reviewable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reviews a past reservation, an organization, an instructor or a venue, POST /v1/reviews:
 * {"review": {"reservation_id" | "organization_id" | "instructor_id" | "venue_id": 3,
 * "rating": 1, "body": "..."}}. The rating is the thumbs choice (0 down, 1 up).
 */
public class SubmitReviewRequest extends ApiRequest {

    /**
     * Four nullable target ids; the constructor sets at most one of them.
     */
    static class ReviewKernel implements Serializable {
        @SerializedName("reservation_id")
        Long reservationId;
        @SerializedName("organization_id")
        Long organizationId;
        @SerializedName("instructor_id")
        Long instructorId;
        @SerializedName("venue_id")
        Long venueId;
        /**
         * A primitive, so it is never null and defaults to 0.
         */
        int rating;
        String body;
    }

    private transient Reviewable reviewable;

    private ReviewKernel review = new ReviewKernel();

    public SubmitReviewRequest(Reviewable reviewable, int rating, String body) {
        this.reviewable = reviewable;
        // The checks run in this order and stop at the first match. A reviewable of none of these
        // types, or null, leaves all four ids null, and the rating and body are still set.
        if (reviewable instanceof Reservation) {
            review.reservationId = ((Reservation) reviewable).getId();
        } else if (reviewable instanceof Organization) {
            review.organizationId = ((Organization) reviewable).getId();
        } else if (reviewable instanceof Instructor) {
            review.instructorId = ((Instructor) reviewable).getId();
        } else if (reviewable instanceof Venue) {
            review.venueId = ((Venue) reviewable).getId();
        }
        // The rating is not range-checked here; any int is copied unchanged, and a null body is
        // stored as null.
        review.rating = rating;
        review.body = body;
    }

    public Reviewable getReviewable() {
        return reviewable;
    }
}
