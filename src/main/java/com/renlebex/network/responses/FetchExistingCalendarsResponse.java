package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;
import com.renlebex.util.DeviceCalendar;

import java.util.List;

/**
 * The writable calendars on the device, read by ThirdPartyAPI, for the user to pick the one a
 * reservation is added to.
 */
public class FetchExistingCalendarsResponse extends ApiResponse {
    private final List<DeviceCalendar> deviceCalendars;

    public FetchExistingCalendarsResponse(List<DeviceCalendar> deviceCalendars) {
        this.deviceCalendars = deviceCalendars;
    }

    public List<DeviceCalendar> getDeviceCalendars() {
        return deviceCalendars;
    }
}
