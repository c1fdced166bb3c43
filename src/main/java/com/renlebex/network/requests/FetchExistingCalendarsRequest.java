package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * The device's calendars that events can be added to (ThirdPartyAPI, needs READ_CALENDAR).
 */
public class FetchExistingCalendarsRequest extends ApiRequest {

    public FetchExistingCalendarsRequest() {
    }
}
