package com.renlebex.network.requests;

import com.renlebex.model.Instructor;
import com.renlebex.model.Organization;
import com.renlebex.model.Venue;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.util.Reviewable;

/**
 * One page of the reviews of an organization, instructor or venue,
 * GET /v1/reviews?page=..&organization_id=.. (or instructor_id, venue_id). The service's user_id
 * parameter is left out (no screen lists one user's reviews).
 */
public class LoadReviewsRequest extends PaginatedApiRequest {

    private Long userId;
    private Long organizationId;
    private Long instructorId;
    private Long venueId;

    public LoadReviewsRequest(Reviewable reviewable) {
        if (reviewable instanceof Organization) {
            organizationId = ((Organization) reviewable).getId();
        } else if (reviewable instanceof Instructor) {
            instructorId = ((Instructor) reviewable).getId();
        } else if (reviewable instanceof Venue) {
            venueId = ((Venue) reviewable).getId();
        }
    }

    public Long getUserId() {
        return userId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public Long getInstructorId() {
        return instructorId;
    }

    public Long getVeneuId() {
        return venueId;
    }
}
