package com.renlebex.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Reservation;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.CancelReservationRequest;
import com.renlebex.network.responses.CancelReservationResponse;
import com.renlebex.ui.ReservationsActivity;
import com.renlebex.ui.mvp.contracts.ReservationsMvpContract;
import com.renlebex.ui.mvp.presenters.ReservationsPresenterImpl;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.ReservationCard;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.ViewUtils;
import com.renlebex.util.error.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the reservations screen (KEY_TYPE: upcoming, past or waitlists): the cards the
 * {@link ReservationsPresenterImpl} loads page by page. A long press on an upcoming reservation
 * offers to cancel it.
 */
public class ReservationsFragment extends BaseGaloreFragment implements ReservationsMvpContract.View,
        ViewUtils.OnFeedNearEndListener {

    ReservationsPresenterImpl mPresenter;
    Bundle mSavedState;

    StateLayout mStateLayout;
    RecyclerView mRecyclerView;
    ReservationsAdapter mScreenAdapter;

    ArrayList<ReservationCard> mCards = new ArrayList<>();
    boolean mLoadingMore;
    boolean mLoadingFailed;
    CancelReservationRequest mCancelRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
        mPresenter = new ReservationsPresenterImpl();
        Intent intent = new Intent();
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        mPresenter.onCreate(this, intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservations, container, false);
        mStateLayout = view.findViewById(R.id.stateLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mScreenAdapter = new ReservationsAdapter();
        ViewUtils.setupRecyclerViewWithCardPadding(mRecyclerView, mScreenAdapter,
                getResources().getDimensionPixelSize(R.dimen.cardview_vertical_padding));
        ViewUtils.setUpOnFeedNearEndListener(mRecyclerView, this);
        // A view made again for the same fragment shows the cards it had (a re-created fragment
        // gets them from the presenter on start).
        if (!mCards.isEmpty()) {
            mScreenAdapter.recreateItems();
            mStateLayout.setState(StateLayout.STATE_CONTENT);
        }
        return view;
    }

    @Override
    protected boolean isEventBusSubscriber() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart(mSavedState);
        mSavedState = null;
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.save(outState);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    // ------------------------------------------------------------------------------ the view

    @Override
    public void showReservationsPage(List<ReservationCard> reservations, boolean loadingComplete) {
        if (reservations != null) {
            for (ReservationCard card : reservations) {
                if (!mCards.contains(card)) {
                    mCards.add(card);
                }
            }
        }
        mLoadingMore = !loadingComplete;
        mLoadingFailed = false;
        if (mCards.isEmpty()) {
            showNoData();
            return;
        }
        mScreenAdapter.recreateItems();
        mStateLayout.setState(StateLayout.STATE_CONTENT);
    }

    @Override
    public void showNextPageLoadingIndicator() {
        mLoadingFailed = false;
        if (mCards.isEmpty()) {
            mStateLayout.setState(StateLayout.STATE_LOADING);
        } else {
            mLoadingMore = true;
            mScreenAdapter.recreateItems();
        }
    }

    @Override
    public void showNextPageFailedToLoad() {
        if (mCards.isEmpty()) {
            mStateLayout.showMessageState(
                    getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_latest_data, EmojiUtils.get(" ", 0x1F622)),
                    getString(R.string.retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.retryToLoadNextPage();
                        }
                    });
        } else {
            mLoadingFailed = true;
            mScreenAdapter.recreateItems();
        }
    }

    @Override
    public void showNoData() {
        int message;
        switch (mPresenter.getType()) {
            case PAST:
                message = R.string.you_have_no_past_reservations;
                break;
            case WAITLIST:
                message = R.string.you_are_not_on_any_waitlist;
                break;
            case UPCOMING:
            default:
                message = R.string.you_have_no_upcoming_reservations;
                break;
        }
        mStateLayout.showMessageState(getString(message), null, null);
    }

    @Override
    public void askUserToLogin() {
        if (getActivity() instanceof ReservationsActivity) {
            ((ReservationsActivity) getActivity()).invalidAuthTokenError();
        }
    }

    @Override
    public void userNotConfirmed() {
        if (getActivity() instanceof ReservationsActivity) {
            ((ReservationsActivity) getActivity()).userNotConfirmed();
        }
    }

    @Override
    public void onFeedNearEndListener(RecyclerView recyclerView) {
        mPresenter.feedEndIsNear();
    }

    // ---------------------------------------------------------------------------- canceling

    void askToCancel(final ReservationCard card) {
        final Reservation reservation = card.getReservation();
        final Event event = card.getEvent();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setMessage(getString(R.string.cancel_reservation_for_x_question, event != null ? event.getTitle() : reservation.getName()));
        builder.setPositiveButton(R.string.cancel_reservation, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCancelRequest = new CancelReservationRequest(reservation.getId(), event);
                GaloreAPI.execute(mCancelRequest);
            }
        });
        builder.setNegativeButton(R.string.keep_it, null);
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CancelReservationResponse response) {
        if (!response.of(mCancelRequest)) {
            return;
        }
        CancelReservationRequest request = mCancelRequest;
        mCancelRequest = null;
        if (!response.isSuccess()) {
            showNonCancelableAlert(request);
            return;
        }
        for (int i = mCards.size() - 1; i >= 0; i--) {
            Reservation reservation = mCards.get(i).getReservation();
            if (reservation != null && reservation.getId() != null && reservation.getId() == request.getReservationId()) {
                mCards.remove(i);
            }
        }
        // The other tabs show the reservation too; they load again on the next resume.
        ReservationsActivity.markDataStale();
        AlertUtils.showShortToast(R.string.reservation_canceled);
        if (mCards.isEmpty()) {
            showNoData();
        } else {
            mScreenAdapter.recreateItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (!error.of(mCancelRequest)) {
            return;
        }
        final CancelReservationRequest request = mCancelRequest;
        mCancelRequest = null;
        if (ErrorUtils.isAuthenticationError(error)) {
            askUserToLogin();
        } else {
            showNonCancelableAlert(request);
        }
    }

    private void showNonCancelableAlert(CancelReservationRequest request) {
        if (getActivity() == null) {
            return;
        }
        String title = request.getEvent() != null ? request.getEvent().getTitle() : null;
        String name = title;
        for (ReservationCard card : mCards) {
            Reservation reservation = card.getReservation();
            if (reservation != null && reservation.getId() != null && reservation.getId() == request.getReservationId()
                    && StringUtils.notEmpty(reservation.getName())) {
                name = reservation.getName();
            }
        }
        AlertUtils.showReservationNonCancelableAlert(getActivity(), name, title, request.getReservationId());
    }

    /** The cards, each an event card naming who holds the spot, and the paging row. */
    class ReservationsAdapter extends ScreenAdapter {
        void recreateItems() {
            items.clear();
            for (ReservationCard card : mCards) {
                if (card.getEventCard() != null) {
                    items.add(new ReservationCardItem(card));
                }
            }
            if (mLoadingFailed) {
                items.add(new FeedErrorItem(getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_latest_data, ""),
                        getString(R.string.tap_to_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.retryToLoadNextPage();
                    }
                }));
            } else if (mLoadingMore) {
                items.add(new FeedLoadingItem());
            }
            notifyDataSetChanged();
        }

        class ReservationCardItem extends EventCardItem {
            final ReservationCard card;

            ReservationCardItem(ReservationCard card) {
                super(card.getEventCard());
                this.card = card;
            }

            @Override
            public void bind(int position, EventCardItemHolder holder) {
                super.bind(position, holder);
                String line = StringUtils.concatenate(" · ", card.getAttendees(), card.getStatus());
                holder.notesTextView.setText(line);
                holder.notesTextView.setVisibility(StringUtils.notEmpty(line) ? View.VISIBLE : View.GONE);
                boolean cancelable = !card.isWaitlist() && card.getReservation() != null
                        && mPresenter.getType() == ReservationsActivity.Type.UPCOMING;
                holder.itemView.setOnLongClickListener(cancelable ? new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        askToCancel(card);
                        return true;
                    }
                } : null);
            }
        }
    }
}
