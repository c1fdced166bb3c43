/*
 * Declares the app's HTTP API as Retrofit method signatures and builds one shared implementation
 * in SERVICE. Each method only returns an unexecuted Call. Nothing goes over the network until the
 * caller runs execute or enqueue, and a Call runs once, so a retry needs clone. Requests use the
 * base URL, client and converter factory fixed when SERVICE is built. The converter turns request
 * objects into bodies and reply bodies into the declared response types. Many methods share one
 * verb and path and differ only in the body class they send and the type the reply is parsed into,
 * so choosing the method decides how the reply is read.
 */
package com.renlebex.network;

import com.renlebex.network.requests.AccountSetupRequest;
import com.renlebex.network.requests.AuthenticationRequest;
import com.renlebex.network.requests.ChangePasswordRequest;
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
import com.renlebex.network.requests.CreateProductBookmarkRequest;
import com.renlebex.network.requests.CreateVenueBookmarkRequest;
import com.renlebex.network.requests.EditBasicUserInfoRequest;
import com.renlebex.network.requests.EmailNewslettersPreferenceRequest;
import com.renlebex.network.requests.FreshInstallRequest;
import com.renlebex.network.requests.GetOnWaitlistRequest;
import com.renlebex.network.requests.InnerGaloreCreatePaymentCardRequest;
import com.renlebex.network.requests.PromotionalEmailsPreferenceRequest;
import com.renlebex.network.requests.PurchaseEventPackageRequest;
import com.renlebex.network.requests.PurchaseMembershipRequest;
import com.renlebex.network.requests.PurchaseProductRequest;
import com.renlebex.network.requests.PushPreferenceRequest;
import com.renlebex.network.requests.PushTokenRequest;
import com.renlebex.network.requests.RedeemPromoCodeRequest;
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
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.network.responses.CancelReservationResponse;
import com.renlebex.network.responses.CheckEmailResponse;
import com.renlebex.network.responses.ConfirmCodeResponse;
import com.renlebex.network.responses.CreateCaregiverResponse;
import com.renlebex.network.responses.CreateEventBookmarkResponse;
import com.renlebex.network.responses.CreateEventPackageBookmarkResponse;
import com.renlebex.network.responses.CreateInstructorBookmarkResponse;
import com.renlebex.network.responses.CreateKidResponse;
import com.renlebex.network.responses.CreateMembershipBookmarkResponse;
import com.renlebex.network.responses.CreateOrganizationBookmarkResponse;
import com.renlebex.network.responses.CreatePaymentCardResponse;
import com.renlebex.network.responses.CreateProductBookmarkResponse;
import com.renlebex.network.responses.CreateVenueBookmarkResponse;
import com.renlebex.network.responses.DeleteEventBookmarkResponse;
import com.renlebex.network.responses.DeleteEventPackageBookmarkResponse;
import com.renlebex.network.responses.DeleteInstructorBookmarkResponse;
import com.renlebex.network.responses.DeleteMembershipBookmarkResponse;
import com.renlebex.network.responses.DeleteOrganizationBookmarkResponse;
import com.renlebex.network.responses.DeleteProductBookmarkResponse;
import com.renlebex.network.responses.DeleteVenueBookmarkResponse;
import com.renlebex.network.responses.EditBasicUserInfoResponse;
import com.renlebex.network.responses.EmailNewslettersPreferenceResponse;
import com.renlebex.network.responses.EventsPageResponse;
import com.renlebex.network.responses.FreshInstallResponse;
import com.renlebex.network.responses.GetOnWaitlistResponse;
import com.renlebex.network.responses.InstructorResponse;
import com.renlebex.network.responses.LoadBookmarksResponse;
import com.renlebex.network.responses.LoadMembershipResponse;
import com.renlebex.network.responses.LoadPackageResponse;
import com.renlebex.network.responses.LoadProductResponse;
import com.renlebex.network.responses.LoadPurchasesResponse;
import com.renlebex.network.responses.LoadReservationsResponse;
import com.renlebex.network.responses.LoadReviewQueueResponse;
import com.renlebex.network.responses.LoadReviewsResponse;
import com.renlebex.network.responses.LoadStoreItemsResponse;
import com.renlebex.network.responses.LoadUserCreditsResponse;
import com.renlebex.network.responses.LoadUserForPurchaseResponse;
import com.renlebex.network.responses.LoadUserPhotosResponse;
import com.renlebex.network.responses.LoadVenueLocationResponse;
import com.renlebex.network.responses.LoadVenuesResponse;
import com.renlebex.network.responses.LoadWaitlistsResponse;
import com.renlebex.network.responses.OrganizationResponse;
import com.renlebex.network.responses.PaymentMethodsResponse;
import com.renlebex.network.responses.ProfilePhotoUploadResponse;
import com.renlebex.network.responses.ProfileResponse;
import com.renlebex.network.responses.PromotionalEmailsPreferenceResponse;
import com.renlebex.network.responses.PurchaseEventPackageResponse;
import com.renlebex.network.responses.PurchaseMembershipResponse;
import com.renlebex.network.responses.PurchaseProductResponse;
import com.renlebex.network.responses.PushPreferenceResponse;
import com.renlebex.network.responses.RedeemPromoCodeResponse;
import com.renlebex.network.responses.RefreshUserResponse;
import com.renlebex.network.responses.RemoveCaregiverResponse;
import com.renlebex.network.responses.RemoveKidResponse;
import com.renlebex.network.responses.RemovePaymentMethodResponse;
import com.renlebex.network.responses.RemoveWaitlistResponse;
import com.renlebex.network.responses.ReservationReminderEmailsPreferenceResponse;
import com.renlebex.network.responses.ReservationResponse;
import com.renlebex.network.responses.ResetPasswordResponse;
import com.renlebex.network.responses.RsvpResponse;
import com.renlebex.network.responses.SchoolsResponse;
import com.renlebex.network.responses.SeriesResponse;
import com.renlebex.network.responses.SetAsPrimaryPaymentMethodResponse;
import com.renlebex.network.responses.SubmitReviewResponse;
import com.renlebex.network.responses.SubscribeApiResponse;
import com.renlebex.network.responses.SuccessApiResponse;
import com.renlebex.network.responses.TextNotificationsPreferenceResponse;
import com.renlebex.network.responses.UpdateCaregiverResponse;
import com.renlebex.network.responses.UpdateKidResponse;
import com.renlebex.util.Utils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GaloreService {

    /**
     * Interface fields are implicitly public static final, so this proxy is built once, when
     * GaloreService is first initialized, and every caller shares it. The galore.api_url system
     * property is read only at that moment: setting it later does not redirect requests, and when
     * it is unset the built-in default host is used. Every path below starts with a slash, so
     * Retrofit resolves it from the host root, and any path segment in the base URL is ignored.
     */
    GaloreService SERVICE = new Retrofit.Builder()
            .baseUrl(System.getProperty("galore.api_url", "https://api.activities.example"))
            .client(Utils.okHttpClient())
            .addConverterFactory(Utils.gsonConverter())
            .build()
            .create(GaloreService.class);

    /**
     * POSTs the credentials body to the sessions collection. refreshUser below uses this same verb
     * and path with no body and parses into a different type.
     */
    @POST("/v1/sessions")
    Call<AuthenticationResponse> authenticate(@Body AuthenticationRequest body);

    @POST("/v1/sessions/install")
    Call<FreshInstallResponse> freshInstall(@Body FreshInstallRequest body);

    /**
     * Parses into the same AuthenticationResponse type as authenticate and changePassword, so all
     * three replies are read the same way.
     */
    @POST("/v1/sessions/account_setup")
    Call<AuthenticationResponse> accountSetup(@Body AccountSetupRequest body);

    /**
     * The token is sent only in this call's Authentication-Token header; no other method here
     * declares that header. If the token is null, Retrofit leaves the header out instead of
     * sending an empty value.
     */
    @DELETE("/v1/sessions/logout")
    Call<String> logout(@Header("Authentication-Token") String authenticationToken);

    @POST("/v1/users/confirm")
    Call<ConfirmCodeResponse> confirmCode(@Body ConfirmCodeRequest body);

    @POST("/v1/sessions/reset_password")
    Call<ResetPasswordResponse> resetPassword(@Body ResetPasswordRequest body);

    @GET("/v1/sessions/check")
    Call<CheckEmailResponse> checkEmail(@Query("email") String email);

    @POST("/v1/sessions/change_password")
    Call<AuthenticationResponse> changePassword(@Body ChangePasswordRequest body);

    /**
     * Fixed filters travel in options, one query parameter per map entry. The map must be non-null
     * and hold no null values, or Retrofit throws IllegalArgumentException when the request is
     * built. Each list becomes a repeated parameter, one per element, so locationIds [3, 7] adds
     * location_ids[]=3 and location_ids[]=7. A null list is skipped and an empty list adds
     * nothing.
     */
    @GET("/v1/events")
    Call<EventsPageResponse> loadEvents(@QueryMap Map<String, String> options, @Query("months[]") List<String> months, @Query("dates[]") List<String> dates, @Query("day[]") List<String> days, @Query("location_ids[]") List<Long> locationIds);

    @GET("/v1/series/{id}")
    Call<SeriesResponse> loadSeries(@Path("id") long seriesId);

    @GET("/v1/activities/{id}")
    Call<ActivityResponse> loadActivity(@Path("id") long activityId);

    /**
     * Every parameter is boxed, so any can be null and dropped from the URL. Retrofit adds them in
     * parameter order, so page 2 with only organization_id 5 set yields ?page=2&organization_id=5.
     * One method thus lists reviews filtered by whichever ids are non-null.
     */
    @GET("/v1/reviews")
    Call<LoadReviewsResponse> loadReviews(@Query("page") Integer page,
                                                        @Query("user_id") Long user_id,
                                                        @Query("organization_id") Long organization_id,
                                                        @Query("instructor_id") Long instructor_id,
                                                        @Query("venue_id") Long venue_id);
    /**
     * Shares POST /v1/reservations with createReservation. The two differ only in the request
     * class sent and the reply type.
     */
    @POST("/v1/reservations")
    Call<RsvpResponse> rsvp(@Body RsvpRequest body);

    @POST("/v1/subscribers")
    Call<SubscribeApiResponse> subscribe(@Body SubscribeForAvailabilityNearYouRequest body);

    @POST("/v1/users/confirm_mobile")
    Call<SuccessApiResponse> confirmMobile(@Body ConfirmMobileRequest body);

    @POST("/v1/users/{id}/avatar_from_fb")
    Call<SuccessApiResponse> pullAvatarFromFacebook(@Path("id") long id);

    /**
     * latitude and longitude are primitive floats, so they are always sent, with 0 sent as a value
     * rather than omitted. Only search can be left out, by passing null.
     */
    @GET("/v1/schools")
    Call<SchoolsResponse> loadSchools(@Query("search") String searchQuery,
                                      @Query("latitude") float latitude,
                                      @Query("longitude") float longitude);

    /**
     * Reads the settings resource but parses the reply as ProfileResponse.
     */
    @GET("/v1/settings")
    Call<ProfileResponse> loadProfile();

    /**
     * count and page are boxed, so passing null for either leaves that parameter out of the URL.
     */
    @GET("/v1/users/bookmarks")
    Call<LoadBookmarksResponse> loadBookmarks(@Query("search") String searchQuery,
                                              @Query("count") Integer countPerPage,
                                              @Query("page") Integer page);

    /**
     * One of seven create methods that all POST to /v1/bookmarks. The request class decides which
     * body is sent, and the declared response type decides how the reply is parsed.
     */
    @POST("/v1/bookmarks")
    Call<CreateEventBookmarkResponse> createEventBookmark(@Body CreateEventBookmarkRequest body);

    /**
     * This method and the six delete methods further down all send DELETE /v1/bookmarks/{id}. The
     * id alone identifies the bookmark, and only the response type differs.
     */
    @DELETE("/v1/bookmarks/{id}")
    Call<DeleteEventBookmarkResponse> deleteEventBookmark(@Path("id") long id);

    /**
     * These five notification-setting methods, plus patchPrimarySource and editBasicUserInfo
     * below, all PATCH the same user resource. The body class determines which fields are sent,
     * and the return type determines how the reply is read.
     */
    @PATCH("/v1/users/{id}")
    Call<TextNotificationsPreferenceResponse> changeTextNotificationSettings(@Path("id") long userId,
                                                                             @Body TextNotificationsPreferenceRequest body);
    @PATCH("/v1/users/{id}")
    Call<PushPreferenceResponse> changePushNotificationSettings(@Path("id") long userId,
                                                                @Body PushPreferenceRequest body);
    @PATCH("/v1/users/{id}")
    Call<ReservationReminderEmailsPreferenceResponse> changeReservationEmailNotificationSettings(@Path("id") long userId,
                                                                                                 @Body ReservationReminderEmailsPreferenceRequest body);
    @PATCH("/v1/users/{id}")
    Call<PromotionalEmailsPreferenceResponse> changePromotionalEmailsNotificationSettings(@Path("id") long userId,
                                                                                          @Body PromotionalEmailsPreferenceRequest body);
    @PATCH("/v1/users/{id}")
    Call<EmailNewslettersPreferenceResponse> changeEmailNewslettersNotificationSettings(@Path("id") long userId,
                                                                                        @Body EmailNewslettersPreferenceRequest body);

    @POST("/v1/push_registrations")
    Call<SuccessApiResponse> registerPushToken(@Body PushTokenRequest body);

    /**
     * patchWaitlist reuses this request class and response type to change an existing waitlist
     * entry by id.
     */
    @POST("/v1/waitlists")
    Call<GetOnWaitlistResponse> getOnWaitlist(@Body GetOnWaitlistRequest body);

    /**
     * Shares GET /v1/users/booking with loadReservation but sends event_package_id, membership_id
     * and product_id instead. Null ids are dropped, so only membershipId 12 yields
     * ?membership_id=12.
     */
    @GET("/v1/users/booking")
    Call<LoadUserForPurchaseResponse> loadUserForPurchase(@Query("event_package_id") Long eventPackageId,
                                                          @Query("membership_id") Long membershipId,
                                                          @Query("product_id") Long productId);

    @GET("/v1/users/sources")
    Call<PaymentMethodsResponse> loadPaymentMethods();

    @GET("/v1/instructors/{id}")
    Call<InstructorResponse> loadInstructor(@Path("id") long instructorId);

    /**
     * Same URL as loadInstructor, parsed into the same type. With count and page both null, the
     * request is identical to loadInstructor's.
     */
    @GET("/v1/instructors/{id}")
    Call<InstructorResponse> loadInstructorEvents(@Path("id") long instructorId,
                                                    @Query("count") Integer countPerPage,
                                                    @Query("page") Integer page);

    /**
     * Same path as loadOrganization. The filter map and repeated list parameters behave as in
     * loadEvents, but there is no location_ids list here.
     */
    @GET("/v1/organizations/{id}")
    Call<OrganizationResponse> loadOrganizationEvents(@Path("id") long organizationId,
                                                      @QueryMap Map<String, String> options,
                                                      @Query("months[]") List<String> months,
                                                      @Query("dates[]") List<String> dates,
                                                      @Query("day[]") List<String> days);

    @GET("/v1/locations/{id}")
    Call<LoadVenueLocationResponse> loadVenueLocation(@Path("id") long locationId);

    /**
     * Same URL and response type as loadVenueLocation. With count and page both null, the two
     * requests are identical.
     */
    @GET("/v1/locations/{id}")
    Call<LoadVenueLocationResponse> loadVenueEvents(@Path("id") long locationId,
                                                      @Query("count") Integer countPerPage,
                                                      @Query("page") Integer page);

    @GET("/v1/organizations/{id}")
    Call<OrganizationResponse> loadOrganization(@Path("id") long organizationId);

    /**
     * All three purchase methods POST to /v1/purchases. What is bought is carried only by the body
     * class, and each reply is parsed into its own type.
     */
    @POST("/v1/purchases")
    Call<PurchaseEventPackageResponse> purchaseEventPackage(@Body PurchaseEventPackageRequest body);

    @POST("/v1/purchases")
    Call<PurchaseMembershipResponse> purchaseMembership(@Body PurchaseMembershipRequest body);

    @POST("/v1/purchases")
    Call<PurchaseProductResponse> purchaseProduct(@Body PurchaseProductRequest body);

    @POST("/v1/cards")
    Call<CreatePaymentCardResponse> createPaymentCard(@Body InnerGaloreCreatePaymentCardRequest body);

    /**
     * Another PATCH on the user resource, like the notification-setting methods above. Only the
     * body class and reply type set it apart.
     */
    @PATCH("/v1/users/{id}")
    Call<SetAsPrimaryPaymentMethodResponse> patchPrimarySource(@Path("id") long userId,
                                                                @Body SetAsPrimaryPaymentMethodRequest body);

    @POST("/v1/reservations")
    Call<ReservationResponse> createReservation(@Body CreateOrUpdateReservationRequest body);

    /**
     * Shares GET /v1/users/booking with loadUserForPurchase but sends activity_id and series_id.
     * Null ids are omitted, and the reply is read as ReservationResponse.
     */
    @GET("/v1/users/booking")
    Call<ReservationResponse> loadReservation(@Query("activity_id") Long activityId,
                                               @Query("series_id") Long seriesId);

    /**
     * past is a boxed Boolean: null leaves it out, while true and false are sent as past=true and
     * past=false.
     */
    @GET("/v1/users/reservations")
    Call<LoadReservationsResponse> loadReservations(@Query("past") Boolean past,
                                                    @Query("count") Integer countPerPage,
                                                    @Query("page") Integer page);
    @GET("/v1/users/review_queue")
    Call<LoadReviewQueueResponse> loadReviewQueue();

    /**
     * Uses the same request class as createReservation. Create POSTs to the collection and update
     * PATCHes the reservation with this id, and both read ReservationResponse.
     */
    @PATCH("/v1/reservations/{id}")
    Call<ReservationResponse> updateReservation(@Path("id") long reservationId,
                                             @Body CreateOrUpdateReservationRequest body);

    /**
     * A DELETE on the cancel sub-path of one reservation, with no body; only the id in the path
     * selects it.
     */
    @DELETE("/v1/reservations/{id}/cancel")
    Call<CancelReservationResponse> cancelReservation(@Path("id") long reservationId);

    /**
     * Takes the same filter set as loadEvents, including the location_ids list, but against the
     * locations collection. Its map has the same non-null rules.
     */
    @GET("/v1/locations")
    Call<LoadVenuesResponse> loadVenues(@QueryMap Map<String, String> options,
                                                        @Query("months[]") List<String> months,
                                                        @Query("dates[]") List<String> dates,
                                                        @Query("day[]") List<String> days,
                                                        @Query("location_ids[]") List<Long> locationIds);

    @POST("/v1/bookmarks")
    Call<CreateInstructorBookmarkResponse> createInstructorBookmark(@Body CreateInstructorBookmarkRequest body);
    /**
     * Sends CreateVenueBookmarkRequest and reads CreateVenueBookmarkResponse, the same bookmark
     * endpoint as the other create methods.
     */
    @POST("/v1/bookmarks")
    Call<CreateVenueBookmarkResponse> createLocationBookmark(@Body CreateVenueBookmarkRequest body);
    @POST("/v1/bookmarks")
    Call<CreateOrganizationBookmarkResponse> createOrganizationBookmark(@Body CreateOrganizationBookmarkRequest body);
    @POST("/v1/bookmarks")
    Call<CreateEventPackageBookmarkResponse> createEventPackageBookmark(@Body CreateEventPackageBookmarkRequest body);
    @POST("/v1/bookmarks")
    Call<CreateMembershipBookmarkResponse> createMembershipBookmark(@Body CreateMembershipBookmarkRequest body);
    @POST("/v1/bookmarks")
    Call<CreateProductBookmarkResponse> createProductBookmark(@Body CreateProductBookmarkRequest body);

    @DELETE("/v1/bookmarks/{id}")
    Call<DeleteInstructorBookmarkResponse> deleteInstructorBookmark(@Path("id") long id);
    @DELETE("/v1/bookmarks/{id}")
    Call<DeleteVenueBookmarkResponse> deleteLocationBookmark(@Path("id") long id);
    @DELETE("/v1/bookmarks/{id}")
    Call<DeleteOrganizationBookmarkResponse> deleteOrganizationBookmark(@Path("id") long id);
    @DELETE("/v1/bookmarks/{id}")
    Call<DeleteEventPackageBookmarkResponse> deleteEventPackageBookmark(@Path("id") long id);
    @DELETE("/v1/bookmarks/{id}")
    Call<DeleteMembershipBookmarkResponse> deleteMembershipBookmark(@Path("id") long id);
    @DELETE("/v1/bookmarks/{id}")
    Call<DeleteProductBookmarkResponse> deleteProductBookmark(@Path("id") long id);

    /**
     * Caregivers, and kids below, follow one pattern: POST to the collection to create, and DELETE
     * or PATCH on /{id} to remove or change.
     */
    @POST("/v1/caregivers")
    Call<CreateCaregiverResponse> createCaregiver(@Body CreateCaregiverRequest body);
    @DELETE("/v1/caregivers/{id}")
    Call<RemoveCaregiverResponse> removeCaregiver(@Path("id") long id);
    @PATCH("/v1/caregivers/{id}")
    Call<UpdateCaregiverResponse> updateCaregiver(@Path("id") long caregiverId, @Body UpdateCaregiverRequest body);

    @POST("/v1/kids")
    Call<CreateKidResponse> createKid(@Body CreateKidRequest body);
    @DELETE("/v1/kids/{id}")
    Call<RemoveKidResponse> removeKid(@Path("id") long id);
    @PATCH("/v1/kids/{id}")
    Call<UpdateKidResponse> updateKid(@Path("id") long kidId, @Body UpdateKidRequest body);

    /**
     * Listing goes through the user's waitlists path, while removal targets a waitlist entry by
     * its own id.
     */
    @GET("/v1/users/waitlists")
    Call<LoadWaitlistsResponse> loadWaitlists();
    @DELETE("/v1/waitlists/{id}")
    Call<RemoveWaitlistResponse> removeWaitlist(@Path("id") long waitlistId);

    /**
     * Cards and bank accounts are removed through different paths, but both replies are read into
     * RemovePaymentMethodResponse.
     */
    @DELETE("/v1/cards/{id}")
    Call<RemovePaymentMethodResponse> removePaymentCard(@Path("id") long paymentCardId);

    @DELETE("/v1/bank_accounts/{id}")
    Call<RemovePaymentMethodResponse> removeBankAccount(@Path("id") long bankAccountId);

    @POST("/v1/reviews")
    Call<SubmitReviewResponse> createReview(@Body SubmitReviewRequest body);
    /**
     * The id is a boxed Long. Path values may not be null, so a null id makes Retrofit throw
     * IllegalArgumentException when the request is built. The same holds for loadMembership and
     * loadProduct.
     */
    @GET("/v1/event_packages/{id}")
    Call<LoadPackageResponse> loadPackage(@Path("id") Long eventPackageId);

    @GET("/v1/memberships/{id}")
    Call<LoadMembershipResponse> loadMembership(@Path("id") Long membershipId);

    @Multipart
    @POST("/v1/users/{id}/avatar")
    Call<ProfilePhotoUploadResponse> uploadProfilePhoto(@Path("id") long userId, @Part MultipartBody.Part filePart);

    /**
     * Takes no user id and no body; nothing in the request names whose avatar is removed.
     */
    @DELETE("/v1/users/destroy_avatar")
    Call<SuccessApiResponse> removeCurrentAvatar();

    /**
     * page and count are primitive ints, so both are always sent: arguments 1 and 20 give
     * ?page=1&count=20. Here the page comes first, unlike loadBookmarks.
     */
    @GET("/v1/users/photos")
    Call<LoadUserPhotosResponse> loadUserPhotos(@Query("page") int pageNumber, @Query("count") int countPerPage);

    @GET("/v1/products/{id}")
    Call<LoadProductResponse> loadProduct(@Path("id") Long id);

    /**
     * search, category and page are each dropped from the URL when null, so all three null
     * requests the bare store path.
     */
    @GET("/v1/store")
    Call<LoadStoreItemsResponse> loadStoreItems(@Query("search") String searchQuery,
                                                @Query("category") String category,
                                                @Query("page") Integer page);

    @PATCH("/v1/users/{id}")
    Call<EditBasicUserInfoResponse> editBasicUserInfo(@Path("id") long userId,
                                                      @Body EditBasicUserInfoRequest body);

    /**
     * PATCH counterpart of getOnWaitlist, reusing its request and response types on an existing
     * entry's id.
     */
    @PATCH("/v1/waitlists/{id}")
    Call<GetOnWaitlistResponse> patchWaitlist(@Path("id") long waitlistId,
                                              @Body GetOnWaitlistRequest waitlistRequest);

    /**
     * Posts to the user_credits collection, while loadUserCredits reads credits back through the
     * users path.
     */
    @POST("/v1/user_credits")
    Call<RedeemPromoCodeResponse> redeemPromoCode(@Body RedeemPromoCodeRequest body);

    @GET("/v1/users/credits")
    Call<LoadUserCreditsResponse> loadUserCredits();

    @POST("/v1/sessions")
    Call<RefreshUserResponse> refreshUser();

    /**
     * Only the page can be chosen; passing null omits it from the URL.
     */
    @GET("/v1/users/charges")
    Call<LoadPurchasesResponse> loadPurchases(@Query("page") Integer page);

}
