package com.renlebex.network.requests;

import com.renlebex.model.User;

/**
 * Turns email newsletters on or off: {"user": {"marketing_email_permission": true}}.
 */
public class EmailNewslettersPreferenceRequest extends UserPreferenceRequest {

    public EmailNewslettersPreferenceRequest(User user, boolean enabled) {
        super(user, "marketing_email_permission", enabled);
    }
}
