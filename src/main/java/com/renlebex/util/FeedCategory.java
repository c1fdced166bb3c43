/*
 * Lists the feed's tabs, each paired with the string resource used as its title.
 */
package com.renlebex.util;

import androidx.annotation.StringRes;

import com.renlebex.R;

/**
 * The feed's tabs, in tab order: FeedActivity relies on tab position == ordinal.
 */
public enum FeedCategory {
    /**
     * Inserting, removing or reordering constants changes which tab each position opens. CLASSES
     * takes its title from the series string.
     */
    ALL(R.string.all),
    ONLINE(R.string.online),
    DROP_INS(R.string.drop_ins),
    FREE(R.string.free),
    DATE_NIGHTS(R.string.date_nights),
    CAMPS(R.string.camps),
    CLASSES(R.string.series),
    DAY_PASSES(R.string.day_passes);

    @StringRes
    private final int titleStringRes;

    FeedCategory(@StringRes int titleStringRes) {
        this.titleStringRes = titleStringRes;
    }

    @StringRes
    public int getTitleStringRes() {
        return titleStringRes;
    }
}
