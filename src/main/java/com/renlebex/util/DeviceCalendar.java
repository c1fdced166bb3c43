package com.renlebex.util;

import java.io.Serializable;

/**
 * A calendar on the device (a CalendarContract.Calendars row) that events can be added to.
 */
public class DeviceCalendar implements Serializable {
    private final long id;
    private final String displayName;
    private final String accountName;
    private final String ownerName;

    public DeviceCalendar(long id, String displayName, String accountName, String ownerName) {
        this.id = id;
        this.displayName = displayName;
        this.accountName = accountName;
        this.ownerName = ownerName;
    }

    /** CalendarContract.Calendars._ID */
    public long getId() {
        return id;
    }

    /** CalendarContract.Calendars.CALENDAR_DISPLAY_NAME */
    public String getDisplayName() {
        return displayName;
    }

    /** CalendarContract.Calendars.ACCOUNT_NAME */
    public String getAccountName() {
        return accountName;
    }

    /** CalendarContract.Calendars.OWNER_ACCOUNT: the account shown in the chooser. */
    public String getOwnerName() {
        return ownerName;
    }
}
