/*
 * Holds the Instructor given at construction and returns it through its getter; it has no other
 * state.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Instructor;
import com.renlebex.network.ApiRequest;

public class BranchInstructorRequest extends ApiRequest {

    private Instructor instructor;

    public BranchInstructorRequest(Instructor instructor) {
        this.instructor = instructor;
    }

    public Instructor getInstructor() {
        return instructor;
    }
}
