/*
 * Extends the base reservation request with a provider id parsed from a string and with tracking
 * properties. All merging of reservation data happens in the superclass constructor. This class
 * only adds provider_id, which is serialized, and a transient TrackingProperties kept for the
 * caller.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Caregiver;
import com.renlebex.model.CompletedFormField;
import com.renlebex.model.Kid;
import com.renlebex.model.PaymentMethod;
import com.renlebex.model.ReservationExtra;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.util.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;

public class CreateOrUpdateReservationRequest extends BaseCreateOrUpdateReservationRequest {

	private Long provider_id;
    /**
     * Transient, so it stays out of the serialized body and is only reachable through the getter.
     */
    private transient TrackingProperties trackingProperties;

	public CreateOrUpdateReservationRequest(ReservationResponse reservationResponse, ArrayList<Kid> reservedKids,
            int numberOfTickets, ArrayList<ReservationExtra> reservationExtras, ArrayList<Caregiver> addedCaregivers,
            ArrayList<Caregiver> removedCaregivers, PaymentMethod paymentMethod, String notes, String message,
            ArrayList<CompletedFormField> completedFormFields, Date date, String providerId,
            BaseCreateOrUpdateReservationRequest.TrackingProperties trackingProperties)
    {
        super(reservationResponse, reservedKids, numberOfTickets, reservationExtras, addedCaregivers, removedCaregivers,
                paymentMethod, notes, message, completedFormFields, date);
        // An empty providerId leaves provider_id null. A non-numeric value such as "abc" makes
        // parseLong throw; the exception is recorded with Crashlytics and the request is still
        // built without a provider id.
        if (StringUtils.notEmpty(providerId)) {
            try {
                provider_id = Long.parseLong(providerId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        this.trackingProperties = trackingProperties;
    }

    public TrackingProperties getTrackingProperties() {
        return trackingProperties;
    }
}
