package com.renlebex.model;

import java.util.Date;
import java.util.List;

/**
 * Something the user can attend: an Activity (a single dated event, possibly a session of a
 * series) or a Series (a package of sessions). Lean forms come in lists (feed, bookmarks,
 * reservations), full forms from the detail endpoints; all share the fields of {@link BaseEvent}.
 * Prices are in cents. Two events are equal when they are of the same kind (activity or series)
 * and have the same id.
 */
public interface Event extends Bookmarkable {

    String getTitle();

    String getAbout();

    List<Photo> getPhotos();

    /** The event's photos, falling back to the photos of the series for a session. */
    List<Photo> getAllPhotos();

    String getCoverPhotoUrl();

    Date getStartTime();

    Date getEndTime();

    /** The start time shifted so that it reads, in the device's zone, as the event's wall time. */
    Date getStartTimeInEventLocalTime();

    Date getEndTimeInEventLocalTime();

    String getTimeZone();

    Date getPurchasableStartTime();

    Date getPurchasableEndTime();

    boolean isCanceled();

    boolean isOnline();

    boolean isIndoor();

    boolean isOutdoor();

    boolean isCamp();

    /** The server lets this user reserve even when the event is otherwise closed to them. */
    boolean isAllowedEntry();

    /**
     * The exact address is withheld (the server sends it once the user has reserved): the
     * location has no exact address.
     */
    boolean isLocationHidden();

    Integer getStartMonthsOld();

    Integer getEndMonthsOld();

    /** Who may attend, e.g. "3–5 years old" or "3–5 years old & grown-ups". */
    String getAttendanceString();

    /** Spots left; null when the event has no limit. */
    Integer getAvailableSpots();

    /** Most spots one reservation may take; null when there is no limit. */
    Integer getMaxSpotsPerReservation();

    boolean isWaitlistEnabled();

    KidOrTicketType getType();

    Integer getPerKidFinalPrice();

    Integer getPerKidToplinePrice();

    Integer getPerTicketFinalPrice();

    Integer getPerTicketToplinePrice();

    Provider getProvider();

    List<Organization> getOrganizations();

    List<Instructor> getInstructors();

    /** The first organization's name, else the provider's, else that of the session's series. */
    String getOrganizationOrProviderName();

    EventLocation getEventLocation();

    /** The venue of the event location, or null. */
    Venue getVenue();

    /** The neighborhood of the venue, or null. */
    String getNeighborhood();

    List<Tag> getTags();

    List<Discount> getDiscounts();

    List<Extra> getExtras();

    String getCaregiverInstructions();

    String getInstructions();

    /** The first link with a url, or null. */
    Link getAnyLink();

    Phone getPhone();

    String getYelpBusinessId();

    Integer getTotalRatings();

    Integer getPositiveRatings();

    List<Review> getReviews();

    /** The user's reservation for this event, as the server reports it; null when none. */
    Reservation getReservation();

    /** The user's waitlist entry for this event; null when none. */
    Waitlist getWaitlist();

    /** Kind and id, e.g. "activity_12" or "series_7": unique across activities and series. */
    String getUniqueId();

    /** The content id reported to analytics for this event. */
    String getUniqueProductId();
}
