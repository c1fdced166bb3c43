package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The user with the payment methods on file, from GET /v1/users/sources: {"user":
 * {"payment_methods": [...]}}.
 */
public class PaymentMethodsResponse extends ApiResponse {
    User user;

    public User getUser() {
        return user;
    }
}
