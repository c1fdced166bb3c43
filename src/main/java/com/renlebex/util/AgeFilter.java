package com.renlebex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The 17 age bands of the filter, in flag order: four month bands for babies and toddlers, then
 * one band per year of age from 2 to 14. Each band is named on the server by its month value
 * (the "months[]" parameter and the Branch "ages" list): the upper month of a month band, or the
 * age in months at the start of a year band.
 */
public enum AgeFilter {
    MONTHS_0_6(6),
    MONTHS_7_12(12),
    MONTHS_13_18(18),
    MONTHS_19_23(23),
    YEARS_2(24),
    YEARS_3(36),
    YEARS_4(48),
    YEARS_5(60),
    YEARS_6(72),
    YEARS_7(84),
    YEARS_8(96),
    YEARS_9(108),
    YEARS_10(120),
    YEARS_11(132),
    YEARS_12(144),
    YEARS_13(156),
    YEARS_14(168);

    /** Flags below this index are month bands; from it on, year bands. */
    public static final int FIRST_YEAR_BAND = 4;

    private final int months;

    AgeFilter(int months) {
        this.months = months;
    }

    /**
     * The age in years of a year band, or -1 for a month band.
     */
    public int getYears() {
        return ordinal() >= FIRST_YEAR_BAND ? months / 12 : -1;
    }

    /**
     * The month values of the selected flags, in band order; empty when none is selected.
     */
    public static List<String> getMonths(boolean[] ageFlags) {
        List<String> months = new ArrayList<>();
        AgeFilter[] bands = values();
        for (int i = 0; i < ageFlags.length && i < bands.length; i++) {
            if (ageFlags[i]) {
                months.add(String.valueOf(bands[i].months));
            }
        }
        return months;
    }
}
