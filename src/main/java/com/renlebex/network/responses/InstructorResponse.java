package com.renlebex.network.responses;

import com.renlebex.model.Instructor;
import com.renlebex.network.ApiResponse;
import com.renlebex.util.Page;
import com.google.gson.annotations.SerializedName;

/**
 * One instructor with a page of their activities and series, from GET /v1/instructors/{id}:
 * {"instructor": {...}, "meta": {page}}. As in OrganizationResponse, the paging data arrives
 * under "meta".
 */
public class InstructorResponse extends ApiResponse {
    Instructor instructor;

    @SerializedName("meta")
    Page page;

    public Instructor getInstructor() {
        return instructor;
    }

    public Page getPage() {
        return page;
    }
}
