/*
 * Runs the book-or-update flow for one event around a single in-flight request held in mRequest.
 * onCreate reads the event and restores any saved choices, and load() sends a
 * LoadReservationRequest. Its ReservationResponse, delivered to onApiResponse, is kept in
 * mServerReservation and triggers showForm. buildForm's listeners write the user's choices into
 * the pending fields (kids, tickets, extras, caregivers, notes, answers) and refresh the panel,
 * whose price comes from calculateSubtotal minus calculatedUserCreditBothPercentAndDollar.
 * proceedWithPurchase checks those choices, sends the subclass's createRequest and, on its
 * response, calls reservationSuccess.
 */
package com.renlebex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.BaseEvent;
import com.renlebex.model.Caregiver;
import com.renlebex.model.CompletedFormField;
import com.renlebex.model.Event;
import com.renlebex.model.Extra;
import com.renlebex.model.FullEvent;
import com.renlebex.model.Kid;
import com.renlebex.model.Reservation;
import com.renlebex.model.ReservationExtra;
import com.renlebex.model.Trial;
import com.renlebex.model.UserCredit;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.BaseCreateOrUpdateReservationRequest;
import com.renlebex.network.requests.CreateOrUpdateReservationRequest;
import com.renlebex.network.requests.LoadReservationRequest;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseEventUtils;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Booking form for one event (KEY_EVENT): kids and/or grown-up tickets, paid extras, caregivers,
 * payment method, notes, a message for the organizer and the registration form. It loads the
 * booking (the event with the user's prices, any existing reservation and the user) and then
 * sends a new or updated reservation. The existing reservation's kids, tickets, extras and
 * caregivers are kept; the form adds to them.
 */
public abstract class BaseReservationActivity extends BasePurchaseActivity {
    /**
     * Request code for the registration form screen; onActivityResult takes the answers only for
     * this code.
     */
    static final int REQUEST_FORM = 15;

    /**
     * The event passed in the intent; getEvent falls back to it until the loaded event is in.
     */
    protected Event mSuppliedEvent;
    /** The load or the create/update request in flight; responses and errors are matched to it. */
    protected ApiRequest mRequest;
    /** The loaded booking: event, existing reservation and user. */
    protected ReservationResponse mServerReservation;

    /**
     * Kids chosen on the form in addition to any the existing reservation holds; per-kid extras
     * are tied to the kids in this list.
     */
    protected ArrayList<Kid> mKidsToAdd = new ArrayList<>();
    /**
     * Grown-up tickets to add on top of those already held; the stepper keeps it between 0 and
     * maxNewSpots().
     */
    protected int mAdultTicketsToAdd;
    /**
     * Extras being bought, one entry per extra and kid (kid null for whole-reservation extras); an
     * entry exists only while its count is above zero.
     */
    protected ArrayList<ReservationExtra> mExtrasToAdd = new ArrayList<>();
    /**
     * Caregivers ticked who are not on the existing reservation; mCaregiversToRemove holds
     * existing ones unticked. A caregiver is never in both lists.
     */
    protected ArrayList<Caregiver> mCaregiversToAdd = new ArrayList<>();
    protected ArrayList<Caregiver> mCaregiversToRemove = new ArrayList<>();
    protected String mNotes;
    protected String mMessage;
    /**
     * Null until the registration form is filled in; proceedWithPurchase uses null to block events
     * that have form fields.
     */
    protected ArrayList<CompletedFormField> mCompletedFormFields;

    /** The request for the reservation as chosen on the form. */
    abstract CreateOrUpdateReservationRequest createRequest();

    /** The reservation went through. */
    abstract void reservationSuccess(Event event, Reservation reservation);

    /** Errors of the load and of the reservation; the flavour decides how each is shown. */
    public abstract void onApiError(ApiError error);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSuppliedEvent = (Event) getIntent().getSerializableExtra("KEY_EVENT");
        // Without an event there is nothing to book, so the screen closes before any view is
        // filled.
        if (mSuppliedEvent == null) {
            finish();
            return;
        }
        // The panel button reads "update" when the local data shows the user already holds a
        // reservation for this event, else "reserve".
        mPanelButton.setText(UserLocalData.userHoldsReservationFor(mSuppliedEvent) ? R.string.update : R.string.reserve);

        // Restores the in-flight request and every pending choice, so a recreated screen keeps the
        // form and can still match a response to its request.
        if (savedInstanceState != null) {
            mRequest = (ApiRequest) savedInstanceState.getSerializable("KEY_REQUEST");
            mServerReservation = (ReservationResponse) savedInstanceState.getSerializable("KEY_SERVER_RESERVATION");
            mKidsToAdd = (ArrayList<Kid>) savedInstanceState.getSerializable("KEY_KIDS");
            mAdultTicketsToAdd = savedInstanceState.getInt("KEY_TICKETS");
            mExtrasToAdd = (ArrayList<ReservationExtra>) savedInstanceState.getSerializable("KEY_EXTRAS");
            mCaregiversToAdd = (ArrayList<Caregiver>) savedInstanceState.getSerializable("KEY_CAREGIVERS_TO_ADD");
            mCaregiversToRemove = (ArrayList<Caregiver>) savedInstanceState.getSerializable("KEY_CAREGIVERS_TO_REMOVE");
            mNotes = savedInstanceState.getString("KEY_NOTES");
            mMessage = savedInstanceState.getString("KEY_MESSAGE");
            mCompletedFormFields = (ArrayList<CompletedFormField>) savedInstanceState.getSerializable("KEY_FORM_FIELDS");
            // A create/update request still running keeps the panel in its loading state. A load
            // request does not, since the state layout shows that.
            if (mRequest instanceof CreateOrUpdateReservationRequest) {
                reservationPanelLoading(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves every field that onCreate restores, under the same keys; a key added on one side
        // must be added on the other.
        outState.putSerializable("KEY_REQUEST", mRequest);
        outState.putSerializable("KEY_SERVER_RESERVATION", mServerReservation);
        outState.putSerializable("KEY_KIDS", mKidsToAdd);
        outState.putInt("KEY_TICKETS", mAdultTicketsToAdd);
        outState.putSerializable("KEY_EXTRAS", mExtrasToAdd);
        outState.putSerializable("KEY_CAREGIVERS_TO_ADD", mCaregiversToAdd);
        outState.putSerializable("KEY_CAREGIVERS_TO_REMOVE", mCaregiversToRemove);
        outState.putString("KEY_NOTES", mNotes);
        outState.putString("KEY_MESSAGE", mMessage);
        outState.putSerializable("KEY_FORM_FIELDS", mCompletedFormFields);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the answers only when the form screen returned OK with data; a cancelled form
        // leaves the earlier answers untouched.
        if (requestCode == REQUEST_FORM && resultCode == RESULT_OK && data != null) {
            mCompletedFormFields = (ArrayList<CompletedFormField>) data.getSerializableExtra("KEY_COMPLETED_FORM_FIELDS");
        }
    }

    /**
     * Being sticky, the last ReservationResponse is delivered when the screen subscribes, so a
     * response posted while the screen was recreated still arrives. of(mRequest) then decides
     * whether it belongs to this screen's request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ReservationResponse response) {
        if (!response.of(mRequest)) {
            return;
        }
        // The type of the pending request tells a load response from a reservation response.
        // Clearing mRequest first lets isLoading and proceedWithPurchase see that nothing is in
        // flight.
        if (mRequest instanceof LoadReservationRequest) {
            mRequest = null;
            mServerReservation = response;
            mUser = response.getUser();
            showForm();
        } else if (mRequest instanceof CreateOrUpdateReservationRequest) {
            mRequest = null;
            reservationPanelLoading(false);
            // Prefers the event sent back with the reservation and otherwise uses the loaded or
            // supplied event, so reservationSuccess always gets an event.
            reservationSuccess(response.getEvent() != null ? response.getEvent() : getEvent(), response.getReservation());
        }
    }

    // ------------------------------------------------------------------------------ loading

    @Override
    protected void load() {
        loadReservation();
    }

    void loadReservation() {
        // Shows the loading state and records the request before sending it, so the response
        // handler can match it.
        mStateLayout.setState(StateLayout.STATE_LOADING);
        mRequest = new LoadReservationRequest(mSuppliedEvent);
        GaloreAPI.execute(mRequest);
    }

    @Override
    protected boolean isLoaded() {
        // The screen counts as loaded once the booking response is kept, even if the response
        // holds no existing reservation.
        return mServerReservation != null;
    }

    @Override
    protected boolean isLoading() {
        // Only a load request counts; a create/update request in flight shows on the panel
        // instead.
        return mRequest instanceof LoadReservationRequest && GaloreAPI.isRequestOngoing(mRequest);
    }

    /** The event being booked, as loaded with the user's prices when the booking is in. */
    protected Event getEvent() {
        // Falls back to the intent's event both before the load and when the response carries no
        // event.
        return mServerReservation != null && mServerReservation.getEvent() != null
                ? mServerReservation.getEvent() : mSuppliedEvent;
    }

    @Override
    protected List<Kid> getSelectedKids() {
        // For events not meant for kids, no kids are reported as selected, whatever mKidsToAdd
        // holds.
        return BaseEventUtils.isForKids(getEvent()) ? mKidsToAdd : null;
    }

    // ------------------------------------------------------------------------------- the form

    @Override
    protected void buildForm() {
        // Reads the existing reservation straight from mServerReservation, so the form may be
        // built only after the booking has loaded. A null reservation means a new booking.
        final Event event = getEvent();
        Reservation existing = mServerReservation.getReservation();

        addSubheader(R.string.reservation);
        addText(event.getTitle());
        String date = FormattingUtils.formatEventDate(event, false);
        // An empty formatted date adds no line.
        if (StringUtils.notEmpty(date)) {
            addText(date);
        }

        // Shared refresh for changes that do not alter the form's layout: drop extras of kids no
        // longer chosen, then reprice the panel.
        Runnable onChange = new Runnable() {
            @Override
            public void run() {
                dropExtrasOfUnselectedKids();
                updatePanel();
            }
        };

        if (BaseEventUtils.isForKids(event)) {
            // Passes the reservation's kids as already held and mKidsToAdd as the list the section
            // edits.
            addKidsSection(existing != null ? existing.getKids() : null, mKidsToAdd, new Runnable() {
                @Override
                public void run() {
                    // Runs before the rebuild so that steppers are built only for extras of kids
                    // still chosen.
                    dropExtrasOfUnselectedKids();
                    // The per-kid extras follow the kids chosen.
                    showForm();
                }
            });
        }

        if (BaseEventUtils.isForAdults(event)) {
            addSubheader(R.string.tickets);
            // The stepper caps new tickets at maxNewSpots(). For example, with 3 spots left, none
            // held and no per-reservation limit, the count runs from 0 to 3.
            addStepper(getString(R.string.grown_up_tickets_x_each, FormattingUtils.formatPrice(event.getPerTicketFinalPrice(), false)),
                    mAdultTicketsToAdd, 0, maxNewSpots(), new StepperListener() {
                        @Override
                        public void onCountChanged(int count) {
                            mAdultTicketsToAdd = count;
                            updatePanel();
                        }
                    });
        }

        if (BaseUtils.notEmpty(event.getExtras())) {
            addSubheader(R.string.extras);
            for (final Extra extra : event.getExtras()) {
                // A per-kid extra gets one stepper per kid being added, and none for kids the
                // existing reservation already holds. A whole-reservation extra gets a single
                // stepper with no kid.
                if (extra.isPerKid()) {
                    for (final Kid kid : mKidsToAdd) {
                        addExtraStepper(extra, kid);
                    }
                } else {
                    addExtraStepper(extra, null);
                }
            }
        }

        // The caregiver section appears only when the loaded user has caregivers.
        List<Caregiver> caregivers = mUser != null ? mUser.getCaregivers() : null;
        if (BaseUtils.notEmpty(caregivers)) {
            addSubheader(R.string.caregivers);
            // With no existing reservation, or one without caregivers, every ticked caregiver
            // counts as one to add.
            final List<Caregiver> existingCaregivers = existing != null && existing.getCaregivers() != null
                    ? existing.getCaregivers() : new ArrayList<Caregiver>();
            for (final Caregiver caregiver : caregivers) {
                // Ticked when an existing caregiver has not been unticked, or when a new one has
                // been ticked. This way the ticks survive a rebuild of the form.
                boolean chosen = (existingCaregivers.contains(caregiver) && !mCaregiversToRemove.contains(caregiver))
                        || mCaregiversToAdd.contains(caregiver);
                addCheckBox(caregiver.getName(), chosen, true, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Clears the caregiver from both lists, then records only a real change.
                        // Re-ticking an existing caregiver or unticking a new one leaves no
                        // pending change. For example, unticking existing caregiver A adds A to
                        // mCaregiversToRemove, and ticking A again removes it.
                        mCaregiversToAdd.remove(caregiver);
                        mCaregiversToRemove.remove(caregiver);
                        if (isChecked && !existingCaregivers.contains(caregiver)) {
                            mCaregiversToAdd.add(caregiver);
                        } else if (!isChecked && existingCaregivers.contains(caregiver)) {
                            mCaregiversToRemove.add(caregiver);
                        }
                    }
                });
            }
        }

        // Only a FullEvent can carry registration form fields; for other events the section is
        // left out.
        if (event instanceof FullEvent && BaseUtils.notEmpty(((FullEvent) event).getFormFields())) {
            addSubheader(R.string.registration_form);
            addText(getString(mCompletedFormFields != null ? R.string.registration_form_filled_in : R.string.registration_form_needed));
            addButton(mCompletedFormFields != null ? R.string.edit_registration_form : R.string.fill_in_registration_form, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the form screen a copy of the fields and any earlier answers; the
                    // result returns through onActivityResult under REQUEST_FORM.
                    new FormActivity.ScreenBuilder(BaseReservationActivity.this,
                            new ArrayList<>(((FullEvent) event).getFormFields()), mCompletedFormFields).start(REQUEST_FORM);
                }
            });
        }

        addSubheader(R.string.notes);
        // Notes and message are kept on every keystroke, so a rebuild of the form or a saved state
        // keeps them.
        addEditText(R.string.notes_for_the_organizer_hint, mNotes, new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                mNotes = text;
            }
        });
        addEditText(R.string.message_to_the_organizer_hint, mMessage, new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                mMessage = text;
            }
        });

        addPaymentMethodsSection();

        // Credit is worked out from the current choices when the form is built; the line appears
        // only when some credit applies.
        int credit = calculatedUserCreditBothPercentAndDollar();
        if (credit > 0) {
            addText(getString(R.string.credit_applied_x, FormattingUtils.formatPrice(credit)));
        }
        // Runs once after all sections exist, so the panel reflects restored or preselected
        // choices.
        onChange.run();
    }

    private void addExtraStepper(final Extra extra, final Kid kid) {
        // The starting count comes from mExtrasToAdd, so a rebuilt form keeps the counts already
        // chosen.
        ReservationExtra current = findExtra(extra, kid);
        // Builds the label from the title, with the kid's first name for a per-kid extra, then the
        // price after " · ".
        String label = kid != null ? getString(R.string.x_for_y, extra.getTitle(), kid.getFirstName()) : extra.getTitle();
        label = StringUtils.concatenate(" · ", label, FormattingUtils.formatPrice(extra.getPrice(), false));
        // Counts run from 0 to 99, independent of spots.
        addStepper(label, current != null ? current.getPurchaseCount() : 0, 0, 99, new StepperListener() {
            @Override
            public void onCountChanged(int count) {
                // Looks the entry up again on each change rather than keeping the first lookup,
                // since earlier changes may have added or removed it.
                ReservationExtra reservationExtra = findExtra(extra, kid);
                // Handles three cases: the first non-zero count creates the entry, a count back to
                // zero removes it, and any other count updates it. A zero count with no entry
                // changes nothing.
                if (reservationExtra == null && count > 0) {
                    mExtrasToAdd.add(new ReservationExtra(extra, kid, count));
                } else if (reservationExtra != null && count == 0) {
                    mExtrasToAdd.remove(reservationExtra);
                } else if (reservationExtra != null) {
                    reservationExtra.setPurchaseCount(count);
                }
                updatePanel();
            }
        });
    }

    private ReservationExtra findExtra(Extra extra, Kid kid) {
        for (ReservationExtra reservationExtra : mExtrasToAdd) {
            // A null kid matches only entries without a kid, so a whole-reservation extra and a
            // per-kid one with the same Extra stay apart.
            boolean sameKid = kid == null ? reservationExtra.getKid() == null : kid.equals(reservationExtra.getKid());
            if (extra.equals(reservationExtra.getExtra()) && sameKid) {
                return reservationExtra;
            }
        }
        return null;
    }

    private void dropExtrasOfUnselectedKids() {
        // Walks from the end so that removing by index does not skip the entry after a removed
        // one.
        for (int i = mExtrasToAdd.size() - 1; i >= 0; i--) {
            Kid kid = mExtrasToAdd.get(i).getKid();
            // Entries without a kid belong to the whole reservation and are always kept.
            if (kid != null && !mKidsToAdd.contains(kid)) {
                mExtrasToAdd.remove(i);
            }
        }
    }

    /** How many more spots this reservation may take, from the event's limits. */
    int maxNewSpots() {
        Event event = getEvent();
        // Starts unlimited; each limit the event sets can only lower it.
        int max = Integer.MAX_VALUE;
        // A user the server allows in (invited from the waitlist) may book the spots kept for them.
        if (event.getAvailableSpots() != null && !event.isAllowedEntry()) {
            // For a user not allowed entry, the event's available spots are the ceiling.
            max = event.getAvailableSpots();
        }
        // A missing or non-positive per-reservation limit means no such limit.
        if (event.getMaxSpotsPerReservation() != null && event.getMaxSpotsPerReservation() > 0) {
            Reservation existing = mServerReservation != null ? mServerReservation.getReservation() : null;
            int held = existing != null ? existing.getSpots() : 0;
            // Subtracts the spots already held. For example, a limit of 4 with 1 held and 5
            // available gives min(5, 3) = 3.
            max = Math.min(max, event.getMaxSpotsPerReservation() - held);
        }
        // Never negative: a limit of 2 with 3 spots already held gives -1, which becomes 0.
        return Math.max(0, max);
    }

    // ------------------------------------------------------------------------------- pricing

    /**
     * The price of what is added, before credits, as the server charges it, by the prices loaded
     * with the booking (their final prices hold the event's price modifications and deductions).
     * Added kids and tickets come after those already held. Kids that the user's pack credits
     * cover come first and cost nothing; for a user eligible for the trial the next kid pays the
     * trial price; any other first kid or ticket pays the final price, every further one the
     * sibling or additional-grown-up price. Then the extras.
     */
    int calculateSubtotal() {
        // Works from the loaded event when there is one, so the user's final prices apply.
        BaseEvent event = (BaseEvent) getEvent();
        Reservation existing = mServerReservation != null ? mServerReservation.getReservation() : null;
        Activity activity = BaseEventUtils.isActivity(event) ? BaseEventUtils.asActivity(event) : null;
        // Pack credits cover at most the kids being added. For example, 1 credit and 3 kids leaves
        // kids 1 and 2 to be priced.
        int packed = activity != null && activity.isPackageEligible() && activity.getPackageCredits() != null
                ? Math.min(mKidsToAdd.size(), activity.getPackageCredits()) : 0;
        // The trial price applies only when the activity reports the user eligible and has a
        // trial.
        Trial trial = activity != null && activity.isUserEligibleForTrial() ? activity.getTrial() : null;
        int subtotal = 0;
        if (BaseEventUtils.isForKids(event)) {
            // Held kids shift the positions of added kids, so an added kid is the first only when
            // none are held.
            int held = existing != null ? existing.getKids().size() : 0;
            for (int i = packed; i < mKidsToAdd.size(); i++) {
                // The first kid not covered by pack credits pays the trial price. For example,
                // with 1 pack credit, a trial and 3 kids, kid 0 is free, kid 1 pays the trial
                // price and kid 2 the sibling price.
                if (i == packed && trial != null) {
                    subtotal += cents(trial.getTrialPrice(), 0);
                } else if (held + i == 0) {
                    subtotal += cents(event.getPerKidFinalPrice(), 0);
                } else {
                    // Each further kid pays the sibling price, or the final price when the server
                    // leaves the sibling price out.
                    subtotal += cents(event.getPerKidFinalPriceWithSiblingDiscount(), event.getPerKidFinalPrice());
                }
            }
        }
        if (BaseEventUtils.isForAdults(event)) {
            int held = existing != null ? existing.getTicketSpots() : 0;
            // Positions start after the held tickets. With 2 held and 2 added, both new tickets,
            // at positions 2 and 3, pay the additional-grown-up price.
            for (int i = held; i < held + mAdultTicketsToAdd; i++) {
                subtotal += i == 0 ? cents(event.getPerTicketFinalPrice(), 0)
                        : cents(event.getPerTicketFinalPriceWithAdditionalAttendeeDiscount(), event.getPerTicketFinalPrice());
            }
        }
        // Extras add their own totals, unaffected by credits or trial.
        for (ReservationExtra extra : mExtrasToAdd) {
            subtotal += extra.getTotalPrice();
        }
        return subtotal;
    }

    /** The price, else the fallback (a price the server leaves out is the undiscounted one). */
    private static int cents(Integer price, Integer fallback) {
        // A null price falls back to the second value, and 0 when both are null.
        return price != null ? price : fallback != null ? fallback : 0;
    }

    /**
     * The credit the user's usable credits take off the subtotal: percents of it and amounts left,
     * each only with its own provider and kind of booking when it has them. Never more than the
     * subtotal.
     */
    protected int calculatedUserCreditBothPercentAndDollar() {
        // Without a user, credits or a loaded booking, no credit applies.
        if (mUser == null || BaseUtils.empty(mUser.getUserCredits()) || mServerReservation == null) {
            return 0;
        }
        int subtotal = calculateSubtotal();
        int credit = 0;
        Event event = getEvent();
        // All usable credits add up. For example, on a subtotal of 5000, a "10" percent credit
        // gives 500 and a credit with 1000 left gives 1000, 1500 in all.
        for (UserCredit userCredit : mUser.getUserCredits()) {
            // Spent or expired credits, and those for other kinds of bookings, take nothing off.
            Integer remaining = userCredit.getRemainingAmount();
            List<String> types = userCredit.getEligibleTypes();
            // A credit listing eligible types applies only if they include "series" for series
            // events, else "activity". A credit with no types fits both.
            if (userCredit.isExpired() || (remaining != null && remaining <= 0)
                    || (BaseUtils.notEmpty(types) && !types.contains(BaseEventUtils.isSeries(event) ? "series" : "activity"))) {
                continue;
            }
            // A credit tied to a provider applies only to that provider's events.
            if (userCredit.getProvider() != null && !userCredit.getProvider().equals(event.getProvider())) {
                continue;
            }
            // A percent credit wins over an amount; its percent is a decimal string taken of the
            // subtotal and rounded to the nearest cent.
            if (StringUtils.notEmpty(userCredit.getPercent())) {
                try {
                    credit += Math.round(subtotal * Double.parseDouble(userCredit.getPercent()) / 100d);
                } catch (NumberFormatException e) {
                    // A credit with an unreadable percent takes nothing off.
                }
            } else if (userCredit.getRemainingAmount() != null) {
                credit += userCredit.getRemainingAmount();
            }
        }
        // The cap keeps the total from going below zero: 6000 in credits on a 5000 subtotal leaves
        // a total of 0.
        return Math.min(credit, subtotal);
    }

    @Override
    protected int calculateTotal() {
        // Both calls reprice from the current choices, so the total always matches what is on the
        // form.
        return calculateSubtotal() - calculatedUserCreditBothPercentAndDollar();
    }

    // ------------------------------------------------------------------------------ purchase

    @Override
    protected boolean proceedWithPurchase() {
        // Refuses while the booking is not loaded or any request is in flight, so a second tap
        // cannot send a second reservation.
        if (mServerReservation == null || mRequest != null) {
            return false;
        }
        Event event = getEvent();
        boolean update = mServerReservation.getReservation() != null;
        // An update counts as a change if anything is added, any caregiver changes, or notes or a
        // message are written. A newly filled registration form alone does not count.
        boolean addsSomething = !mKidsToAdd.isEmpty() || mAdultTicketsToAdd > 0 || !mExtrasToAdd.isEmpty()
                || !mCaregiversToAdd.isEmpty() || !mCaregiversToRemove.isEmpty()
                || StringUtils.notEmpty(mNotes) || StringUtils.notEmpty(mMessage);
        // A new reservation needs at least one kid or ticket. The alert names kids for kids'
        // events and tickets otherwise.
        if (!update && mKidsToAdd.isEmpty() && mAdultTicketsToAdd == 0) {
            AlertUtils.showOkAlert(this, getString(BaseEventUtils.isForKids(event)
                    ? R.string.please_choose_at_least_one_kid : R.string.please_choose_at_least_one_ticket));
            return false;
        }
        if (update && !addsSomething) {
            AlertUtils.showOkAlert(this, getString(R.string.nothing_changed_in_your_reservation));
            return false;
        }
        // Kids and tickets together must fit the spots left. For example, 2 kids and 2 tickets
        // against maxNewSpots() of 3 are refused.
        if (mKidsToAdd.size() + mAdultTicketsToAdd > maxNewSpots()) {
            AlertUtils.showOkAlert(this, getString(R.string.not_enough_spots_left));
            return false;
        }
        // Events with registration fields need the form filled in before booking.
        if (event instanceof FullEvent && BaseUtils.notEmpty(((FullEvent) event).getFormFields()) && mCompletedFormFields == null) {
            AlertUtils.showOkAlert(this, getString(R.string.please_fill_in_the_registration_form));
            return false;
        }
        // The payment method is checked against the total after credits, as last of the checks.
        if (!checkPaymentMethod(calculateTotal())) {
            return false;
        }

        // mRequest is set before sending so the response and errors can be matched to it. The
        // panel spinner stays until onApiResponse clears it.
        mRequest = createRequest();
        reservationPanelLoading(true);
        GaloreAPI.execute(mRequest);
        return true;
    }

    /** The card of a failed charge is no longer offered. */
    protected void markPaymentMethodAsNonChargeable(ApiError error) {
        // Only errors of create/update requests carry a payment method; other errors change
        // nothing.
        if (error.getRequest() instanceof BaseCreateOrUpdateReservationRequest) {
            markPaymentMethodAsNonChargeable(((BaseCreateOrUpdateReservationRequest) error.getRequest()).getPaymentMethod());
        }
    }
}
