/*
 * Builds the request body for creating a reservation or changing an existing one. The constructor
 * merges what the ReservationResponse already holds with the user's new choices: ticket counts are
 * summed, kid ids appended, extras combined per extra and kid, and caregivers added then removed.
 * The result goes into a ReservationKernel shaped either as a series reservation or as a
 * one-activity list, depending on the event. A card or bank-account id is set alongside it. The
 * update flag, reservation id and payment method are transient and are only read back through
 * getters.
 */
package com.renlebex.network.requests;

import com.renlebex.model.BankAccount;
import com.renlebex.model.Caregiver;
import com.renlebex.model.CompletedFormField;
import com.renlebex.model.Event;
import com.renlebex.model.Kid;
import com.renlebex.model.PaymentCard;
import com.renlebex.model.PaymentMethod;
import com.renlebex.model.ReservationExtra;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.util.BaseEventUtils;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BaseCreateOrUpdateReservationRequest extends ApiRequest {

	/**
	 * One extra line item; kid_id is null when the extra is not tied to a kid, and purchase_count
	 * holds the merged total.
	 */
	public static class ExtraKernel implements Serializable {
		long extra_id;
		Long kid_id;
		int purchase_count;
	}
	
	/**
	 * Entry for a single activity; kid_ids or ticket_spots is filled depending on whether the
	 * event is for kids or adults, and until is a yyyy-MM-dd date or null.
	 */
	public static class ActivityKernel implements Serializable {
		long activity_id;
		ArrayList<Long> kid_ids;
		Integer ticket_spots;
        String until;
	}
	
	/**
	 * Serialized reservation payload; series_id is used for series and activities for single
	 * activities, so one of the two stays null.
	 */
	public static class ReservationKernel implements Serializable {
		Long series_id;
		ArrayList<ActivityKernel> activities;
		Integer ticket_spots;
		ArrayList<Long> kid_ids;
		ArrayList<ExtraKernel> reservation_extras;
		ArrayList<Long> caregiver_ids;
		ArrayList<CompletedFormField> completed_form_fields;
		String notes;
		String message;
	}
	
	/**
	 * Transient, so standard serialization leaves it out of the body; update becomes true when the
	 * response already held a reservation.
	 */
	private transient boolean update;
	private transient long reservationId;
	private ReservationKernel reservation;
	/**
	 * At most one of card_id and bank_account_id is set, chosen by the payment method's type.
	 */
	private Long card_id;
	private Long bank_account_id;
	private transient PaymentMethod paymentMethod;

	/**
	 * Holder of event, view and credit flag, passed in by the subclass; this class's constructor
	 * does not read it.
	 */
	public static class TrackingProperties implements Serializable {
		Event event;
		String view;
		boolean credit;

		public TrackingProperties(Event event, String view, boolean credit) {
			this.event = event;
			this.view = view;
			this.credit = credit;
		}

		public Event getEvent() {
			return event;
		}

		public String getView() {
			return view;
		}

		public boolean isCredit() {
			return credit;
		}
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public boolean isUpdate() {
		return update;
	}

	public long getReservationId() {
		return reservationId;
	}

	/**
	 * The response, its event and the four lists are iterated or dereferenced without null checks,
	 * so none of them may be null.
	 */
	public BaseCreateOrUpdateReservationRequest(ReservationResponse reservationResponse, ArrayList<Kid> reservedKids, 
		int numberOfTickets, ArrayList<ReservationExtra> reservationExtras, ArrayList<Caregiver> addedCaregivers, 
		ArrayList<Caregiver> removedCaregivers, PaymentMethod paymentMethod, String notes, String message, 
		ArrayList<CompletedFormField> completedFormFields, Date date)
	{
		// update
        if (reservationResponse.getReservation() != null) {
            update = true;
            reservationId = reservationResponse.getReservation().getId();
        }
		// ticket spots
        if (reservationResponse.getReservation() != null) {
            // Adds the existing reservation's spots, so 2 already booked plus 1 new sends 3 as the
            // total.
            numberOfTickets += reservationResponse.getReservation().getTicketSpots();
        }
		// kid ids
        ArrayList<Long> kidIds = new ArrayList<Long>();
        // Existing kids come first, then newly reserved ones; duplicates are not removed.
        if (reservationResponse.getReservation() != null) {
            for (Kid kid : reservationResponse.getReservation().getKids()) {
                kidIds.add(kid.getId());
            }
        }
		for (Kid reservedKid : reservedKids) {
			kidIds.add(reservedKid.getId());
		}
		// kernel reservation extras
		ArrayList<BaseCreateOrUpdateReservationRequest.ExtraKernel> extras = new ArrayList<BaseCreateOrUpdateReservationRequest.ExtraKernel>();
        if (reservationResponse.getReservation() != null) {
            for (ReservationExtra reservationExtra : reservationResponse.getReservation().getReservationExtras()) {
                BaseCreateOrUpdateReservationRequest.ExtraKernel extraKernel = new BaseCreateOrUpdateReservationRequest.ExtraKernel();
                extraKernel.extra_id = reservationExtra.getExtra().getId();
                if (reservationExtra.getKid() != null) {
                    extraKernel.kid_id = reservationExtra.getKid().getId();
                }
                extraKernel.purchase_count = reservationExtra.getPurchaseCount();
                extras.add(extraKernel);
            }
        }
        // Each new extra merges into a kernel with the same extra id and the same kid, or with no
        // kid on both sides. Example: existing extra 5 for kid 7 with count 1, plus new extra 5
        // for kid 7 with count 2, gives one kernel with count 3. A new extra 5 with no kid adds a
        // separate kernel.
        for (ReservationExtra reservationExtra : reservationExtras) {
			boolean found = false;
			for (BaseCreateOrUpdateReservationRequest.ExtraKernel extraKernel : extras) {
				if (extraKernel.extra_id != reservationExtra.getExtra().getId()) continue;
				// case 1: no kids
				if (reservationExtra.getKid() == null && extraKernel.kid_id == null) {
					extraKernel.purchase_count += reservationExtra.getPurchaseCount();
					found = true;
					break;
				}
				// case 2: same kids
				if (reservationExtra.getKid() != null && extraKernel.kid_id != null &&
					extraKernel.kid_id.equals(reservationExtra.getKid().getId()))
				{
					extraKernel.purchase_count += reservationExtra.getPurchaseCount();
					found = true;
					break;
				}
			}
			// Kernels created here join the list, so later new extras with the same extra and kid
			// merge into them too.
			if (!found) {
				BaseCreateOrUpdateReservationRequest.ExtraKernel extraKernel = new BaseCreateOrUpdateReservationRequest.ExtraKernel();
				extraKernel.extra_id = reservationExtra.getExtra().getId();
				if (reservationExtra.getKid() != null) {
					extraKernel.kid_id = reservationExtra.getKid().getId();
				}
				extraKernel.purchase_count = reservationExtra.getPurchaseCount();
				extras.add(extraKernel);
			}	
		}
		// caregiver ids
		ArrayList<Long> caregiverIds = new ArrayList<Long>();
        if (reservationResponse.getReservation() != null) {
            for (Caregiver caregiver : reservationResponse.getReservation().getCaregivers()) {
                caregiverIds.add(caregiver.getId());
            }
        }
		for (Caregiver caregiver : addedCaregivers) {
			caregiverIds.add(caregiver.getId());
		}
		// Removals are applied only after both existing and added ids are collected.
		for (Caregiver caregiver : removedCaregivers) {
			caregiverIds.remove(caregiver.getId());
		}
		// series or a single activity
		reservation = new BaseCreateOrUpdateReservationRequest.ReservationKernel();

		// caregiver_ids stays null unless BaseUtils.notEmpty accepts the list.
		if (BaseUtils.notEmpty(caregiverIds)) reservation.caregiver_ids = caregiverIds;
		reservation.reservation_extras = extras;

		// Series reservations put kid ids or ticket spots directly on the kernel; otherwise a
		// one-element activities list holds them. An event that is for both kids and adults gets
		// both.
		if (BaseEventUtils.isSeries(reservationResponse.getEvent())) {
			reservation.series_id = reservationResponse.getEvent().getId();

			if (BaseEventUtils.isForKids(reservationResponse.getEvent())) {
				reservation.kid_ids = kidIds;
			}
			if (BaseEventUtils.isForAdults(reservationResponse.getEvent())) {
				reservation.ticket_spots = numberOfTickets;
			}
		}
		else {
			reservation.activities = new ArrayList<BaseCreateOrUpdateReservationRequest.ActivityKernel>();

			BaseCreateOrUpdateReservationRequest.ActivityKernel activityKernel = new BaseCreateOrUpdateReservationRequest.ActivityKernel();
			activityKernel.activity_id = reservationResponse.getEvent().getId();

			if (BaseEventUtils.isForKids(reservationResponse.getEvent())) {
				activityKernel.kid_ids = kidIds;
			}
			if (BaseEventUtils.isForAdults(reservationResponse.getEvent())) {
				activityKernel.ticket_spots = numberOfTickets;
			}

			// Only the single-activity branch uses the date.
			if (date != null) {
				activityKernel.until = DateTimeUtils.format("yyyy-MM-dd", date);
			}

			reservation.activities.add(activityKernel);
		}
		if (paymentMethod != null) {
			// Any other PaymentMethod subtype leaves both ids null.
			if (paymentMethod instanceof PaymentCard) card_id = paymentMethod.getId();
			else if (paymentMethod instanceof BankAccount) bank_account_id = paymentMethod.getId();
		}
        reservation.message = message;
		reservation.notes = notes;
		reservation.completed_form_fields = completedFormFields;
		this.paymentMethod = paymentMethod;
	}
}
