/*
 * Sets series_id when the event is a series, otherwise activity_id when it is an activity; for any
 * other event both stay null.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.util.EventUtils;

public class CreateEventBookmarkRequest extends CreateBookmarkRequest {

    public CreateEventBookmarkRequest(Event event) {
        if (EventUtils.isSeries(event)) {
            bookmark.series_id = event.getId();
        } else if (EventUtils.isActivity(event)) {
            bookmark.activity_id = event.getId();
        }
    }
}
