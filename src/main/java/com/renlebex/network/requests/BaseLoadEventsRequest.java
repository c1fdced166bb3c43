package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.Filter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filters shared by event and venue searches. params() holds the single-valued query
 * parameters (no null values, as @QueryMap requires); the list parameters months[], dates[], day[]
 * and location_ids[] come from the filter through their own getters. Parameters:
 * page, count, search, the category flags online, drop_in, free, date_night, camp, series, day_pass,
 * the filter's type flags series, date_night, camp, drop_in, day_pass, paid, free, indoor, outdoor,
 * drop_off, discount, for_grownups, sold_out, waitlisted (each sent as "true" when set) and the map
 * area ne_lat, ne_lng, sw_lat, sw_lng.
 */
public abstract class BaseLoadEventsRequest extends PaginatedApiRequest {

    /** Query names of the filter's activity types, in Filter.ActivityType order. */
    private static final String[] ACTIVITY_TYPE_PARAMS = {"series", "date_night", "camp", "drop_in", "day_pass",
            "paid", "free", "indoor", "outdoor", "drop_off", "discount", "for_grownups", "sold_out", "waitlisted"};

    private Filter filter;
    private String searchQuery;

    private boolean online;
    private boolean dropIn;
    private boolean free;
    private boolean dateNight;
    private boolean camp;
    private boolean series;
    private boolean dayPass;

    private Double neLat;
    private Double neLng;
    private Double swLat;
    private Double swLng;

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Sets the flag of the feed category (a tab of the feed); ALL sets none.
     */
    public void setFeedCategory(FeedCategory feedCategory) {
        if (feedCategory == null) {
            return;
        }
        switch (feedCategory) {
            case ONLINE:
                online = true;
                break;
            case DROP_INS:
                dropIn = true;
                break;
            case FREE:
                free = true;
                break;
            case DATE_NIGHTS:
                dateNight = true;
                break;
            case CAMPS:
                camp = true;
                break;
            case CLASSES:
                series = true;
                break;
            case DAY_PASSES:
                dayPass = true;
                break;
            default:
                break;
        }
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setDropIn(boolean dropIn) {
        this.dropIn = dropIn;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setDateNight(boolean dateNight) {
        this.dateNight = dateNight;
    }

    public void setCamp(boolean camp) {
        this.camp = camp;
    }

    public void setSeries(boolean series) {
        this.series = series;
    }

    public void setDayPass(boolean dayPass) {
        this.dayPass = dayPass;
    }

    public void setNe_lat(Double neLat) {
        this.neLat = neLat;
    }

    public void setNe_lng(Double neLng) {
        this.neLng = neLng;
    }

    public void setSw_lat(Double swLat) {
        this.swLat = swLat;
    }

    public void setSw_lng(Double swLng) {
        this.swLng = swLng;
    }

    public Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        if (getPage() != null) params.put("page", String.valueOf(getPage()));
        if (getCount() != null) params.put("count", String.valueOf(getCount()));
        if (searchQuery != null && !searchQuery.trim().isEmpty()) params.put("search", searchQuery.trim());
        if (online) params.put("online", "true");
        if (dropIn) params.put("drop_in", "true");
        if (free) params.put("free", "true");
        if (dateNight) params.put("date_night", "true");
        if (camp) params.put("camp", "true");
        if (series) params.put("series", "true");
        if (dayPass) params.put("day_pass", "true");
        if (filter != null) {
            for (int i = 0; i < ACTIVITY_TYPE_PARAMS.length; i++) {
                if (filter.getActivityTypeFlag(i)) params.put(ACTIVITY_TYPE_PARAMS[i], "true");
            }
        }
        if (neLat != null) params.put("ne_lat", String.valueOf(neLat));
        if (neLng != null) params.put("ne_lng", String.valueOf(neLng));
        if (swLat != null) params.put("sw_lat", String.valueOf(swLat));
        if (swLng != null) params.put("sw_lng", String.valueOf(swLng));
        return params;
    }

    /**
     * Months-old bounds of the selected age bands, or null.
     */
    public List<String> getMonths() {
        return filter != null ? emptyToNull(filter.getMonths()) : null;
    }

    /**
     * The selected dates as "\"yyyy-MM-dd\"", or null.
     */
    public List<String> getDates() {
        return filter != null ? filter.getDatesParamValue() : null;
    }

    /**
     * The selected weekday names ("Saturday", ...), or null.
     */
    public List<String> getDaysOfWeek() {
        return filter != null ? emptyToNull(filter.getDaysOfWeekParam()) : null;
    }

    public List<Long> getVenueIds() {
        return filter != null ? emptyToNull(filter.getVenueIds()) : null;
    }

    private static <T> List<T> emptyToNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list;
    }
}
