/*
 * Turns one event into the ready-made strings, prices and coordinates a card displays. parse
 * stores the event and then runs four steps in a fixed order: date and time, location, notes,
 * price. Each step overwrites every field it owns, so parsing the same card again leaves no stale
 * values. The filter dates affect only the date step, and showFullLocation only the location step.
 * Afterwards the getters just return stored fields, setPriceOnTextView renders the two prices as
 * styled text, and getVenueLatLng builds a LatLng from the stored coordinates.
 */
package com.renlebex.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.EventLocation;
import com.renlebex.model.KidOrTicketType;
import com.renlebex.model.LeanActivity;
import com.renlebex.model.Photo;
import com.renlebex.model.Series;
import com.renlebex.model.Venue;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * What an event card shows (feed, map strip, bookmarks, listings), worked out once from the event
 * by {@link #parse} (on a background thread, where the API parses a page), so that binding is
 * only setting texts. Two cards are equal when their events are (same kind and id).
 */
public class FeedEventCard implements Serializable {

    /**
     * Kept for getEvent and as the only input to equals and hashCode.
     */
    Event event;
    String eventTitle;
    /**
     * Null unless the event is a series with no session on any of the filter's dates.
     */
    String seriesPackageLine;
    String date;
    String time;
    String provider;
    boolean locationHidden;
    String hiddenLocationLabel;
    String fullLocationLabel;
    String imageUrl;
    String ageNote;
    String campNote;
    String classNote;
    String dropInAvailableNote;
    String waitlistNote;
    String spotsLeftNote;
    /**
     * Cents; the topline is the price before discounts, shown struck through when higher.
     */
    Integer finalPrice;
    Integer toplinePrice;
    /**
     * Both are null for an online event or a venue without coordinates; getVenueLatLng turns them
     * into a LatLng when asked.
     */
    Double venueLatitude;
    Double venueLongitude;

    /**
     * @param event            the activity or series
     * @param dates            the filter's dates ("yyyy-MM-dd", possibly quoted) or null; a series
     *                         with a session on one of them shows that session's date and time
     * @param showFullLocation true shows the exact location even when the event hides it
     */
    public void parse(Event event, List<String> dates, boolean showFullLocation) {
        this.event = event;
        eventTitle = event.getTitle();
        provider = event.getOrganizationOrProviderName();
        imageUrl = event.getCoverPhotoUrl();
        // When the event has no cover photo URL, the cover is picked from all of its photos.
        if (StringUtils.empty(imageUrl)) {
            imageUrl = Photo.coverUrl(event.getAllPhotos());
        }

        parseDateAndTime(event, dates);
        parseLocation(event, showFullLocation);
        parseNotes(event);
        parsePrice(event);
    }

    private void parseDateAndTime(Event event, List<String> dates) {
        Event dated = event;
        seriesPackageLine = null;
        // A series filtered by ["\"2020-05-01\""] with a session starting that day shows that
        // session's date and time and no package line. Otherwise the series' own date and time are
        // shown together with its package line.
        if (BaseEventUtils.isSeries(event)) {
            Series series = BaseEventUtils.asSeries(event);
            LeanActivity session = sessionOnOneOf(series, dates);
            if (session != null) {
                dated = session;
            } else {
                seriesPackageLine = FormattingUtils.seriesPackageLine(series);
            }
        }
        date = FormattingUtils.formatEventDate(dated, false);
        time = FormattingUtils.formatEventTime(dated);
    }

    private static LeanActivity sessionOnOneOf(Series series, List<String> dates) {
        if (BaseUtils.empty(dates) || BaseUtils.empty(series.getSessions())) {
            return null;
        }
        Set<String> days = new HashSet<>();
        // Quotes and spaces are stripped, so "\"2020-05-01\"" and "2020-05-01" match the same day.
        for (String day : dates) {
            if (day != null) {
                days.add(day.replace("\"", "").trim());
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Sessions are checked in list order, and the first one whose event-local start day is in
        // the set wins.
        for (LeanActivity session : series.getSessions()) {
            if (session.getStartTimeInEventLocalTime() != null
                    && days.contains(format.format(session.getStartTimeInEventLocalTime()))) {
                return session;
            }
        }
        return null;
    }

    private void parseLocation(Event event, boolean showFullLocation) {
        // showFullLocation overrides the event's own flag.
        locationHidden = !showFullLocation && event.isLocationHidden();

        Venue venue = event.getVenue();
        EventLocation location = event.getEventLocation();
        // A session without its own venue takes both the venue and the location from its series,
        // replacing any location the session had.
        if (venue == null && BaseEventUtils.isSession(event)) {
            venue = BaseEventUtils.asActivity(event).getSeries().getVenue();
            location = BaseEventUtils.asActivity(event).getSeries().getEventLocation();
        }
        // This is computed before the fallback below picks a single venue, so a multi-location
        // series still gets the multiple-locations label.
        boolean multiLocation = BaseEventUtils.isSeries(event) && BaseEventUtils.isSeriesMultiLocation(BaseEventUtils.asSeries(event));
        if (venue == null && BaseEventUtils.isSeries(event)) {
            // A series without a venue takes one of its sessions' venues, used only for the label
            // and coordinates.
            Set<Venue> venues = BaseEventUtils.getSeriesVenues(BaseEventUtils.asSeries(event));
            venue = venues.isEmpty() ? null : venues.iterator().next();
        }

        // Online takes priority over multiple locations, which takes priority over the venue's
        // name and neighbourhood. In the first two cases the hidden label is the same text as the
        // full label.
        if (event.isOnline()) {
            fullLocationLabel = StringUtils.get(R.string.online);
            hiddenLocationLabel = fullLocationLabel;
        } else if (multiLocation) {
            fullLocationLabel = StringUtils.get(R.string.multiple_locations);
            hiddenLocationLabel = fullLocationLabel;
        } else {
            String neighborhood = venue != null ? venue.getNeighborhood() : null;
            fullLocationLabel = StringUtils.concatenate(", ", venue != null ? venue.getName() : null, neighborhood);
            // The vague address comes from the event location when there is one, otherwise from
            // the venue.
            String vagueAddress = location != null ? location.getVagueAddress() : (venue != null ? venue.getVagueAddress() : null);
            hiddenLocationLabel = BaseFormattingUtils.createHiddenLocationMessage(vagueAddress);
        }

        // Coordinates are cleared for online events, so they never get a map pin.
        if (venue != null && venue.hasCoordinates() && !event.isOnline()) {
            venueLatitude = venue.getLatitude();
            venueLongitude = venue.getLongitude();
        } else {
            venueLatitude = null;
            venueLongitude = null;
        }
    }

    private void parseNotes(Event event) {
        ageNote = event.getAttendanceString();
        // The camp and series notes exclude each other: a camp series shows only the camp note.
        campNote = event.isCamp() ? StringUtils.get(R.string.camp) : null;
        classNote = BaseEventUtils.isSeries(event) && !event.isCamp() ? StringUtils.get(R.string.series) : null;

        dropInAvailableNote = null;
        // The note shows the cheapest drop-in session. With drop-in sessions at 2500 and 1800 and
        // a non drop-in at 1000, it shows 1800. Each session is priced per ticket or per kid, as
        // priceOf decides for that session.
        if (BaseEventUtils.isSeries(event)) {
            Integer cheapestDropIn = null;
            List<LeanActivity> sessions = BaseEventUtils.asSeries(event).getSessions();
            if (sessions != null) {
                for (LeanActivity session : sessions) {
                    Integer price = priceOf(session)[0];
                    if (session.isDropIn() && price != null && (cheapestDropIn == null || price < cheapestDropIn)) {
                        cheapestDropIn = price;
                    }
                }
            }
            if (cheapestDropIn != null) {
                dropInAvailableNote = StringUtils.get(R.string.price_drop_in_available, FormattingUtils.formatPrice(cheapestDropIn));
            }
        } else if (BaseEventUtils.isActivity(event) && BaseEventUtils.asActivity(event).isDropIn()) {
            dropInAvailableNote = StringUtils.get(R.string.drop_in);
        }

        waitlistNote = null;
        spotsLeftNote = null;
        // isSoldOut clamps negative counts to 0, so -1 counts as sold out. An unlimited event
        // (null) is never sold out and gets no spots note.
        if (EventUtils.isSoldOut(event)) {
            if (EventUtils.isWaitlistAvailable(event)) {
                waitlistNote = StringUtils.get(R.string.waitlist_available);
            } else {
                spotsLeftNote = StringUtils.get(R.string.sold_out);
            }
        } else if (event.getAvailableSpots() != null && event.getAvailableSpots() < 3) {
            spotsLeftNote = FormattingUtils.formattedSpotsLeft(event);
        }
    }

    private void parsePrice(Event event) {
        Integer[] prices = priceOf(event);
        finalPrice = prices[0];
        toplinePrice = prices[1];
    }

    /**
     * {final, topline} in cents for the event's kind of attendee (per kid unless tickets only).
     */
    private static Integer[] priceOf(Event event) {
        // Ticket-only events are priced per ticket; all others are priced per kid.
        if (event.getType() == KidOrTicketType.TICKET) {
            return new Integer[]{event.getPerTicketFinalPrice(), event.getPerTicketToplinePrice()};
        }
        return new Integer[]{event.getPerKidFinalPrice(), event.getPerKidToplinePrice()};
    }

    /**
     * Shows the price: "Free" for 0, the topline price struck through before the final price when
     * it is higher, nothing when the event has no price.
     */
    public void setPriceOnTextView(TextView textView, @ColorInt int normalColor, @ColorInt int lineThroughColor) {
        // An event with no final price shows an empty text.
        if (finalPrice == null) {
            textView.setText(null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With topline 3000 and final 2500, the formatted 3000 is shown struck through, followed
        // by a space and then 2500. An equal or lower topline is not shown.
        if (toplinePrice != null && toplinePrice > finalPrice) {
            String topline = FormattingUtils.formatPrice(toplinePrice);
            builder.append(topline);
            builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(lineThroughColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        // start comes after the struck topline and the space, so normalColor covers only the final
        // price.
        int start = builder.length();
        // A final price of 0 shows "Free" instead, even after a struck-through topline.
        builder.append(finalPrice == 0 ? StringUtils.get(R.string.free) : FormattingUtils.formatPrice(finalPrice));
        builder.setSpan(new ForegroundColorSpan(normalColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public Event getEvent() {
        return event;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getSeriesPackageLine() {
        return seriesPackageLine;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * The event's own flag (exact location hidden until reserved); the user's reservation is not
     * taken into account here.
     */
    public boolean isLocationHidden() {
        return locationHidden;
    }

    public String getHiddenLocationLabel() {
        return hiddenLocationLabel;
    }

    public String getFullLocationLabel() {
        return fullLocationLabel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAgeNote() {
        return ageNote;
    }

    public String getCampNote() {
        return campNote;
    }

    public String getClassNote() {
        return classNote;
    }

    public String getDropInAvailableNote() {
        return dropInAvailableNote;
    }

    public String getWaitlistNote() {
        return waitlistNote;
    }

    public String getSpotsLeftNote() {
        return spotsLeftNote;
    }

    /**
     * The venue's coordinates, or null for an online event or a venue without them.
     */
    public LatLng getVenueLatLng() {
        if (venueLatitude == null || venueLongitude == null) {
            return null;
        }
        return new LatLng(venueLatitude, venueLongitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedEventCard)) return false;
        FeedEventCard other = (FeedEventCard) o;
        // Only the event decides equality, so cards parsed from the same event with different
        // dates or location flags are equal. Two cards without events are equal only when they are
        // the same object.
        return event != null && event.equals(other.event);
    }

    @Override
    public int hashCode() {
        return event != null ? event.hashCode() : 0;
    }
}
