package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The user's settings as GET /v1/settings returns them: {"user": {...}} with kids, caregivers and
 * the notification preferences.
 */
public class ProfileResponse extends ApiResponse {
    User user;

    public User getUser() {
        return user;
    }
}
