/*
 * Holds a day as three ints with no validation and orders days by year, then month, then day. It
 * prints them as ISO-style text with the month shifted to one-based.
 */
package com.renlebex.util;

import java.io.Serializable;

/**
 * A calendar day without time. The month is zero-based, as in java.util.Calendar.
 */
public class SimpleDate implements Serializable, Comparable<SimpleDate> {
    private final int year;
    private final int month;
    private final int day;

    public SimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isBefore(SimpleDate other) {
        return compareTo(other) < 0;
    }

    @Override
    public int compareTo(SimpleDate other) {
        // Fields are compared in order of weight, so the first field that differs decides, and the
        // result is always -1, 0 or 1.
        if (year != other.year) return year < other.year ? -1 : 1;
        if (month != other.month) return month < other.month ? -1 : 1;
        if (day != other.day) return day < other.day ? -1 : 1;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SimpleDate)) return false;
        SimpleDate that = (SimpleDate) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // Equal dates get equal hashes, matching equals.
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        // A month field of 0 prints as "01", and the year is zero-padded to four digits.
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }
}
