/*
 * Maps each subscriber class to a prebuilt list of its event-handler methods, so EventBus can find
 * handlers without scanning classes by reflection. A static initializer builds one
 * SimpleSubscriberInfo per class. Each entry gives a method name, the event type it takes, the
 * delivery thread, a priority and a sticky flag. putIndex files each entry in a shared map keyed
 * by the class. When an object registers, EventBus calls getSubscriberInfo for its class and then
 * its superclasses and reads the matching entry back. The map is filled once during class
 * initialization and only read after that.
 */
package com.renlebex.util;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Instances hold no state of their own. Every instance reads the same static map, so any number of
 * them give identical answers. Each block below must agree with the handler methods its class
 * actually declares.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class. A lookup for a subclass that has no block of its own
     * finds nothing here, even when its superclass has one. HashMap keeps no order, so the order
     * of the putIndex calls has no effect on lookups, only on which call wins if a class were
     * repeated.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Created before the first putIndex call. All the blocks run in source order inside this
        // one static initializer, so the map is complete before any instance exists to call
        // getSubscriberInfo.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SubscriberMethodInfo takes the handler's method name, its single parameter type
        // (the event class), the delivery thread, the priority and the sticky flag. Here priority
        // 0 with sticky true means an ApiError posted with postSticky before this activity
        // registers is handed to onApiError as soon as it registers. The true given to
        // SimpleSubscriberInfo is its shouldCheckSuperclass argument, and every block in this file
        // passes it.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.AddOrEditPersonDataActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

        // One sticky handler. A ReservationResponse held as a sticky event is delivered here on
        // registration. ReservationActivity, UserLocalData and MixpanelUtils also list this type,
        // each with its own thread, priority and sticky settings.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseReservationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ReservationResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // Every handler here uses priority 2, the highest in this file, and none is sticky.
        // EventBus keeps each event type's subscriptions sorted by priority and puts a new one
        // after existing ones of equal priority. So for an AuthenticationResponse, these run
        // before the priority-0 handlers in SignInPresenterImpl, FeedFragment,
        // UserPhotosPresenterImpl and BaseResetPasswordActivity, and tie with BaseUserLocalData
        // and MixpanelUtils by registration order. Many methods share the name onApiResponse
        // because EventBus resolves each entry by name plus parameter type.
        putIndex(new SimpleSubscriberInfo(com.renlebex.util.UserLocalData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.AuthenticationResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RefreshUserResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ProfileResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ProfilePhotoUploadResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.EditBasicUserInfoResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.EventsPageResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ActivityResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SeriesResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.GetOnWaitlistResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemoveWaitlistResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ConfirmCodeResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadReservationsResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadWaitlistsResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ReservationResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RsvpResponse.class, ThreadMode.MAIN, 2, false),
        }));

        // Lists three event types that UserLocalData's block also lists, with the same method
        // names and priority 2. Blocks are looked up per class, and each block names methods
        // declared by that class. Changing a handler in one of the two classes does not update the
        // other's block.
        putIndex(new SimpleSubscriberInfo(com.renlebex.util.BaseUserLocalData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.AuthenticationResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RefreshUserResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 2, false),
        }));

        // LoadLocationByLatLngResponse reaches this handler at priority 2 before FeedActivity's
        // handler at priority 1. Main-thread deliveries for one post are queued in that sorted
        // order, so the order holds even when the post comes from a background thread.
        putIndex(new SimpleSubscriberInfo(com.renlebex.util.LocationUtils.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadLocationByLatLngResponse.class, ThreadMode.MAIN, 2, false),
        }));

        // The bookmark create and delete results are sticky here. A result posted sticky while
        // this activity was not registered is delivered when it registers. The listing presenters
        // further down take the same two types with plain delivery and only see posts made while
        // they are registered.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ListingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateBookmarkResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.DeleteBookmarkResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // The Branch short-link handlers use the three-argument form, which leaves priority 0 and
        // sticky false, and they are delivered on the main thread. The other handlers are ASYNC:
        // EventBus runs each on a thread from its background pool, never on the posting or main
        // thread. CancelReservationRequest is also listed by GaloreAPI as ASYNC, so one post
        // starts both handlers on separate pool threads with no order between them.
        putIndex(new SimpleSubscriberInfo(com.renlebex.network.ThirdPartyAPI.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("backgroundGenerateBranchEventShortLink", com.renlebex.network.requests.BranchEventRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundGenerateBranchGaloreShortLink", com.renlebex.network.requests.BranchGaloreRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundGenerateBranchOrganizationShortLink", com.renlebex.network.requests.BranchOrganizationRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundGenerateBranchInstructorShortLink", com.renlebex.network.requests.BranchInstructorRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundGenerateBranchLocationShortLink", com.renlebex.network.requests.BranchLocationRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundGenerateBranchEventPackageShortLink", com.renlebex.network.requests.BranchEventPackageRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundGenerateBranchMembershipShortLink", com.renlebex.network.requests.BranchMembershipRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundGenerateBranchProductShortLink", com.renlebex.network.requests.BranchProductRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("backgroundRequestAdvertisingId", com.renlebex.network.requests.AdvertisingIdRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadYelpData", com.renlebex.network.requests.LoadYelpDataRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadLocations", com.renlebex.network.requests.LoadLocationsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadLocation", com.renlebex.network.requests.LoadLocationByPlaceIdRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadLocationByLatLong", com.renlebex.network.requests.LoadLocationByLatLngRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundClearPhotosFileProviderCache", com.renlebex.network.requests.ClearPhotosFileProviderCacheRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundFetchExistingCalendars", com.renlebex.network.requests.FetchExistingCalendarsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundAddReservationToCalendar", com.renlebex.network.requests.AddReservationToCalendarRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRemoveReservationFromCalendar", com.renlebex.network.requests.CancelReservationRequest.class, ThreadMode.ASYNC),
        }));

        // Every entry uses the three-argument defaults: priority 0, not sticky, main thread. A
        // post reaches this presenter only while it is registered. Anything posted before
        // registration is not replayed. The same types also go to the other presenters and
        // activities that list them.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.MembershipListingPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadMembershipResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.DeleteBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Both photo handlers run ASYNC. SharePhotoRequest is also an event for MixpanelUtils at
        // priority 2 on the main thread. One post therefore goes to a pool thread here and to the
        // main thread there, and priority gives no ordering between an ASYNC run and a MAIN run.
        putIndex(new SimpleSubscriberInfo(com.renlebex.network.BaseThirdPartyAPI.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("backgroundDownloadAndSavePhoto", com.renlebex.network.requests.SavePhotoRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDownloadAndSharePhoto", com.renlebex.network.requests.SharePhotoRequest.class, ThreadMode.ASYNC),
        }));

        // SchoolsResponse arrives only while registered. The kid create and update results and
        // ApiError are sticky, so only those can come from a post made before registration.
        // CreateKidResponse and UpdateKidResponse also reach ProfileActivity (sticky) and
        // MixpanelUtils (plain), so one post updates all three.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseAddOrEditKidActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SchoolsResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateKidResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.UpdateKidResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

        // Receives the sticky ParsedEventsPageResponse. BaseFeedFragment, FeedFragment and
        // MapPresenterImpl list the same sticky type. EventBus keeps only the latest sticky event
        // per type, so each of them gets whichever one was posted last before it registered.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ListingWithEventsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ParsedEventsPageResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // Only the purchase result is sticky. LoadUserForPurchaseResponse and ApiError arrive only
        // while registered. BaseProductPurchaseActivity and BaseMembershipPurchaseActivity also
        // take LoadUserForPurchaseResponse, so every one of them that is registered receives each
        // such post.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseEventPackagePurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadUserForPurchaseResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.PurchaseEventPackageResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // ResetPasswordResponse at priority 2 ties with SignInPresenterImpl and MixpanelUtils and
        // runs ahead of BaseApp's priority-0 handler for the same type. The ApiError entry uses
        // the defaults.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseAuthenticationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ResetPasswordResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Priority 1 puts this handler after LocationUtils (priority 2) for
        // LoadLocationByLatLngResponse. The error handler runs at the default priority 0 and is
        // not sticky.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.FeedActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadLocationByLatLngResponse.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Every entry is sticky, the error handler included. Any of these results or an ApiError
        // still held as a sticky event is delivered the moment this activity registers, just as it
        // is to the other sticky ApiError subscribers.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.PaymentMethodsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.PaymentMethodsResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemovePaymentMethodResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SetAsPrimaryPaymentMethodResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

        // ReservationResponse is sticky here, as in BaseReservationActivity, while the ApiError
        // handler gets plain delivery.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ReservationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ReservationResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Lists only an ApiError handler. The user-loading and purchase responses appear in
        // BaseProductPurchaseActivity's block, which is filed under that class separately.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ProductPurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // The parsed events page is sticky and the error handler is plain. FeedFragment has its
        // own block with the same sticky event type.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.fragments.BaseFeedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ParsedEventsPageResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // InstructorResponse and BranchResponse are sticky here. InstructorResponse is also taken
        // ASYNC by GaloreAPI's backgroundParseInstructorEvents, so one post runs on the main
        // thread here and on a pool thread there.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.InstructorListingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.InstructorResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Same layout as the event-package and membership purchase blocks:
        // LoadUserForPurchaseResponse plain, the purchase result sticky, ApiError plain.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseProductPurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadUserForPurchaseResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.PurchaseProductResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // ConfirmCodeResponse reaches UserLocalData first at priority 2. Then this handler and
        // MixpanelUtils follow at priority 0, in registration order.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ConfirmationCodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ConfirmCodeResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // UserLogoutEvent and AuthenticationResponse both go to methods named onApiResponse, told
        // apart only by parameter type. Renaming either handler means editing the name string here
        // too.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.UserPhotosPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadUserPhotosResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.util.UserLogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.AuthenticationResponse.class, ThreadMode.MAIN),
        }));

        // ProfileResponse is plain. Every other response, the notification and email preference
        // results included, is sticky, so the latest sticky result of each type is replayed when
        // the activity registers. UserLocalData handles ProfileResponse,
        // ProfilePhotoUploadResponse and EditBasicUserInfoResponse at priority 2, so it runs first
        // for those types.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ProfileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ProfileResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ProfilePhotoUploadResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.EditBasicUserInfoResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemoveKidResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemoveCaregiverResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateKidResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateCaregiverResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.UpdateKidResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.UpdateCaregiverResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.TextNotificationsPreferenceResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ReservationReminderEmailsPreferenceResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.EmailNewslettersPreferenceResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.PromotionalEmailsPreferenceResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.PushPreferenceResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // No other block in this index lists FetchExistingCalendarsResponse, so this activity is
        // its only indexed subscriber. Delivery uses the defaults and happens only while the
        // activity is registered.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ReservationConfirmationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.FetchExistingCalendarsResponse.class, ThreadMode.MAIN),
        }));

        // Lists only ApiError. The purchase-related responses are in
        // BaseMembershipPurchaseActivity's block.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.MembershipPurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Subscribes to the ApiRequest and ApiResponse types themselves, at priority 2. With
        // EventBus's default event inheritance, a posted object whose class extends one of these
        // also reaches these handlers, besides any handler for its exact type. onApiError uses
        // POSTING: it runs synchronously on whatever thread posted the error, before post returns,
        // not after a hand-off to the main thread.
        putIndex(new SimpleSubscriberInfo(com.renlebex.network.BaseGaloreAPI.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiRequest", com.renlebex.network.ApiRequest.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.ApiResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.POSTING, 2, false),
        }));

        // Two plain main-thread handlers. advertisingId is a handler name, and it receives
        // AdvertisingIdResponse. SuccessApiResponse is shared with PhoneNumberActivity at the same
        // default priority, so those two follow registration order.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ExploreApp.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SuccessApiResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("advertisingId", com.renlebex.network.responses.AdvertisingIdResponse.class, ThreadMode.MAIN),
        }));

        // Both entries are sticky, so an upload result or error posted sticky before registration
        // is replayed. ProfilePhotoUploadResponse also reaches UserLocalData at priority 2 and
        // ProfileActivity.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ProfilePhotoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ProfilePhotoUploadResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky card result and error. CreatePaymentCardResponse also goes to MixpanelUtils at
        // priority 0 with plain delivery.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseAddAPaymentCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreatePaymentCardResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

        // Both types are sticky. ParsedEventsPageResponse is shared with the feed screens, so this
        // presenter gets the most recent sticky page when it registers.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.MapPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadVenuesResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ParsedEventsPageResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // All entries use the defaults. OrganizationResponse is also taken ASYNC by GaloreAPI's
        // backgroundParseOrganizationEvents. YelpBusinessResponse is also listed by
        // VenueListingActivity and EventListingActivity.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.OrganizationListingPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.OrganizationResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.YelpBusinessResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.DeleteBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Lists only ApiError. Its purchase results are listed under
        // BaseEventPackagePurchaseActivity.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.EventPackagePurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // One plain main-thread handler for parsed store items.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.StorePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ParsedStoreItemsResponse.class, ThreadMode.MAIN),
        }));

        // A plain main-thread handler that receives every ApiError posted while it is registered,
        // alongside the other ApiError subscribers, in priority order.
        putIndex(new SimpleSubscriberInfo(com.renlebex.util.error.ErrorUtils.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // BranchResponse is sticky here. Several presenters and listing activities take the same
        // type with their own settings.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.ShareActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // AuthenticationResponse here runs at priority 0, after the priority-2 handlers in
        // UserLocalData, BaseUserLocalData and MixpanelUtils.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseResetPasswordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.AuthenticationResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // The two-argument form leaves the thread mode at POSTING, priority 0 and not sticky.
        // WillNeverHappenEvent is not qualified or imported, so it resolves to com.renlebex.util,
        // this file's package. BaseActivity lists the same type with MAIN.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.fragments.BaseGaloreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("willNeverHappen", WillNeverHappenEvent.class),
        }));

        // All defaults. LoadPackageResponse reaches MixpanelUtils at priority 2 before this
        // presenter.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.EventPackageListingPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadPackageResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.DeleteBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Mixed priorities: ResetPasswordResponse at 2 runs ahead of BaseApp's priority-0 handler.
        // AuthenticationResponse here at 0 runs after UserLocalData, BaseUserLocalData and
        // MixpanelUtils at 2.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.SignInPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CheckEmailResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.AuthenticationResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ResetPasswordResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // The location lists and place lookups arrive only while registered. The error handler is
        // sticky, so a sticky ApiError is replayed when the activity registers.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.LocationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadLocationsResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadLocationByPlaceIdResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

        // One plain handler for parsed bookmarks.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.BookmarksPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ParsedBookmarksResponse.class, ThreadMode.MAIN),
        }));

        // One plain handler for loaded purchases.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.PurchasesPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadPurchasesResponse.class, ThreadMode.MAIN),
        }));

        // SuccessApiResponse and ApiError both use the defaults, main thread and priority 0.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.PhoneNumberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SuccessApiResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Every handler here is ASYNC with priority 0 and not sticky. Each posted request runs on
        // an EventBus pool thread, so two requests posted back to back may run at the same time
        // and finish in either order. Some entries take response types rather than requests:
        // EventsPageResponse, LoadStoreItemsResponse, LoadBookmarksResponse,
        // LoadReservationsResponse, LoadWaitlistsResponse, OrganizationResponse,
        // InstructorResponse and LoadVenueLocationResponse. Posting one of those also starts work
        // here.
        putIndex(new SimpleSubscriberInfo(com.renlebex.network.GaloreAPI.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("backgroundLoadEvents", com.renlebex.network.requests.LoadEventsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseEvents", com.renlebex.network.responses.EventsPageResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundChangePassword", com.renlebex.network.requests.ChangePasswordRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundResetPassword", com.renlebex.network.requests.ResetPasswordRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("createPaymentCard", com.renlebex.network.requests.CreatePaymentCardRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundAuthenticate", com.renlebex.network.requests.AuthenticationRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLogout", com.renlebex.network.requests.LogoutRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundAuthenticateWithFacebook", com.renlebex.network.requests.FacebookAuthenticationRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundConfirmPhoneNumber", com.renlebex.network.requests.ConfirmMobileRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundConfirmCode", com.renlebex.network.requests.ConfirmCodeRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundSubscribeForAvailabilityNearYouNotifications", com.renlebex.network.requests.SubscribeForAvailabilityNearYouRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadSeries", com.renlebex.network.requests.LoadSeriesRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadActivity", com.renlebex.network.requests.LoadActivityRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadReservation", com.renlebex.network.requests.LoadReservationRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadSchools", com.renlebex.network.requests.LoadSchoolsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateKid", com.renlebex.network.requests.CreateKidRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateCaregiver", com.renlebex.network.requests.CreateCaregiverRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreatePaymentCard", com.renlebex.network.requests.InnerGaloreCreatePaymentCardRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateOrUpdateReservation", com.renlebex.network.requests.CreateOrUpdateReservationRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundGetOnWaitlist", com.renlebex.network.requests.GetOnWaitlistRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRemoveWaitlist", com.renlebex.network.requests.RemoveWaitlistRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRsvp", com.renlebex.network.requests.RsvpRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadPaymentMethods", com.renlebex.network.requests.PaymentMethodsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRemovePaymentMethod", com.renlebex.network.requests.RemovePaymentMethodRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundSetAsPrimaryPaymentMethod", com.renlebex.network.requests.SetAsPrimaryPaymentMethodRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadProfile", com.renlebex.network.requests.ProfileRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundUploadProfilePhoto", com.renlebex.network.requests.ProfilePhotoUploadRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundEditBasicUserInfo", com.renlebex.network.requests.EditBasicUserInfoRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRemoveKid", com.renlebex.network.requests.RemoveKidRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundUpdateKid", com.renlebex.network.requests.UpdateKidRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRemoveCaregiver", com.renlebex.network.requests.RemoveCaregiverRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundUpdateCaregiver", com.renlebex.network.requests.UpdateCaregiverRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundChangeTextNotificationSettings", com.renlebex.network.requests.TextNotificationsPreferenceRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundChangeReservationEmailsNotificationSettings", com.renlebex.network.requests.ReservationReminderEmailsPreferenceRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundChangeEmailNewslettersNotificationSettings", com.renlebex.network.requests.EmailNewslettersPreferenceRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundChangePromotionalEmailsNotificationSettings", com.renlebex.network.requests.PromotionalEmailsPreferenceRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundChangePushNotificationSettings", com.renlebex.network.requests.PushPreferenceRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundFirstLaunchEver", com.renlebex.network.requests.FreshInstallRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRefreshUser", com.renlebex.network.requests.RefreshUserRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadUserCredits", com.renlebex.network.requests.LoadUserCreditsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRedeemPromoCode", com.renlebex.network.requests.RedeemPromoCodeRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadReviewQueue", com.renlebex.network.requests.LoadReviewQueueRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateReview", com.renlebex.network.requests.SubmitReviewRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadOrganization", com.renlebex.network.requests.LoadOrganizationRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadInstructor", com.renlebex.network.requests.LoadInstructorRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadStoreItems", com.renlebex.network.requests.LoadStoreItemsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseStoreItems", com.renlebex.network.responses.LoadStoreItemsResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadBookmarks", com.renlebex.network.requests.LoadBookmarksRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseBookmarks", com.renlebex.network.responses.LoadBookmarksResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateEventBookmark", com.renlebex.network.requests.CreateEventBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDeleteEventBookmark", com.renlebex.network.requests.DeleteEventBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateOrganizationBookmark", com.renlebex.network.requests.CreateOrganizationBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDeleteOrganizationBookmark", com.renlebex.network.requests.DeleteOrganizationBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateInstructorBookmark", com.renlebex.network.requests.CreateInstructorBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDeleteInstructorBookmark", com.renlebex.network.requests.DeleteInstructorBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadVenueLocation", com.renlebex.network.requests.LoadVenueLocationRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateLocationBookmark", com.renlebex.network.requests.CreateVenueBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDeleteLocationBookmark", com.renlebex.network.requests.DeleteVenueBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateEventPackageBookmark", com.renlebex.network.requests.CreateEventPackageBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDeleteEventPackageBookmark", com.renlebex.network.requests.DeleteEventPackageBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateMembershipBookmark", com.renlebex.network.requests.CreateMembershipBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDeleteMembershipBookmark", com.renlebex.network.requests.DeleteMembershipBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateProductBookmark", com.renlebex.network.requests.CreateProductBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundDeleteProductBookmark", com.renlebex.network.requests.DeleteProductBookmarkRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadReservations", com.renlebex.network.requests.LoadReservationsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseReservations", com.renlebex.network.responses.LoadReservationsResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadWaitlists", com.renlebex.network.requests.LoadWaitlistsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseWaitlists", com.renlebex.network.responses.LoadWaitlistsResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadListingEvents", com.renlebex.network.requests.LoadListingEventsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadOrganizationEvents", com.renlebex.network.requests.LoadOrganizationEventsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseOrganizationEvents", com.renlebex.network.responses.OrganizationResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseInstructorEvents", com.renlebex.network.responses.InstructorResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundParseVenueEvents", com.renlebex.network.responses.LoadVenueLocationResponse.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadUserPhotos", com.renlebex.network.requests.LoadUserPhotosRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadWaitlistAndUserData", com.renlebex.network.requests.LoadWaitlistAndUserDataRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCreateAccount", com.renlebex.network.requests.AccountSetupRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundRemoveCurrentAvatar", com.renlebex.network.requests.RemoveCurrentAvatarRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadReviews", com.renlebex.network.requests.LoadReviewsRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadVenues", com.renlebex.network.requests.LoadVenuesRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCheckEmail", com.renlebex.network.requests.CheckEmailRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundCancelReservation", com.renlebex.network.requests.CancelReservationRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundPushToken", com.renlebex.network.requests.PushTokenRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadPackage", com.renlebex.network.requests.LoadPackageRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadMembership", com.renlebex.network.requests.LoadMembershipRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadProduct", com.renlebex.network.requests.LoadProductRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadUserForPurchase", com.renlebex.network.requests.LoadUserForPurchaseRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundPurchaseEventPackage", com.renlebex.network.requests.PurchaseEventPackageRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundPurchaseProduct", com.renlebex.network.requests.PurchaseProductRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundPurchaseMembership", com.renlebex.network.requests.PurchaseMembershipRequest.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("backgroundLoadPurchases", com.renlebex.network.requests.LoadPurchasesRequest.class, ThreadMode.ASYNC),
        }));

        // EventBus itself posts a SubscriberExceptionEvent when a subscriber method throws, as
        // long as the bus is set to send it, which is the default. This handler receives it on the
        // main thread. ResetPasswordResponse here runs at priority 0, after the priority-2
        // handlers for that type.
        putIndex(new SimpleSubscriberInfo(com.renlebex.BaseApp.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSubscriberExceptionEvent", org.greenrobot.eventbus.SubscriberExceptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ResetPasswordResponse.class, ThreadMode.MAIN),
        }));

        // All three entries are sticky. GetOnWaitlistResponse is plain in UserLocalData (priority
        // 2), MixpanelUtils and EventListingActivity, so only this block replays it on
        // registration.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.WaitlistActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadWaitlistAndUserDataResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.GetOnWaitlistResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

        // LoadVenueLocationResponse is also taken ASYNC by GaloreAPI's backgroundParseVenueEvents,
        // so one post goes both to a pool thread and to this activity on the main thread.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.VenueListingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadVenueLocationResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.YelpBusinessResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Sticky caregiver create and update results. MixpanelUtils and ProfileActivity also list
        // both types.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseAddOrEditCaregiverActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateCaregiverResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.UpdateCaregiverResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky EditBasicUserInfoResponse. It is delivered after UserLocalData's priority-2
        // handler, and ProfileActivity gets the same event.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.EditBasicUserInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.EditBasicUserInfoResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // Lists WillNeverHappenEvent with MAIN, unlike BaseGaloreFragment's POSTING entry.
        // BaseActivityEvent, like WillNeverHappenEvent, resolves within com.renlebex.util.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("willNeverHappen", WillNeverHappenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBaseActivityEvent", BaseActivityEvent.class, ThreadMode.MAIN),
        }));

        // Entries without a priority run at 0, and those marked 2 run before default-priority
        // subscribers of the same type. UserLogoutEvent at 1 runs before the priority-0 handlers
        // for that type in FeedFragment and UserPhotosPresenterImpl. Two methods are named onEvent
        // and the rest onApiResponse. One onApiResponse takes SharePhotoRequest from the requests
        // package. ActivityFeedViewMixpanelEvent is a type nested inside MixpanelUtils.
        putIndex(new SimpleSubscriberInfo(com.renlebex.util.MixpanelUtils.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreatePaymentCardResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemovePaymentMethodResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateCaregiverResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemoveCaregiverResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.UpdateCaregiverResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateKidResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.UpdateKidResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemoveKidResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.renlebex.util.MixpanelUtils.ActivityFeedViewMixpanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.AuthenticationResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RefreshUserResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onEvent", com.renlebex.util.UserLogoutEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RedeemPromoCodeResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ConfirmCodeResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.EditBasicUserInfoResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.GetOnWaitlistResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RemoveWaitlistResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SubscribeApiResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RsvpResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ReservationResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateBookmarkResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateEventBookmarkResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ActivityResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SeriesResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ResetPasswordResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.requests.SharePhotoRequest.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CancelReservationResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadPackageResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadMembershipResponse.class, ThreadMode.MAIN, 2, false),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadProductResponse.class, ThreadMode.MAIN, 2, false),
        }));

        // All defaults. LoadProductResponse reaches MixpanelUtils at priority 2 first, then this
        // presenter.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.ProductListingPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadProductResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.CreateBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.DeleteBookmarkResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // NoContent204Response comes from com.renlebex.network, not the responses package.
        // KotlinFeedPresenter has an identical block, filed under its own class.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.FeedPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.NoContent204Response.class, ThreadMode.MAIN),
        }));

        // The parsed events page is sticky. AuthenticationResponse and UserLogoutEvent go to
        // methods named onUserLogin and onUserLogoutEvent. The entry's name string, together with
        // the type, decides which method EventBus calls.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.fragments.FeedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ParsedEventsPageResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserLogin", com.renlebex.network.responses.AuthenticationResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserLogoutEvent", com.renlebex.util.UserLogoutEvent.class, ThreadMode.MAIN),
        }));

        // Only BranchResponse is sticky. ActivityResponse, SeriesResponse and RsvpResponse arrive
        // here at priority 0, after UserLocalData and MixpanelUtils at 2.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.EventListingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ActivityResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.SeriesResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.YelpBusinessResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.GetOnWaitlistResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RsvpResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // One plain handler for loaded reviews.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.ReviewsPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadReviewsResponse.class, ThreadMode.MAIN),
        }));

        // The parsed reservations and ApiError both use the defaults.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.presenters.ReservationsPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.ParsedReservationsResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // Same two entries as FeedPresenter. A post of either type reaches both presenters if both
        // are registered.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.mvp.KotlinFeedPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.NoContent204Response.class, ThreadMode.MAIN),
        }));

        // The membership purchase result is sticky, while user loading and errors arrive only
        // while registered.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.BaseMembershipPurchaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadUserForPurchaseResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.PurchaseMembershipResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN),
        }));

        // RedeemPromoCodeResponse is priority 1 and sticky. It runs before MixpanelUtils'
        // priority-0 handler for the same type, and a sticky one is replayed on registration.
        // BranchResponse and ApiError are sticky at priority 0.
        putIndex(new SimpleSubscriberInfo(com.renlebex.ui.CreditsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.LoadUserCreditsResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.RedeemPromoCodeResponse.class, ThreadMode.MAIN, 1, true),
            new SubscriberMethodInfo("onApiResponse", com.renlebex.network.responses.BranchResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onApiError", com.renlebex.network.ApiError.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Files an entry under the class it reports. A second call for the same class would overwrite
     * the first, so each subscriber class needs exactly one block. It is called only from the
     * static initializer.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this during registration, first for the object's class and then for its
     * superclasses. When a class has an entry, EventBus uses only the listed methods for that
     * class, so an annotated handler left out of its block is not called. Renaming a listed method
     * or changing its parameter type makes resolution by name fail when the class registers. A
     * null result makes EventBus scan that class by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Only reads are done here. No entry is added after class initialization, so every call
        // sees the same contents.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Reached when the class has no block, and also for a null argument, since HashMap
            // allows a null key lookup and none was stored.
            return null;
        }
    }
}
