/*
 * Reservation screen for a single event, built on BaseReservationActivity and marked as needing
 * login. Responses and errors are matched against the one tracked request mRequest and handled by
 * its type: a load response goes to the base and is then tracked with the event, and a
 * create-or-update response first notes the reservation for the app rater. Load errors either
 * close the screen on an authentication failure or show a retry message; create-or-update errors
 * stop the panel's loading state and show an alert chosen by error code. A successful purchase
 * marks the reservations screen as stale.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Reservation;
import com.renlebex.network.ApiError;
import com.renlebex.network.requests.BaseCreateOrUpdateReservationRequest;
import com.renlebex.network.requests.CreateOrUpdateReservationRequest;
import com.renlebex.network.requests.LoadReservationRequest;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.AppRater;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.Key;
import com.renlebex.util.LoginRequired;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.error.ErrorUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@LoginRequired(messageStringResId = R.string.reservation_login_required)
public class ReservationActivity extends BaseReservationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title depends on whether local data already holds a reservation for the supplied
        // event.
        if (UserLocalData.userHoldsReservationFor(mSuppliedEvent)) {
            setTitle(R.string.update_reservation);
        } else {
            setTitle(R.string.make_a_reservation);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onApiResponse(final ReservationResponse response) {
        // Sticky, so a response posted before this subscriber registered is still delivered;
        // responses for any other request are ignored.
        if (!response.of(mRequest)) {
            return;
        }
        if (mRequest instanceof LoadReservationRequest) {
            // The base handler runs before tracking, which reads mServerReservation afterwards.
            super.onApiResponse(response);
            MixpanelUtils.create()
                    .put(mServerReservation.getEvent())
                    .track("Purchase View");
        } else if (mRequest instanceof CreateOrUpdateReservationRequest) {
            // The app rater is told before the base handles the response.
            AppRater.userMadeReservation();
            super.onApiResponse(response);
        }
    }

    /**
     * Not sticky, unlike the response handler, so only errors posted while registered arrive here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onApiError(final ApiError error) {
        if (!error.getRequest().equals(mRequest)) {
            return;
        }

        if (mRequest instanceof LoadReservationRequest) {
            // An authentication failure is handled without a follow-up and the screen is closed;
            // this path returns before mRequest is cleared.
            if (ErrorUtils.isAuthenticationError(error)) {
                handleApiError(error, null);
                finish();
                return;
            }
            String message;
            // The wording differs for an existing reservation and a new one.
            if (UserLocalData.userHoldsReservationFor(mSuppliedEvent)) {
                message = getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_latest_data, EmojiUtils.get(128546));
            } else {
                message = getString(R.string.sorry_something_went_wrong_when_trying_to_create_reservation, EmojiUtils.get(" ", 128546));
            }
            mStateLayout.setMessage(message);
            mStateLayout.setActionButtonText(getString(R.string.try_again));
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadReservation();
                }
            });
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
        } else if (mRequest instanceof CreateOrUpdateReservationRequest) {
            // The panel's loading state is turned off before any alert is shown.
            reservationPanelLoading(false);
            handleApiError(error, new Runnable() {
                @Override
                public void run() {
                    // A user_not_confirmed code asks for a phone number, a charge_failed code
                    // marks the payment method as not chargeable and shows the server message, and
                    // any other code shows the server message or a general fallback when it is
                    // empty.
                    if ("user_not_confirmed".equals(error.getErrorCode())) {
                        Utils.showWeNeedYourPhoneNumberAlert(getString(R.string.we_need_your_phone_number_before_finishing_reservation),
                                ReservationActivity.this);
                    } else if ("charge_failed".equals(error.getErrorCode())) {
                        markPaymentMethodAsNonChargeable(error);
                        showChargeFailedAlert(error.getErrorMessage());
                    } else {
                        String message;
                        if (StringUtils.notEmpty(error.getErrorMessage())) {
                            message = error.getErrorMessage();
                        } else {
                            message = getString(R.string.general_reservation_error);
                        }
                        AlertUtils.showOkAlert(ReservationActivity.this, message);
                    }
                }
            });
        }
        // Clearing mRequest makes later events for the finished request ignored.
        mRequest = null;
    }

    @Override
    protected boolean proceedWithPurchase() {
        // The phone check runs first and stops the purchase without calling the base.
        if (!Utils.checkHasUserConfirmedPhoneNumber(getPurchasingUser(), this)) {
            return false;
        }

        boolean success = super.proceedWithPurchase();

        // The reservations screen is marked stale only when the base reports success.
        if (success) {
            Utils.markReservationsScreenDataAsStale(this);
        }

        return success;
    }

    @Override
    CreateOrUpdateReservationRequest createRequest() {
        String customerId = PrefsUtils.getString(Key.BRANCH_PROVIDER_ID);
        BaseCreateOrUpdateReservationRequest.TrackingProperties trackingProperties = createTrackingProperties();
        CreateOrUpdateReservationRequest request = new CreateOrUpdateReservationRequest(mServerReservation, mKidsToAdd,
                mAdultTicketsToAdd, mExtrasToAdd, mCaregiversToAdd, mCaregiversToRemove, mSelectedPaymentMethod, mNotes,
                mMessage, mCompletedFormFields, null, customerId, trackingProperties);
        // The request is tagged with the caller's view name for analytics.
        request.setTag(MixpanelUtils.getViewTagForMixpanel(getCallerName()));
        return request;
    }

    @Override
    void reservationSuccess(Event event, Reservation reservation) {
        new ReservationConfirmationActivity.ScreenBuilder(this, event, reservation).start();
        finish();
    }

    private BaseCreateOrUpdateReservationRequest.TrackingProperties createTrackingProperties() {
        // Any non-zero credit counts as used, so 0 gives false and 5 gives true.
        boolean usedCredit = calculatedUserCreditBothPercentAndDollar() != 0;
        return new BaseCreateOrUpdateReservationRequest.TrackingProperties(mServerReservation.getEvent(),
                MixpanelUtils.getViewTagForMixpanel(getCallerName()), usedCredit);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity activity, Event event) {
            super(activity, ReservationActivity.class);
            // The event travels in the intent under "KEY_EVENT".
            intent.putExtra("KEY_EVENT", event);
        }
    }
}
