package com.renlebex.network.requests;

import com.renlebex.model.User;

/**
 * Turns text messages on or off: {"user": {"text_permission": true}}.
 */
public class TextNotificationsPreferenceRequest extends UserPreferenceRequest {

    public TextNotificationsPreferenceRequest(User user, boolean enabled) {
        super(user, "text_permission", enabled);
    }
}
