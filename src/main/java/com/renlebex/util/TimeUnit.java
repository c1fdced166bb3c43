package com.renlebex.util;

import com.google.gson.annotations.SerializedName;

/**
 * Unit of a membership's or a pack's period, as the server names it.
 */
public enum TimeUnit {
    @SerializedName(value = "days", alternate = {"day"})
    DAYS,
    @SerializedName(value = "weeks", alternate = {"week"})
    WEEKS,
    @SerializedName(value = "months", alternate = {"month"})
    MONTHS,
    @SerializedName(value = "years", alternate = {"year"})
    YEARS;

    /**
     * The matching java.util.Calendar field, for date arithmetic.
     */
    public int calendarField() {
        switch (this) {
            case DAYS:
                return java.util.Calendar.DAY_OF_YEAR;
            case WEEKS:
                return java.util.Calendar.WEEK_OF_YEAR;
            case MONTHS:
                return java.util.Calendar.MONTH;
            case YEARS:
            default:
                return java.util.Calendar.YEAR;
        }
    }
}
