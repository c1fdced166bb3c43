package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The user after the promotional email preference was changed with PATCH /v1/users/{id}: {"user":
 * {...}}.
 */
public class PromotionalEmailsPreferenceResponse extends ApiResponse {
    User user;

    public User getUser() {
        return user;
    }
}
