/*
 * Holds the signed-in user's local state in the shared sInstance, cast to UserData. UserData adds
 * three id sets: events the user has reserved, events the user is waitlisted for, and providers
 * whose trial the user can no longer take. Main-thread event bus handlers at priority 2 update
 * these sets from API responses and call save(), while the static queries read them and return
 * false or null when no user is stored. Handlers that let the base class or set() rewrite the user
 * first capture the three sets and then put them back.
 */
package com.renlebex.util;

import com.facebook.login.LoginManager;
import com.renlebex.model.Activity;
import com.renlebex.model.Event;
import com.renlebex.model.Provider;
import com.renlebex.model.Reservation;
import com.renlebex.model.Series;
import com.renlebex.model.User;
import com.renlebex.model.Waitlist;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.LoadReviewQueueRequest;
import com.renlebex.network.requests.RemoveWaitlistRequest;
import com.renlebex.network.responses.ActivityResponse;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.network.responses.ConfirmCodeResponse;
import com.renlebex.network.responses.EditBasicUserInfoResponse;
import com.renlebex.network.responses.EventsPageResponse;
import com.renlebex.network.responses.GetOnWaitlistResponse;
import com.renlebex.network.responses.LoadReservationsResponse;
import com.renlebex.network.responses.LoadWaitlistsResponse;
import com.renlebex.network.responses.ProfilePhotoUploadResponse;
import com.renlebex.network.responses.ProfileResponse;
import com.renlebex.network.responses.RefreshUserResponse;
import com.renlebex.network.responses.RemoveWaitlistResponse;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.network.responses.RsvpResponse;
import com.renlebex.network.responses.SeriesResponse;

import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserLocalData extends BaseUserLocalData {

    /**
     * Clears the stored user through the base class first, then also ends the Facebook SDK login
     * session so it does not outlive the local logout.
     */
    public static void logoutUser() {
        BaseUserLocalData.logoutUser();
        LoginManager.getInstance().logOut();
    }

    public static String getPhone() {
        if (sInstance == null) return null;
        return ((UserData) sInstance).phone;
    }

    public static String getLastName() {
        if (sInstance == null) return null;
        return ((UserData) sInstance).lastName;
    }

    public static String getFirstName() {
        if (sInstance == null) return null;
        return ((UserData) sInstance).firstName;
    }

    /**
     * This removal is local only. If a RemoveWaitlistRequest fails, onApiError adds the id back; a
     * successful RemoveWaitlistResponse removes it again, which has no further effect.
     */
    public static void removeUserFromWaitlist(Event event) {
        if (sInstance == null) {
            return;
        }
        if (event != null) {
            ((UserData) sInstance).waitlistsEventsIds.remove(event.getUniqueId());
            save();
        }
    }

    public static boolean isUserOnWaitlist(Event event) {
        if (event == null) {
            return false;
        }
        if (!isUserPresent()) {
            return false;
        }
        return ((UserData) sInstance).waitlistsEventsIds.contains(event.getUniqueId());
    }

    public static boolean userHoldsReservationFor(Event event) {
        if (sInstance == null) {
            return false;
        }
        if (event == null) {
            return false;
        }
        return ((UserData) sInstance).reservationsEventsIds.contains(event.getUniqueId());
    }

    /**
     * A reservation on a series counts as attending each of its sessions. A session is attending
     * if either its own unique id or its parent series's unique id is in the reserved set.
     */
    public static boolean isUserAttending(Event event) {
        if (sInstance == null) {
            return false;
        }

        if (event == null) {
            return false;
        }

        if (((UserData) sInstance).reservationsEventsIds.contains(event.getUniqueId())) {
            return true;
        }

        if (BaseEventUtils.isSession(event)
                && ((UserData) sInstance).reservationsEventsIds.contains(
                BaseEventUtils.asActivity(event).getSeries().getUniqueId())) {
            return true;
        }

        return false;
    }

    /**
     * The defaults differ by case: with no stored user the answer is eligible, but a missing
     * provider or provider id means not eligible.
     */
    public static boolean isUserEligibleForTrialWithProvider(Provider provider) {
        if (provider == null || provider.getId() == null) {
            return false;
        }
        if (sInstance == null) {
            return true;
        }
        return !((UserData) sInstance).nonTrialEligibleProvidersIds.contains(provider.getId());
    }

    /**
     * Only activities that carry a trial can qualify. Beyond that, the user is eligible unless the
     * provider id is recorded in nonTrialEligibleProvidersIds; a missing user or provider also
     * counts as eligible. Example: a trial activity whose provider id 7 was added by an earlier
     * reservation returns false.
     */
    public static boolean isUserEligibleForTrial(Event event) {
        if (event == null) {
            return false;
        }
        if (!BaseEventUtils.isActivity(event) || BaseEventUtils.asActivity(event).getTrial() == null) {
            return false;
        }
        if (sInstance == null) {
            return true;
        }
        if (event.getProvider() == null) {
            return true;
        }
        return !((UserData) sInstance).nonTrialEligibleProvidersIds.contains(event.getProvider().getId());
    }

    /**
     * Turns an empty stored avatar string into null, so callers need only a null check.
     */
    public static String getAvatar() {
        if (sInstance == null) return null;
        if (StringUtils.notEmpty(((UserData) sInstance).avatar)) {
            return ((UserData) sInstance).avatar;
        }
        return null;
    }

    public static void removeCurrentAvatar() {
        if (sInstance == null) return;
        ((UserData) sInstance).avatar = null;
        save();
    }

    /**
     * Both the Facebook id and its access token must be non-empty; either one alone is not enough.
     */
    public static boolean isFacebookAuthenticated() {
        if (sInstance == null) return false;
        return StringUtils.notEmpty(((UserData) sInstance).facebookId) && StringUtils.notEmpty(((UserData) sInstance).facebookAccessToken);
    }

    // region event bus event handlers

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    @Override
    public void onApiResponse(AuthenticationResponse response) {
        // The base handler runs first. The steps after it include tryToUpdatePushToken, which does
        // nothing unless UserLocalData.isUserPresent() is true.
        super.onApiResponse(response);
        // This flag is only set here and is never cleared in this class, so it survives logouts.
        PrefsUtils.setBoolean(Key.HAS_ANY_USER_BEEN_LOGGED_IN, true);
        // The review queue is requested only on login, not right after a signup.
        if (!response.isSignup()) {
            GaloreAPI.execute(new LoadReviewQueueRequest());
        }
        Utils.tryToUpdatePushToken();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    @Override
    public void onApiResponse(RefreshUserResponse response) {

        // Empty defaults cover the case where no user was stored yet. The three sets are captured
        // before the base handler runs and reattached afterwards. This way a refresh keeps the
        // locally tracked reservations, waitlists and trial ids, whatever the base handler does to
        // sInstance.
        HashSet<String> reservations = new HashSet<>();
        HashSet<String> waitlists = new HashSet<>();
        HashSet<Long> nonTrialProvider = new HashSet<>();

        if (sInstance != null) {
            reservations = ((UserData) sInstance).reservationsEventsIds;
            waitlists = ((UserData) sInstance).waitlistsEventsIds;
            nonTrialProvider = ((UserData) sInstance).nonTrialEligibleProvidersIds;
        }

        super.onApiResponse(response);

        if (sInstance != null) {
            ((UserData) sInstance).reservationsEventsIds = reservations;
            ((UserData) sInstance).waitlistsEventsIds = waitlists;
            ((UserData) sInstance).nonTrialEligibleProvidersIds = nonTrialProvider;
        }

    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ProfileResponse response) {
        if (sInstance == null) {
            return;
        }

        // Profile data may replace the user, but the locally tracked id sets carry over; see
        // setButPreserveIds.
        setButPreserveIds(response.getUser());
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ProfilePhotoUploadResponse response) {
        if (sInstance == null) {
            return;
        }
        // Prefers the small avatar and falls back to the thumbnail; when both are empty, the
        // current avatar is left untouched.
        User updatedUser = response.getUser();
        if (StringUtils.notEmpty(updatedUser.getAvatarSmall())) {
            ((UserData) sInstance).avatar = updatedUser.getAvatarSmall();
        } else if (StringUtils.notEmpty(updatedUser.getAvatarThumb())) {
            ((UserData) sInstance).avatar = updatedUser.getAvatarThumb();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(EditBasicUserInfoResponse response) {
        if (sInstance == null) {
            return;
        }

        setButPreserveIds(response.getUser());
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    @Override
    public void onApiError(ApiError e) {
        // Without a stored user, the base error handling is skipped as well.
        if (sInstance == null) {
            return;
        }

        super.onApiError(e);

        // for things that should be reverted due to api error
        if (e.getRequest() instanceof RemoveWaitlistRequest) {
            // Undoes the local removal made by removeUserFromWaitlist: a failed removal means the
            // user is still on the waitlist, so the event's id goes back in.
            RemoveWaitlistRequest request = (RemoveWaitlistRequest) e.getRequest();
            ((UserData) sInstance).waitlistsEventsIds.add(request.getEvent().getUniqueId());
            save();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(EventsPageResponse response) {
        if (sInstance == null) return;
        // Each series and activity on the page syncs the sets through extractData, which both adds
        // and removes ids. A single save() follows the whole page rather than one per event.
        if (isUserPresent()) {
            if (Utils.notEmpty(response.getSeries())) {
                for (Series series : response.getSeries()) {
                    extractData(series);
                }
            }
            if (Utils.notEmpty(response.getActivities())) {
                for (Activity activity : response.getActivities()) {
                    extractData(activity);
                }
            }
            save();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ActivityResponse response) {
        if (sInstance == null) return;
        // The activity must be non-null, since extractData dereferences it straight away.
        extractData(response.getActivity());
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(SeriesResponse response) {
        if (sInstance == null) return;
        extractData(response.getSeries());
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(GetOnWaitlistResponse response) {
        if (sInstance == null) return;
        // The waitlist and its event must be non-null; only the event's unique id is stored.
        Waitlist waitlist = response.getWaitlist();

        ((UserData) sInstance).waitlistsEventsIds.add(waitlist.getEvent().getUniqueId());
        save();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(RemoveWaitlistResponse response) {
        if (sInstance == null) return;
        // Only a successful response removes the id, and the event comes from the original request
        // rather than the response body.
        if (response.isSuccess()) {
            RemoveWaitlistRequest request = (RemoveWaitlistRequest) response.getRequest();
            ((UserData) sInstance).waitlistsEventsIds.remove(request.getEvent().getUniqueId());
            save();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ConfirmCodeResponse response) {
        // Stores the phone number from the confirmation response so that getPhone returns it.
        if (sInstance == null) return;
        ((UserData) sInstance).phone = response.getPhone();
        save();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadReservationsResponse response) {
        // The reservation set is cleared and rebuilt from the full list, so any reservation
        // missing from the response drops out. The trial set is not cleared and only grows.
        // Example: a reservation for series S with activities A1 and A2 leaves exactly {S, A1, A2}
        // reserved.
        if (sInstance == null) return;

        ((UserData) sInstance).reservationsEventsIds.clear();

        if (Utils.notEmpty(response.getReservations())) {
            for (Reservation reservation : response.getReservations()) {
                if (reservation.getSeries() != null) {
                    ((UserData) sInstance).reservationsEventsIds.add(reservation.getSeries().getUniqueId());

                    if (reservation.getSeries().getProvider() != null) {
                        ((UserData) sInstance).nonTrialEligibleProvidersIds.add(reservation.getSeries().getProvider().getId());
                    }
                }
                // Activities are recorded even when the reservation also has a series, so a series
                // reservation with listed sessions contributes the series id plus each session id.
                if (Utils.notEmpty(reservation.getActivities())) {
                    for (Activity activity : reservation.getActivities()) {
                        ((UserData) sInstance).reservationsEventsIds.add(activity.getUniqueId());

                        if (activity.getProvider() != null) {
                            ((UserData) sInstance).nonTrialEligibleProvidersIds.add(activity.getProvider().getId());
                        }
                    }
                }
            }
        }
        save();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadWaitlistsResponse response) {
        // Rebuilt from scratch like the reservations; a waitlist that names both a series and an
        // activity adds both ids.
        if (sInstance == null) return;
        ((UserData) sInstance).waitlistsEventsIds.clear();
        if (Utils.notEmpty(response.getWaitlists())) {
            for (Waitlist waitlist : response.getWaitlists()) {
                if (waitlist.getSeries() != null) {
                    ((UserData) sInstance).waitlistsEventsIds.add(waitlist.getSeries().getUniqueId());
                }
                if (waitlist.getActivity() != null) {
                    ((UserData) sInstance).waitlistsEventsIds.add(waitlist.getActivity().getUniqueId());
                }
            }
        }
        save();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ReservationResponse response) {
        if (sInstance == null) {
            return;
        }

        Reservation reservation = response.getReservation();

        // A response without a reservation leaves everything unchanged and skips save().
        if (reservation == null) {
            return;
        }

        // Unlike the full reload, this handler only adds ids and never clears existing ones.
        if (reservation.getSeries() != null) {
            ((UserData) sInstance).reservationsEventsIds.add(reservation.getSeries().getUniqueId());

            if (reservation.getSeries().getProvider() != null) {
                ((UserData) sInstance).nonTrialEligibleProvidersIds.add(reservation.getSeries().getProvider().getId());
            }
        }
        if (Utils.notEmpty(reservation.getActivities())) {
            for (Activity activity : reservation.getActivities()) {
                ((UserData) sInstance).reservationsEventsIds.add(activity.getUniqueId());

                if (activity.getProvider() != null) {
                    ((UserData) sInstance).nonTrialEligibleProvidersIds.add(activity.getProvider().getId());
                }
            }
        }
        save();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(RsvpResponse response) {
        if (sInstance == null) {
            return;
        }

        Reservation reservation = response.getReservation();

        // Adds reservation ids the same way as the ReservationResponse handler but leaves the
        // trial set alone. The reservation must be non-null here.
        if (reservation.getSeries() != null) {
            ((UserData) sInstance).reservationsEventsIds.add(reservation.getSeries().getUniqueId());
        }
        if (Utils.notEmpty(reservation.getActivities())) {
            for (Activity activity : reservation.getActivities()) {
                ((UserData) sInstance).reservationsEventsIds.add(activity.getUniqueId());
            }
        }
        save();
    }

    // endregion event bus event handlers

    // region pvt

    private static void setButPreserveIds(User user) {
        // Uses the same capture-and-restore as the RefreshUserResponse handler, wrapped around
        // set(user), so profile updates keep the three id sets. Empty defaults apply when no user
        // was stored before the call.
        HashSet<String> reservations = new HashSet<>();
        HashSet<String> waitlists = new HashSet<>();
        HashSet<Long> nonTrialProvider = new HashSet<>();

        if (sInstance != null) {
            reservations = ((UserData) sInstance).reservationsEventsIds;
            waitlists = ((UserData) sInstance).waitlistsEventsIds;
            nonTrialProvider = ((UserData) sInstance).nonTrialEligibleProvidersIds;
        }

        set(user);

        if (sInstance != null) {
            ((UserData) sInstance).reservationsEventsIds = reservations;
            ((UserData) sInstance).waitlistsEventsIds = waitlists;
            ((UserData) sInstance).nonTrialEligibleProvidersIds = nonTrialProvider;
        }
    }

    /**
     * Brings the local sets in line with what one event reports. A present waitlist or reservation
     * adds the event's unique id and an absent one removes it, so each call overwrites earlier
     * local state for that id. The event must be non-null and sInstance must be set.
     */
    private void extractData(Event event) {

        if (event.getWaitlist() != null) {
            ((UserData) sInstance).waitlistsEventsIds.add(event.getUniqueId());
        } else {
            ((UserData) sInstance).waitlistsEventsIds.remove(event.getUniqueId());
        }

        if (event.getReservation() != null) {
            ((UserData) sInstance).reservationsEventsIds.add(event.getUniqueId());

            if (event.getProvider() != null) {
                ((UserData) sInstance).nonTrialEligibleProvidersIds.add(event.getProvider().getId());
            }

        } else {
            ((UserData) sInstance).reservationsEventsIds.remove(event.getUniqueId());
        }

        // Trial ineligibility is only ever added here, never removed, even when the activity
        // reports that the user is eligible.
        if (BaseEventUtils.isActivity(event)) {
            Activity activity = BaseEventUtils.asActivity(event);
            if (!activity.isUserEligibleForTrial() && activity.getProvider() != null) {
                ((UserData) sInstance).nonTrialEligibleProvidersIds.add(activity.getProvider().getId());
            }
        }

        // A series also syncs each listed session, and a session also syncs its parent series, so
        // one response updates both levels.
        if (BaseEventUtils.isSeries(event) && Utils.notEmpty(BaseEventUtils.asSeries(event).getSessions())) {
            for (Activity session : BaseEventUtils.asSeries(event).getSessions()) {
                extractData(session);
            }
        }

        if (BaseEventUtils.isSession(event)) {
            extractData(BaseEventUtils.asActivity(event).getSeries());
        }
    }

    // endregion pvt

    // region data model for local storage

    protected static class UserData extends BaseUserData {
        /* package private */ HashSet<String> reservationsEventsIds = new HashSet<>();
        /* package private */ HashSet<String> waitlistsEventsIds = new HashSet<>();
        /* package private */ HashSet<Long> nonTrialEligibleProvidersIds = new HashSet<>();
        /* package private */ String facebookId;
        /* package private */ String facebookAccessToken;

        /**
         * Only the Facebook id and token are copied from the user here; the three id sets always
         * start empty.
         */
        public UserData(User user) {
            super(user);
            facebookId = user.getFacebookId();
            facebookAccessToken = user.getFacebookAccessToken();
        }

    }

    // endregion
}
