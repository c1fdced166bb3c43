package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;

/**
 * A further page of an instructor's events, GET /v1/instructors/{id}?count=..&page=.., or of a
 * venue's, GET /v1/locations/{id}?count=..&page=.. The instructor wins when both are set.
 */
public class LoadListingEventsRequest extends PaginatedApiRequest {

    private Long instructorId;
    private Long venueId;

    public LoadListingEventsRequest() {
    }

    public Long getInstructorId() {
        return instructorId;
    }

    public void setInstructorId(Long instructorId) {
        this.instructorId = instructorId;
    }

    public Long getVenueId() {
        return venueId;
    }

    public void setVenueId(Long venueId) {
        this.venueId = venueId;
    }
}
