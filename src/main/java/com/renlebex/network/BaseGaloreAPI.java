package com.renlebex.network;

import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.CreateBookmarkResponse;
import com.renlebex.network.responses.CreateCaregiverResponse;
import com.renlebex.network.responses.CreateKidResponse;
import com.renlebex.network.responses.CreatePaymentCardResponse;
import com.renlebex.network.responses.DeleteBookmarkResponse;
import com.renlebex.network.responses.EditBasicUserInfoResponse;
import com.renlebex.network.responses.EmailNewslettersPreferenceResponse;
import com.renlebex.network.responses.GetOnWaitlistResponse;
import com.renlebex.network.responses.InstructorResponse;
import com.renlebex.network.responses.LoadVenueLocationResponse;
import com.renlebex.network.responses.LoadVenuesResponse;
import com.renlebex.network.responses.LoadWaitlistAndUserDataResponse;
import com.renlebex.network.responses.ParsedEventsPageResponse;
import com.renlebex.network.responses.PaymentMethodsResponse;
import com.renlebex.network.responses.ProfilePhotoUploadResponse;
import com.renlebex.network.responses.PromotionalEmailsPreferenceResponse;
import com.renlebex.network.responses.PurchaseEventPackageResponse;
import com.renlebex.network.responses.PurchaseMembershipResponse;
import com.renlebex.network.responses.PurchaseProductResponse;
import com.renlebex.network.responses.PushPreferenceResponse;
import com.renlebex.network.responses.RedeemPromoCodeResponse;
import com.renlebex.network.responses.RemoveCaregiverResponse;
import com.renlebex.network.responses.RemoveKidResponse;
import com.renlebex.network.responses.RemovePaymentMethodResponse;
import com.renlebex.network.responses.ReservationReminderEmailsPreferenceResponse;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.network.responses.SetAsPrimaryPaymentMethodResponse;
import com.renlebex.network.responses.TextNotificationsPreferenceResponse;
import com.renlebex.network.responses.UpdateCaregiverResponse;
import com.renlebex.network.responses.UpdateKidResponse;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.util.error.ErrorUtils;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The plumbing of GaloreAPI: the single instance on the EventBus, execute, the list of requests
 * still waiting for an answer, and executeCall, which runs one Retrofit call and posts its
 * response or an ApiError.
 */
public abstract class BaseGaloreAPI {

    /**
     * Event types with sticky subscribers in util/EventBusIndex.java. They (and their subclasses)
     * are posted sticky, so a screen that registers after the answer came still receives it.
     */
    private static final Set<Class<?>> STICKY_TYPES = new HashSet<Class<?>>(Arrays.asList(
            ApiError.class, BranchResponse.class, CreateBookmarkResponse.class, DeleteBookmarkResponse.class,
            CreateCaregiverResponse.class, UpdateCaregiverResponse.class, RemoveCaregiverResponse.class,
            CreateKidResponse.class, UpdateKidResponse.class, RemoveKidResponse.class,
            CreatePaymentCardResponse.class, PaymentMethodsResponse.class, RemovePaymentMethodResponse.class,
            SetAsPrimaryPaymentMethodResponse.class, EditBasicUserInfoResponse.class, ProfilePhotoUploadResponse.class,
            TextNotificationsPreferenceResponse.class, ReservationReminderEmailsPreferenceResponse.class,
            EmailNewslettersPreferenceResponse.class, PromotionalEmailsPreferenceResponse.class,
            PushPreferenceResponse.class, GetOnWaitlistResponse.class, LoadWaitlistAndUserDataResponse.class,
            InstructorResponse.class, LoadVenueLocationResponse.class, LoadVenuesResponse.class,
            ParsedEventsPageResponse.class, PurchaseEventPackageResponse.class, PurchaseMembershipResponse.class,
            PurchaseProductResponse.class, RedeemPromoCodeResponse.class, ReservationResponse.class,
            YelpBusinessResponse.class));

    private static final Set<ApiRequest> sOngoingRequests = Collections.synchronizedSet(new HashSet<ApiRequest>());

    private static BaseGaloreAPI sInstance;

    /**
     * The first instance made (by BaseApp, or by getInstance) is the one that register keeps on the
     * bus, so that no request is handled twice.
     */
    protected BaseGaloreAPI() {
        synchronized (BaseGaloreAPI.class) {
            if (sInstance == null) {
                sInstance = this;
            }
        }
    }

    public static synchronized BaseGaloreAPI getInstance() {
        if (sInstance == null) {
            sInstance = new GaloreAPI();
        }
        return sInstance;
    }

    /**
     * Registers the single GaloreAPI instance (and ErrorUtils) on the default EventBus, unless it is
     * registered already. Safe to call more than once; execute calls it too.
     */
    public static synchronized void register() {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(getInstance())) {
            bus.register(getInstance());
        }
        ErrorUtils.register();
    }

    /**
     * Posts the request; the GaloreAPI handler for its type runs it on a background thread and
     * posts the response or an ApiError.
     */
    public static void execute(ApiRequest request) {
        register();
        request.setFinished(false);
        sOngoingRequests.add(request);
        EventBus.getDefault().post(request);
    }

    /**
     * True while the request (or one with the same uuid) has had neither response nor error.
     */
    public static boolean isRequestOngoing(ApiRequest request) {
        return request != null && sOngoingRequests.contains(request);
    }

    /**
     * Posts an event, sticky when its type has sticky subscribers.
     */
    static void post(Object event) {
        if (isSticky(event.getClass())) {
            EventBus.getDefault().postSticky(event);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    private static boolean isSticky(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (STICKY_TYPES.contains(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the response with its request set. A call that succeeded without a body (204), or with
     * a body that is no ApiResponse, is answered with a NoContent204Response.
     */
    static void postResponse(ApiRequest request, Object body) {
        ApiResponse response;
        if (body instanceof ApiResponse) {
            response = (ApiResponse) body;
        } else {
            response = new NoContent204Response();
        }
        response.setRequest(request);
        post(response);
    }

    protected static void postApiError(ApiRequest request, String errorCode) {
        ApiError error = new ApiError(request);
        error.setErrorCode(errorCode);
        post(error);
    }

    /**
     * Runs the call on this (background) thread and posts the response, or an ApiError read from
     * the error body. A call that could not be made (no connection, unreadable body) posts an
     * ApiError without code, reported to Crashlytics, and returns a 503 response so that callers
     * see a failure.
     */
    protected <T> Response<T> executeCall(ApiRequest request, Call<T> call) {
        Response<T> response;
        try {
            response = call.execute();
        } catch (Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
            ApiError error = new ApiError(request);
            error.setReported(true);
            post(error);
            return Response.error(503, ResponseBody.create(null, ""));
        }
        if (response.isSuccessful()) {
            postResponse(request, response.body());
        } else {
            post(readApiError(request, response));
        }
        return response;
    }

    /**
     * The ApiError in the error body of a failed response, with the request and HTTP status set.
     * A body that is empty or not JSON gives an error without code; the body is reported.
     */
    static ApiError readApiError(ApiRequest request, Response<?> response) {
        ApiError error = null;
        String body = null;
        try {
            if (response.errorBody() != null) {
                body = response.errorBody().string();
            }
            if (body != null && !body.trim().isEmpty()) {
                error = new Gson().fromJson(body, ApiError.class);
            }
        } catch (Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, new Exception("Unreadable error body, HTTP " + response.code() + ": " + body, ex));
            error = new ApiError();
            error.setReported(true);
        }
        if (error == null) {
            error = new ApiError();
        }
        error.setRequest(request);
        error.setStatusCode(response.code());
        return error;
    }

    /**
     * Every request posted on the bus is listed as ongoing until its answer arrives, including those
     * posted without execute (the inner payment card request). A request already answered (its
     * answer overtook this main-thread delivery) is not listed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onApiRequest(ApiRequest request) {
        if (!request.isFinished()) {
            sOngoingRequests.add(request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onApiResponse(ApiResponse response) {
        finished(response.getRequest());
    }

    /**
     * POSTING: runs on the thread that posted the error, before any subscriber on the main thread
     * sees it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 2)
    public void onApiError(ApiError error) {
        finished(error.getRequest());
    }

    private static void finished(ApiRequest request) {
        if (request != null) {
            request.setFinished(true);
            sOngoingRequests.remove(request);
        }
    }
}
