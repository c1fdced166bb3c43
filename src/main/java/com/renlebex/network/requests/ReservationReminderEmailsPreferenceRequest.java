package com.renlebex.network.requests;

import com.renlebex.model.User;

/**
 * Turns reservation reminder emails on or off: {"user": {"reminder_email_permission": true}}.
 */
public class ReservationReminderEmailsPreferenceRequest extends UserPreferenceRequest {

    public ReservationReminderEmailsPreferenceRequest(User user, boolean enabled) {
        super(user, "reminder_email_permission", enabled);
    }
}
