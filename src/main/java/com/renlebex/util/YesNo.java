/*
 * Wraps one boolean: toString gives "Yes" or "No", and equals and hashCode use only that boolean,
 * so equal values give equal objects that hash to 1 or 0.
 */
package com.renlebex.util;

/**
 * A boolean that analytics shows as "Yes" or "No".
 */
public class YesNo {
    private final boolean value;

    public YesNo(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value ? "Yes" : "No";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof YesNo && ((YesNo) o).value == value;
    }

    @Override
    public int hashCode() {
        return value ? 1 : 0;
    }
}
