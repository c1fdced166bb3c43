/*
 * Builds an RSVP body from an event: a series is referenced by series_id, and an activity by a
 * one-element activities list. The event itself is transient and is kept only for getEvent.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.EventUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RsvpRequest extends ApiRequest {

	public static class ActivityKernel implements Serializable {
		Long activity_id;
	}
	
	public static class ReservationKernel implements Serializable {
		Long series_id;
		List<ActivityKernel> activities;
	}

	private transient Event event;
	private ReservationKernel reservation;

	public RsvpRequest(Event event) {
		this.event = event;

		this.reservation = new ReservationKernel();

		// If the event is neither a series nor an activity, the kernel keeps both fields null.
		if (EventUtils.isSeries(event)) {
			reservation.series_id = event.getId();
		}
		else if (EventUtils.isActivity(event)) {
			RsvpRequest.ActivityKernel activityKernel = new RsvpRequest.ActivityKernel();
			activityKernel.activity_id = event.getId();

			List<RsvpRequest.ActivityKernel> activities = new ArrayList<RsvpRequest.ActivityKernel>();
			activities.add(activityKernel);
			reservation.activities = activities;
		}
	}
	
	public Event getEvent() {
		return event;
	}
}
