package com.renlebex.util;

import android.content.Context;

import com.renlebex.model.User;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics entry: properties are collected with put and then sent as an event (track), as
 * super properties (sent with every later event) or as people properties of the user. Values are
 * converted to what Mixpanel stores: dates as ISO text in UTC, YesNo as "Yes"/"No", collections as
 * lists; null is sent as null.
 */
public class BaseMixpanelUtils {
    /**
     * Setting (a system property) naming the server that receives the analytics instead of
     * Mixpanel's own, e.g. a local test server.
     */
    public static final String SERVER_URL_SETTING = "galore.mixpanel_url";

    protected static MixpanelAPI sMixpanelApi;

    private final JSONObject mProperties = new JSONObject();

    public static void init(Context applicationContext, String token) {
        sMixpanelApi = MixpanelAPI.getInstance(applicationContext, token);
        String serverUrl = System.getProperty(SERVER_URL_SETTING);
        if (StringUtils.notEmpty(serverUrl)) {
            sMixpanelApi.setServerURL(serverUrl);
        }
    }

    /**
     * The id Mixpanel tracks this device (or, once identified, the user) under; null before init.
     */
    public static String getDistinctId() {
        return sMixpanelApi != null ? sMixpanelApi.getDistinctId() : null;
    }

    public BaseMixpanelUtils put(String key, Object value) {
        try {
            mProperties.put(key, toJsonValue(value));
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * The filter's choices: age bands (as their month values), kinds, weekdays, dates
     * ("2020-05-01"), venue ids and how many choices are active. Empty parts are left out.
     */
    public BaseMixpanelUtils put(Filter filter) {
        if (filter == null) {
            return this;
        }
        String[] typeNames = {"Series", "Date night", "Camp", "Drop-in", "Day pass", "Paid", "Free",
                "Indoor", "Outdoor", "Drop-off", "Discount", "For grown-ups", "Sold out", "Waitlisted"};
        List<String> types = new ArrayList<>();
        for (int i = 0; i < typeNames.length; i++) {
            if (filter.getActivityTypeFlag(i)) {
                types.add(typeNames[i]);
            }
        }
        List<String> dates = new ArrayList<>();
        if (filter.getDates() != null) {
            for (SimpleDate date : filter.getDates()) {
                dates.add(date.toString());
            }
        }
        putIfNotEmpty("AGES", filter.getMonths());
        putIfNotEmpty("TYPES", types);
        putIfNotEmpty("DAYS", filter.getDaysOfWeekParam());
        putIfNotEmpty("DATES", dates);
        putIfNotEmpty("LOCATION IDS", filter.getVenueIds());
        put("FILTER COUNT", filter.getActiveCount());
        return this;
    }

    private void putIfNotEmpty(String key, Collection<?> values) {
        if (values != null && !values.isEmpty()) {
            put(key, values);
        }
    }

    /**
     * Sends the collected properties with the event.
     */
    public void track(String eventName) {
        if (sMixpanelApi != null) {
            sMixpanelApi.track(eventName, mProperties);
        }
    }

    /**
     * The collected properties go with every later event, replacing earlier values.
     */
    public void setSuperProperties() {
        if (sMixpanelApi != null) {
            sMixpanelApi.registerSuperProperties(mProperties);
        }
    }

    /**
     * Like setSuperProperties, but a property that is already set keeps its value.
     */
    public void setSuperPropertiesOnce() {
        if (sMixpanelApi != null) {
            sMixpanelApi.registerSuperPropertiesOnce(mProperties);
        }
    }

    /**
     * Adds each collected number to the super property of the same name (missing or non-numeric
     * counts as 0).
     */
    public void incrementSuperProperties() {
        if (sMixpanelApi == null) {
            return;
        }
        try {
            JSONObject current = sMixpanelApi.getSuperProperties();
            JSONObject updated = new JSONObject();
            Iterator<String> keys = mProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object delta = mProperties.get(key);
                if (!(delta instanceof Number)) {
                    continue;
                }
                double base = current != null ? current.optDouble(key, 0) : 0;
                if (Double.isNaN(base)) {
                    base = 0;
                }
                double sum = base + ((Number) delta).doubleValue();
                if (sum == Math.rint(sum)) {
                    updated.put(key, (long) sum);
                } else {
                    updated.put(key, sum);
                }
            }
            sMixpanelApi.registerSuperProperties(updated);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sets the people profile of the current distinct id from the user (name, email, phone, sign-up
     * date) plus the collected properties.
     */
    public void savePeopleProperties(User user) {
        if (sMixpanelApi == null || user == null) {
            return;
        }
        put("$email", user.getEmail());
        put("$first_name", user.getFirstName());
        put("$last_name", user.getLastName());
        put("$name", user.getFullName());
        put("$phone", user.getPhone());
        if (user.getCreated() != null) {
            put("$created", user.getCreated());
        }
        if (user.getId() != null) {
            put("User ID", user.getId());
        }
        MixpanelAPI.People people = sMixpanelApi.getPeople();
        people.identify(sMixpanelApi.getDistinctId());
        people.set(mProperties);
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format((Date) value);
        }
        if (value instanceof YesNo) {
            return value.toString();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        return value.toString();
    }
}
