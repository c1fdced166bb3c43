package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The user after the primary payment source changed: {"user": {...}}.
 */
public class SetAsPrimaryPaymentMethodResponse extends ApiResponse {
    User user;

    public User getUser() {
        return user;
    }
}
