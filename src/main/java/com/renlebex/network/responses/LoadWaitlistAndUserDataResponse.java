package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.model.Waitlist;
import com.renlebex.network.ApiResponse;

/**
 * Built by GaloreAPI from a reloaded event and a refreshed user: the user's waitlist entry for the
 * event (null when not on it) and the user.
 */
public class LoadWaitlistAndUserDataResponse extends ApiResponse {
    private final Waitlist waitlist;
    private final User user;

    public LoadWaitlistAndUserDataResponse(Waitlist waitlist, User user) {
        this.waitlist = waitlist;
        this.user = user;
    }

    public Waitlist getWaitlist() {
        return waitlist;
    }

    public User getUser() {
        return user;
    }
}
