package com.renlebex.util;

import com.renlebex.model.Review;

import java.io.Serializable;

/**
 * Something the user can review (a reservation, an organization, an instructor, a venue). It
 * travels in intents to the review screens.
 */
public interface Reviewable extends Serializable {
    Long getId();

    String getName();

    /**
     * The user's own review of it, or null when there is none yet.
     */
    Review getReview();

    /**
     * Keeps the review the user just wrote, so the screen shows it without reloading.
     */
    void setReview(Review review);
}
