package com.renlebex.util;

import java.io.Serializable;

/**
 * A calendar on the device (a CalendarContract.Calendars row) that events can be added to.
 */
public class DeviceCalendar implements Serializable {
    private final long id;
    private final String ownerName;

    public DeviceCalendar(long id, String ownerName) {
        this.id = id;
        this.ownerName = ownerName;
    }

    /** CalendarContract.Calendars._ID */
    public long getId() {
        return id;
    }

    /** CalendarContract.Calendars.OWNER_ACCOUNT: the account shown in the chooser. */
    public String getOwnerName() {
        return ownerName;
    }
}
