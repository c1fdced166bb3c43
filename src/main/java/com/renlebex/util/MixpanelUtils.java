/*
 * Turns app model objects and API results into analytics events. Most events go through the client
 * inherited from BaseMixpanelUtils, and some commerce and funnel steps are also sent to the
 * Facebook app-events logger and Firebase Analytics. Each event starts from a new instance made by
 * create(): typed put overloads flatten an Event, Kid, Organization or other model into named
 * properties, and then track() or a super-property call sends them. The @Subscribe handlers
 * receive API responses and app events from an EventBus on the main thread and decide which events
 * to emit. Running counters such as the share and view counts are raised both as super properties
 * and in PrefsUtils. setSuperPropertiesForUser later rewrites the super properties from those
 * stored values, the user object and any referral.
 */
package com.renlebex.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.renlebex.ExploreApp;
import com.renlebex.model.Activity;
import com.renlebex.model.BankAccount;
import com.renlebex.model.Bookmark;
import com.renlebex.model.Caregiver;
import com.renlebex.model.Event;
import com.renlebex.model.EventLocation;
import com.renlebex.model.EventPackage;
import com.renlebex.model.GaloreObjectInterface;
import com.renlebex.model.Instructor;
import com.renlebex.model.Kid;
import com.renlebex.model.KidOrTicketType;
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.model.PaymentCard;
import com.renlebex.model.PaymentMethod;
import com.renlebex.model.Product;
import com.renlebex.model.Referral;
import com.renlebex.model.School;
import com.renlebex.model.Series;
import com.renlebex.model.User;
import com.renlebex.model.Venue;
import com.renlebex.network.requests.AuthenticationRequest;
import com.renlebex.network.requests.BaseCreateOrUpdateReservationRequest;
import com.renlebex.network.requests.CancelReservationRequest;
import com.renlebex.network.requests.CreateBookmarkRequest;
import com.renlebex.network.requests.CreateKidRequest;
import com.renlebex.network.requests.CreateOrUpdateReservationRequest;
import com.renlebex.network.requests.EditBasicUserInfoRequest;
import com.renlebex.network.requests.GetOnWaitlistRequest;
import com.renlebex.network.requests.LoadReservationRequest;
import com.renlebex.network.requests.RemoveCaregiverRequest;
import com.renlebex.network.requests.RemoveKidRequest;
import com.renlebex.network.requests.RemovePaymentMethodRequest;
import com.renlebex.network.requests.RemoveWaitlistRequest;
import com.renlebex.network.requests.ResetPasswordRequest;
import com.renlebex.network.requests.SharePhotoRequest;
import com.renlebex.network.requests.SubscribeForAvailabilityNearYouRequest;
import com.renlebex.network.requests.UpdateKidRequest;
import com.renlebex.network.responses.ActivityResponse;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.network.responses.CancelReservationResponse;
import com.renlebex.network.responses.ConfirmCodeResponse;
import com.renlebex.network.responses.CreateBookmarkResponse;
import com.renlebex.network.responses.CreateCaregiverResponse;
import com.renlebex.network.responses.CreateEventBookmarkResponse;
import com.renlebex.network.responses.CreateKidResponse;
import com.renlebex.network.responses.CreatePaymentCardResponse;
import com.renlebex.network.responses.EditBasicUserInfoResponse;
import com.renlebex.network.responses.GetOnWaitlistResponse;
import com.renlebex.network.responses.LoadMembershipResponse;
import com.renlebex.network.responses.LoadPackageResponse;
import com.renlebex.network.responses.LoadProductResponse;
import com.renlebex.network.responses.RedeemPromoCodeResponse;
import com.renlebex.network.responses.RefreshUserResponse;
import com.renlebex.network.responses.RemoveCaregiverResponse;
import com.renlebex.network.responses.RemoveKidResponse;
import com.renlebex.network.responses.RemovePaymentMethodResponse;
import com.renlebex.network.responses.RemoveWaitlistResponse;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.network.responses.ResetPasswordResponse;
import com.renlebex.network.responses.RsvpResponse;
import com.renlebex.network.responses.SeriesResponse;
import com.renlebex.network.responses.SubscribeApiResponse;
import com.renlebex.network.responses.UpdateCaregiverResponse;
import com.renlebex.network.responses.UpdateKidResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances play two roles: short-lived property builders made by create(), and, when one is
 * registered with an EventBus, the subscriber whose handlers below run. The static helpers and the
 * two static fields are shared by every instance.
 */
public class MixpanelUtils extends BaseMixpanelUtils {

    /**
     * Super property keys. They are written with setSuperProperties or changed by a delta with
     * incrementSuperProperties rather than put on a single event. For example, KID_COUNT goes up
     * by 1 when a kid is created and down by 1 when one is removed.
     */
    public static final String SUPER_PROPERTY_USER_ID = "User ID";
    public static final String SUPER_PROPERTY_EMAIL = "Email";
    public static final String SUPER_PROPERTY_SIGNUP_DATE = "Signup date";
    public static final String SUPER_PROPERTY_BRANCH = "Branch";
    public static final String SUPER_PROPERTY_BRANCH_REFERRAL = "Branch Referral";
    /**
     * These five counts are copied from the reservation's user after an RSVP or a reservation, and
     * setSuperPropertiesForUser does not write them.
     */
    public static final String SUPER_PROPERTY_PAID_RESERVATION_COUNT = "Paid reservation count";
    public static final String SUPER_PROPERTY_FREE_RESERVATION_COUNT = "Free reservation count";
    public static final String SUPER_PROPERTY_PROVIDER_COUNT = "Provider count";
    public static final String SUPER_PROPERTY_LIFETIME_SPEND = "Lifetime spend";
    public static final String SUPER_PROPERTY_PURCHASE_COUNT = "Purchase count";
    public static final String SUPER_PROPERTY_LAST_RESERVATION_DATE = "Last reservation date";
    public static final String SUPER_PROPERTY_LAST_CAMPAIGN = "Last campaign";
    public static final String SUPER_PROPERTY_LAST_ADSET = "Last adset";
    public static final String SUPER_PROPERTY_LAST_AD = "Last ad";
    public static final String SUPER_PROPERTY_LAST_NETWORK = "Last network";
    public static final String SUPER_PROPERTY_ONCE_CAMPAIGN = "Campaign";
    public static final String SUPER_PROPERTY_ONCE_ADSET = "Adset";
    public static final String SUPER_PROPERTY_ONCE_AD = "Ad";
    public static final String SUPER_PROPERTY_ONCE_NETWORK = "Network";
    public static final String SUPER_PROPERTY_LAUNCH_DATE = "Launch date";
    public static final String SUPER_PROPERTY_INITIAL_PLATFORM = "Initial Platform";
    public static final String SUPER_PROPERTY_KID_COUNT = "Kid count";
    public static final String SUPER_PROPERTY_PROMO_COUNT = "Promo count";
    public static final String SUPER_PROPERTY_SHARE_COUNT = "Share count";
    public static final String SUPER_PROPERTY_ACTIVITY_FEED_VIEW_COUNT = "Activity feed view count";
    public static final String SUPER_PROPERTY_ACTIVITY_DETAIL_VIEW_COUNT = "Activity detail view count";
    public static final String SUPER_PROPERTY_SCHOOLS = "Schools";

    /**
     * Key of the date entry in the JSON object passed to the people charge in the
     * ReservationResponse handler.
     */
    public static final String PEOPLE_CHARGE_PROPERTY_DATE = "DATE";
    /**
     * Per-event property keys. Several constants share one string, so putting two of them on one
     * builder names the same property: ZIP, EMAIL, TYPE, SOURCE, PROVIDER, PROVIDER ID, PRICE,
     * CATEGORY, NEIGHBORHOOD, LOCATION ID and LOCATION NAME each back more than one constant.
     */
    public static final String PROPERTY_AMOUNT = "AMOUNT";
    public static final String PROPERTY_SHARER_ID = "SHARER ID";
    public static final String PROPERTY_RECIPIENT_ID = "RECIPIENT ID";
    public static final String PROPERTY_CODE = "CODE";
    public static final String PROPERTY_CREDIT_ID = "CREDIT ID";
    public static final String PROPERTY_TIME = "TIME";
    public static final String PROPERTY_PAGE = "PAGE";
    public static final String PROPERTY_CATEGORY = "CATEGORY";
    public static final String PROPERTY_CAREGIVER_ID = "CAREGIVER ID";
    public static final String PROPERTY_CAREGIVER_PHONE = "PHONE";
    public static final String PROPERTY_CAREGIVER_EMAIL = "EMAIL";
    public static final String PROPERTY_CAREGIVER_NAME = "CAREGIVER NAME";
    public static final String PROPERTY_KID_NAME = "KID NAME";
    public static final String PROPERTY_KID_NOTES = "KID NOTES";
    public static final String PROPERTY_KID_ALLERGIES = "ALLERGIES";
    public static final String PROPERTY_KID_ID = "KID ID";
    public static final String PROPERTY_KID_GENDER = "GENDER";
    public static final String PROPERTY_USER_FACEBOOK_ID = "FACEBOOK ID";
    public static final String PROPERTY_USER_CONNECTIONS = "USER CONNECTIONS";
    public static final String PROPERTY_USER_FULL_NAME = "FULL NAME";
    public static final String PROPERTY_EMAIL = "EMAIL";
    public static final String PROPERTY_WAITLIST_ID = "WAITLIST_ID";
    public static final String PROPERTY_SPOTS = "SPOTS";
    public static final String PROPERTY_TYPE = "TYPE";
    public static final String PROPERTY_EVENT_ACTIVITY_DATE = "ACTIVITY DATE";
    public static final String PROPERTY_EVENT_ACTIVITY_DAY = "ACTIVITY DAY";
    public static final String PROPERTY_EVENT_ORGANIZATION_NAMES = "ORGANIZATION NAMES";
    public static final String PROPERTY_ZIP = "ZIP";
    public static final String PROPERTY_ACTION = "ACTION";
    public static final String PROPERTY_RESERVATION_ID = "RESERVATION ID";
    public static final String PROPERTY_CREDIT = "CREDIT";
    public static final String PROPERTY_SHARE_TYPE = "SHARE TYPE";
    public static final String PROPERTY_VIEW = "VIEW";
    public static final String PROPERTY_KID_SCHOOL_COUNT = "SCHOOL COUNT";
    public static final String PROPERTY_SCHOOL = "SCHOOL";
    public static final String PROPERTY_SCHOOL_ID = "SCHOOL ID";
    public static final String PROPERTY_UPDATE = "UPDATE";
    public static final String PROPERTY_KID_AGE = "AGE";
    public static final String PROPERTY_LOCATION_NAME = "LOCATION NAME";
    public static final String PROPERTY_LOCATION_ID = "LOCATION ID";
    public static final String PROPERTY_LOCATION_NEIGHBORHOOD = "NEIGHBORHOOD";
    public static final String PROPERTY_LOCATION_ZIP = "ZIP";
    public static final String PROPERTY_ORGANIZATION_NAME = "ORGANIZATION NAME";
    public static final String PROPERTY_ORGANIZATION_ID = "ORGANIZATION ID";
    public static final String PROPERTY_INSTRUCTOR_NAME = "INSTRUCTOR NAME";
    public static final String PROPERTY_INSTRUCTOR_ID = "INSTRUCTOR ID";
    public static final String PROPERTY_GROSS_COST = "GROSS COST";
    public static final String PROPERTY_NET_COST = "NET COST";
    public static final String PROPERTY_EXTRAS_COST = "EXTRAS COST";
    public static final String PROPERTY_EXTRAS_COUNT = "EXTRAS COUNT";
    public static final String PROPERTY_EVENT_ORGANIZATION = "ORGANIZATION";
    public static final String PROPERTY_EVENT_INSTRUCTOR = "INSTRUCTOR";
    public static final String PROPERTY_EVENT_NEIGHBORHOOD = "NEIGHBORHOOD";
    public static final String PROPERTY_EVENT_ZIP = "ZIP";
    public static final String PROPERTY_EVENT_TITLE = "TITLE";
    public static final String PROPERTY_EVENT_SPOTS_AVAILABLE = "SPOTS AVAILABLE";
    public static final String PROPERTY_EVENT_INDOOR = "INDOOR";
    public static final String PROPERTY_EVENT_OUTDOOR = "OUTDOOR";
    public static final String PROPERTY_EVENT_CAREGIVER = "CAREGIVER";
    public static final String PROPERTY_EVENT_PRICE = "PRICE";
    public static final String PROPERTY_EVENT_PROVIDER = "PROVIDER";
    public static final String PROPERTY_EVENT_PROVIDER_ID = "PROVIDER ID";
    public static final String PROPERTY_EVENT_ACTIVITY_ID = "ACTIVITY ID";
    public static final String PROPERTY_EVENT_SERIES_ID = "SERIES ID";
    public static final String PROPERTY_EVENT_LOCATION_ID = "LOCATION ID";
    public static final String PROPERTY_EVENT_LOCATION_NAME = "LOCATION NAME";
    public static final String PROPERTY_EVENT_DATES = "DATES";
    public static final String PROPERTY_EVENT_PURCHASABLE = "PURCHASABLE";
    public static final String PROPERTY_EVENT_START_MONTHS_OLD = "START MONTHS OLD";
    public static final String PROPERTY_EVENT_END_MONTHS_OLD = "END MONTHS OLD";
    public static final String PROPERTY_EVENT_CATEGORY = "CATEGORY";
    public static final String PROPERTY_PHOTO_SOURCE = "SOURCE";
    public static final String PROPERTY_REVIEW_SOURCE = "SOURCE";
    public static final String PROPERTY_PACKAGE_ID = "PACKAGE ID";
    public static final String PROPERTY_PACKAGE_TITLE = "PACKAGE TITLE";
    public static final String PROPERTY_MEMBERSHIP_ID = "MEMBERSHIP ID";
    public static final String PROPERTY_MEMBERSHIP_TITLE = "MEMBERSHIP TITLE";
    public static final String PROPERTY_PRODUCT_ID = "PRODUCT ID";
    public static final String PROPERTY_PRODUCT_TITLE = "PRODUCT TITLE";
    public static final String PROPERTY_PROVIDER = "PROVIDER";
    public static final String PROPERTY_PROVIDER_ID = "PROVIDER ID";
    public static final String PROPERTY_PRICE = "PRICE";
    public static final String PROPERTY_PHOTO_URL = "PHOTO URL";
    public static final String PROPERTY_PHOTO_ID = "PHOTO ID";
    /**
     * The bookmark id is sent under the string SAVE ID, which matches the Save event it is tracked
     * with.
     */
    public static final String PROPERTY_BOOKMARK_ID = "SAVE ID";
    public static final String PROPERTY_SUPPORT_TYPE = "TYPE";
    public static final String PROPERTY_BRAND = "BRAND";
    /**
     * Values chosen for CATEGORY in put(Event). The value constants after them are the fixed
     * choices for the ACTION, TIME, SOURCE, SHARE TYPE and TYPE properties.
     */
    public static final String PROPERTY_EVENT_CATEGORY_VALUE_ONLINE = "Online";
    public static final String PROPERTY_EVENT_CATEGORY_VALUE_CAMPS = "Camps";
    public static final String PROPERTY_EVENT_CATEGORY_VALUE_SERIES = "Series";
    public static final String PROPERTY_EVENT_CATEGORY_VALUE_DATE_NIGHTS = "Date nights";
    public static final String PROPERTY_EVENT_CATEGORY_VALUE_DAY_PASSES = "Day passes";
    public static final String PROPERTY_EVENT_CATEGORY_VALUE_TRIALS = "Trials";
    public static final String PROPERTY_EVENT_CATEGORY_VALUE_DROP_INS = "Drop ins";
    public static final String PROPERTY_ACTION_ADD_TO_CALENDAR = "Add to calendar";
    public static final String PROPERTY_TIME_VALUE_UPCOMING = "Upcoming";
    public static final String PROPERTY_TIME_VALUE_WEEKEND = "Weekend";
    public static final String PROPERTY_TIME_VALUE_PICK_DATES = "Pick dates";
    public static final String PROPERTY_REVIEW_SOURCE_VALUE_YELP = "Yelp";
    public static final String PROPERTY_SHARE_TYPE_VALUE_FACEBOOK = "Facebook";
    public static final String PROPERTY_SHARE_TYPE_VALUE_TEXT = "Text";
    public static final String PROPERTY_SHARE_TYPE_VALUE_EMAIL = "Email";
    public static final String PROPERTY_SHARE_TYPE_VALUE_ANDROID_OTHER = "Android unknown";
    public static final String PROPERTY_PHOTO_SOURCE_VALUE_PHOTO_LIBRARY = "Photo library";
    public static final String PROPERTY_PHOTO_SOURCE_VALUE_CAMERA = "Camera";
    public static final String PROPERTY_SUPPORT_TYPE_VALUE_EMAIL = "Email";
    public static final String PROPERTY_SUPPORT_TYPE_VALUE_RESERVATION_CANCELATION = "Reservation cancelation";

    /**
     * Screen names used as the VIEW property. getViewTagForMixpanel maps class simple names onto
     * these.
     */
    public static final String VIEW_MENU = "Menu";
    public static final String VIEW_CAREGIVER = "Caregiver";
    public static final String VIEW_KIDS = "Kids";
    public static final String VIEW_WELCOME = "Welcome";
    public static final String VIEW_REGISTRATION = "Registration";
    public static final String VIEW_MAP = "Activity map";
    public static final String VIEW_FEED = "Activity feed";
    public static final String VIEW_SETTINGS = "Settings";
    public static final String VIEW_ORGANIZER_DETAILS = "Organizer detail";
    public static final String VIEW_PAYMENT_INFO = "Payment info";
    public static final String VIEW_CONFIRMATION = "Confirmation";
    public static final String VIEW_PURCHASE = "Purchase";
    public static final String VIEW_ACTIVITY_DETAIL = "Activity detail";
    public static final String VIEW_INSTRUCTOR_DETAIL = "Instructor detail";
    public static final String VIEW_PASSWORD_RESET = "Password reset";
    public static final String VIEW_PURCHASES = "Purchases";
    public static final String VIEW_BOOKMARKS = "Bookmarks";
    public static final String VIEW_PHOTOS = "Photos";
    public static final String VIEW_WAITLIST = "Waitlist";
    public static final String VIEW_PACKAGE_DETAIL = "Package detail";
    public static final String VIEW_MEMBERSHIP_DETAIL = "Membership detail";

    /**
     * Event names passed to track() and related calls. The string, not the constant name, is what
     * gets recorded, so changing a value changes the recorded event name.
     */
    public static final String EVENT_VIEW_ABOUT = "About View";
    public static final String EVENT_SHARE = "Share";
    public static final String EVENT_APPLICATION_LAUNCH = "Application Launch";
    public static final String EVENT_INSTALL = "Install";
    public static final String EVENT_LOGIN = "Login";
    public static final String EVENT_LOGOUT = "Logout";
    public static final String EVENT_SIGNUP = "Signup";
    public static final String EVENT_USER_CONFIRM_ENTRY = "User Confirm Entry";
    public static final String EVENT_USER_CONFIRM = "User Confirm";
    public static final String EVENT_USER_UPDATE = "User Update";
    public static final String EVENT_CAREGIVER_ADD = "Caregiver Add";
    public static final String EVENT_CAREGIVER_UPDATE = "Caregiver Update";
    public static final String EVENT_CAREGIVER_REMOVE = "Caregiver Remove";
    public static final String EVENT_CARD_ADD = "Card Add";
    public static final String EVENT_CARD_DESTROY = "Card Destroy";
    public static final String EVENT_FILTER = "Filter";
    public static final String EVENT_MAP_VIEW = "Map View";
    public static final String EVENT_CALL = "Call";
    public static final String EVENT_SAVE = "Save";
    public static final String EVENT_RESERVE = "Reserve";
    public static final String EVENT_REFERRAL = "Referral";
    public static final String EVENT_DISCOVER_VIEW = "Discover View";
    public static final String EVENT_EARN_CREDIT_VIEW = "Earn Credit View";
    public static final String EVENT_CONNECTIONS_VIEW = "Connections View";
    public static final String EVENT_PURCHASE_VIEW = "Purchase View";
    public static final String EVENT_PURCHASES_VIEW = "Purchases View";
    public static final String EVENT_ACTIVITY_MAP_VIEW = "Activity Map View";
    public static final String EVENT_SEARCH = "Search";
    public static final String EVENT_ACTIVITY_FEED_VIEW = "Activity Feed View";
    public static final String EVENT_ACTIVITY_DETAIL_VIEW = "Activity Detail View";
    public static final String EVENT_INSTRUCTOR_DETAIL_VIEW = "Instructor Detail View";
    public static final String EVENT_ORGANIZATION_DETAIL_VIEW = "Organization Detail View";
    public static final String EVENT_LOCATION_DETAIL_VIEW = "Venue Detail View";
    public static final String EVENT_KID_ADD = "Kid Add";
    public static final String EVENT_KID_UPDATE = "Kid Update";
    public static final String EVENT_KID_REMOVE = "Kid Remove";
    public static final String EVENT_FILTER_VIEW = "Filter View";
    public static final String EVENT_PROMO_REDEEM = "Promo Redeem";
    public static final String EVENT_SETTINGS_VIEW = "Settings View";
    public static final String EVENT_ACCOUNT_LINK = "Account Link";
    public static final String EVENT_ACCOUNT_UNLINK = "Account Unlink";
    public static final String EVENT_PAYMENT_METHODS_VIEW = "Payment Methods View";
    public static final String EVENT_WAITLIST_ADD = "Waitlist Add";
    public static final String EVENT_WAITLIST_REMOVE = "Waitlist Remove";
    public static final String EVENT_RESERVATION_CANCEL = "Reservation Cancel";
    public static final String EVENT_REVIEW_VIEW = "Review View";
    public static final String EVENT_SUBSCRIBE = "Subscribe";
    public static final String EVENT_PHOTOS_VIEW = "Photos View";
    public static final String EVENT_PHOTO_ADD = "Photo Add";
    public static final String EVENT_SCHOOL_ADD_NEW = "School Add New";
    public static final String EVENT_PACKAGE_DETAIL_VIEW = "Package Detail View";
    public static final String EVENT_MEMBERSHIP_DETAIL_VIEW = "Membership Detail View";
    public static final String EVENT_PRODUCT_DETAIL_VIEW = "Product Detail View";
    public static final String EVENT_PHOTOS_SHARE = "Photos Share";
    public static final String EVENT_SUPPORT = "Support";
    public static final String EVENT_PASSWORD_RESET = "Password reset";
    public static final String EVENT_SAVED_VIEW = "Saved View";
    public static final String EVENT_EXTRAS_VIEW = "Extras View";
    public static final String EVENT_STORE_VIEW = "Store View";

    /**
     * Assigned only in init and dereferenced by logFirebaseEvent, so every Firebase log path
     * depends on init having run first.
     */
    private static FirebaseAnalytics sFirebaseAnalytics;
    /**
     * The last feed-view event that was tracked, shared by all instances. It starts null, and
     * equals(null) returns false, so the first feed view is always tracked.
     */
    private static ActivityFeedViewMixpanelEvent sLastActivityFeedViewMixpanelEvent;

    /**
     * Initializes the inherited client with the token, then keeps the Firebase Analytics instance
     * for the given context. It must run before any handler or static tracker that reaches
     * logFirebaseEvent.
     */
    public static void init(Context applicationContext, String token) {
        BaseMixpanelUtils.init(applicationContext, token);
        sFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
    }

    /**
     * Returns a new builder. Every event in this class is built on its own instance, so property
     * calls for different events go to different objects.
     */
    public static MixpanelUtils create() {
        return new MixpanelUtils();
    }

    /**
     * Maps a screen's simple class name to a VIEW value by exact, case-sensitive comparison.
     * Unknown names and null give null. For example, "FeedActivity" gives "Activity feed",
     * "EventListingActivity" gives "Activity detail" and "FeedFragment" gives null.
     * trackActivityDetailView passes a request tag here, so it only gets a VIEW value when that
     * tag is one of these names.
     */
    public static String getViewTagForMixpanel(String simpleName) {
        String viewTag = null;
        if ("ReservationActivity".equals(simpleName))
            viewTag = VIEW_PURCHASE;
        else if ("PaymentMethodsActivity".equals(simpleName))
            viewTag = VIEW_PAYMENT_INFO;
        else if ("ProfileActivity".equals(simpleName))
            viewTag = VIEW_SETTINGS;
        else if ("FeedActivity".equals(simpleName))
            viewTag = VIEW_FEED;
        else if ("EntryActivity".equals(simpleName))
            viewTag = VIEW_WELCOME;
        else if ("EventListingActivity".equals(simpleName))
            viewTag = VIEW_ACTIVITY_DETAIL;
        else if ("SignInActivity".equals(simpleName))
            viewTag = VIEW_REGISTRATION;
        else if ("AddOrEditCaregiverActivity".equals(simpleName))
            viewTag = VIEW_CAREGIVER;
        else if ("AddOrEditKidActivity".equals(simpleName))
            viewTag = VIEW_KIDS;
        else if ("ReservationConfirmationActivity".equals(simpleName))
            viewTag = VIEW_CONFIRMATION;
        else if ("MenuFragment".equals(simpleName))
            viewTag = VIEW_MENU;
        else if ("InstructorListingActivity".equals(simpleName))
            viewTag = VIEW_INSTRUCTOR_DETAIL;
        else if ("OrganizationListingActivity".equals(simpleName))
            viewTag = VIEW_ORGANIZER_DETAILS;
        else if ("BookmarksActivity".equals(simpleName))
            viewTag = VIEW_BOOKMARKS;
        else if ("UserPhotosActivity".equals(simpleName))
            viewTag = VIEW_PHOTOS;
        else if ("WaitlistActivity".equals(simpleName))
            viewTag = VIEW_WAITLIST;
        else if ("MapActivity".equals(simpleName))
            viewTag = VIEW_MAP;
        else if ("EventPackageListingActivity".equals(simpleName))
            viewTag = VIEW_PACKAGE_DETAIL;
        else if ("MembershipListingActivity".equals(simpleName))
            viewTag = VIEW_MEMBERSHIP_DETAIL;
        else if ("PurchasesActivity".equals(simpleName))
            viewTag = VIEW_PURCHASES;

        return viewTag;
    }

    /**
     * Records a share. It raises the share-count super property by one and bumps the stored
     * counter, then tracks Share with the shared object's properties, the share type and the view.
     * Any exception is sent to Crashlytics and not rethrown to the caller.
     */
    public static void trackShare(String shareType, String view, GaloreObjectInterface obj) {
        try {
            create().put(SUPER_PROPERTY_SHARE_COUNT, 1).incrementSuperProperties();
            // Local share counter, read back in setSuperPropertiesForUser
            PrefsUtils.increment(Key.MIXPANEL_SHARE_COUNT);
            // The counts are raised before this event is built, so they stay incremented even if
            // building or tracking the event throws.
            create().put(obj).put(PROPERTY_SHARE_TYPE, shareType).put(PROPERTY_VIEW, view).track(EVENT_SHARE);
        }
        catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Dispatches on the runtime type to the typed overload. The checks run in order and stop at
     * the first match, so an object that is an instance of more than one listed type uses the
     * earliest one. Null, or a type not listed here, leaves the builder unchanged. Returns this
     * for chaining.
     */
    public MixpanelUtils put(GaloreObjectInterface obj) {
        if (obj == null) return this;

        if (obj instanceof Event) {
            put((Event) obj);
        }
        else if (obj instanceof Organization) {
            put((Organization) obj);
        }
        else if (obj instanceof Instructor) {
            put((Instructor) obj);
        }
        else if (obj instanceof Venue) {
            put((Venue) obj);
        }
        else if (obj instanceof EventPackage) {
            put((EventPackage) obj);
        }
        else if (obj instanceof User) {
            put((User) obj);
        }
        else if (obj instanceof Membership) {
            put((Membership) obj);
        }
        else if (obj instanceof Product) {
            put((Product) obj);
        }

        return this;
    }

    /**
     * Flattens an Event into properties, handling activities and series separately. For an
     * activity that EventUtils.isSession accepts, organizations, instructors and location fall
     * back to getSeries() when the activity lacks them. Everything runs in one try block: on
     * failure the exception goes to Crashlytics, properties already put stay on this builder, and
     * this is still returned, so the caller's track() sends a partial set.
     */
    public MixpanelUtils put(Event obj) {
        if (obj == null) return this;
        try {
            put(PROPERTY_EVENT_TITLE, obj.getTitle());

            // SPOTS AVAILABLE is only put when the count is known.
            if (obj.getAvailableSpots() != null) {
                put(PROPERTY_EVENT_SPOTS_AVAILABLE, obj.getAvailableSpots());
            }

            put(PROPERTY_EVENT_START_MONTHS_OLD, obj.getStartMonthsOld());
            put(PROPERTY_EVENT_END_MONTHS_OLD, obj.getEndMonthsOld());

            // Provider name and id are put together, and only when a provider is set.
            if (obj.getProvider() != null) {
                put(PROPERTY_EVENT_PROVIDER, obj.getProvider().getName());
                put(PROPERTY_EVENT_PROVIDER_ID, obj.getProvider().getId());
            }

            // Indoor and outdoor are reported independently, so an event can be yes for both or no
            // for both.
            put(PROPERTY_EVENT_INDOOR, new YesNo(obj.isIndoor()));
            put(PROPERTY_EVENT_OUTDOOR, new YesNo(obj.isOutdoor()));
            put(PROPERTY_EVENT_CAREGIVER, obj.getCaregiverInstructions());

            // Ticket-type events report the per-ticket final price, and all others report the
            // per-kid final price, both formatted by normalizeAmount.
            if (obj.getType() == KidOrTicketType.TICKET) {
                put(PROPERTY_EVENT_PRICE, normalizeAmount(obj.getPerTicketFinalPrice()));
            }
            else {
                put(PROPERTY_EVENT_PRICE, normalizeAmount(obj.getPerKidFinalPrice()));
            }

            // Filled by the activity or series branch below. They stay null when obj is neither,
            // and then the organization, instructor and location properties are skipped.
            List<Organization> organizations = null;
            List<Instructor> instructors = null;
            EventLocation eventLocation = null;

            if (EventUtils.isActivity(obj)) {
                Activity activity = EventUtils.asActivity(obj);
                put(PROPERTY_EVENT_ACTIVITY_ID, activity.getId());
                // ACTIVITY DATE holds the raw start time. ACTIVITY DAY is the full English weekday
                // name, such as "Saturday", formatted from getStartTimeInEventLocalTime with
                // Locale.US so the text does not follow the device language.
                put(PROPERTY_EVENT_ACTIVITY_DATE, activity.getStartTime());
                put(PROPERTY_EVENT_ACTIVITY_DAY,
                        new SimpleDateFormat("EEEE", Locale.US).format(activity.getStartTimeInEventLocalTime()));
                // PURCHASABLE mirrors isTicketedByGalore.
                put(PROPERTY_EVENT_PURCHASABLE, new YesNo(activity.isTicketedByGalore()));

                if (EventUtils.isSession(activity)) {
                    put(PROPERTY_EVENT_SERIES_ID, activity.getSeries().getId());
                }

                // Organizations use a non-empty test, so an empty own list falls back to the
                // series list. Instructors and location below use a null test, so an empty own
                // instructor list is kept and still counts as having an instructor.
                if (Utils.notEmpty(activity.getOrganizations())) {
                    organizations = activity.getOrganizations();
                }
                else if (EventUtils.isSession(activity)) {
                    organizations = activity.getSeries().getOrganizations();
                }

                if (activity.getInstructors() != null) {
                    instructors = activity.getInstructors();
                }
                else if (EventUtils.isSession(activity)) {
                    instructors = activity.getSeries().getInstructors();
                }

                if (activity.getEventLocation() != null) {
                    eventLocation = activity.getEventLocation();
                }
                else if (EventUtils.isSession(activity)) {
                    eventLocation = activity.getSeries().getEventLocation();
                }
            }
            else if (EventUtils.isSeries(obj)) {
                // For a series, DATES is the number of sessions (a series with 8 sessions gives
                // 8), and organizations, instructors and location come straight from the series.
                Series series = EventUtils.asSeries(obj);
                put(PROPERTY_EVENT_SERIES_ID, series.getId());
                put(PROPERTY_EVENT_DATES, series.getSessions().size());
                organizations = series.getOrganizations();
                instructors = series.getInstructors();
                eventLocation = series.getEventLocation();
            }

            // Names are collected in list order. ORGANIZATION is put as yes only when the list is
            // non-empty; otherwise neither key is put, rather than a "no".
            if (Utils.notEmpty(organizations)) {
                List<String> orgNames = new ArrayList<>();
                for (int i = 0; i < organizations.size(); i++) {
                    orgNames.add(organizations.get(i).getName());
                }
                put(PROPERTY_EVENT_ORGANIZATION_NAMES, orgNames);
                put(PROPERTY_EVENT_ORGANIZATION, new YesNo(true));
            }

            // Any non-null list, even an empty one, sets INSTRUCTOR to yes.
            if (instructors != null) {
                put(PROPERTY_EVENT_INSTRUCTOR, new YesNo(true));
            }

            // All location fields come from the venue, and each one is added only when present:
            // the id when non-null, and name, neighborhood and postal code when non-empty. Nothing
            // is added when the location or its venue is null.
            if (eventLocation != null && eventLocation.getVenue() != null) {
                if (eventLocation.getVenue().getId() != null) {
                    put(PROPERTY_EVENT_LOCATION_ID, eventLocation.getVenue().getId());
                }
                if (StringUtils.notEmpty(eventLocation.getVenue().getName())) {
                    put(PROPERTY_EVENT_LOCATION_NAME, eventLocation.getVenue().getName());
                }
                if (StringUtils.notEmpty(eventLocation.getVenue().getNeighborhood())) {
                    put(PROPERTY_EVENT_NEIGHBORHOOD, eventLocation.getVenue().getNeighborhood());
                }
                if (StringUtils.notEmpty(eventLocation.getVenue().getPostal())) {
                    put(PROPERTY_EVENT_ZIP, eventLocation.getVenue().getPostal());
                }
            }

            String category = "Camps";
            // Activity flags are checked in this order and the first true one wins. For example,
            // an online camp is reported as Online, and a camp that is also a drop-in is reported
            // as Camps. An activity with none of the flags is Drop ins unless it is a session.
            if (EventUtils.isActivity(obj)) {
                Activity activity = EventUtils.asActivity(obj);

                if (activity.isOnline()) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_ONLINE;
                }
                else if (activity.isCamp()) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_CAMPS;
                }
                else if (activity.isDropIn()) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_DROP_INS;
                }
                else if (activity.isDateNight()) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_DATE_NIGHTS;
                }
                else if (activity.isDayPass()) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_DAY_PASSES;
                }
                else if (activity.getTrial() != null) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_TRIALS;
                }
                else if (!EventUtils.isSession(activity)) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_DROP_INS;
                }
                else {
                    // plain sessions get no category
                    category = null;
                }
            }
            else {
                // Anything that did not pass isActivity takes this branch as a series: Online
                // first, then Camps, and otherwise Series.
                Series series = EventUtils.asSeries(obj);
                if (series.isOnline()) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_ONLINE;
                }
                else if (series.isCamp()) {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_CAMPS;
                }
                else {
                    category = PROPERTY_EVENT_CATEGORY_VALUE_SERIES;
                }
            }
            put(PROPERTY_CATEGORY, category);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Adds the organization id and name. A failure is sent to Crashlytics and this is still
     * returned.
     */
    public MixpanelUtils put(Organization obj) {
        if (obj == null) return this;
        try {
            put(PROPERTY_ORGANIZATION_ID, obj.getId());
            put(PROPERTY_ORGANIZATION_NAME, obj.getName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Adds the instructor id and name, with the same failure handling as the other overloads.
     */
    public MixpanelUtils put(Instructor obj) {
        if (obj == null) return this;
        try {
            put(PROPERTY_INSTRUCTOR_ID, obj.getId());
            put(PROPERTY_INSTRUCTOR_NAME, obj.getName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Adds venue id, name, neighborhood and postal code under the location keys. Unlike the venue
     * fields in put(Event), these are put as returned, with no empty checks.
     */
    public MixpanelUtils put(Venue obj) {
        if (obj == null) return this;
        try {
            put(PROPERTY_LOCATION_ID, obj.getId());
            put(PROPERTY_LOCATION_NAME, obj.getName());
            put(PROPERTY_LOCATION_NEIGHBORHOOD, obj.getNeighborhood());
            put(PROPERTY_LOCATION_ZIP, obj.getPostal());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Adds package id, title and formatted price. Provider id and name are added only when both
     * the organization and its provider are present. The membership and product overloads follow
     * the same pattern and share the PRICE, PROVIDER and PROVIDER ID keys.
     */
    public MixpanelUtils put(EventPackage obj) {
        if (obj == null) return this;
        try {
            put(PROPERTY_PACKAGE_ID, obj.getId());
            put(PROPERTY_PACKAGE_TITLE, obj.getTitle());
            put(PROPERTY_PRICE, normalizeAmount(obj.getPriceInteger()));

            if (obj.getOrganization() != null && obj.getOrganization().getProvider() != null) {
                put(PROPERTY_PROVIDER_ID, obj.getOrganization().getProvider().getId());
                put(PROPERTY_PROVIDER, obj.getOrganization().getProvider().getName());
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Same pattern as the package overload, with membership id and title.
     */
    public MixpanelUtils put(Membership obj) {
        if (obj == null) return this;
        try {
            put(PROPERTY_MEMBERSHIP_ID, obj.getId());
            put(PROPERTY_MEMBERSHIP_TITLE, obj.getTitle());
            put(PROPERTY_PRICE, normalizeAmount(obj.getPrice()));

            if (obj.getOrganization() != null && obj.getOrganization().getProvider() != null) {
                put(PROPERTY_PROVIDER_ID, obj.getOrganization().getProvider().getId());
                put(PROPERTY_PROVIDER, obj.getOrganization().getProvider().getName());
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Same pattern as the package overload, with product id and title.
     */
    public MixpanelUtils put(Product obj) {
        if (obj == null) return this;
        try {
            put(PROPERTY_PRODUCT_ID, obj.getId());
            put(PROPERTY_PRODUCT_TITLE, obj.getTitle());
            put(PROPERTY_PRICE, normalizeAmount(obj.getPrice()));

            if (obj.getOrganization() != null && obj.getOrganization().getProvider() != null) {
                put(PROPERTY_PROVIDER_ID, obj.getOrganization().getProvider().getId());
                put(PROPERTY_PROVIDER, obj.getOrganization().getProvider().getName());
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Adds caregiver id, phone, email and name. The email key string EMAIL is the same one the
     * user overload writes.
     */
    public MixpanelUtils put(Caregiver caregiver) {
        if (caregiver == null) return this;
        try {
            put(PROPERTY_CAREGIVER_ID, caregiver.getId());
            put(PROPERTY_CAREGIVER_PHONE, caregiver.getPhone());
            put(PROPERTY_CAREGIVER_EMAIL, caregiver.getEmail());
            put(PROPERTY_CAREGIVER_NAME, caregiver.getName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Adds kid id, name, notes, allergies, school count, age in months and gender.
     */
    public MixpanelUtils put(Kid kid) {
        if (kid == null) return this;
        try {
            put(PROPERTY_KID_ID, kid.getId());
            put(PROPERTY_KID_NAME, kid.getName());
            put(PROPERTY_KID_NOTES, kid.getNotes());
            put(PROPERTY_KID_ALLERGIES, kid.getAllergies());

            // School count comes from the loaded schools list, and otherwise from the list of
            // school ids. It is left out when both are empty.
            if (Utils.notEmpty(kid.getSchools())) {
                put(PROPERTY_KID_SCHOOL_COUNT, kid.getSchools().size());
            }
            else if (Utils.notEmpty(kid.getSchoolIds())) {
                put(PROPERTY_KID_SCHOOL_COUNT, kid.getSchoolIds().size());
            }

            // Age in months as computed by EventUtils.kidsAgeInMonths for this kid.
            put(PROPERTY_KID_AGE, EventUtils.kidsAgeInMonths(kid));

            // GENDER_BOY maps to Boy. Any other non-null value maps to Girl. Null leaves the
            // property out.
            if (kid.getGender() != null) {
                put(PROPERTY_KID_GENDER, kid.getGender() == Kid.GENDER_BOY ? "Boy" : "Girl");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Adds the user's Facebook id, email and full name.
     */
    public MixpanelUtils put(User user) {
        if (user == null) return this;
        try {
            put(PROPERTY_USER_FACEBOOK_ID, user.getFacebookId());
            put(PROPERTY_EMAIL, user.getEmail());
            put(PROPERTY_USER_FULL_NAME, user.getFullName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    /**
     * Tracks Card Add with the brand of the card in the response and the request tag as VIEW.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreatePaymentCardResponse response) {
        PaymentCard card = response.getPaymentCard();
        create().put(PROPERTY_BRAND, card.getBrand())
                .put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_CARD_ADD);
    }

    /**
     * The removed method is read from the request. Brand is the card brand for a card, the bank
     * name for a bank account, and null for any other payment method type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(RemovePaymentMethodResponse response) {
        PaymentMethod paymentMethod = ((RemovePaymentMethodRequest) response.getRequest()).getPaymentMethod();
        String brand = null;
        if (paymentMethod instanceof PaymentCard) {
            brand = ((PaymentCard) paymentMethod).getBrand();
        }
        else if (paymentMethod instanceof BankAccount) {
            brand = ((BankAccount) paymentMethod).getBankName();
        }
        create().put(PROPERTY_BRAND, brand)
                .put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_CARD_DESTROY);
    }

    /**
     * Tracks Caregiver Add with the caregiver returned in the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateCaregiverResponse response) {
        Caregiver caregiver = response.getCaregiver();
        create().put(caregiver)
                .put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_CAREGIVER_ADD);
    }

    /**
     * The removed caregiver is read from the request and tracked as Caregiver Remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(RemoveCaregiverResponse response) {
        Caregiver caregiver = ((RemoveCaregiverRequest) response.getRequest()).getCaregiver();
        create().put(caregiver)
                .put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_CAREGIVER_REMOVE);
    }

    /**
     * Tracks Caregiver Update with the caregiver returned in the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(UpdateCaregiverResponse response) {
        Caregiver caregiver = response.getCaregiver();
        create().put(caregiver)
                .put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_CAREGIVER_UPDATE);
    }

    /**
     * In order, this tracks Kid Add for the returned kid, emits School Add New for the matching
     * schools, and then raises KID_COUNT by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateKidResponse response) {
        Kid kid = response.getKid();
        create().put(kid).put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_KID_ADD);
        // Compares the kid as sent in the request with the kid the server returned.
        checkForNewlyAddedSchools(((CreateKidRequest) response.getRequest()).getKid(), response.getKid());
        create().put(SUPER_PROPERTY_KID_COUNT, 1).incrementSuperProperties();
    }

    /**
     * Tracks Kid Update and checks schools the same way as creation. An update leaves KID_COUNT
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(UpdateKidResponse response) {
        Kid kid = response.getKid();
        create().put(kid).put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_KID_UPDATE);
        checkForNewlyAddedSchools(((UpdateKidRequest) response.getRequest()).getKid(), response.getKid());
    }

    /**
     * The removed kid is read from the request. The -1 delta lowers KID_COUNT by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(RemoveKidResponse response) {
        Kid kid = ((RemoveKidRequest) response.getRequest()).getKid();
        create().put(kid).put(PROPERTY_VIEW, response.getRequest().getTag()).track(EVENT_KID_REMOVE);
        create().put(SUPER_PROPERTY_KID_COUNT, -1).incrementSuperProperties();
    }

    /**
     * Tracks a feed view only when it differs from the last one tracked. Only the latest event is
     * remembered, so the sequence A, A, B, A tracks A, B, A. The super-property count and stored
     * counter rise only for tracked views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFeedViewMixpanelEvent event) {
        if (event.equals(sLastActivityFeedViewMixpanelEvent))
            return;

        sLastActivityFeedViewMixpanelEvent = event;

        // The stored counter matches the super property so that setSuperPropertiesForUser can
        // restore the feed-view count after login or refresh.
        create().put(SUPER_PROPERTY_ACTIVITY_FEED_VIEW_COUNT, 1).incrementSuperProperties();
        PrefsUtils.increment(Key.MIXPANEL_ACTIVITY_FEED_VIEW_COUNT);
        create()
                .put(PROPERTY_CATEGORY, event.getCategory())
                .put(PROPERTY_PAGE, event.getPage())
                .put("SEARCH TERM", event.getSearchTerm())
                .track(EVENT_ACTIVITY_FEED_VIEW);
    }

    /**
     * Priority 2 delivers this before default-priority subscribers on the same bus. Only responses
     * to an AuthenticationRequest are handled.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(AuthenticationResponse response) {
        if (!(response.getRequest() instanceof AuthenticationRequest))
            return;

        AuthenticationRequest request = (AuthenticationRequest) response.getRequest();

        String eventName;
        // On signup, the user id is aliased to the current distinct id, identity stays on that
        // distinct id, and a completed-registration Facebook event and a Firebase sign_up event
        // are logged. On login, identity is set to the user id.
        if (response.isSignup()) {
            eventName = EVENT_SIGNUP;
            sMixpanelApi.alias(response.getUser().getId().toString(), sMixpanelApi.getDistinctId());
            sMixpanelApi.identify(sMixpanelApi.getDistinctId());
            logFacebookEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, null);
            logFirebaseEvent(FirebaseAnalytics.Event.SIGN_UP, null, null);
        }
        else {
            eventName = EVENT_LOGIN;
            sMixpanelApi.identify(response.getUser().getId().toString());
        }

        // These run after the identity calls above: people properties, then the Signup or Login
        // event, then the super properties built from the user and the referral.
        create().savePeopleProperties(response.getUser());
        create().put(response.getUser()).put(PROPERTY_VIEW, request.getTag()).track(eventName);
        setSuperPropertiesForUser(response.getUser(), response.getReferral());

        // Tracks a Referral only when the response carries one. Sharer and recipient ids are null
        // when that side is missing, and the amount is the recipient credit formatted by
        // normalizeAmount.
        if (response.getReferral() != null) {
            Referral referral = response.getReferral();
            Long sharerId = referral.getSharer() != null ? referral.getSharer().getId() : null;
            Long recipientId = referral.getRecipient() != null ? referral.getRecipient().getId() : null;
            create().put(response.getUser())
                    .put(PROPERTY_SHARER_ID, sharerId)
                    .put(PROPERTY_RECIPIENT_ID, recipientId)
                    .put(PROPERTY_AMOUNT, normalizeAmount(referral.getRecipientCredit()))
                    .track(EVENT_REFERRAL);
        }
    }

    /**
     * Saves the same people properties and super properties as login. No referral is passed, so
     * Branch Referral is not set here.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(RefreshUserResponse response) {
        create().savePeopleProperties(response.getUser());
        setSuperPropertiesForUser(response.getUser(), null);
    }

    /**
     * Clears all super properties at logout, so events after it no longer carry the previous
     * user's email, id or counts.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(UserLogoutEvent event) {
        sMixpanelApi.clearSuperProperties();
    }

    /**
     * Tracks the redeemed credit's name as CODE, its formatted amount and its id, then raises
     * PROMO_COUNT by one. setSuperPropertiesForUser later resets that count to the number of user
     * credits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(RedeemPromoCodeResponse response) {
        create().put(PROPERTY_CODE, response.getUserCredit().getName())
                .put(PROPERTY_AMOUNT, normalizeAmount(response.getUserCredit().getAmount()))
                .put(PROPERTY_CREDIT_ID, response.getUserCredit().getId())
                .track(EVENT_PROMO_REDEEM);

        create().put(SUPER_PROPERTY_PROMO_COUNT, 1).incrementSuperProperties();
    }

    /**
     * Tracks User Confirm with the request tag as VIEW.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(ConfirmCodeResponse response) {
        create().put(PROPERTY_VIEW, response.getRequest().getTag())
                .track(EVENT_USER_CONFIRM);
    }

    /**
     * Name and email come from the user in the request, which holds the values the app sent. The
     * email super property is replaced as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(EditBasicUserInfoResponse response) {
        User user = ((EditBasicUserInfoRequest) response.getRequest()).getUser();
        create().put(PROPERTY_USER_FULL_NAME, user.getFullName())
                .put(PROPERTY_EMAIL, user.getEmail()).track(EVENT_USER_UPDATE);
        create().put(SUPER_PROPERTY_EMAIL, user.getEmail()).setSuperProperties();
    }

    /**
     * Properties come from the event in the request. When the request replaces an earlier waitlist
     * entry, UPDATE is yes and that entry's id is added; otherwise neither key is put.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(GetOnWaitlistResponse response) {
        GetOnWaitlistRequest getOnWaitlistRequest = (GetOnWaitlistRequest)response.getRequest();
        MixpanelUtils entry = create();
        entry.put(getOnWaitlistRequest.getEvent());
        if (getOnWaitlistRequest.getPreviousWaitlist() != null) {
            entry.put(PROPERTY_UPDATE, new YesNo(true));
            entry.put(PROPERTY_WAITLIST_ID, getOnWaitlistRequest.getPreviousWaitlist().getId());
        }
        entry.track(EVENT_WAITLIST_ADD);
    }

    /**
     * Only a successful removal is tracked, with the request's event and waitlist id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(RemoveWaitlistResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        RemoveWaitlistRequest removeWaitlistRequest = (RemoveWaitlistRequest)response.getRequest();
        create().put(removeWaitlistRequest.getEvent())
                .put(PROPERTY_WAITLIST_ID, removeWaitlistRequest.getWaitlistId())
                .track(EVENT_WAITLIST_REMOVE);
    }

    /**
     * VIEW is fixed to the feed view here, and email and zip come from the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(SubscribeApiResponse response) {
        SubscribeForAvailabilityNearYouRequest request = (SubscribeForAvailabilityNearYouRequest)response.getRequest();
        create().put(PROPERTY_EMAIL, request.getEmail())
                .put(PROPERTY_ZIP, request.getZip())
                .put(PROPERTY_VIEW, VIEW_FEED)
                .track(EVENT_SUBSCRIBE);
    }

    /**
     * Refreshes the five count super properties from the reservation's user when there is one. The
     * Reserve event with the add-to-calendar action is tracked in every case.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(RsvpResponse response) {
        if ((response.getReservation() != null) && (response.getReservation().getUser() != null)) {
            User user = response.getReservation().getUser();
            MixpanelUtils utils = create();
            utils.put(SUPER_PROPERTY_PURCHASE_COUNT, user.getPurchaseCount());
            utils.put(SUPER_PROPERTY_PAID_RESERVATION_COUNT, user.getPaidReservationCount());
            utils.put(SUPER_PROPERTY_FREE_RESERVATION_COUNT, user.getFreeReservationCount());
            utils.put(SUPER_PROPERTY_PROVIDER_COUNT, user.getProviderCount());
            utils.put(SUPER_PROPERTY_LIFETIME_SPEND, normalizeAmount(user.getLifetimeSpend()));
            utils.setSuperProperties();
        }

        create().put(PROPERTY_ACTION, PROPERTY_ACTION_ADD_TO_CALENDAR).track(EVENT_RESERVE);
    }

    /**
     * A create or update reservation produces the full Reserve event, spend tracking and purchase
     * logs. Loading a reservation only logs a checkout start.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ReservationResponse response) {
        if (response.getRequest() instanceof CreateOrUpdateReservationRequest) {
            // The stored provider id is cleared before the tracking check below, so it is cleared
            // even when no tracking properties came with the request.
            PrefsUtils.setString(Key.BRANCH_PROVIDER_ID, null);

            CreateOrUpdateReservationRequest request = (CreateOrUpdateReservationRequest) response.getRequest();
            BaseCreateOrUpdateReservationRequest.TrackingProperties trackingProperties = request.getTrackingProperties();

            if (trackingProperties == null)
                return;

            // Gross cost is rebuilt locally: kids times the per-kid price, plus spots times the
            // per-ticket price, plus extras. For example, 2 kids at 1500, no spots and extras of
            // 300 give 3300 and 2 spots, which normalizeAmount reports as "33".
            int grossCost = 0;
            int spots = 0;
            if (Utils.notEmpty(response.getReservation().getKids())) {
                grossCost += response.getReservation().getKids().size() * trackingProperties.getEvent().getPerKidFinalPrice();
                spots += response.getReservation().getKids().size();
            }
            // Ticket spots count only when positive, and they add to the same spots total as the
            // kids.
            if (response.getReservation().getSpots() > 0) {
                grossCost += response.getReservation().getSpots() * trackingProperties.getEvent().getPerTicketFinalPrice();
                spots += response.getReservation().getSpots();
            }
            if (response.getReservation().getExtrasAmount() != null)
                grossCost += response.getReservation().getExtrasAmount();
            // Refreshes the same count super properties as the RSVP handler, from the user on the
            // reservation.
            if (response.getReservation().getUser() != null) {
                User user = response.getReservation().getUser();
                MixpanelUtils utils = create();
                utils.put(SUPER_PROPERTY_PURCHASE_COUNT, user.getPurchaseCount());
                utils.put(SUPER_PROPERTY_PAID_RESERVATION_COUNT, user.getPaidReservationCount());
                utils.put(SUPER_PROPERTY_FREE_RESERVATION_COUNT, user.getFreeReservationCount());
                utils.put(SUPER_PROPERTY_PROVIDER_COUNT, user.getProviderCount());
                utils.put(SUPER_PROPERTY_LIFETIME_SPEND, normalizeAmount(user.getLifetimeSpend()));
                utils.setSuperProperties();
            }

            // NET COST is the charged amount and GROSS COST the local total above. EXTRAS COUNT is
            // 0 when the reservation has no extras list.
            create()
                    .put(trackingProperties.getEvent())
                    .put(PROPERTY_VIEW, trackingProperties.getView())
                    .put(PROPERTY_UPDATE, new YesNo(request.isUpdate()))
                    .put(PROPERTY_NET_COST, normalizeAmount(response.getReservation().getChargeAmount()))
                    .put(PROPERTY_EXTRAS_COST, normalizeAmount(response.getReservation().getExtrasAmount()))
                    .put(PROPERTY_EXTRAS_COUNT, response.getReservation().getReservationExtras() != null ? response.getReservation().getReservationExtras().size() : 0)
                    .put(PROPERTY_SPOTS, spots)
                    .put(PROPERTY_CREDIT, new YesNo(trackingProperties.isCredit()))
                    .put(PROPERTY_GROSS_COST, normalizeAmount(grossCost))
                    .track(EVENT_RESERVE);

            // The last reservation date prefers the update time over the creation time. Nothing is
            // set when both are null.
            if (response.getReservation().getUpdated() != null) {
                create().put(SUPER_PROPERTY_LAST_RESERVATION_DATE, response.getReservation().getUpdated()).setSuperProperties();
            } else if (response.getReservation().getCreated() != null) {
                create().put(SUPER_PROPERTY_LAST_RESERVATION_DATE, response.getReservation().getCreated()).setSuperProperties();
            }

            // Spend is reported only when a charge amount exists. It is divided by 100 into whole
            // units, so 3300 becomes 33.0.
            if (response.getReservation().getChargeAmount() != null)
            {
                double amount = response.getReservation().getChargeAmount() / 100d;

                try {
                    // The charge is dated with the device's current time.
                    JSONObject eventProperties = new JSONObject();
                    eventProperties.put(PEOPLE_CHARGE_PROPERTY_DATE, new Date());
                    sMixpanelApi.getPeople().trackCharge(amount, eventProperties);
                }
                catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Logs the purchase in USD with the event's unique product id as content id.
                AppEventsLogger logger = AppEventsLogger.newLogger(ExploreApp.CONTEXT);
                Bundle params = new Bundle();
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, trackingProperties.getEvent().getUniqueProductId());
                logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), params);

                // The value is sent as text, so 33.0 becomes "33.0".
                logFirebaseEvent("ecommerce_purchase", trackingProperties.getEvent().getUniqueProductId(), String.valueOf(amount));
            }
        }
        else if (response.getRequest() instanceof LoadReservationRequest) {
            // Loading a reservation counts as a checkout start: an added-to-cart Facebook event
            // and a Firebase begin_checkout event for the event's product id.
            Event event = response.getEvent();
            logFacebookEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, event.getUniqueProductId());
            logFirebaseEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, event.getUniqueProductId(), null);
        }
    }

    /**
     * Tracks Save only when the request, the returned bookmark and the request's bookmark body are
     * all present. The object ids are copied from the request body as sent.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateBookmarkResponse response) {
        if (response.getRequest() == null || response.getBookmark() == null)
            return;

        CreateBookmarkRequest request = (CreateBookmarkRequest) response.getRequest();

        if (request.getRequestBookmark() == null)
            return;

        MixpanelUtils utils = create();
        utils.put(PROPERTY_BOOKMARK_ID, response.getBookmark().getId());
        utils.put(PROPERTY_EVENT_ACTIVITY_ID, request.getRequestBookmark().activity_id);
        utils.put(PROPERTY_EVENT_SERIES_ID, request.getRequestBookmark().series_id);
        utils.put(PROPERTY_LOCATION_ID, request.getRequestBookmark().location_id);
        utils.put(PROPERTY_ORGANIZATION_ID, request.getRequestBookmark().organization_id);
        utils.put(PROPERTY_INSTRUCTOR_ID, request.getRequestBookmark().instructor_id);
        utils.track(EVENT_SAVE);
    }

    /**
     * The bookmarked activity is preferred over the series. When neither is set, nothing is
     * logged.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateEventBookmarkResponse response) {
        Bookmark bookmark = response.getBookmark();
        Event event = null;
        if (bookmark.getActivity() != null)
            event = bookmark.getActivity();
        else if (bookmark.getSeries() != null)
            event = bookmark.getSeries();
        if (event != null) {
            logFacebookEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, event.getUniqueProductId());
            logFirebaseEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, event.getUniqueProductId(), null);
        }
    }

    /**
     * Routes a loaded activity to the shared detail-view tracker, using the request tag as the
     * view source.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ActivityResponse response) {
        trackActivityDetailView(response.getActivity(), response.getRequest().getTag());
    }

    /**
     * Routes a loaded series to the shared detail-view tracker, using the request tag as the view
     * source.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(SeriesResponse response) {
        trackActivityDetailView(response.getSeries(), response.getRequest().getTag());
    }

    /**
     * Only a successful reset is tracked, with the email taken from the request.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ResetPasswordResponse response) {
        if (!response.isSuccess())
            return;

        ResetPasswordRequest request = (ResetPasswordRequest) response.getRequest();
        create().put(PROPERTY_EMAIL, request.getEmail()).track(EVENT_PASSWORD_RESET);
    }

    /**
     * The subscribed type is the request object itself, and the event carries only its photo URL.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(SharePhotoRequest request) {
        create()
                .put(PROPERTY_PHOTO_URL, request.getPhotoUrl())
                .track(EVENT_PHOTOS_SHARE);
    }

    /**
     * Tracks the cancellation only when the response's request is a CancelReservationRequest,
     * using its reservation id.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(CancelReservationResponse response) {
        if (response.getRequest() instanceof CancelReservationRequest) {
            CancelReservationRequest request = (CancelReservationRequest) response.getRequest();
            create().put(PROPERTY_RESERVATION_ID, request.getReservationId()).track(EVENT_RESERVATION_CANCEL);
        }
    }

    /**
     * A null package still produces the event, because the typed put returns the builder unchanged
     * on null.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadPackageResponse response) {
        EventPackage eventPackage = response.getEventPackage();
        create().put(eventPackage).track(EVENT_PACKAGE_DETAIL_VIEW);
    }

    /**
     * A null membership also tracks, just without membership properties.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadMembershipResponse response) {
        Membership membership = response.getMembership();
        create().put(membership).track(EVENT_MEMBERSHIP_DETAIL_VIEW);
    }

    /**
     * A null product also tracks, just without product properties.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadProductResponse response) {
        Product product = response.getProduct();
        create().put(product).track(EVENT_PRODUCT_DETAIL_VIEW);
    }
    /**
     * Raises the detail-view super property and stored counter, then tracks the view with the
     * event's properties. It then logs a viewed-content Facebook event and a Firebase view_item
     * event for the event's unique product id.
     */
    public static void trackActivityDetailView(Event event, String tag) {
        create().put(SUPER_PROPERTY_ACTIVITY_DETAIL_VIEW_COUNT, 1).incrementSuperProperties();
        PrefsUtils.increment(Key.MIXPANEL_ACTIVITY_DETAIL_VIEW_COUNT);
        create()
                .put(event)
                .put(PROPERTY_VIEW, getViewTagForMixpanel(tag))
                .track(EVENT_ACTIVITY_DETAIL_VIEW);
        logFacebookEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, event.getUniqueProductId());
        logFirebaseEvent(FirebaseAnalytics.Event.VIEW_ITEM, event.getUniqueProductId(), null);
    }

    /**
     * Creates a new logger on each call from the application context. The content type and id are
     * added only for a non-empty id; otherwise an empty bundle is sent.
     */
    private static void logFacebookEvent(String eventName, String contentId) {
        AppEventsLogger logger = AppEventsLogger.newLogger(ExploreApp.CONTEXT);
        Bundle params = new Bundle();
        if (StringUtils.notEmpty(contentId)) {
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        }
        logger.logEvent(eventName, params);
    }

    /**
     * Item id and value are each added only when non-empty. This needs init to have set the
     * Firebase instance.
     */
    private static void logFirebaseEvent(String eventName, String contentId, String value) {
        Bundle params = new Bundle();
        if (StringUtils.notEmpty(contentId)) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        }
        if (StringUtils.notEmpty(value)) {
            params.putString(FirebaseAnalytics.Param.VALUE, value);
        }
        sFirebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Formats an amount given in hundredths. Whole amounts use integer division, so 1200 gives
     * "12". Others are divided by 100 and printed with at most two decimals, so 1250 gives "12.5"
     * and 1299 gives "12.99". Null gives null. DecimalFormat uses the default locale's decimal
     * separator.
     */
    private static String normalizeAmount(Integer amount) {
        if (amount == null)
            return null;
        if (amount % 100 == 0)
            return String.valueOf(amount / 100);
        return new DecimalFormat(".##").format((double)amount / 100);
    }

    /**
     * A Double is treated as already in whole units, with no division. DecimalFormat rounds it to
     * at most two decimals and drops trailing zeros, so 12.0 gives "12". Null gives null.
     */
    private static String normalizeAmount(Double amount) {
        if (amount == null)
            return null;
        return new DecimalFormat(".##").format(amount);
    }

    /**
     * Rebuilds the user's super properties in one call. Kid and promo counts are list sizes, 0
     * when the list is null. The share, feed-view and detail-view counts are read from PrefsUtils,
     * defaulting to 0, which replaces the values raised by earlier increments.
     */
    private static void setSuperPropertiesForUser(User user, Referral referral) {
        MixpanelUtils entry = (MixpanelUtils) create()
                .put(SUPER_PROPERTY_EMAIL, user.getEmail())
                .put(SUPER_PROPERTY_USER_ID, user.getId())
                .put(SUPER_PROPERTY_SIGNUP_DATE, user.getCreated())
                .put(SUPER_PROPERTY_KID_COUNT, user.getKids() != null ? user.getKids().size() : 0)
                .put(SUPER_PROPERTY_PROMO_COUNT, user.getUserCredits() != null ? user.getUserCredits().size() : 0)
                .put(SUPER_PROPERTY_SHARE_COUNT, PrefsUtils.getLong(Key.MIXPANEL_SHARE_COUNT, 0L))
                .put(SUPER_PROPERTY_ACTIVITY_FEED_VIEW_COUNT, PrefsUtils.getLong(Key.MIXPANEL_ACTIVITY_FEED_VIEW_COUNT, 0L))
                .put(SUPER_PROPERTY_ACTIVITY_DETAIL_VIEW_COUNT, PrefsUtils.getLong(Key.MIXPANEL_ACTIVITY_DETAIL_VIEW_COUNT, 0L));

        // The sharer id is set only when a stored value differs from the -1 default.
        if (PrefsUtils.getLong(Key.BRANCH_SHARER_ID, -1L) != -1L) {
            entry.put(SUPER_PROPERTY_BRANCH, PrefsUtils.getLong(Key.BRANCH_SHARER_ID, -1L));
        }
        // The referral credit is added only when a referral is passed, which happens on
        // authentication.
        if (referral != null) {
            entry.put(SUPER_PROPERTY_BRANCH_REFERRAL, normalizeAmount(referral.getRecipientCredit()));
        }

        // Collects distinct, non-empty school names across all kids in first-seen order. For
        // example, kids with schools [A, B] and [B, C] give [A, B, C].
        List<String> schoolNames = new ArrayList<>();

        if (user.getKids() != null) {
            for (Kid kid : user.getKids()) {
                if (Utils.notEmpty(kid.getSchools())) {
                    for (School school : kid.getSchools()) {
                        if (StringUtils.notEmpty(school.getName()) && !schoolNames.contains(school.getName())) {
                            schoolNames.add(school.getName());
                        }
                    }
                }
            }
        }

        // SCHOOLS is put only when at least one name was found.
        if (Utils.notEmpty(schoolNames)) {
            entry.put(SUPER_PROPERTY_SCHOOLS, schoolNames);
        }
        entry.setSuperProperties();
    }

    /**
     * Emits School Add New for each pair where a school sent in the request and a school returned
     * by the server have equal names, using the returned school's name and id. Requests [A, B] and
     * a response [A, B, C] give two events, for A and B. Nothing is emitted when either list is
     * empty, and a name repeated on one side gives one event per pair.
     */
    private void checkForNewlyAddedSchools(Kid localSchoolsKid, Kid returnedSchoolsKid) {
        if (Utils.notEmpty(localSchoolsKid.getSchools()) && Utils.notEmpty(returnedSchoolsKid.getSchools())) {
            for (School aLocal : localSchoolsKid.getSchools()) {
                for (School aReturned : returnedSchoolsKid.getSchools()) {
                    if (aLocal.getName().equals(aReturned.getName())) {
                        MixpanelUtils.create()
                                .put(PROPERTY_SCHOOL, aReturned.getName())
                                .put(PROPERTY_SCHOOL_ID, aReturned.getId())
                                .track(EVENT_SCHOOL_ADD_NEW);
                    }
                }
            }
        }
    }

    /**
     * Value object describing one feed view by category, page and search term. onEvent compares it
     * with the last one tracked to drop repeats.
     */
    public static class ActivityFeedViewMixpanelEvent {
        String category;
        int page;
        String searchTerm;

        public ActivityFeedViewMixpanelEvent(String category, int page, String searchTerm) {
            this.category = category;
            this.page = page;
            this.searchTerm = searchTerm;
        }

        public String getCategory() {
            return category;
        }

        public int getPage() {
            return page;
        }

        public String getSearchTerm() {
            return searchTerm;
        }

        /**
         * Two events are equal when page, category and search term all match. category must be
         * non-null because it is dereferenced, while searchTerm may be null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ActivityFeedViewMixpanelEvent that = (ActivityFeedViewMixpanelEvent) o;

            if (page != that.page) return false;
            if (!category.equals(that.category)) return false;
            // True when both search terms are null or the two strings are equal.
            return !(searchTerm != null ? !searchTerm.equals(that.searchTerm) : that.searchTerm != null);

        }

        /**
         * Uses the same fields as equals, combined with the multiplier 31. A null search term
         * contributes 0, so equal events always share a hash code.
         */
        @Override
        public int hashCode() {
            int result = category.hashCode();
            result = 31 * result + page;
            result = 31 * result + (searchTerm != null ? searchTerm.hashCode() : 0);
            return result;
        }
    }
}
