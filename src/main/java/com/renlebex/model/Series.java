package com.renlebex.model;

import java.util.List;

/**
 * A package of dated sessions sold together.
 */
public interface Series extends Event {

    /** The sessions in date order; may be null for a lean series. */
    List<LeanActivity> getSessions();

    /**
     * The first session that has not ended yet; the last session when all have ended; null when
     * there are no sessions.
     */
    Activity getCurrentOrNextSession();

    /** Booking a started series pays only for the sessions left. */
    boolean isProRata();
}
