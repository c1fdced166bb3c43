/*
 * Bridges the app's request objects to the backend web service over the greenrobot EventBus. Each
 * public method subscribes to one request type or one raw-response type and runs on a bus
 * background thread, so the blocking network, Stripe, Facebook Graph and geocoder calls here are
 * made synchronously. Most handlers pass the request and its matching GaloreService call to the
 * inherited executeCall. A second group receives raw page responses, turns them into lists of card
 * objects, and posts the parsed result as a sticky event, so a subscriber that registers later
 * still receives the latest one. Some flows chain inside the class: card tokenization posts an
 * inner request that backgroundCreatePaymentCard sends on, Facebook sign-in finishes in
 * backgroundAuthenticate, and later pages of organization, instructor and venue events are
 * re-posted as EventsPageResponse for backgroundParseEvents; failures are posted as ApiError
 * events that carry the originating request.
 */
package com.renlebex.network;

import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.renlebex.ExploreApp;
import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.BankAccount;
import com.renlebex.model.Bookmark;
import com.renlebex.model.Event;
import com.renlebex.model.EventPackage;
import com.renlebex.model.FullActivity;
import com.renlebex.model.FullEvent;
import com.renlebex.model.FullSeries;
import com.renlebex.model.Instructor;
import com.renlebex.model.LeanActivity;
import com.renlebex.model.LeanSeries;
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.model.PaymentCard;
import com.renlebex.model.PaymentMethod;
import com.renlebex.model.Product;
import com.renlebex.model.Reservation;
import com.renlebex.model.User;
import com.renlebex.model.Venue;
import com.renlebex.model.Waitlist;
import com.renlebex.network.requests.AccountSetupRequest;
import com.renlebex.network.requests.AuthenticationRequest;
import com.renlebex.network.requests.CancelReservationRequest;
import com.renlebex.network.requests.ChangePasswordRequest;
import com.renlebex.network.requests.CheckEmailRequest;
import com.renlebex.network.requests.ConfirmCodeRequest;
import com.renlebex.network.requests.ConfirmMobileRequest;
import com.renlebex.network.requests.CreateCaregiverRequest;
import com.renlebex.network.requests.CreateEventBookmarkRequest;
import com.renlebex.network.requests.CreateEventPackageBookmarkRequest;
import com.renlebex.network.requests.CreateInstructorBookmarkRequest;
import com.renlebex.network.requests.CreateKidRequest;
import com.renlebex.network.requests.CreateMembershipBookmarkRequest;
import com.renlebex.network.requests.CreateOrUpdateReservationRequest;
import com.renlebex.network.requests.CreateOrganizationBookmarkRequest;
import com.renlebex.network.requests.CreatePaymentCardRequest;
import com.renlebex.network.requests.CreateProductBookmarkRequest;
import com.renlebex.network.requests.CreateVenueBookmarkRequest;
import com.renlebex.network.requests.DeleteEventBookmarkRequest;
import com.renlebex.network.requests.DeleteEventPackageBookmarkRequest;
import com.renlebex.network.requests.DeleteInstructorBookmarkRequest;
import com.renlebex.network.requests.DeleteMembershipBookmarkRequest;
import com.renlebex.network.requests.DeleteOrganizationBookmarkRequest;
import com.renlebex.network.requests.DeleteProductBookmarkRequest;
import com.renlebex.network.requests.DeleteVenueBookmarkRequest;
import com.renlebex.network.requests.EditBasicUserInfoRequest;
import com.renlebex.network.requests.EmailNewslettersPreferenceRequest;
import com.renlebex.network.requests.FacebookAuthenticationRequest;
import com.renlebex.network.requests.FreshInstallRequest;
import com.renlebex.network.requests.GetOnWaitlistRequest;
import com.renlebex.network.requests.InnerGaloreCreatePaymentCardRequest;
import com.renlebex.network.requests.LoadActivityRequest;
import com.renlebex.network.requests.LoadBookmarksRequest;
import com.renlebex.network.requests.LoadEventsRequest;
import com.renlebex.network.requests.LoadInstructorRequest;
import com.renlebex.network.requests.LoadListingEventsRequest;
import com.renlebex.network.requests.LoadMembershipRequest;
import com.renlebex.network.requests.LoadOrganizationEventsRequest;
import com.renlebex.network.requests.LoadOrganizationRequest;
import com.renlebex.network.requests.LoadPackageRequest;
import com.renlebex.network.requests.LoadProductRequest;
import com.renlebex.network.requests.LoadPurchasesRequest;
import com.renlebex.network.requests.LoadReservationRequest;
import com.renlebex.network.requests.LoadReservationsRequest;
import com.renlebex.network.requests.LoadReviewQueueRequest;
import com.renlebex.network.requests.LoadReviewsRequest;
import com.renlebex.network.requests.LoadSchoolsRequest;
import com.renlebex.network.requests.LoadSeriesRequest;
import com.renlebex.network.requests.LoadStoreItemsRequest;
import com.renlebex.network.requests.LoadUserCreditsRequest;
import com.renlebex.network.requests.LoadUserForPurchaseRequest;
import com.renlebex.network.requests.LoadUserPhotosRequest;
import com.renlebex.network.requests.LoadVenueLocationRequest;
import com.renlebex.network.requests.LoadVenuesRequest;
import com.renlebex.network.requests.LoadWaitlistAndUserDataRequest;
import com.renlebex.network.requests.LoadWaitlistsRequest;
import com.renlebex.network.requests.LogoutRequest;
import com.renlebex.network.requests.PaymentMethodsRequest;
import com.renlebex.network.requests.ProfilePhotoUploadRequest;
import com.renlebex.network.requests.ProfileRequest;
import com.renlebex.network.requests.PromotionalEmailsPreferenceRequest;
import com.renlebex.network.requests.PurchaseEventPackageRequest;
import com.renlebex.network.requests.PurchaseMembershipRequest;
import com.renlebex.network.requests.PurchaseProductRequest;
import com.renlebex.network.requests.PushPreferenceRequest;
import com.renlebex.network.requests.PushTokenRequest;
import com.renlebex.network.requests.RedeemPromoCodeRequest;
import com.renlebex.network.requests.RefreshUserRequest;
import com.renlebex.network.requests.RemoveCaregiverRequest;
import com.renlebex.network.requests.RemoveCurrentAvatarRequest;
import com.renlebex.network.requests.RemoveKidRequest;
import com.renlebex.network.requests.RemovePaymentMethodRequest;
import com.renlebex.network.requests.RemoveWaitlistRequest;
import com.renlebex.network.requests.ReservationReminderEmailsPreferenceRequest;
import com.renlebex.network.requests.ResetPasswordRequest;
import com.renlebex.network.requests.RsvpRequest;
import com.renlebex.network.requests.SetAsPrimaryPaymentMethodRequest;
import com.renlebex.network.requests.SubmitReviewRequest;
import com.renlebex.network.requests.SubscribeForAvailabilityNearYouRequest;
import com.renlebex.network.requests.TextNotificationsPreferenceRequest;
import com.renlebex.network.requests.UpdateCaregiverRequest;
import com.renlebex.network.requests.UpdateKidRequest;
import com.renlebex.network.responses.ActivityResponse;
import com.renlebex.network.responses.EventsPageResponse;
import com.renlebex.network.responses.InstructorResponse;
import com.renlebex.network.responses.LoadBookmarksResponse;
import com.renlebex.network.responses.LoadReservationsResponse;
import com.renlebex.network.responses.LoadStoreItemsResponse;
import com.renlebex.network.responses.LoadVenueLocationResponse;
import com.renlebex.network.responses.LoadWaitlistAndUserDataResponse;
import com.renlebex.network.responses.LoadWaitlistsResponse;
import com.renlebex.network.responses.OrganizationResponse;
import com.renlebex.network.responses.ParsedBookmarksResponse;
import com.renlebex.network.responses.ParsedEventsPageResponse;
import com.renlebex.network.responses.ParsedReservationsResponse;
import com.renlebex.network.responses.ParsedStoreItemsResponse;
import com.renlebex.network.responses.RefreshUserResponse;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.network.responses.SeriesResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EventPackageCard;
import com.renlebex.util.EventUtils;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.InstructorCard;
import com.renlebex.util.Key;
import com.renlebex.util.MembershipCard;
import com.renlebex.util.OrganizationCard;
import com.renlebex.util.Page;
import com.renlebex.util.ParsedBookmark;
import com.renlebex.util.PhotoUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.ProductCard;
import com.renlebex.util.ReservationCard;
import com.renlebex.util.StoreItemCard;
import com.renlebex.util.StringUtils;
import com.renlebex.util.SubscribeFlag;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.VenueCard;
import com.renlebex.util.error.ErrorUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.stripe.android.Stripe;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.Token;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Every public method is an EventBus subscriber, so it receives events only while an instance is
 * registered on the default bus, and the bus picks the handler by the posted object's type. ASYNC
 * mode runs each handler on a pool thread, never on the posting or main thread, which is why
 * blocking execute(), executeAndWait(), Future.get() and geocoder calls are made directly in these
 * methods.
 */
public class GaloreAPI extends BaseGaloreAPI {

    /**
     * Sends the feed filters to the events endpoint: the params map plus the months, dates, days
     * of week and venue ids lists. backgroundLoadVenues sends this same set of arguments to the
     * venues endpoint.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadEvents(LoadEventsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadEvents(request.params(), request.getMonths(), request.getDates(), request.getDaysOfWeek(), request.getVenueIds()));
    }

    /**
     * Merges the series and activities of one page into a single list, sorts it with sortEvents,
     * and wraps each event in a FeedEventCard. Either list may be null and is then skipped, so a
     * page with neither gives an empty card list rather than an error. The parsed response is
     * posted sticky, so a subscriber registering after the parse still receives the latest page.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseEvents(final EventsPageResponse response) {
        try {
            List<Event> allEvents = new ArrayList<>();
            if (response.getSeries() != null) {
                for (LeanSeries i : response.getSeries()) {
                    allEvents.add(i);
                }
            }
            if (response.getActivities() != null) {
                for (LeanActivity i : response.getActivities()) {
                    allEvents.add(i);
                }
            }
            // The request decides the order, either distance or start date; the event list is
            // sorted in place before any card is built.
            sortEvents(response.getRequest(), allEvents);

            List<FeedEventCard> cards = new ArrayList<>();
            for (Event i : allEvents) {
                FeedEventCard feedEventCard = new FeedEventCard();
                // Only a LoadEventsRequest carries selected dates. For any other request, such as
                // the organization, instructor and venue pages re-posted further down, each card
                // is parsed with null dates.
                List<String> dates = null;
                if (response.getRequest() instanceof LoadEventsRequest) {
                    dates = ((LoadEventsRequest) response.getRequest()).getDates();
                }
                feedEventCard.parse(i, dates, false);
                cards.add(feedEventCard);
            }

            // The page index and last-page flag are copied from the raw response, and the original
            // request is attached, so paging state and the request survive the conversion.
            ParsedEventsPageResponse parsedEventsPageResponse = new ParsedEventsPageResponse(response.getPageIndex(), response.isLastPage(), cards);
            parsedEventsPageResponse.setRequest(response.getRequest());
            EventBus.getDefault().postSticky(parsedEventsPageResponse);
        } catch (final Exception ex) {
            final ApiError error = new ApiError(response.getRequest());
            EventBus.getDefault().postSticky(error);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The request object itself is the body of the change-password call; reset-password below
     * follows the same pattern.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundChangePassword(ChangePasswordRequest request) {
        executeCall(request, GaloreService.SERVICE.changePassword(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundResetPassword(ResetPasswordRequest request) {
        executeCall(request, GaloreService.SERVICE.resetPassword(request));
    }

    /**
     * First of two steps for adding a card. The raw card is exchanged for a Stripe token with a
     * blocking call, using the key held in the stripe_api_key string resource. Only the
     * token-bearing InnerGaloreCreatePaymentCardRequest is passed on, posted without sticky, and
     * backgroundCreatePaymentCard receives it and makes the server call.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void createPaymentCard(CreatePaymentCardRequest request) {
        try {
            Stripe stripe = new Stripe(ExploreApp.CONTEXT, StringUtils.get(R.string.stripe_api_key));
            // createCardTokenSynchronous blocks until Stripe replies and throws on failure, which
            // ends in the catch below without any server call.
            Token stripeToken = stripe.createCardTokenSynchronous(request.getStripeCard());

            InnerGaloreCreatePaymentCardRequest galorePaymentCardRequest = new InnerGaloreCreatePaymentCardRequest(stripeToken, request.getStripeCard(), null);
            // The caller's uuid and tag are copied onto the inner request, so the server call goes
            // out with the same identifiers the caller set.
            galorePaymentCardRequest.setUuid(request.getUuid());
            galorePaymentCardRequest.setTag(request.getTag());
            EventBus.getDefault().post(galorePaymentCardRequest);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ApiError error = new ApiError();
            error.setRequest(request);
            error.setReported(true);
            // Only a CardException supplies Stripe's own code and message. Any other exception
            // yields an ApiError that carries just the request.
            if (ex instanceof CardException) {
                CardException e = (CardException) ex;
                error.setErrorCode(e.getCode());
                error.setErrorMessage(e.getMessage());
            }
            EventBus.getDefault().postSticky(error);
        }
    }

    /**
     * Also called directly, on the same thread, at the end of backgroundAuthenticateWithFacebook,
     * with a request built from the Graph profile.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundAuthenticate(AuthenticationRequest request) {
        executeCall(request, GaloreService.SERVICE.authenticate(request));
    }


    /**
     * The authentication token is passed as a separate call argument, taken from the request
     * rather than read from local storage here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLogout(LogoutRequest request) {
        executeCall(request, GaloreService.SERVICE.logout(request.getAuthenticationToken()));
    }


    /**
     * Signs in through Facebook in two blocking stages. A Graph me request fetches the profile
     * with the given access token, and a regular AuthenticationRequest built from that profile is
     * then run through backgroundAuthenticate. A null Graph response, or one without JSON, posts a
     * plain ApiError and makes no backend call.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundAuthenticateWithFacebook(final FacebookAuthenticationRequest request) {
        AccessToken accessToken = request.getAccessToken();
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, null);
        Bundle params = new Bundle();
        // email and gender are read with optString, which gives an empty string when the field is
        // absent. id, first_name and last_name use getString, which throws when a field is missing
        // and lands in the catch.
        params.putString("fields", "id,first_name,last_name,email,location,gender");
        graphRequest.setParameters(params);
        GraphResponse graphResponse = graphRequest.executeAndWait();
        if (graphResponse != null && graphResponse.getJSONObject() != null) {
            JSONObject object = graphResponse.getJSONObject();
            try {
                String email = object.optString("email");
                // A missing email is reported under its own error code, FACEBOOK_ERROR_NO_EMAIL.
                // That error is posted sticky, and no sign-in call is made.
                if(StringUtils.empty(email)){
                    ApiError error = new ApiError();
                    error.setErrorCode("FACEBOOK_ERROR_NO_EMAIL");
                    error.setRequest(request);
                    EventBus.getDefault().postSticky(error);
                    return;
                }
                String facebookId = object.getString("id");
                String firstName = object.getString("first_name");
                String lastName = object.getString("last_name");
                String gender = object.optString("gender");

                // Each required value is checked in turn, and any failure clears the flag. The
                // email is checked again for format, so a present but malformed address also fails
                // validation.
                boolean success = true;
                if (StringUtils.empty(facebookId)) {
                    success = false;
                }
                if (StringUtils.empty(firstName)) {
                    success = false;
                }
                if (StringUtils.empty(lastName)) {
                    success = false;
                }
                if (StringUtils.empty(email) || !StringUtils.isEmailValid(email)) {
                    success = false;
                }

                if (success) {
                    User user = new User();
                    user.setFirstName(firstName);
                    user.setLastName(lastName);
                    user.setEmail(email);
                    user.setFacebookAccessToken(accessToken.getToken());
                    user.setFacebookId(facebookId);

                    // Gender maps to a numeric code: male becomes 1 and female becomes 2. Any
                    // other value, or an empty one, leaves the user's gender unset.
                    if (StringUtils.notEmpty(gender)) {
                        if ("male".equals(gender)) {
                            user.setGender(1);
                        } else if ("female".equals(gender)) {
                            user.setGender(2);
                        }
                    }

                    AuthenticationRequest authRequest = new AuthenticationRequest();
                    authRequest.setUser(user);
                    authRequest.setTag(request.getTag());
                    // The original Facebook request and its tag travel with the new authentication
                    // request, so both come along into the follow-up call.
                    authRequest.setFacebookAuthenticationRequest(request);
                    // -1 is the default given to PrefsUtils.getLong, so a sharer id is attached
                    // only when a real one is stored. The device identifiers, channel and promo
                    // are copied as stored, whatever their value.
                    if (PrefsUtils.getLong(Key.BRANCH_SHARER_ID, -1L) != -1L) {
                        authRequest.setSharerId(PrefsUtils.getLong(Key.BRANCH_SHARER_ID, -1L));
                    }
                    authRequest.setSharerDeviceIdentifier(PrefsUtils.getString(Key.BRANCH_SHARER_DEVICE_IDENTIFIER));
                    authRequest.setRecipientDeviceIdentifier(PrefsUtils.getString(Key.DEVICE_ID));
                    authRequest.setChannel(PrefsUtils.getString(Key.BRANCH_INITIAL_SHARE_SOURCE_CHANNEL));
                    authRequest.setPromo(PrefsUtils.getString(Key.BRANCH_PROMO));
                    // Called directly rather than posted, so the second stage runs on this same
                    // background thread right after the Graph request.
                    backgroundAuthenticate(authRequest);
                } else {
                    // A validation failure is posted without sticky, and the raw Graph JSON is
                    // recorded to Crashlytics as the exception message.
                    EventBus.getDefault().post(new ApiError(request));
                    FirebaseCrashlytics.getInstance().recordException(new Exception(object.toString()));
                }
            } catch (Exception ex) {
                ErrorUtils.logNonFatalToCrashlytics(request, ex);
                ApiError error = new ApiError();
                error.setRequest(request);
                error.setReported(true);
                EventBus.getDefault().postSticky(error);
            }
        } else {
            EventBus.getDefault().post(new ApiError(request));
        }
    }

    /**
     * Sends the mobile number to its confirmation endpoint. The ConfirmCodeRequest handler below
     * posts to a separate endpoint, also with the request as the body.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundConfirmPhoneNumber(ConfirmMobileRequest request) {
        executeCall(request, GaloreService.SERVICE.confirmMobile(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundConfirmCode(ConfirmCodeRequest request) {
        executeCall(request, GaloreService.SERVICE.confirmCode(request));
    }

    /**
     * Subscribes an email to near-you notifications and records the outcome in the
     * SUBSCRIPTION_FLAG preference. A zip is required. When the request has none, it is looked up
     * from the request's coordinates, and without one the backend is never called. The result is
     * also shown to the user as a short toast.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundSubscribeForAvailabilityNearYouNotifications(SubscribeForAvailabilityNearYouRequest request) {
        String zip = request.getZip();
        if (StringUtils.empty(zip)) {
            try {
                // Reverse geocoding blocks, which this async handler allows. At most one result is
                // asked for, and it is used only if it has a postal code. The found zip is written
                // back into the request so it is sent with the call.
                Geocoder geocoder = new Geocoder(ExploreApp.CONTEXT, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(request.getLatitude(), request.getLongitude(), 1);
                if (BaseUtils.notEmpty(addresses) && StringUtils.notEmpty(addresses.get(0).getPostalCode())) {
                    zip = addresses.get(0).getPostalCode();
                    request.setZip(zip);
                }
            } catch (IOException ex) {
                ErrorUtils.logNonFatalToCrashlytics(request, ex);
            }
        }
        // Still no zip: the flag becomes ERRORED and an invalid_zip error goes out through
        // postApiError. Returning here keeps the request from reaching the server.
        if (StringUtils.empty(zip)) {
            PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.ERRORED);
            postApiError(request, "invalid_zip");
            return;
        }
        // Unlike most handlers, this one inspects the Response that executeCall returns, so it can
        // set the flag and show the toast itself.
        Response response = executeCall(request, GaloreService.SERVICE.subscribe(request));
        if (response.isSuccessful()) {
            PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.SUBSCRIBED);
            // The email is stored as the last known email only when no user is present locally.
            if (!UserLocalData.isUserPresent()) {
                UserLocalData.setLastKnownEmail(request.getEmail());
            }
            AlertUtils.showShortToast(R.string.subscribe_success);
        } else {
            PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.ERRORED);
            AlertUtils.showShortToast(R.string.subscribe_api_error);
        }
    }

    /**
     * The same loadSeries and loadActivity service calls are executed directly, not through
     * executeCall, in backgroundLoadReservation and backgroundLoadWaitlistAndUserData.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadSeries(LoadSeriesRequest request) {
        executeCall(request, GaloreService.SERVICE.loadSeries(request.getId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadActivity(LoadActivityRequest request) {
        executeCall(request, GaloreService.SERVICE.loadActivity(request.getId()));
    }

    /**
     * Prepares reservation data in two blocking server calls. First it reloads the full event the
     * request points at, then it loads the reservation for that event and copies the reservation's
     * pricing onto the reloaded event. One ApiError bound to the request is created up front and
     * reused by the early exits and the catch. Results and errors go out with post, not
     * postSticky, so only subscribers registered at that moment receive them.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadReservation(final LoadReservationRequest request) {
        ApiError error = new ApiError();
        error.setRequest(request);
        try {
            FullEvent dataEvent;
            // An Activity is reloaded through the activity endpoint; any other event is treated as
            // a series. A failed reload posts the shared error with the
            // LOAD_RESERVATION_COULD_NOT_LOAD_EVENT_ERROR code and stops before the reservation
            // call.
            if (request.getEvent() instanceof Activity) {
                Response<ActivityResponse> response = GaloreService.SERVICE.loadActivity(request.getEvent().getId()).execute();
                if (response.isSuccessful()) {
                    dataEvent = response.body().getActivity();
                } else {
                    ErrorUtils.logNonFatalToCrashlytics(request, new Exception(response.errorBody().string()));
                    error.setErrorCode("LOAD_RESERVATION_COULD_NOT_LOAD_EVENT_ERROR");
                    EventBus.getDefault().post(error);
                    return;
                }
            } else {
                Response<SeriesResponse> response = GaloreService.SERVICE.loadSeries(request.getEvent().getId()).execute();
                if (response.isSuccessful()) {
                    dataEvent = response.body().getSeries();
                } else {
                    ErrorUtils.logNonFatalToCrashlytics(request, new Exception(response.errorBody().string()));
                    error.setErrorCode("LOAD_RESERVATION_COULD_NOT_LOAD_EVENT_ERROR");
                    EventBus.getDefault().post(error);
                    return;
                }
            }
            // From here the request carries the freshly loaded event instead of the one it was
            // posted with, and the id logic below reads from that replaced event.
            request.setEvent(dataEvent);
            // Exactly these two ids reach the reservation endpoint, and the unused one stays null.
            // For example, a session 7 in series 3 sends activityId 7 and seriesId 3, a plain
            // activity 7 sends 7 and null, and a series 3 sends null and 3.
            Long activityId = null;
            Long seriesId = null;
            if (EventUtils.isActivity(request.getEvent())) {
                activityId = request.getEvent().getId();
                // a session is also looked up by the series it belongs to
                if (EventUtils.isSession(request.getEvent())) {
                    seriesId = EventUtils.asActivity(request.getEvent()).getSeries().getId();
                }
            } else {
                seriesId = request.getEvent().getId();
            }
            Response<ReservationResponse> response = GaloreService.SERVICE.loadReservation(activityId, seriesId).execute();
            if (response.isSuccessful()) {
                ReservationResponse body = response.body();

                // The reservation response may hold an activity or a series. The activity is used
                // whenever it is non-null.
                FullEvent reservationFullEvent;
                if(body.getActivity() != null){
                    reservationFullEvent = body.getActivity();
                } else {
                    reservationFullEvent = body.getSeries();
                }
                // The reservation response is the source of the per-kid and per-ticket prices,
                // discounts, type, price deductions and modifications, and the required emergency
                // contact count. These overwrite the matching values on the event loaded in the
                // first step, and every other field of that event is kept.
                if 	(reservationFullEvent != null){
                    dataEvent.setPerKidFinalPrice(reservationFullEvent.getPerKidFinalPrice());
                    dataEvent.setPerKidToplinePrice(reservationFullEvent.getPerKidToplinePrice());
                    dataEvent.setPerKidBasePrice(reservationFullEvent.getPerKidBasePrice());
                    dataEvent.setPerKidFinalPriceWithSiblingDiscount(reservationFullEvent.getPerKidFinalPriceWithSiblingDiscount());
                    dataEvent.setPerTicketFinalPrice(reservationFullEvent.getPerTicketFinalPrice());
                    dataEvent.setPerTicketToplinePrice(reservationFullEvent.getPerTicketToplinePrice());
                    dataEvent.setPerTicketBasePrice(reservationFullEvent.getPerTicketBasePrice());
                    dataEvent.setPerTicketFinalPriceWithAdditionalAttendeeDiscount(reservationFullEvent.getPerTicketFinalPriceWithAdditionalAttendeeDiscount());
                    dataEvent.setDiscounts(reservationFullEvent.getDiscounts());
                    dataEvent.setType(reservationFullEvent.getType());
                    dataEvent.setPriceDeductions(reservationFullEvent.getPriceDeductions());
                    dataEvent.setTicketPriceDeductions(reservationFullEvent.getTicketPriceDeductions());
                    dataEvent.setPriceModifications(reservationFullEvent.getPriceModifications());
                    dataEvent.setTicketPriceModifications(reservationFullEvent.getTicketPriceModifications());
                    dataEvent.setRequiredNumberOfEmergencyContacts(reservationFullEvent.requiredNumberOfEmergencyContacts());

                    // The trial-only flag and package credits exist only on activities. They are
                    // copied only when both the loaded event and the reservation's event are
                    // FullActivity.
                    if(dataEvent instanceof FullActivity && reservationFullEvent instanceof FullActivity){
                        FullActivity activity = ((FullActivity)dataEvent);
                        FullActivity source = body.getActivity();
                        activity.setOnlyPurchasableAsTrial(source.isOnlyPurchasableAsTrial());
                        activity.setPackageCredits(source.getPackageCredits());
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Did not get reservation activity/series for " + request.toString()));
                }

                // The posted body carries the merged event and the request, so a receiver needs
                // nothing else from this method.
                body.setEvent(dataEvent);
                body.setRequest(request);
                EventBus.getDefault().post(body);
            } else {
                String errorString = response.errorBody().string();
                ApiError apiError = new Gson().fromJson(errorString, ApiError.class);
                apiError.setRequest(request);
                EventBus.getDefault().post(apiError);
            }
        } catch (Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
            error.setReported(true);
            EventBus.getDefault().post(error);
        }
    }

    /**
     * The search term and both coordinates are passed as the request holds them.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadSchools(LoadSchoolsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadSchools(request.getSearchTerm(), request.getLatitude(), request.getLongitude()));
    }

    /**
     * Kid and caregiver creation each post the request itself as the body to their own endpoint.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateKid(CreateKidRequest request) {
        executeCall(request, GaloreService.SERVICE.createKid(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateCaregiver(CreateCaregiverRequest request) {
        executeCall(request, GaloreService.SERVICE.createCaregiver(request));
    }

    /**
     * Second step of adding a card: it receives the inner request that createPaymentCard posts
     * once Stripe has issued a token, and sends it to the backend.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreatePaymentCard(InnerGaloreCreatePaymentCardRequest request) {
        executeCall(request, GaloreService.SERVICE.createPaymentCard(request));
    }

    /**
     * isUpdate picks the call. An update goes to the request's reservation id with the request as
     * the body; otherwise a new reservation is created.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateOrUpdateReservation(CreateOrUpdateReservationRequest request) {
        executeCall(request, request.isUpdate() ? GaloreService.SERVICE.updateReservation(request.getReservationId(), request) : GaloreService.SERVICE.createReservation(request));
    }

    /**
     * When the request carries a previous waitlist entry, that entry is patched by its id. Without
     * one, a new waitlist entry is created.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundGetOnWaitlist(GetOnWaitlistRequest request) {
        executeCall(request, request.getPreviousWaitlist() != null ? GaloreService.SERVICE.patchWaitlist(request.getPreviousWaitlist().getId(), request) : GaloreService.SERVICE.getOnWaitlist(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRemoveWaitlist(RemoveWaitlistRequest request) {
        executeCall(request, GaloreService.SERVICE.removeWaitlist(request.getWaitlistId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRsvp(RsvpRequest request) {
        executeCall(request, GaloreService.SERVICE.rsvp(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadPaymentMethods(PaymentMethodsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadPaymentMethods());
    }

    /**
     * Payment methods are removed through type-specific endpoints, one for cards and one for bank
     * accounts. A null method, or a type that is neither, returns without any call or posted
     * event, so the caller receives no reply at all.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRemovePaymentMethod(RemovePaymentMethodRequest request) {
        PaymentMethod method = request.getPaymentMethod();
        if (method == null) {
            return;
        }
        if (method instanceof PaymentCard) {
            executeCall(request, GaloreService.SERVICE.removePaymentCard(request.getPaymentMethod().getId()));
        } else if (method instanceof BankAccount) {
            executeCall(request, GaloreService.SERVICE.removeBankAccount(request.getPaymentMethod().getId()));
        }
    }

    /**
     * The user id in the path comes from locally stored user data, not from the request, so the
     * call uses whatever id is stored at that moment.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundSetAsPrimaryPaymentMethod(SetAsPrimaryPaymentMethodRequest request) {
        executeCall(request, GaloreService.SERVICE.patchPrimarySource(UserLocalData.getId(), request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadProfile(ProfileRequest request) {
        executeCall(request, GaloreService.SERVICE.loadProfile());
    }

    /**
     * Waits on the request's future before reading the file, so the upload starts only after that
     * work completes; get() blocks this pool thread. The photo is then scaled and encoded as JPEG,
     * and sent to the request's user id as one multipart part.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundUploadProfilePhoto(ProfilePhotoUploadRequest request) {
        ByteArrayOutputStream baos = null;
        try {
            request.getFuture().get();
            baos = new ByteArrayOutputStream();
            Bitmap photo = PhotoUtils.scaleProfilePhotoForUpload(request.getFile());
            // Quality 100 keeps full JPEG quality, so the upload size depends only on the scaling
            // step before it.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpg"), baos.toByteArray());
            // The form field is named user[avatar], and .jpg is appended to the file's own name to
            // form the upload file name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("user[avatar]", request.getFile().getName() + ".jpg", reqFile);
            executeCall(request, GaloreService.SERVICE.uploadProfilePhoto(request.getUserId(), body));
        } catch (Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
            ApiError error = new ApiError();
            error.setRequest(request);
            error.setReported(true);
            EventBus.getDefault().postSticky(error);
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                request.getFile().delete();
            } catch (IOException ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * The user id in the path is read from the request's user, so that user must be set on the
     * request.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundEditBasicUserInfo(EditBasicUserInfoRequest request) {
        executeCall(request, GaloreService.SERVICE.editBasicUserInfo(request.getUser().getId(), request));
    }

    /**
     * Remove and update calls for kids and caregivers address the record by the id of the Kid or
     * Caregiver object on the request.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRemoveKid(RemoveKidRequest request) {
        executeCall(request, GaloreService.SERVICE.removeKid(request.getKid().getId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundUpdateKid(UpdateKidRequest request) {
        executeCall(request, GaloreService.SERVICE.updateKid(request.getKid().getId(), request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRemoveCaregiver(RemoveCaregiverRequest request) {
        executeCall(request, GaloreService.SERVICE.removeCaregiver(request.getCaregiver().getId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundUpdateCaregiver(UpdateCaregiverRequest request) {
        executeCall(request, GaloreService.SERVICE.updateCaregiver(request.getCaregiver().getId(), request));
    }

    /**
     * Each notification preference has its own endpoint, keyed by the request's user id and taking
     * the request as the body. The four preference handlers below follow the same pattern.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundChangeTextNotificationSettings(TextNotificationsPreferenceRequest request) {
        executeCall(request, GaloreService.SERVICE.changeTextNotificationSettings(request.getUserId(), request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundChangeReservationEmailsNotificationSettings(ReservationReminderEmailsPreferenceRequest request) {
        executeCall(request, GaloreService.SERVICE.changeReservationEmailNotificationSettings(request.getUserId(), request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundChangeEmailNewslettersNotificationSettings(EmailNewslettersPreferenceRequest request) {
        executeCall(request, GaloreService.SERVICE.changeEmailNewslettersNotificationSettings(request.getUserId(), request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundChangePromotionalEmailsNotificationSettings(PromotionalEmailsPreferenceRequest request) {
        executeCall(request, GaloreService.SERVICE.changePromotionalEmailsNotificationSettings(request.getUserId(), request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundChangePushNotificationSettings(PushPreferenceRequest request) {
        executeCall(request, GaloreService.SERVICE.changePushNotificationSettings(request.getUserId(), request));
    }

    /**
     * The FreshInstallRequest itself is the body of the fresh-install call.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundFirstLaunchEver(FreshInstallRequest request) {
        executeCall(request, GaloreService.SERVICE.freshInstall(request));
    }

    /**
     * The same refresh call is also run directly inside backgroundLoadWaitlistAndUserData, which
     * posts its RefreshUserResponse as well.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRefreshUser(RefreshUserRequest request) {
        executeCall(request, GaloreService.SERVICE.refreshUser());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadUserCredits(LoadUserCreditsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadUserCredits());
    }

    /**
     * The promo code request and the review submission are each sent as the body of their call.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRedeemPromoCode(RedeemPromoCodeRequest request) {
        executeCall(request, GaloreService.SERVICE.redeemPromoCode(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadReviewQueue(LoadReviewQueueRequest request) {
        executeCall(request, GaloreService.SERVICE.loadReviewQueue());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateReview(SubmitReviewRequest request) {
        executeCall(request, GaloreService.SERVICE.createReview(request));
    }

    /**
     * Organization and instructor loads pass only the id. Their responses feed
     * backgroundParseOrganizationEvents and backgroundParseInstructorEvents, which act only on
     * pages after the first.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadOrganization(LoadOrganizationRequest request) {
        executeCall(request, GaloreService.SERVICE.loadOrganization(request.getOrganizationId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadInstructor(LoadInstructorRequest request) {
        executeCall(request, GaloreService.SERVICE.loadInstructor(request.getInstructorId()));
    }

    /**
     * The query, category and page number select one page of store items.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadStoreItems(LoadStoreItemsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadStoreItems(request.getQuery(), request.getCategory(), request.getPage()));
    }

    /**
     * Turns one page of store items into cards in a fixed order: all products, then event
     * packages, then memberships, each group kept in server order. The parsed response is posted
     * sticky and keeps the request and the page.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseStoreItems(LoadStoreItemsResponse response) {
        try {
            ParsedStoreItemsResponse parsedResponse = new ParsedStoreItemsResponse();
            parsedResponse.setRequest(response.getRequest());
            parsedResponse.setPage(response.getPage());
            ArrayList<StoreItemCard> itemCards = new ArrayList<>();
            // A null or empty group is skipped, so the card list can be empty but is never null.
            if (BaseUtils.notEmpty(response.getProducts())) {
                for (Product i : response.getProducts()) {
                    ProductCard card = new ProductCard();
                    card.parse(i);
                    itemCards.add(card);
                }
            }
            if (BaseUtils.notEmpty(response.getEventPackages())) {
                for (EventPackage i : response.getEventPackages()) {
                    EventPackageCard card = new EventPackageCard();
                    card.parse(i);
                    itemCards.add(card);
                }
            }
            if (BaseUtils.notEmpty(response.getMemberships())) {
                for (Membership i : response.getMemberships()) {
                    MembershipCard card = new MembershipCard();
                    card.parse(i);
                    itemCards.add(card);
                }
            }
            parsedResponse.setStoreItemCards(itemCards);
            EventBus.getDefault().postSticky(parsedResponse);
        } catch (final Exception ex) {
            final ApiError error = new ApiError(response.getRequest());
            EventBus.getDefault().postSticky(error);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The query, count and page are passed as given. LoadBookmarksResponse is the type
     * backgroundParseBookmarks subscribes to.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadBookmarks(LoadBookmarksRequest request) {
        executeCall(request, GaloreService.SERVICE.loadBookmarks(request.getQuery(), request.getCount(), request.getPage()));
    }

    /**
     * Sorts one page of bookmarks newest first, turns each into a ParsedBookmark holding exactly
     * one card, and posts the result sticky.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseBookmarks(LoadBookmarksResponse response) {
        try {
            ParsedBookmarksResponse parsedResponse = new ParsedBookmarksResponse();
            parsedResponse.setRequest(response.getRequest());
            parsedResponse.setPage(response.getPage());
            if (BaseUtils.notEmpty(response.getBookmarks())) {
                // newest first; a missing creation date counts as now
                Collections.sort(response.getBookmarks(), new Comparator<Bookmark>() {
                    @Override
                    public int compare(Bookmark bookmark, Bookmark bookmark2) {
                        Date left = bookmark.getCreated() != null ? bookmark.getCreated() : new Date();
                        Date right = bookmark2.getCreated() != null ? bookmark2.getCreated() : new Date();
                        // Comparing right to left gives descending order. When the first bookmark
                        // is newer, right.compareTo(left) is negative, so that bookmark is placed
                        // first.
                        return right.compareTo(left);
                    }
                });
                // Each bookmark yields a card for the first non-null target in this order:
                // activity, series, organization, instructor, location, event package, membership,
                // product. A bookmark with none of these is dropped, so the parsed list can be
                // shorter than the page. Each ParsedBookmark keeps the bookmark's creation date,
                // which may be null.
                for (Bookmark i : response.getBookmarks()) {
                    if (i.getActivity() != null) {
                        FeedEventCard feedEventCard = new FeedEventCard();
                        // Bookmarked activities and series use the feed card with no selected
                        // dates, like events from non-feed pages.
                        feedEventCard.parse(i.getActivity(), null, false);
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setEventCard(feedEventCard);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    } else if (i.getSeries() != null) {
                        FeedEventCard eventCard = new FeedEventCard();
                        eventCard.parse(i.getSeries(), null, false);
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setEventCard(eventCard);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    } else if (i.getOrganization() != null) {
                        OrganizationCard card = new OrganizationCard();
                        card.parse(i.getOrganization());
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setOrganizationCard(card);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    } else if (i.getInstructor() != null) {
                        InstructorCard card = new InstructorCard();
                        card.parse(i.getInstructor());
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setInstructorCard(card);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    } else if (i.getLocation() != null) {
                        VenueCard venueCard = new VenueCard();
                        venueCard.parse(i.getLocation());
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setVenueCard(venueCard);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    } else if (i.getEventPackage() != null) {
                        EventPackageCard card = new EventPackageCard();
                        card.parse(i.getEventPackage());
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setEventPackageCard(card);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    } else if (i.getMembership() != null) {
                        MembershipCard card = new MembershipCard();
                        card.parse(i.getMembership());
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setMembershipCard(card);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    } else if (i.getProduct() != null) {
                        ProductCard card = new ProductCard();
                        card.parse(i.getProduct());
                        ParsedBookmark parsedBookmark = new ParsedBookmark(i.getCreated());
                        parsedBookmark.setProductCard(card);
                        parsedResponse.getParsedBookmarks().add(parsedBookmark);
                    }
                }
            }
            // The raw bookmarks are cleared after parsing, even when there were none, and only the
            // parsed response is posted.
            response.clearBookmarks();
            EventBus.getDefault().postSticky(parsedResponse);
        } catch (final Exception ex) {
            final ApiError error = new ApiError(response.getRequest());
            EventBus.getDefault().postSticky(error);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Bookmark create calls take the request as the body, and delete calls take only the bookmark
     * id. The pairs below repeat this for organizations, instructors, venues, packages,
     * memberships and products.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateEventBookmark(CreateEventBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.createEventBookmark(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundDeleteEventBookmark(DeleteEventBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.deleteEventBookmark(request.getBookmarkId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateOrganizationBookmark(CreateOrganizationBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.createOrganizationBookmark(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundDeleteOrganizationBookmark(DeleteOrganizationBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.deleteOrganizationBookmark(request.getBookmarkId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateInstructorBookmark(CreateInstructorBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.createInstructorBookmark(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundDeleteInstructorBookmark(DeleteInstructorBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.deleteInstructorBookmark(request.getBookmarkId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadVenueLocation(LoadVenueLocationRequest request) {
        executeCall(request, GaloreService.SERVICE.loadVenueLocation(request.getLocationId()));
    }

    /**
     * Venue bookmarks go to the location bookmark endpoints, created with the request and deleted
     * by bookmark id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateLocationBookmark(CreateVenueBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.createLocationBookmark(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundDeleteLocationBookmark(DeleteVenueBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.deleteLocationBookmark(request.getBookmarkId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateEventPackageBookmark(CreateEventPackageBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.createEventPackageBookmark(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundDeleteEventPackageBookmark(DeleteEventPackageBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.deleteEventPackageBookmark(request.getBookmarkId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateMembershipBookmark(CreateMembershipBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.createMembershipBookmark(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundDeleteMembershipBookmark(DeleteMembershipBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.deleteMembershipBookmark(request.getBookmarkId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateProductBookmark(CreateProductBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.createProductBookmark(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundDeleteProductBookmark(DeleteProductBookmarkRequest request) {
        executeCall(request, GaloreService.SERVICE.deleteProductBookmark(request.getBookmarkId()));
    }

    /**
     * The past flag, count and page go to the server. The same past flag later sets the display
     * order in backgroundParseReservations.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadReservations(LoadReservationsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadReservations(request.getPast(), request.getCount(), request.getPage()));
    }

    /**
     * Groups one page of reservations by the event they belong to, orders the groups by event
     * start, and builds one ReservationCard per reservation, group by group. A series reservation
     * is grouped under its series; otherwise the first of its activities stands for the event.
     * Reservations with neither are dropped and get no card.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseReservations(LoadReservationsResponse response) {
        LoadReservationsRequest request = null;
        try {
            // The cast sits inside the try, so a response bound to another request type ends in
            // the catch, and the posted error then carries a null request.
            request = (LoadReservationsRequest) response.getRequest();

            // reservations are grouped by the event they belong to
            Map<Event, List<Reservation>> allReservations = new HashMap<>();
            // The list keeps each event once, in first-seen order, for sorting, and the map holds
            // that event's reservations. Both rely on Event equality, so equal events from
            // different reservations share one group.
            List<Event> allEvents = new ArrayList<>();
            if (BaseUtils.notEmpty(response.getReservations())) {
                for (Reservation reservation : response.getReservations()) {
                    Event reservable = null;
                    if (reservation.getSeries() != null) {
                        reservable = reservation.getSeries();
                        // Only a FullSeries takes the reservation's activities as its sessions.
                        // Other series types are grouped without them.
                        if (reservable instanceof FullSeries) {
                            ((FullSeries) reservable).setSessions(reservation.getActivities());
                        }
                    } else {
                        if (BaseUtils.notEmpty(reservation.getActivities())) {
                            reservable = reservation.getActivities().get(0);
                        }
                    }

                    // Example: reservations A for event X, B for Y and C for X give the groups
                    // X:[A, C] and Y:[B]. If Y starts first, the cards come out as B, A, C.
                    if (reservable != null) {
                        if (allEvents.contains(reservable)) {
                            allReservations.get(reservable).add(reservation);
                        } else {
                            allEvents.add(reservable);
                            List<Reservation> reservations = new ArrayList<>();
                            reservations.add(reservation);
                            allReservations.put(reservable, reservations);
                        }
                    }
                }
            }

            // Events are sorted by start date with no selected dates. Past requests are then
            // reversed so the latest-starting event comes first, and in the example above the
            // cards become A, C, B.
            EventUtils.sortEventsByStartDate(allEvents, null, false);
            if (request.getPast()) {
                Collections.reverse(allEvents);
            }
            List<ReservationCard> reservationCards = new ArrayList<>();
            for (Event event : allEvents) {
                List<Reservation> list = allReservations.get(event);
                for (Reservation i : list) {
                    ReservationCard card = new ReservationCard();
                    card.parse(i);
                    reservationCards.add(card);
                }
            }

            ParsedReservationsResponse parsedReservationsResponse = new ParsedReservationsResponse(reservationCards);
            parsedReservationsResponse.setRequest(response.getRequest());
            parsedReservationsResponse.setPage(response.getPage());
            EventBus.getDefault().postSticky(parsedReservationsResponse);
        } catch (final Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
            ApiError error = new ApiError();
            error.setRequest(request);
            error.setReported(true);
            EventBus.getDefault().post(error);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadWaitlists(LoadWaitlistsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadWaitlists());
    }

    /**
     * Builds one ReservationCard per waitlist, ordered by the start date of the waitlisted series
     * or activity. A waitlist that has a series is placed by the series even if it also has an
     * activity, and a waitlist with neither is skipped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseWaitlists(LoadWaitlistsResponse response) {
        LoadWaitlistsRequest request = null;
        try {
            request = (LoadWaitlistsRequest) response.getRequest();
            List<Event> allEvents = new ArrayList<>();
            Map<Event, Waitlist> allWaitlists = new HashMap<>();

            if (BaseUtils.notEmpty(response.getWaitlists())) {
                for (final Waitlist i : response.getWaitlists()) {
                    Event event = null;
                    // The series is checked first, so it takes precedence as the key for the
                    // waitlist.
                    if (i.getSeries() != null) {
                        event = i.getSeries();
                    } else if (i.getActivity() != null) {
                        event = i.getActivity();
                    }

                    if (event != null) {
                        allEvents.add(event);
                        allWaitlists.put(event, i);
                    }
                }
            }

            // Waitlists are always shown in start-date order, with no reversal for past entries as
            // in reservations.
            EventUtils.sortEventsByStartDate(allEvents, null, false);
            List<ReservationCard> reservationCards = new ArrayList<>();
            for (Event i : allEvents) {
                Waitlist waitlist = allWaitlists.get(i);
                ReservationCard card = new ReservationCard();
                card.parse(waitlist);
                reservationCards.add(card);
            }
            ParsedReservationsResponse parsedReservationsResponse = new ParsedReservationsResponse(reservationCards);
            parsedReservationsResponse.setRequest(response.getRequest());
            // Waitlists come from a call with no paging arguments, so the page is set here as
            // Page(1, true) rather than read from the response.
            parsedReservationsResponse.setPage(new Page(1, true));
            EventBus.getDefault().postSticky(parsedReservationsResponse);
        } catch (final Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
            ApiError error = new ApiError();
            error.setRequest(request);
            error.setReported(true);
            EventBus.getDefault().post(error);
        }
    }

    /**
     * An instructor id takes precedence over a venue id. When both are null, no call is made and
     * nothing is posted.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadListingEvents(LoadListingEventsRequest request) {
        if (request.getInstructorId() != null) {
            executeCall(request, GaloreService.SERVICE.loadInstructorEvents(request.getInstructorId(), request.getCount(), request.getPage()));
        } else if (request.getVenueId() != null) {
            executeCall(request, GaloreService.SERVICE.loadVenueEvents(request.getVenueId(), request.getCount(), request.getPage()));
        }
    }

    /**
     * Sends the same filter arguments as the feed, minus venue ids, scoped to one organization id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadOrganizationEvents(LoadOrganizationEventsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadOrganizationEvents(request.getOrganizationId(), request.params(), request.getMonths(), request.getDates(), request.getDaysOfWeek()));
    }

    /**
     * Re-posts later pages of an organization's events as an EventsPageResponse with the same page
     * number, last-page flag and request. The event is posted sticky, and backgroundParseEvents
     * subscribes to that type and turns the activities and series into feed cards.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseOrganizationEvents(OrganizationResponse organizationResponse) {
        // A missing page, or page 1, returns at once, so only pages 2 and later are converted
        // here.
        if (organizationResponse.getPage() == null || organizationResponse.getPage().getPage() == 1) return;
        Organization organization = organizationResponse.getOrganization();
        EventsPageResponse eventsPageResponse = new EventsPageResponse(organizationResponse.getPage().getPage(), organizationResponse.getPage().isLastPage(),
                organization.getActivities(), organization.getSeries());
        eventsPageResponse.setRequest(organizationResponse.getRequest());
        EventBus.getDefault().postSticky(eventsPageResponse);
    }

    /**
     * Same paging rule and conversion as for organizations, using the instructor's activities and
     * series.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseInstructorEvents(InstructorResponse instructorResponse) {
        if (instructorResponse.getPage() == null || instructorResponse.getPage().getPage() == 1) return;
        Instructor instructor = instructorResponse.getInstructor();
        EventsPageResponse eventsPageResponse = new EventsPageResponse(instructorResponse.getPage().getPage(), instructorResponse.getPage().isLastPage(),
                instructor.getActivities(), instructor.getSeries());
        eventsPageResponse.setRequest(instructorResponse.getRequest());
        EventBus.getDefault().postSticky(eventsPageResponse);
    }

    /**
     * Same paging rule and conversion as for organizations, using the venue's activities and
     * series.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundParseVenueEvents(LoadVenueLocationResponse loadVenueLocationResponse) {
        if (loadVenueLocationResponse.getPage() == null || loadVenueLocationResponse.getPage().getPage() == 1) return;
        Venue venue = loadVenueLocationResponse.getLocation();
        EventsPageResponse eventsPageResponse = new EventsPageResponse(loadVenueLocationResponse.getPage().getPage(), loadVenueLocationResponse.getPage().isLastPage(),
                venue.getActivities(), venue.getSeries());
        eventsPageResponse.setRequest(loadVenueLocationResponse.getRequest());
        EventBus.getDefault().postSticky(eventsPageResponse);
    }

    /**
     * The argument order here is page before count, unlike the bookmark and reservation loads.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadUserPhotos(LoadUserPhotosRequest request) {
        executeCall(request, GaloreService.SERVICE.loadUserPhotos(request.getPage(), request.getCount()));
    }

    /**
     * Gathers two things with blocking calls: the full event, reloaded exactly as in
     * backgroundLoadReservation with the same error code on failure, and the current user from a
     * refresh call. Only when both are present is a LoadWaitlistAndUserDataResponse posted,
     * holding the event's waitlist and the user.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadWaitlistAndUserData(LoadWaitlistAndUserDataRequest request) {
        ApiError error = new ApiError();
        error.setRequest(request);
        try {
            FullEvent dataEvent;
            if (request.getEvent() instanceof Activity) {
                Response<ActivityResponse> response = GaloreService.SERVICE.loadActivity(request.getEvent().getId()).execute();
                if (response.isSuccessful()) {
                    dataEvent = response.body().getActivity();
                } else {
                    ErrorUtils.logNonFatalToCrashlytics(request, new Exception(response.errorBody().string()));
                    error.setErrorCode("LOAD_RESERVATION_COULD_NOT_LOAD_EVENT_ERROR");
                    EventBus.getDefault().post(error);
                    return;
                }
            } else {
                Response<SeriesResponse> response = GaloreService.SERVICE.loadSeries(request.getEvent().getId()).execute();
                if (response.isSuccessful()) {
                    dataEvent = response.body().getSeries();
                } else {
                    ErrorUtils.logNonFatalToCrashlytics(request, new Exception(response.errorBody().string()));
                    error.setErrorCode("LOAD_RESERVATION_COULD_NOT_LOAD_EVENT_ERROR");
                    EventBus.getDefault().post(error);
                    return;
                }
            }

            User dataUser = null;
            // A successful refresh response is posted on its own as well, so RefreshUserResponse
            // subscribers get the new user data even if the combined response is not posted.
            Response<RefreshUserResponse> response = GaloreService.SERVICE.refreshUser().execute();
            if (response.isSuccessful()) {
                RefreshUserResponse body = response.body();
                dataUser = body.getUser();
                EventBus.getDefault().post(body);
            } else {
                String errorString = response.errorBody().string();
                ApiError apiError = new Gson().fromJson(errorString, ApiError.class);
                apiError.setRequest(request);
                error = apiError;
            }

            // Either part missing leads to the else branch, where the Crashlytics message names
            // the event when it is null and otherwise the user. For example, a loaded event with a
            // failed refresh records Failed to load user and posts the decoded server error.
            if (dataEvent != null && dataUser != null) {
                LoadWaitlistAndUserDataResponse waitlistAndUserDataResponse = new LoadWaitlistAndUserDataResponse(dataEvent.getWaitlist(), dataUser);
                waitlistAndUserDataResponse.setRequest(request);
                EventBus.getDefault().post(waitlistAndUserDataResponse);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception(String.format("Failed to load %1$s", dataEvent == null ? "event" : "user")));
                EventBus.getDefault().post(error);
            }
        } catch (Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
            error.setReported(true);
            EventBus.getDefault().post(error);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCreateAccount(AccountSetupRequest request) {
        executeCall(request, GaloreService.SERVICE.accountSetup(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRemoveCurrentAvatar(RemoveCurrentAvatarRequest request) {
        executeCall(request, GaloreService.SERVICE.removeCurrentAvatar());
    }

    /**
     * The page and the user, organization, instructor and venue ids are all passed exactly as the
     * request holds them.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadReviews(LoadReviewsRequest request) {
        executeCall(request, GaloreService.SERVICE.loadReviews(request.getPage(), request.getUserId(), request.getOrganizationId(), request.getInstructorId(), request.getVeneuId()));
    }

    /**
     * Uses the same filter arguments as backgroundLoadEvents, sent to the venues endpoint.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadVenues(LoadVenuesRequest request) {
        executeCall(request, GaloreService.SERVICE.loadVenues(request.params(), request.getMonths(), request.getDates(), request.getDaysOfWeek(), request.getVenueIds()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCheckEmail(CheckEmailRequest request) {
        executeCall(request, GaloreService.SERVICE.checkEmail(request.getEmail()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundCancelReservation(CancelReservationRequest request) {
        executeCall(request, GaloreService.SERVICE.cancelReservation(request.getReservationId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundPushToken(PushTokenRequest request) {
        executeCall(request, GaloreService.SERVICE.registerPushToken(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadPackage(LoadPackageRequest request) {
        executeCall(request, GaloreService.SERVICE.loadPackage(request.getPackageId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadMembership(LoadMembershipRequest request) {
        executeCall(request, GaloreService.SERVICE.loadMembership(request.getMembershipId()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadProduct(LoadProductRequest request) {
        executeCall(request, GaloreService.SERVICE.loadProduct(request.getProductId()));
    }

    /**
     * The event package, membership and product ids are all passed as the request holds them, in
     * one call.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadUserForPurchase(LoadUserForPurchaseRequest request) {
        executeCall(request, GaloreService.SERVICE.loadUserForPurchase(request.getEventPackageId(), request.getMembershipId(), request.getProductId()));
    }

    /**
     * Each purchase type posts its request as the body to its own endpoint; products and
     * memberships below do the same.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundPurchaseEventPackage(PurchaseEventPackageRequest request) {
        executeCall(request, GaloreService.SERVICE.purchaseEventPackage(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundPurchaseProduct(PurchaseProductRequest request) {
        executeCall(request, GaloreService.SERVICE.purchaseProduct(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundPurchaseMembership(PurchaseMembershipRequest request) {
        executeCall(request, GaloreService.SERVICE.purchaseMembership(request));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadPurchases(LoadPurchasesRequest request) {
        executeCall(request, GaloreService.SERVICE.loadPurchases(request.getPage()));
    }

    /**
     * Orders a page's events in place based on the request. A LoadEventsRequest sorts by distance
     * from its coordinates when shouldSortByDistance allows, and otherwise by start date using its
     * selected dates. Any other request sorts by start date with no dates.
     */
    private void sortEvents(ApiRequest request, List<Event> events) {
        if (request instanceof LoadEventsRequest) {
            LoadEventsRequest req = (LoadEventsRequest) request;
            if (shouldSortByDistance(request))
                EventUtils.sortEventsByDistance(events, req.getLatitude(), req.getLongitude(), req.getDates(), false);
            else
                EventUtils.sortEventsByStartDate(events, req.getDates(), false);
        } else {
            EventUtils.sortEventsByStartDate(events, null, false);
        }
    }

    /**
     * Distance sorting needs an explicit TRUE flag and both coordinates. A null flag counts as
     * false, and a missing latitude or longitude falls back to start-date order; for example,
     * sortByDistance true with a latitude but a null longitude returns false.
     */
    private boolean shouldSortByDistance(ApiRequest r) {
        if (r instanceof LoadEventsRequest) {
            final LoadEventsRequest req = (LoadEventsRequest) r;
            if (req.getSortByDistance() != null
                    && req.getSortByDistance()
                    && req.getLatitude() != null
                    && req.getLongitude() != null) {
                return true;
            }
        }
        return false;
    }
}
