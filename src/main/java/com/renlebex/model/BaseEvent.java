/*
 * Holds the fields the server sends for any event and maps them with Gson, exposing them through
 * the Event getters. Boxed Booleans and Integers stay null when lean JSON leaves a field out;
 * flags read null as false through isTrue. Identity, equality and hashing combine the subclass's
 * kind() with the inherited id, so lean and full forms of one event match. When this object is an
 * Activity and lacks photos, a location or a name, those lookups fall back to its series. Times
 * can be shifted into the event's own zone, and age bounds in months are turned into readable
 * ranges.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The fields and behaviour shared by every event, lean or full, activity or series. The server
 * sends the same JSON shape for all of them; lean lists simply leave more fields out.
 */
public abstract class BaseEvent extends GaloreObject implements Event {

    @SerializedName("title")
    String title;
    @SerializedName("about")
    String about;
    @SerializedName("photos")
    List<Photo> photos;

    @SerializedName("start_time")
    Date startTime;
    @SerializedName("end_time")
    Date endTime;
    /** Olson id of the event's zone, e.g. "America/Los_Angeles". */
    @SerializedName("time_zone")
    String timeZone;
    @SerializedName("purchasable_start_time")
    Date purchasableStartTime;
    @SerializedName("purchasable_end_time")
    Date purchasableEndTime;

    /**
     * Boxed so that a flag missing from a lean payload stays null instead of defaulting; every
     * is... getter below turns null into false.
     */
    @SerializedName("canceled")
    Boolean canceled;
    @SerializedName("online")
    Boolean online;
    @SerializedName("indoor")
    Boolean indoor;
    @SerializedName("outdoor")
    Boolean outdoor;
    @SerializedName("camp")
    Boolean camp;
    @SerializedName("allowed_entry")
    Boolean allowedEntry;

    /**
     * Ages in months. ageRangeString reads a null or zero start as "no lower bound" but only a
     * null end as "no upper bound".
     */
    @SerializedName("start_months_old")
    Integer startMonthsOld;
    @SerializedName("end_months_old")
    Integer endMonthsOld;

    @SerializedName("available_spots")
    Integer availableSpots;
    @SerializedName("max_spots_per_reservation")
    Integer maxSpotsPerReservation;
    @SerializedName("waitlist_enabled")
    Boolean waitlistEnabled;

    @SerializedName("type")
    KidOrTicketType type;
    /**
     * Nullable cents. The setters further down let callers overwrite these, so a getter may return
     * a figure the server never sent.
     */
    @SerializedName("per_kid_final_price")
    Integer perKidFinalPrice;
    @SerializedName("per_kid_topline_price")
    Integer perKidToplinePrice;
    @SerializedName("per_kid_base_price")
    Integer perKidBasePrice;
    @SerializedName("per_kid_final_price_with_sibling_discount")
    Integer perKidFinalPriceWithSiblingDiscount;
    @SerializedName("per_ticket_final_price")
    Integer perTicketFinalPrice;
    @SerializedName("per_ticket_topline_price")
    Integer perTicketToplinePrice;
    @SerializedName("per_ticket_base_price")
    Integer perTicketBasePrice;
    @SerializedName("per_ticket_final_price_with_additional_attendee_discount")
    Integer perTicketFinalPriceWithAdditionalAttendeeDiscount;
    @SerializedName("price_deductions")
    List<PriceModification> priceDeductions;
    @SerializedName("ticket_price_deductions")
    List<PriceModification> ticketPriceDeductions;
    @SerializedName("price_modifications")
    List<PriceModification> priceModifications;
    @SerializedName("ticket_price_modifications")
    List<PriceModification> ticketPriceModifications;
    /**
     * Read through requiredNumberOfEmergencyContacts(), which turns an absent value into 0.
     */
    @SerializedName("required_number_of_emergency_contacts")
    Integer requiredNumberOfEmergencyContacts;

    @SerializedName("provider")
    Provider provider;
    @SerializedName("organizations")
    List<Organization> organizations;
    @SerializedName("instructors")
    List<Instructor> instructors;
    @SerializedName("event_location")
    EventLocation eventLocation;
    @SerializedName("tags")
    List<Tag> tags;
    @SerializedName("discounts")
    List<Discount> discounts;
    @SerializedName("extras")
    List<Extra> extras;
    @SerializedName("form_fields")
    List<FormField> formFields;
    @SerializedName("caregiver_instructions")
    String caregiverInstructions;
    @SerializedName("instructions")
    String instructions;
    @SerializedName("links")
    List<Link> links;
    @SerializedName("phone")
    Phone phone;
    @SerializedName("yelp_business_id")
    String yelpBusinessId;

    @SerializedName("total_ratings")
    Integer totalRatings;
    @SerializedName("positive_ratings")
    Integer positiveRatings;
    @SerializedName("reviews")
    List<Review> reviews;

    /**
     * Per-user state that the server fills for the signed-in user; each is null when the user has
     * no bookmark, reservation or waitlist entry for this event.
     */
    @SerializedName("bookmark")
    Bookmark bookmark;
    @SerializedName("reservation")
    Reservation reservation;
    @SerializedName("waitlist")
    Waitlist waitlist;

    /** "activity" or "series": the kind used in unique ids. */
    protected abstract String kind();

    // ---------------------------------------------------------------- identity

    @Override
    public String getUniqueId() {
        // Kind "series" with id 7 gives "series_7". A null id is concatenated as the text "null",
        // so unsaved events of one kind share a unique id.
        return kind() + "_" + id;
    }

    @Override
    public String getUniqueProductId() {
        // The analytics content id is the unique id itself, so both change together if kind() or
        // the id format changes.
        return getUniqueId();
    }

    /**
     * Equal to any event of the same kind with the same id, lean or full.
     */
    @Override
    public boolean equals(Object o) {
        // Compares through instanceof rather than getClass, so a LeanActivity and a full activity
        // with the same id are equal; kind() keeps an activity and a series with equal ids apart.
        if (this == o) return true;
        if (!(o instanceof BaseEvent)) return false;
        BaseEvent that = (BaseEvent) o;
        // An event with a null id equals nothing but itself, because the identity check above is
        // the only path that can succeed then.
        return id != null && id.equals(that.id) && kind().equals(that.kind());
    }

    @Override
    public int hashCode() {
        // Matches equals: with an id, kind and id decide the hash; without one, the identity hash
        // fits equals accepting only the same instance.
        return id != null ? 31 * kind().hashCode() + id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", title=" + title + "}";
    }

    // ---------------------------------------------------------------- texts and photos

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAbout() {
        return about;
    }

    @Override
    public List<Photo> getPhotos() {
        return photos;
    }

    @Override
    public List<Photo> getAllPhotos() {
        // Builds a fresh list each call, so callers may change it without touching the stored
        // photos.
        List<Photo> all = new ArrayList<>();
        if (photos != null) {
            all.addAll(photos);
        }
        // The series' photos are used only when this event's own list is null or empty; the two
        // lists are never mixed.
        if (all.isEmpty() && this instanceof Activity) {
            Series series = ((Activity) this).getSeries();
            if (series != null && series.getPhotos() != null) {
                all.addAll(series.getPhotos());
            }
        }
        return all;
    }

    @Override
    public String getCoverPhotoUrl() {
        // Uses the combined list, so a session without photos of its own passes its series'
        // photos.
        return Photo.coverUrl(getAllPhotos());
    }

    @Override
    public String getCaregiverInstructions() {
        return caregiverInstructions;
    }

    @Override
    public String getInstructions() {
        return instructions;
    }

    @Override
    public Link getAnyLink() {
        // Returns the first link in list order, skipping null entries and links whose url is null
        // or empty; null when none qualifies.
        if (links != null) {
            for (Link link : links) {
                if (link != null && link.getUrl() != null && !link.getUrl().isEmpty()) {
                    return link;
                }
            }
        }
        return null;
    }

    @Override
    public Phone getPhone() {
        return phone;
    }

    @Override
    public String getYelpBusinessId() {
        return yelpBusinessId;
    }

    @Override
    public List<Tag> getTags() {
        return tags;
    }

    // ---------------------------------------------------------------- times

    @Override
    public Date getStartTime() {
        return startTime;
    }

    @Override
    public Date getEndTime() {
        return endTime;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public Date getStartTimeInEventLocalTime() {
        return toEventLocalTime(getStartTime());
    }

    @Override
    public Date getEndTimeInEventLocalTime() {
        return toEventLocalTime(getEndTime());
    }

    /**
     * Moves the instant by the difference between the event's zone and the device's zone, so that
     * formatting it in the device's zone shows the event's wall-clock time. Without a zone the
     * time is returned as is.
     */
    Date toEventLocalTime(Date time) {
        // A null time comes back as null, and an event without a zone comes back unshifted.
        if (time == null || timeZone == null || timeZone.isEmpty()) {
            return time;
        }
        long t = time.getTime();
        // Both offsets are taken at the same instant, so daylight saving in each zone is applied
        // as of that moment. An id that TimeZone does not recognise yields GMT, offset 0.
        int eventOffset = TimeZone.getTimeZone(timeZone).getOffset(t);
        int deviceOffset = TimeZone.getDefault().getOffset(t);
        // Example: a 10:00 start in America/New_York in winter is 15:00 UTC. On a device set to
        // America/Los_Angeles the shift is -5h - (-8h) = +3h, giving 18:00 UTC, which that device
        // formats as 10:00.
        return new Date(t + eventOffset - deviceOffset);
    }

    @Override
    public Date getPurchasableStartTime() {
        return purchasableStartTime;
    }

    @Override
    public Date getPurchasableEndTime() {
        return purchasableEndTime;
    }

    // ---------------------------------------------------------------- flags

    static boolean isTrue(Boolean b) {
        // Shared null-as-false rule for all the boxed flags.
        return b != null && b;
    }

    @Override
    public boolean isCanceled() {
        return isTrue(canceled);
    }

    @Override
    public boolean isOnline() {
        return isTrue(online);
    }

    @Override
    public boolean isIndoor() {
        return isTrue(indoor);
    }

    @Override
    public boolean isOutdoor() {
        return isTrue(outdoor);
    }

    @Override
    public boolean isCamp() {
        return isTrue(camp);
    }

    @Override
    public boolean isAllowedEntry() {
        return isTrue(allowedEntry);
    }

    /**
     * The server leaves the exact address out until the user has reserved: hidden when the
     * event's location (for a session without one, its series') has no exact address. Online
     * events and events without a location hide nothing.
     */
    @Override
    public boolean isLocationHidden() {
        EventLocation location = eventLocation;
        // Only a session with no location of its own borrows its series' location. The series !=
        // this guard stops an object that is its own series from being used twice.
        if (location == null && this instanceof Activity) {
            Series series = ((Activity) this).getSeries();
            if (series != null && series != this) {
                location = series.getEventLocation();
            }
        }
        // Online events and events with no location at all report nothing hidden, whatever the
        // address holds.
        if (location == null || isOnline()) {
            return false;
        }
        String exactAddress = location.getExactAddress();
        // An address of only whitespace counts as missing, so the location is reported hidden.
        return exactAddress == null || exactAddress.trim().isEmpty();
    }

    // ---------------------------------------------------------------- audience

    @Override
    public Integer getStartMonthsOld() {
        return startMonthsOld;
    }

    @Override
    public Integer getEndMonthsOld() {
        return endMonthsOld;
    }

    @Override
    public KidOrTicketType getType() {
        return type;
    }

    /**
     * Overrides the server's type; getAttendanceString reads it on its next call.
     */
    public void setType(KidOrTicketType type) {
        this.type = type;
    }

    @Override
    public String getAttendanceString() {
        // A missing type is treated as KID. TICKET ignores the age fields entirely, while BOTH
        // appends grown-ups to the age range.
        KidOrTicketType t = type != null ? type : KidOrTicketType.KID;
        if (t == KidOrTicketType.TICKET) {
            return "Grown-ups";
        }
        String ages = ageRangeString(startMonthsOld, endMonthsOld);
        if (t == KidOrTicketType.BOTH) {
            return ages + " & grown-ups";
        }
        return ages;
    }

    /**
     * Ages under two years are given in months, older ones in whole years, e.g. "6–18 months
     * old", "3–5 years old", "18 months–3 years old", "4 years old and up", "up to 2 years old".
     */
    static String ageRangeString(Integer startMonths, Integer endMonths) {
        // Start 0 counts as unbounded but end 0 does not, so start 0 with end 24 gives "Up to 2
        // years old", built from age(24) = "2 years".
        boolean hasStart = startMonths != null && startMonths > 0;
        boolean hasEnd = endMonths != null;
        if (!hasStart && !hasEnd) {
            return "All ages";
        }
        if (!hasEnd) {
            // Start 48 with no end gives age(48) = "4 years" and then "4 years old and up".
            return age(startMonths, true) + " old and up";
        }
        if (!hasStart) {
            return "Up to " + age(endMonths, true) + " old";
        }
        // When both bounds sit on the same side of 24 months they share one unit. Years use
        // integer division, so 36 and 71 become 3 and 5, giving "3–5 years old".
        boolean startInMonths = startMonths < 24;
        boolean endInMonths = endMonths < 24;
        if (startInMonths == endInMonths) {
            int from = startInMonths ? startMonths : startMonths / 12;
            int to = endInMonths ? endMonths : endMonths / 12;
            // When the bounds collapse to one number, e.g. 30 and 35 months both giving 2 years, a
            // single age is shown: "2 years old".
            if (from == to) {
                return age(startMonths, true) + " old";
            }
            return from + "–" + to + (startInMonths ? " months" : " years") + " old";
        }
        // Mixed units spell out each side: 18 and 36 give "18 months–3 years old".
        return age(startMonths, true) + "–" + age(endMonths, true) + " old";
    }

    private static String age(int months, boolean withUnit) {
        // Only exactly 1 month is singular. At 24 months and above the value is always at least 2
        // years, so "years" is always plural.
        if (months < 24) {
            return withUnit ? months + (months == 1 ? " month" : " months") : String.valueOf(months);
        }
        int years = months / 12;
        return withUnit ? years + " years" : String.valueOf(years);
    }

    // ---------------------------------------------------------------- spots

    @Override
    public Integer getAvailableSpots() {
        return availableSpots;
    }

    @Override
    public Integer getMaxSpotsPerReservation() {
        return maxSpotsPerReservation;
    }

    @Override
    public boolean isWaitlistEnabled() {
        return isTrue(waitlistEnabled);
    }

    // ---------------------------------------------------------------- prices

    @Override
    public Integer getPerKidFinalPrice() {
        return perKidFinalPrice;
    }

    /**
     * These setters replace the server's prices and deductions, so any code that reads them
     * afterwards sees the replaced values.
     */
    public void setPerKidFinalPrice(Integer price) {
        this.perKidFinalPrice = price;
    }

    @Override
    public Integer getPerKidToplinePrice() {
        return perKidToplinePrice;
    }

    public void setPerKidToplinePrice(Integer price) {
        this.perKidToplinePrice = price;
    }

    public Integer getPerKidBasePrice() {
        return perKidBasePrice;
    }

    public void setPerKidBasePrice(Integer price) {
        this.perKidBasePrice = price;
    }

    public Integer getPerKidFinalPriceWithSiblingDiscount() {
        return perKidFinalPriceWithSiblingDiscount;
    }

    public void setPerKidFinalPriceWithSiblingDiscount(Integer price) {
        this.perKidFinalPriceWithSiblingDiscount = price;
    }

    @Override
    public Integer getPerTicketFinalPrice() {
        return perTicketFinalPrice;
    }

    public void setPerTicketFinalPrice(Integer price) {
        this.perTicketFinalPrice = price;
    }

    @Override
    public Integer getPerTicketToplinePrice() {
        return perTicketToplinePrice;
    }

    public void setPerTicketToplinePrice(Integer price) {
        this.perTicketToplinePrice = price;
    }

    public Integer getPerTicketBasePrice() {
        return perTicketBasePrice;
    }

    public void setPerTicketBasePrice(Integer price) {
        this.perTicketBasePrice = price;
    }

    public Integer getPerTicketFinalPriceWithAdditionalAttendeeDiscount() {
        return perTicketFinalPriceWithAdditionalAttendeeDiscount;
    }

    public void setPerTicketFinalPriceWithAdditionalAttendeeDiscount(Integer price) {
        this.perTicketFinalPriceWithAdditionalAttendeeDiscount = price;
    }

    @Override
    public List<Discount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

    public List<PriceModification> getPriceDeductions() {
        return priceDeductions;
    }

    public void setPriceDeductions(List<PriceModification> priceDeductions) {
        this.priceDeductions = priceDeductions;
    }

    public List<PriceModification> getTicketPriceDeductions() {
        return ticketPriceDeductions;
    }

    public void setTicketPriceDeductions(List<PriceModification> ticketPriceDeductions) {
        this.ticketPriceDeductions = ticketPriceDeductions;
    }

    public List<PriceModification> getPriceModifications() {
        return priceModifications;
    }

    public void setPriceModifications(List<PriceModification> priceModifications) {
        this.priceModifications = priceModifications;
    }

    public List<PriceModification> getTicketPriceModifications() {
        return ticketPriceModifications;
    }

    public void setTicketPriceModifications(List<PriceModification> ticketPriceModifications) {
        this.ticketPriceModifications = ticketPriceModifications;
    }

    /**
     * An absent count reads as 0, meaning no emergency contacts are required.
     */
    public int requiredNumberOfEmergencyContacts() {
        return requiredNumberOfEmergencyContacts != null ? requiredNumberOfEmergencyContacts : 0;
    }

    public void setRequiredNumberOfEmergencyContacts(int count) {
        this.requiredNumberOfEmergencyContacts = count;
    }

    @Override
    public List<Extra> getExtras() {
        return extras;
    }

    public List<FormField> getFormFields() {
        return formFields;
    }

    // ---------------------------------------------------------------- who and where

    @Override
    public Provider getProvider() {
        return provider;
    }

    @Override
    public List<Organization> getOrganizations() {
        return organizations;
    }

    @Override
    public List<Instructor> getInstructors() {
        return instructors;
    }

    @Override
    public String getOrganizationOrProviderName() {
        // Walks the organizations in list order and takes the first non-empty name. Only if none
        // has one does it try the provider, and then the series.
        if (organizations != null) {
            for (Organization organization : organizations) {
                if (organization != null && organization.getName() != null && !organization.getName().isEmpty()) {
                    return organization.getName();
                }
            }
        }
        if (provider != null && provider.getName() != null && !provider.getName().isEmpty()) {
            return provider.getName();
        }
        if (this instanceof Activity) {
            Series series = ((Activity) this).getSeries();
            // Recursion goes to the series only when it is a different object, so an event that is
            // its own series cannot loop forever.
            if (series != null && series != this) {
                return series.getOrganizationOrProviderName();
            }
        }
        return null;
    }

    @Override
    public EventLocation getEventLocation() {
        return eventLocation;
    }

    @Override
    public Venue getVenue() {
        // A missing location gives a null venue, and getNeighborhood then returns null as well.
        return eventLocation != null ? eventLocation.getVenue() : null;
    }

    @Override
    public String getNeighborhood() {
        Venue venue = getVenue();
        return venue != null ? venue.getNeighborhood() : null;
    }

    // ---------------------------------------------------------------- reviews and user state

    @Override
    public Integer getTotalRatings() {
        return totalRatings;
    }

    @Override
    public Integer getPositiveRatings() {
        return positiveRatings;
    }

    @Override
    public List<Review> getReviews() {
        return reviews;
    }

    @Override
    public Bookmark getBookmark() {
        return bookmark;
    }

    @Override
    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public Reservation getReservation() {
        return reservation;
    }

    @Override
    public Waitlist getWaitlist() {
        return waitlist;
    }
}
