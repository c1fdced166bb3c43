package com.renlebex.network.requests;

import com.renlebex.model.User;

/**
 * Turns promotional emails on or off: {"user": {"automated_email_permission": true}}.
 */
public class PromotionalEmailsPreferenceRequest extends UserPreferenceRequest {

    public PromotionalEmailsPreferenceRequest(User user, boolean enabled) {
        super(user, "automated_email_permission", enabled);
    }
}
