package com.renlebex.network.requests;

import com.renlebex.model.User;
import com.renlebex.network.ApiRequest;

import java.util.HashMap;

/**
 * Switches one notification preference of the user, PATCH /v1/users/{user id} with only that
 * field: {"user": {"<field>": true}}.
 */
public abstract class UserPreferenceRequest extends ApiRequest {

    private transient long userId;

    private HashMap<String, Boolean> user = new HashMap<>();

    protected UserPreferenceRequest(User user, String field, boolean enabled) {
        this.userId = user.getId();
        this.user.put(field, enabled);
    }

    public long getUserId() {
        return userId;
    }
}
