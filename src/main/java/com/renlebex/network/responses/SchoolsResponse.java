package com.renlebex.network.responses;

import com.renlebex.model.School;
import com.renlebex.network.ApiResponse;

import java.util.List;

/**
 * Schools matching a search near a point, from GET /v1/schools: {"schools": [...]}.
 */
public class SchoolsResponse extends ApiResponse {
    List<School> schools;

    public List<School> getSchools() {
        return schools;
    }
}
