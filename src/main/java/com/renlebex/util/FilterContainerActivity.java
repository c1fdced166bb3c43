package com.renlebex.util;

/**
 * A screen with the filter drawer (FilterFragment): the feed and the map. The drawer reads the
 * screen's search query and hands it the filter to apply.
 */
public interface FilterContainerActivity {

    /** The search query the screen shows results for, or null. */
    String getQuery();

    /**
     * Shows results for the filter. fromFilterFragment is true when the drawer applied it (the
     * screen then closes the drawer).
     */
    void applyFilter(Filter filter, boolean fromFilterFragment);
}
