/*
 * Declares a paged reservations feed. The view receives pages of reservation cards and is told
 * when to ask for login or when the user is unconfirmed. The presenter reports which reservation
 * type it lists.
 */
package com.renlebex.ui.mvp.contracts;

import com.renlebex.ui.ReservationsActivity;
import com.renlebex.ui.mvp.FeedPresenter;
import com.renlebex.ui.mvp.FeedView;
import com.renlebex.util.ReservationCard;

import java.util.List;

public class ReservationsMvpContract {
    public interface View extends FeedView {
        void showReservationsPage(List<ReservationCard> reservations, boolean loadingComplete);
        void askUserToLogin();
        void userNotConfirmed();
    }
    public static abstract class Presenter extends FeedPresenter<View> {
        public abstract ReservationsActivity.Type getType();
    }
}
