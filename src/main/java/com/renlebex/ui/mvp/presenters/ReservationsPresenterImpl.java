/*
 * Pages through the user's reservations of one type taken from the intent: upcoming, past or
 * waitlist. Inherited paging calls createRequest for each page. Each ParsedReservationsResponse
 * appends its cards to mReservations and shows only the new ones. The accumulated list goes into
 * the bundle, so restore can redraw every loaded card or restart loading when none loaded.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.network.ApiError;
import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.requests.LoadReservationsRequest;
import com.renlebex.network.requests.LoadWaitlistsRequest;
import com.renlebex.network.responses.ParsedReservationsResponse;
import com.renlebex.ui.ReservationsActivity;
import com.renlebex.ui.mvp.contracts.ReservationsMvpContract;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.ReservationCard;
import com.renlebex.util.error.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationsPresenterImpl extends ReservationsMvpContract.Presenter {

    /**
     * Set in create and never changed; it chooses the request class for every page.
     */
    private ReservationsActivity.Type mType;
    /**
     * All cards loaded so far; null until the first response or restore.
     */
    private ArrayList<ReservationCard> mReservations = null;

    @Override
    protected PaginatedApiRequest createRequest() {
        // UPCOMING and PAST share LoadReservationsRequest, and the boolean argument is true only
        // for PAST; WAITLIST uses its own request; any other value returns null.
        switch (mType) {
            case UPCOMING:
                return new LoadReservationsRequest(false);
            case PAST:
                return new LoadReservationsRequest(true);
            case WAITLIST:
                return new LoadWaitlistsRequest();
        }

        return null;
    }

    @Override
    public void save(Bundle savedInstanceState) {
        super.save(savedInstanceState);
        // The null check guards against a missing bundle.
        if (savedInstanceState != null) {
            savedInstanceState.putSerializable("reservations", mReservations);
        }
    }

    @Override
    public void create(Intent intent) {
        mType = (ReservationsActivity.Type) intent.getSerializableExtra("KEY_TYPE");

        // Without a type, createRequest has nothing to build, so creation fails early.
        if (mType == null) {
            throw new RuntimeException("Can't work without knowing a type");
        }
    }

    @Override
    protected void init() {
        mView.showNextPageLoadingIndicator();
        createAndFireLoadNextPageRequest();
    }

    @Override
    public void restore(final Bundle savedInstanceState) {
        super.restore(savedInstanceState);

        if (savedInstanceState != null) {
            mReservations = (ArrayList) savedInstanceState.getSerializable("reservations");
        }

        // With no cards loaded, loading restarts if the inherited readyToLoadNextPage allows it,
        // otherwise the no-data state shows.
        if (BaseUtils.empty(mReservations)) {
            if (readyToLoadNextPage()) {
                mView.showNextPageLoadingIndicator();
                createAndFireLoadNextPageRequest();
            } else {
                mView.showNoData();
            }
        } else {
            // Every accumulated card is shown at once, along with whether all pages have loaded.
            mView.showReservationsPage(mReservations, isLoadingComplete());
        }
    }

    @Override
    public ReservationsActivity.Type getType() {
        return mType;
    }

    // Callbacks

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(ParsedReservationsResponse response) {
        if (response.of(mRequest)) {
            mRequest = null;

            // The page is recorded before showing, so isLoadingComplete reflects this response.
            mPages.add(response.getPage());

            List<ReservationCard> reservationCards = response.getReservationCards();
            if (mReservations == null) {
                mReservations = new ArrayList<>();
            }

            // Null card lists are skipped, so mReservations is never null after a response.
            if (reservationCards != null) {
                mReservations.addAll(reservationCards);
            }

            // Only an empty first page shows no-data. For example, page 1 with 0 cards shows
            // no-data, while page 3 with 0 cards passes an empty list to showReservationsPage.
            if (response.getPage().getPage() == 1 && BaseUtils.empty(response.getReservationCards())) {
                mView.showNoData();
            } else {
                mView.showReservationsPage(reservationCards, isLoadingComplete());
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (error.of(mRequest)) {
            mRequest = null;
            // Kept in the inherited mError for the paging logic.
            mError = error;

            // An authentication error prompts for login, the "user_not_confirmed" error code gets
            // its own view state, and anything else shows a next-page failure.
            if (ErrorUtils.isAuthenticationError(error)) {
                mView.askUserToLogin();
            } else if ("user_not_confirmed".equals(error.getErrorCode())) {
                mView.userNotConfirmed();
            } else {
                mView.showNextPageFailedToLoad();
            }
        }
    }
}
