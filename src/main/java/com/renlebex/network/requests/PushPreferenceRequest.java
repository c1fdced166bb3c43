package com.renlebex.network.requests;

import com.renlebex.model.User;

/**
 * Turns push notifications on or off: {"user": {"push_permission": true}}.
 */
public class PushPreferenceRequest extends UserPreferenceRequest {

    public PushPreferenceRequest(User user, boolean enabled) {
        super(user, "push_permission", enabled);
    }
}
