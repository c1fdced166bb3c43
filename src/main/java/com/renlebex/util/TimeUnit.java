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
    YEARS
}
