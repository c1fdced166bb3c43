/*
 * Keeps the user's chosen Location in a static field, loaded once from the JSON preference when
 * the class is first used and written back on every set. The search radius, the current-location
 * choice and the sort choice live in preferences. onApiResponse is an EventBus subscriber: when a
 * location-by-coordinates response matches the cached coordinates, it fills in the name and zip
 * and saves the location.
 */
package com.renlebex.util;

import com.renlebex.network.requests.LoadLocationByLatLngRequest;
import com.renlebex.network.responses.LoadLocationByLatLngResponse;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationUtils {
    /**
     * Radius returned by getDistance when no distance has been stored.
     */
    public static final int DEFAULT_RADIUS_IN_MILES = 10;

    private static Location sInstance;
    /**
     * Held only in memory, so it starts false in each process; turning sorting off does not reset
     * it.
     */
    private static boolean sSortByDistanceSetInThisSession;

    static {
        // Runs in the static initializer on first use of the class, so PrefsUtils must already be
        // usable by then.
        String json = PrefsUtils.getString(Key.LOCATION_JSON);
        if (json == null) {
            sInstance = null;
        } else {
            sInstance = new Gson().fromJson(json, Location.class);
        }
    }

    public static Location get() {
        return sInstance;
    }

    /**
     * Passing null clears the stored JSON as well as the cached value.
     */
    public static void set(Location location) {
        LocationUtils.sInstance = location;
        save();
    }

    private static void save() {
        if (sInstance == null) {
            PrefsUtils.setString(Key.LOCATION_JSON, null);
        } else {
            String json = new Gson().toJson(sInstance);
            PrefsUtils.setString(Key.LOCATION_JSON, json);
        }
    }

    /**
     * Returns the distance of radius, in miles, that the user has defined in his or her settings.
     * If no value exists, returns the default.
     */
    public static int getDistance() {
        // The stored long is narrowed to int.
        return (int) PrefsUtils.getLong(Key.LOCATION_DISTANCE, DEFAULT_RADIUS_IN_MILES);
    }

    /**
     * Sets, in miles, the distance of the user's desired radius of search for events.
     */
    public static void setDistance(int miles) {
        PrefsUtils.setLong(Key.LOCATION_DISTANCE, miles);
    }

    public static boolean shouldAlwaysUseCurrentLocation() {
        // Defaults to true when nothing has been stored.
        return PrefsUtils.getBoolean(Key.SHOULD_ALWAYS_USE_CURRENT_LOCATION, true);
    }

    public static void setShouldAlwaysUseCurrentLocation(boolean shouldAlways) {
        PrefsUtils.setBoolean(Key.SHOULD_ALWAYS_USE_CURRENT_LOCATION, shouldAlways);
    }

    public static boolean shouldSortByDistance() {
        return PrefsUtils.getBoolean(Key.SORT_BY_DISTANCE, false);
    }

    public static void setShouldSortByDistance(boolean shouldSortByDistance) {
        PrefsUtils.setBoolean(Key.SORT_BY_DISTANCE, shouldSortByDistance);
        if (shouldSortByDistance) {
            sSortByDistanceSetInThisSession = true;
        }
    }

    public static boolean sortByDistanceSetInThisSession() {
        return sSortByDistanceSetInThisSession;
    }

    /**
     * The method is an instance method, so an instance must be registered with EventBus. Priority
     * 2 delivers it before lower-priority subscribers on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onApiResponse(LoadLocationByLatLngResponse response) {
        // The cast assumes every response of this type carries a LoadLocationByLatLngRequest.
        LoadLocationByLatLngRequest request = (LoadLocationByLatLngRequest) response.getRequest();
        Location location = get();
        // Exact coordinate equality drops responses for a location that has since been replaced,
        // so a late reply cannot rename the current location.
        if (location != null && location.getLatitude() == request.getLatitude()
                && location.getLongitude() == request.getLongitude()) {
            // An empty name leaves the location unchanged, and the zip is updated only together
            // with the name; set also persists the result.
            if (StringUtils.notEmpty(response.getName())) {
                location.setName(response.getName());
                location.setZip(response.getZip());
                LocationUtils.set(location);
            }
        }
    }
}
