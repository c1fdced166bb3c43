package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The user after PATCH /v1/users/{id} changed the name, email or phone: {"user": {...}}.
 */
public class EditBasicUserInfoResponse extends ApiResponse {
    User user;

    public User getUser() {
        return user;
    }
}
