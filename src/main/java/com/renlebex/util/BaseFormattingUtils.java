package com.renlebex.util;

import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.Discount;
import com.renlebex.model.Event;
import com.renlebex.model.Extra;
import com.renlebex.model.Kid;
import com.renlebex.model.KidOrTicketType;
import com.renlebex.model.LeanActivity;
import com.renlebex.model.School;
import com.renlebex.model.Series;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text for prices, event dates and times, event kinds, ages, kids and filters. Event dates and
 * times are shown in the event's own time zone. Methods return null when there is nothing to
 * show.
 */
public class BaseFormattingUtils {
    private static final String DASH = "–";

    // region prices

    /**
     * Cents as dollars: 1500 gives "$15", 1550 gives "$15.50", 0 gives "Free". Null gives null.
     */
    public static String formatPrice(Integer cents) {
        return formatPrice(cents, true);
    }

    /**
     * As formatPrice(cents), but with freeWhenZero false a zero amount shows as "$0" (for prices
     * that stand next to others, e.g. "$0 per kid / $10 per adult").
     */
    public static String formatPrice(Integer cents, boolean freeWhenZero) {
        if (cents == null) {
            return null;
        }
        if (cents == 0 && freeWhenZero) {
            return StringUtils.get(R.string.free);
        }
        long abs = Math.abs((long) cents);
        String sign = cents < 0 ? "-" : "";
        if (abs % 100 == 0) {
            return String.format(Locale.US, "%s$%d", sign, abs / 100);
        }
        return String.format(Locale.US, "%s$%d.%02d", sign, abs / 100, abs % 100);
    }

    /**
     * The price a booking of the event starts at: per kid, per ticket, or both ("$15 / $10").
     */
    public static String eventFinalPrice(Event event) {
        if (event == null) {
            return null;
        }
        KidOrTicketType type = event.getType() != null ? event.getType() : KidOrTicketType.KID;
        switch (type) {
            case TICKET:
                return formatPrice(event.getPerTicketFinalPrice());
            case BOTH:
                return StringUtils.concatenate(" / ", formatPrice(event.getPerKidFinalPrice(), false),
                        formatPrice(event.getPerTicketFinalPrice(), false));
            case KID:
            default:
                return formatPrice(event.getPerKidFinalPrice());
        }
    }

    /**
     * What a discount takes off: "$10 off" or "15% off".
     */
    public static String discountLabel(Discount discount) {
        if (discount == null) {
            return null;
        }
        if (discount.getPercent() != null && discount.getPercent() > 0) {
            return StringUtils.get(R.string.x_off, discount.getPercent() + "%");
        }
        if (discount.getAmount() != null) {
            return StringUtils.get(R.string.x_off, formatPrice(discount.getAmount(), false));
        }
        return null;
    }

    /**
     * The kind of an extra and whether it is bought per kid, e.g. "pre-care, per kid".
     */
    public static String getExtraType(Extra extra) {
        if (extra == null) {
            return null;
        }
        String type = null;
        if (Extra.TYPE_PRECARE.equals(extra.getType())) {
            type = StringUtils.get(R.string.pre_care).toLowerCase();
        } else if (Extra.TYPE_AFTERCARE.equals(extra.getType())) {
            type = StringUtils.get(R.string.after_care).toLowerCase();
        }
        String perKid = extra.isPerKid() ? StringUtils.get(R.string.per_kid).toLowerCase() : null;
        return StringUtils.concatenate(", ", type, perKid);
    }

    // endregion

    // region events

    /**
     * The kind of event, capitalized: Camp, Series, Drop-in, Date night, Day pass or Event.
     */
    public static String getEventType(Event event) {
        if (event != null && event.isCamp()) {
            return StringUtils.get(R.string.camp);
        }
        if (BaseEventUtils.isSeries(event)) {
            return StringUtils.get(R.string.series);
        }
        if (BaseEventUtils.isActivity(event)) {
            Activity activity = BaseEventUtils.asActivity(event);
            if (activity.isDropIn()) {
                return StringUtils.get(R.string.drop_in);
            }
            if (activity.isDateNight()) {
                return StringUtils.get(R.string.date_night);
            }
            if (activity.isDayPass()) {
                return StringUtils.get(R.string.day_pass);
            }
        }
        return StringUtils.get(R.string.event);
    }

    /**
     * The day of an activity, e.g. "Saturday, May 2" ("Sat, May 2" abbreviated), with the year
     * when it is not this year; for a series the span of its sessions, e.g. "May 4 – Jun 22".
     */
    public static String formatEventDate(Event event, boolean abbreviated) {
        if (event == null) {
            return null;
        }
        if (BaseEventUtils.isSeries(event)) {
            Series series = BaseEventUtils.asSeries(event);
            Date first = firstSessionStart(series);
            Date last = lastSessionStart(series);
            if (first == null) {
                first = series.getStartTimeInEventLocalTime();
                last = series.getEndTimeInEventLocalTime();
            }
            if (first == null) {
                return null;
            }
            if (last == null || sameDay(first, last)) {
                return formatDay(first, abbreviated);
            }
            boolean years = !DateTimeUtils.isThisYear(first) || !DateTimeUtils.isThisYear(last);
            String pattern = years ? "MMM d, yyyy" : "MMM d";
            return DateTimeUtils.format(pattern, first) + " " + DASH + " " + DateTimeUtils.format(pattern, last);
        }
        Date start = event.getStartTimeInEventLocalTime();
        return start == null ? null : formatDay(start, abbreviated);
    }

    /**
     * The hours of an activity, e.g. "10:00 AM – 12:00 PM"; for a series those of its current or
     * next session.
     */
    public static String formatEventTime(Event event) {
        if (event == null) {
            return null;
        }
        Event timed = event;
        if (BaseEventUtils.isSeries(event)) {
            Activity session = EventUtils.getActivityOrCurrentOrNextOrFirstSession(event);
            if (session != null) {
                timed = session;
            }
        }
        Date start = timed.getStartTimeInEventLocalTime();
        Date end = timed.getEndTimeInEventLocalTime();
        if (start == null) {
            return null;
        }
        String startText = DateTimeUtils.format("h:mm a", start);
        if (end == null || end.equals(start)) {
            return startText;
        }
        return startText + " " + DASH + " " + DateTimeUtils.format("h:mm a", end);
    }

    /**
     * A series as a package: its number of dates and their span, e.g. "8 dates in series | May 4 –
     * Jun 22", or "5 day camp | ..." for a camp. Null when the sessions are unknown.
     */
    public static String seriesPackageLine(Series series) {
        if (series == null || BaseUtils.empty(series.getSessions())) {
            return null;
        }
        int count = series.getSessions().size();
        String countText = series.isCamp()
                ? StringUtils.get(R.string.x_days_camp, count)
                : StringUtils.get(R.string.x_dates_in_series, count);
        return StringUtils.concatenate(" | ", countText, formatEventDate(series, true));
    }

    /**
     * "1 spot left" or "2 spots left"; null when the event has no limit or no spot left.
     */
    public static String formattedSpotsLeft(Event event) {
        if (event == null || event.getAvailableSpots() == null || event.getAvailableSpots() <= 0) {
            return null;
        }
        int spots = event.getAvailableSpots();
        return spots == 1 ? StringUtils.get(R.string.one_spot_left) : StringUtils.get(R.string.x_spots_left, spots);
    }

    /**
     * The event's age range, e.g. "6–18 months old", "3–5 years old", "4 years old and up" or
     * "All ages".
     */
    public static String formattedAgeRange(Event event) {
        if (event == null) {
            return null;
        }
        Integer start = event.getStartMonthsOld();
        Integer end = event.getEndMonthsOld();
        boolean hasStart = start != null && start > 0;
        boolean hasEnd = end != null;
        if (!hasStart && !hasEnd) {
            return StringUtils.get(R.string.all_ages);
        }
        if (!hasEnd) {
            return StringUtils.get(R.string.x_and_up, age(start, true));
        }
        if (!hasStart) {
            return StringUtils.get(R.string.up_to_x, age(end, true));
        }
        boolean sameUnit = (start < 24) == (end < 24);
        return (sameUnit ? ageNumber(start) : age(start, false)) + DASH + age(end, true);
    }

    /**
     * "Downtown, Springfield" plus the note that the exact location shows after purchase.
     */
    public static String createHiddenLocationMessage(String vagueAddress) {
        return StringUtils.concatenate("\n", vagueAddress, StringUtils.get(R.string.location_hidden_until_purchase));
    }

    /**
     * "Expires on May 5, 2021" for a fixed date, else "Expires 3 months after purchase".
     */
    public static String getEventPackageExpirationLine(Date expirationDate, TimeUnit unit, int interval) {
        if (expirationDate != null) {
            return StringUtils.get(R.string.expires_on_x, DateTimeUtils.format("MMMM d, yyyy", expirationDate));
        }
        String duration = formatDuration(unit, interval);
        return duration == null ? null : StringUtils.get(R.string.expires_x_after_purchase, duration);
    }

    // endregion

    // region kids

    /**
     * The kid's first name, with the last name only when it differs from the parent's.
     */
    public static String formatKidsName(Kid kid, String parentLastName) {
        if (kid == null) {
            return null;
        }
        if (StringUtils.empty(kid.getLastName())
                || (parentLastName != null && parentLastName.trim().equalsIgnoreCase(kid.getLastName().trim()))) {
            return StringUtils.notEmpty(kid.getFirstName()) ? kid.getFirstName() : kid.getName();
        }
        return kid.getName();
    }

    /**
     * The names of the kid's schools, joined by ", "; null when none is known.
     */
    public static String formatKidsSchool(Kid kid) {
        if (kid == null || BaseUtils.empty(kid.getSchools())) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (School school : kid.getSchools()) {
            if (school != null && StringUtils.notEmpty(school.getName())) {
                names.add(school.getName());
            }
        }
        return names.isEmpty() ? null : StringUtils.concatenate(", ", names.toArray(new String[0]));
    }

    // endregion

    // region filters

    /**
     * The filter in words, one sentence per part: ages ("For 2–4 years old."), kinds ("Camps,
     * indoor."), weekdays ("On Sat, Sun.") and dates ("On May 4, May 5."). Null for an empty filter.
     */
    public static String getFiltersLabel(Filter filter) {
        if (filter == null || filter.isEmpty()) {
            return null;
        }
        String ages = FormattingUtils.formatAgesLine(filter);

        int[] typeFlags = {Filter.ActivityType.SERIES, Filter.ActivityType.DATE_NIGHT, Filter.ActivityType.CAMP,
                Filter.ActivityType.DROP_IN, Filter.ActivityType.DAY_PASS, Filter.ActivityType.PAID,
                Filter.ActivityType.FREE, Filter.ActivityType.INDOOR, Filter.ActivityType.OUTDOOR,
                Filter.ActivityType.DROP_OFF, Filter.ActivityType.DISCOUNT, Filter.ActivityType.FOR_GROWNUPS,
                Filter.ActivityType.SOLD_OUT, Filter.ActivityType.WAITLISTED};
        int[] typeNames = {R.string.series, R.string.date_night, R.string.camp, R.string.drop_in, R.string.day_pass,
                R.string.paid, R.string.free, R.string.indoor, R.string.outdoor, R.string.drop_off,
                R.string.discounts, R.string.for_grown_ups, R.string.sold_out, R.string.waitlisted};
        List<String> types = new ArrayList<>();
        for (int i = 0; i < typeFlags.length; i++) {
            if (filter.getActivityTypeFlag(typeFlags[i])) {
                String name = StringUtils.get(typeNames[i]);
                types.add(types.isEmpty() ? name : name.toLowerCase());
            }
        }
        String typesLine = types.isEmpty() ? null : StringUtils.concatenate(", ", types.toArray(new String[0])) + ".";

        int[] dayNames = {R.string.day_sat, R.string.day_sun, R.string.day_mon, R.string.day_tue,
                R.string.day_wed, R.string.day_thu, R.string.day_fri};
        List<String> days = new ArrayList<>();
        for (int i = 0; i < dayNames.length; i++) {
            if (filter.getDayOfWeekFlag(i)) {
                days.add(StringUtils.get(dayNames[i]));
            }
        }
        String daysLine = days.isEmpty() ? null
                : StringUtils.get(R.string.on_x, StringUtils.concatenate(", ", days.toArray(new String[0])));

        List<String> dates = new ArrayList<>();
        if (filter.getDates() != null) {
            SimpleDateFormat format = new SimpleDateFormat("MMM d", Locale.getDefault());
            for (SimpleDate date : filter.getDates()) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.clear();
                calendar.set(date.getYear(), date.getMonth(), date.getDay());
                dates.add(format.format(calendar.getTime()));
            }
        }
        String datesLine = dates.isEmpty() ? null
                : StringUtils.get(R.string.on_x, StringUtils.concatenate(", ", dates.toArray(new String[0])));

        return StringUtils.concatenate(" ", ages, typesLine, daysLine, datesLine);
    }

    /**
     * The ages in years of the selected year bands, ascending (e.g. [2, 3, 7]).
     */
    protected static List<Integer> yearsTurnedOn(Filter filter) {
        List<Integer> years = new ArrayList<>();
        AgeFilter[] bands = AgeFilter.values();
        for (int i = AgeFilter.FIRST_YEAR_BAND; i < bands.length; i++) {
            if (filter.getAgeFlag(i)) {
                years.add(bands[i].getYears());
            }
        }
        return years;
    }

    protected static boolean allTrue(boolean... values) {
        for (boolean value : values) {
            if (!value) {
                return false;
            }
        }
        return true;
    }

    /**
     * "a", "a and b", "a, b and c". Empty parts are skipped; null when none is left.
     */
    protected static String concatenate(List<String> parts) {
        List<String> items = new ArrayList<>();
        if (parts != null) {
            for (String part : parts) {
                if (StringUtils.notEmpty(part)) {
                    items.add(part);
                }
            }
        }
        if (items.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(i == items.size() - 1 ? " " + StringUtils.get(R.string.and) + " " : ", ");
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }

    /**
     * What a credit can be spent on, from the server's type names (activities, series, packs,
     * memberships, products), e.g. "class packs and memberships".
     */
    protected static String formatEligibleTypes(List<String> eligibleTypes) {
        List<String> names = new ArrayList<>();
        for (String type : eligibleTypes) {
            if (StringUtils.empty(type)) {
                continue;
            }
            String key = type.trim().toLowerCase(Locale.US).replace(" ", "_");
            String name;
            if (key.startsWith("activit")) {
                name = StringUtils.get(R.string.activities);
            } else if (key.startsWith("series")) {
                name = StringUtils.get(R.string.series);
            } else if (key.startsWith("event_package") || key.startsWith("eventpackage") || key.contains("pack")) {
                name = StringUtils.get(R.string.class_packs);
            } else if (key.startsWith("membership")) {
                name = StringUtils.get(R.string.memberships);
            } else if (key.startsWith("product")) {
                name = StringUtils.get(R.string.products);
            } else {
                name = type.trim().replace("_", " ");
            }
            name = name.toLowerCase();
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return concatenate(names);
    }

    // endregion

    // region pvt

    private static String formatDay(Date day, boolean abbreviated) {
        String pattern = abbreviated ? "EEE, MMM d" : "EEEE, MMMM d";
        if (!DateTimeUtils.isThisYear(day)) {
            pattern += ", yyyy";
        }
        return DateTimeUtils.format(pattern, day);
    }

    private static boolean sameDay(Date a, Date b) {
        return DateTimeUtils.format("yyyyMMdd", a).equals(DateTimeUtils.format("yyyyMMdd", b));
    }

    private static Date firstSessionStart(Series series) {
        if (BaseUtils.empty(series.getSessions())) {
            return null;
        }
        Date first = null;
        for (LeanActivity session : series.getSessions()) {
            Date start = session.getStartTimeInEventLocalTime();
            if (start != null && (first == null || start.before(first))) {
                first = start;
            }
        }
        return first;
    }

    private static Date lastSessionStart(Series series) {
        if (BaseUtils.empty(series.getSessions())) {
            return null;
        }
        Date last = null;
        for (LeanActivity session : series.getSessions()) {
            Date start = session.getStartTimeInEventLocalTime();
            if (start != null && (last == null || start.after(last))) {
                last = start;
            }
        }
        return last;
    }

    /**
     * Under two years in months, else in whole years: "18 months old", "3 years old", or without
     * "old" ("18 months") when old is false.
     */
    private static String age(int months, boolean old) {
        if (!old) {
            return months < 24 ? StringUtils.get(R.string.x_months, months) : StringUtils.get(R.string.x_years, months / 12);
        }
        String unit = months < 24 ? StringUtils.get(R.string.months_old) : StringUtils.get(R.string.years_old);
        return ageNumber(months) + " " + unit;
    }

    private static String ageNumber(int months) {
        return String.valueOf(months < 24 ? months : months / 12);
    }

    private static String formatDuration(TimeUnit unit, int interval) {
        if (unit == null || interval <= 0) {
            return null;
        }
        switch (unit) {
            case DAYS:
                return interval == 1 ? StringUtils.get(R.string.one_day) : StringUtils.get(R.string.x_days, interval);
            case WEEKS:
                return interval == 1 ? StringUtils.get(R.string.one_week) : StringUtils.get(R.string.x_weeks, interval);
            case MONTHS:
                return interval == 1 ? StringUtils.get(R.string.one_month) : StringUtils.get(R.string.x_months, interval);
            case YEARS:
                return interval == 1 ? StringUtils.get(R.string.one_year) : StringUtils.get(R.string.x_years, interval);
            default:
                return null;
        }
    }

    // endregion
}
