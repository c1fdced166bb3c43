package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads an instructor with the first page of their events, GET /v1/instructors/{id}.
 */
public class LoadInstructorRequest extends ApiRequest {

    private Long instructorId;

    public LoadInstructorRequest(Long instructorId) {
        this.instructorId = instructorId;
    }

    public Long getInstructorId() {
        return instructorId;
    }
}
