package com.renlebex.network;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import com.renlebex.BaseApp;
import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.Event;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Instructor;
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.model.Product;
import com.renlebex.model.Venue;
import com.renlebex.network.requests.AddReservationToCalendarRequest;
import com.renlebex.network.requests.AdvertisingIdRequest;
import com.renlebex.network.requests.BranchEventPackageRequest;
import com.renlebex.network.requests.BranchEventRequest;
import com.renlebex.network.requests.BranchGaloreRequest;
import com.renlebex.network.requests.BranchInstructorRequest;
import com.renlebex.network.requests.BranchLocationRequest;
import com.renlebex.network.requests.BranchMembershipRequest;
import com.renlebex.network.requests.BranchOrganizationRequest;
import com.renlebex.network.requests.BranchProductRequest;
import com.renlebex.network.requests.CancelReservationRequest;
import com.renlebex.network.requests.ClearPhotosFileProviderCacheRequest;
import com.renlebex.network.requests.FetchExistingCalendarsRequest;
import com.renlebex.network.requests.LoadLocationByLatLngRequest;
import com.renlebex.network.requests.LoadLocationByPlaceIdRequest;
import com.renlebex.network.requests.LoadLocationsRequest;
import com.renlebex.network.requests.LoadYelpDataRequest;
import com.renlebex.network.responses.AdvertisingIdResponse;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.FetchExistingCalendarsResponse;
import com.renlebex.network.responses.GoogleReverseGeocoderResponse;
import com.renlebex.network.responses.LoadLocationByLatLngResponse;
import com.renlebex.network.responses.LoadLocationByPlaceIdResponse;
import com.renlebex.network.responses.LoadLocationsResponse;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.util.DeviceCalendar;
import com.renlebex.util.EventUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.error.ErrorUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Device and outside-service work, run like GaloreAPI's: a screen posts a request with execute,
 * a handler here does the work and posts the response or an ApiError. Branch share links,
 * Google place search, place details and reverse geocoding, Yelp business data, the advertising
 * id, the device calendar, and the photo cache. Google's and Yelp's hosts are read from settings
 * (system properties) whose defaults are the real services; tests point them at the local server.
 */
public class ThirdPartyAPI extends BaseThirdPartyAPI {

    /** Setting: base URL of the Google Maps web services (places, geocoding). */
    public static final String GOOGLE_MAPS_URL_SETTING = "galore.google_maps_url";
    /** Setting: base URL of the Yelp API. */
    public static final String YELP_URL_SETTING = "galore.yelp_url";

    interface GoogleMapsService {
        @GET("/maps/api/place/autocomplete/json")
        Call<LoadLocationsResponse> placeAutocomplete(@Query("input") String input, @Query("key") String key);

        @GET("/maps/api/place/details/json")
        Call<LoadLocationByPlaceIdResponse> placeDetails(@Query("place_id") String placeId, @Query("key") String key);

        @GET("/maps/api/geocode/json")
        Call<GoogleReverseGeocoderResponse> reverseGeocode(@Query("latlng") String latLng, @Query("key") String key);
    }

    interface YelpService {
        @GET("/v3/businesses/{id}")
        Call<YelpBusinessResponse> business(@Path("id") String businessId, @Header("Authorization") String authorization);
    }

    private static GoogleMapsService sGoogleMaps;
    private static YelpService sYelp;

    /** Built on first use, so a setting made before the first call is honoured. */
    private static synchronized GoogleMapsService googleMaps() {
        if (sGoogleMaps == null) {
            sGoogleMaps = retrofit(System.getProperty(GOOGLE_MAPS_URL_SETTING, "https://maps.googleapis.com")).create(GoogleMapsService.class);
        }
        return sGoogleMaps;
    }

    private static synchronized YelpService yelp() {
        if (sYelp == null) {
            sYelp = retrofit(System.getProperty(YELP_URL_SETTING, "https://api.yelp.com")).create(YelpService.class);
        }
        return sYelp;
    }

    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    // Branch share links. The index runs these on the main thread; the link comes back there too.

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchEventShortLink(BranchEventRequest request) {
        Event event = request.getEvent();
        String idKey = EventUtils.isSeries(event) ? "series_id" : "activity_id";
        generateShortLink(request, idKey, event.getId(), event.getTitle(), event.getAbout(), event.getCoverPhotoUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchGaloreShortLink(BranchGaloreRequest request) {
        // An invite names its sender with the keys DeepLinkHandler reads on the friend's first
        // session, so the friend's sign-up earns both of them the referral credit.
        ContentMetadata metadata = new ContentMetadata();
        if (UserLocalData.isUserPresent()) {
            metadata.addCustomMetadata("sharer_id", String.valueOf(UserLocalData.getId()));
            metadata.addCustomMetadata("sharer_name", UserLocalData.getFirstName());
            metadata.addCustomMetadata("sharer_device_identifier", Utils.getDeviceId());
        }
        generateShortLink(request, metadata, null, null, StringUtils.get(R.string.app_name), null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchOrganizationShortLink(BranchOrganizationRequest request) {
        Organization organization = request.getOrganization();
        generateShortLink(request, "organization_id", organization.getId(), organization.getName(), organization.getAbout(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchInstructorShortLink(BranchInstructorRequest request) {
        Instructor instructor = request.getInstructor();
        generateShortLink(request, "instructor_id", instructor.getId(), instructor.getName(), instructor.getAbout(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchLocationShortLink(BranchLocationRequest request) {
        Venue venue = request.getLocation();
        generateShortLink(request, "location_id", venue.getId(), venue.getName(), venue.getAbout(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchEventPackageShortLink(BranchEventPackageRequest request) {
        EventPackage eventPackage = request.getEventPackage();
        generateShortLink(request, "event_package_id", eventPackage.getId(), eventPackage.getTitle(), eventPackage.getAbout(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchMembershipShortLink(BranchMembershipRequest request) {
        Membership membership = request.getMembership();
        generateShortLink(request, "membership_id", membership.getId(), membership.getTitle(), membership.getAbout(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundGenerateBranchProductShortLink(BranchProductRequest request) {
        Product product = request.getProduct();
        generateShortLink(request, "product_id", product.getId(), product.getTitle(), product.getAbout(), null);
    }

    /**
     * The link carries the id under the key the app's deep link handling reads (activity_id,
     * organization_id, ...), so opening it shows the shared item. Posts a BranchResponse with the
     * link, or an ApiError.
     */
    private static void generateShortLink(final ApiRequest request, String idKey, Long id, String title, String description, String imageUrl) {
        generateShortLink(request, new ContentMetadata(), idKey, id, title, description, imageUrl);
    }

    private static void generateShortLink(final ApiRequest request, ContentMetadata metadata, String idKey, Long id, String title, String description, String imageUrl) {
        String canonicalIdentifier = "app";
        if (idKey != null && id != null) {
            metadata.addCustomMetadata(idKey, String.valueOf(id));
            canonicalIdentifier = idKey.replace("_id", "") + "/" + id;
        }
        BranchUniversalObject universalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(canonicalIdentifier)
                .setTitle(title)
                .setContentDescription(description)
                .setContentImageUrl(imageUrl)
                .setContentMetadata(metadata);
        LinkProperties linkProperties = new LinkProperties().setFeature("share");
        universalObject.generateShortUrl(BaseApp.CONTEXT, linkProperties, (url, error) -> {
            if (error == null && StringUtils.notEmpty(url)) {
                BaseGaloreAPI.postResponse(request, new BranchResponse(url));
            } else {
                ApiError apiError = new ApiError(request);
                apiError.setErrorMessage(error != null ? error.getMessage() : null);
                BaseGaloreAPI.post(apiError);
            }
        });
    }

    /**
     * The Play services advertising id. When the user limited ad tracking, or Play services fail,
     * a random "uuid:" id stands in, as Utils.getDeviceId makes one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRequestAdvertisingId(AdvertisingIdRequest request) {
        String advertisingId = null;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(BaseApp.CONTEXT);
            if (info != null && !info.isLimitAdTrackingEnabled()) {
                advertisingId = info.getId();
            }
        } catch (Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
        }
        if (StringUtils.empty(advertisingId)) {
            advertisingId = "uuid:" + UUID.randomUUID().toString();
        }
        BaseGaloreAPI.postResponse(request, new AdvertisingIdResponse(advertisingId));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadYelpData(LoadYelpDataRequest request) {
        String authorization = "Bearer " + StringUtils.get(R.string.yelp_api_key);
        YelpBusinessResponse response = run(request, yelp().business(request.getYelpBusinessId(), authorization));
        if (response != null) {
            response.setSuppliedId(request.getYelpBusinessId());
            BaseGaloreAPI.postResponse(request, response);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadLocations(LoadLocationsRequest request) {
        LoadLocationsResponse response = run(request, googleMaps().placeAutocomplete(request.getQuery(), googleApiKey()));
        if (response != null) {
            BaseGaloreAPI.postResponse(request, response);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadLocation(LoadLocationByPlaceIdRequest request) {
        LoadLocationByPlaceIdResponse response = run(request, googleMaps().placeDetails(request.getPlaceId(), googleApiKey()));
        if (response != null) {
            BaseGaloreAPI.postResponse(request, response);
        }
    }

    /**
     * Names the point with its locality (else sublocality) and zip.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundLoadLocationByLatLong(LoadLocationByLatLngRequest request) {
        String latLng = request.getLatitude() + "," + request.getLongitude();
        GoogleReverseGeocoderResponse geocoded = run(request, googleMaps().reverseGeocode(latLng, googleApiKey()));
        if (geocoded != null) {
            BaseGaloreAPI.postResponse(request, new LoadLocationByLatLngResponse(geocoded.getLocationName(), geocoded.getZip()));
        }
    }

    private static String googleApiKey() {
        return StringUtils.get(R.string.google_api_key);
    }

    /**
     * The parsed body of a successful call; otherwise posts an ApiError (with the status and any
     * code the error body has) and returns null.
     */
    private static <T> T run(ApiRequest request, Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            BaseGaloreAPI.post(BaseGaloreAPI.readApiError(request, response));
        } catch (Exception ex) {
            failed(request, ex);
        }
        return null;
    }

    // Device calendar

    /**
     * The calendars the user can add events to.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundFetchExistingCalendars(FetchExistingCalendarsRequest request) {
        String[] projection = {
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT};
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ? AND " + CalendarContract.Calendars.VISIBLE + " = ?";
        String[] selectionArgs = {String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR), "1"};
        List<DeviceCalendar> calendars = new ArrayList<>();
        try (Cursor cursor = BaseApp.CONTEXT.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, null)) {
            while (cursor != null && cursor.moveToNext()) {
                calendars.add(new DeviceCalendar(cursor.getLong(0), cursor.getString(3)));
            }
        } catch (Exception ex) {
            failed(request, ex);
            return;
        }
        BaseGaloreAPI.postResponse(request, new FetchExistingCalendarsResponse(calendars));
    }

    /**
     * Adds the event (its current, next or first session for a series) to the calendar, marked
     * with the app's package and the event's id so that a cancellation can find it again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundAddReservationToCalendar(AddReservationToCalendarRequest request) {
        try {
            Event event = request.getEvent();
            Activity session = EventUtils.getActivityOrCurrentOrNextOrFirstSession(event);
            Date start = session != null ? session.getStartTime() : null;
            if (start == null) {
                throw new IllegalArgumentException("No start time for " + event.getUniqueId());
            }
            Date end = session.getEndTime() != null ? session.getEndTime() : start;
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, request.getDeviceCalendarId());
            values.put(CalendarContract.Events.DTSTART, start.getTime());
            values.put(CalendarContract.Events.DTEND, end.getTime());
            values.put(CalendarContract.Events.EVENT_TIMEZONE, StringUtils.notEmpty(event.getTimeZone()) ? event.getTimeZone() : TimeZone.getDefault().getID());
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getAbout());
            if (event.getEventLocation() != null) {
                values.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation().getExactAddress());
            }
            values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, BaseApp.CONTEXT.getPackageName());
            values.put(CalendarContract.Events.CUSTOM_APP_URI, calendarEventUri(event));
            Uri uri = BaseApp.CONTEXT.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                throw new IllegalStateException("The calendar did not take the event");
            }
            AlertUtils.showShortToast(R.string.added_to_calendar);
            BaseGaloreAPI.postResponse(request, null);
        } catch (Exception ex) {
            failed(request, ex);
            AlertUtils.showShortToast(R.string.something_went_wrong);
        }
    }

    /**
     * Removes what "Add to calendar" put in the device calendars for the cancelled reservation's
     * event. GaloreAPI answers the cancellation itself, so nothing is posted here; a failure is only
     * reported.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundRemoveReservationFromCalendar(CancelReservationRequest request) {
        Context context = BaseApp.CONTEXT;
        if (request.getEvent() == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            String where = CalendarContract.Events.CUSTOM_APP_PACKAGE + " = ? AND " + CalendarContract.Events.CUSTOM_APP_URI + " = ?";
            String[] args = {context.getPackageName(), calendarEventUri(request.getEvent())};
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, where, args);
        } catch (Exception ex) {
            ErrorUtils.logNonFatalToCrashlytics(request, ex);
        }
    }

    private static String calendarEventUri(Event event) {
        return new Uri.Builder().scheme(BaseApp.CONTEXT.getPackageName()).authority("event")
                .appendPath(event.getUniqueId()).build().toString();
    }

    /**
     * Deletes the photos in the FileProvider photo folder (camera shots, shared photos).
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void backgroundClearPhotosFileProviderCache(ClearPhotosFileProviderCacheRequest request) {
        File dir = new File(BaseApp.CONTEXT.getCacheDir(), StringUtils.get(R.string.file_provider_profile_photo_dir));
        deleteContents(dir);
        BaseGaloreAPI.postResponse(request, null);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                ErrorUtils.logNonFatalToCrashlytics(null, new Exception("Could not delete " + file));
            }
        }
    }
}
