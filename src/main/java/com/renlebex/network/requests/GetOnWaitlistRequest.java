package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.model.Kid;
import com.renlebex.model.Waitlist;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.EventUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the user on an event's waitlist, POST /v1/waitlists, or changes the user's entry (when
 * there is a previous waitlist), PATCH /v1/waitlists/{waitlist id}. Body:
 * {"waitlist": {"series_id": 1 | "activity_id": 2, "kid_ids": [3, 4], "spots": 2, "message": "..."}}.
 * kid_ids is sent when kids are given, spots when it is above 0.
 */
public class GetOnWaitlistRequest extends ApiRequest {

    static class WaitlistKernel implements Serializable {
        @SerializedName("series_id")
        Long seriesId;
        @SerializedName("activity_id")
        Long activityId;
        @SerializedName("kid_ids")
        List<Long> kidIds;
        Integer spots;
        String message;
    }

    private transient Event event;
    private transient Waitlist previousWaitlist;

    private WaitlistKernel waitlist = new WaitlistKernel();

    public GetOnWaitlistRequest(Event event, List<Kid> kids, int spots, String message, Waitlist previousWaitlist) {
        this.event = event;
        this.previousWaitlist = previousWaitlist;
        if (EventUtils.isSeries(event)) {
            waitlist.seriesId = event.getId();
        } else if (EventUtils.isActivity(event)) {
            waitlist.activityId = event.getId();
        }
        if (kids != null && !kids.isEmpty()) {
            waitlist.kidIds = new ArrayList<>();
            for (Kid kid : kids) {
                waitlist.kidIds.add(kid.getId());
            }
        }
        if (spots > 0) {
            waitlist.spots = spots;
        }
        waitlist.message = message;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * The user's current entry on this waitlist, or null when the user is not on it yet.
     */
    public Waitlist getPreviousWaitlist() {
        return previousWaitlist;
    }
}
