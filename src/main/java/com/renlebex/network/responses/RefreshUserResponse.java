package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The current user as POST /v1/sessions with an empty body returns it: {"user": {...}}.
 */
public class RefreshUserResponse extends ApiResponse {
    User user;

    public User getUser() {
        return user;
    }
}
