package com.renlebex.model;

/**
 * A single dated event. When it belongs to a series it is a session of that series.
 */
public interface Activity extends Event {

    /** The series this activity is a session of, or null. */
    Series getSeries();

    void setSeries(Series series);

    /** 1-based position of this session in its series. */
    int getSessionIndex();

    boolean isDropIn();

    boolean isDateNight();

    boolean isDayPass();

    /** Sold through the app; otherwise the user can only RSVP. */
    boolean isTicketedByGalore();

    /** The user can pay for it with a pack credit. */
    boolean isPackageEligible();

    Integer getPackageCredits();

    boolean isOnlyPurchasableAsTrial();

    /** As the server reports it for the signed-in user; true when not reported. */
    boolean isUserEligibleForTrial();

    Trial getTrial();
}
