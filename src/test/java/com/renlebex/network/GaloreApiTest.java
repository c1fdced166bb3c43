/*
 * Sends requests of each family through GaloreAPI.execute or ThirdPartyAPI.execute to the backend
 * replacement. Each test waits for the matching response or ApiError on the default EventBus, then
 * checks the records the backend now holds. A Recorder registered before each test keeps every
 * posted event in a synchronized list, and await and posted search that list while holding its
 * lock. Tests that need an account sign in first, because later requests use the token stored on
 * the device. The error group checks a failed request's ApiError, sign-out on a rejected token, a
 * declined card, and which response types are posted sticky.
 */
package com.renlebex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.model.Caregiver;
import com.renlebex.model.FullActivity;
import com.renlebex.model.Kid;
import com.renlebex.model.PaymentMethod;
import com.renlebex.model.Product;
import com.renlebex.model.Reservation;
import com.renlebex.model.User;
import com.renlebex.network.requests.*;
import com.renlebex.network.responses.*;
import com.renlebex.util.EventBusIndex;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.Filter;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.error.ErrorUtils;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * The network layer: each family of requests through GaloreAPI.execute (or ThirdPartyAPI.execute)
 * to the backend replacement, what the server received or now holds, and what was posted back on
 * the EventBus; then the error paths.
 */
public class GaloreApiTest extends AppTestBase {

    /** Every event posted on the bus during a test. */
    public static class Recorder {
        /**
         * The list is synchronized because events arrive from the posting threads while the test
         * thread reads them. Iterating it still needs the list's own lock.
         */
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        /**
         * Subscribing to Object receives every posted event, since EventBus by default delivers an
         * event to subscribers of its supertypes.
         */
        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    private Recorder mBus;

    @Before
    public void listen() {
        // A new Recorder on the default bus before each test, so only that test's events are kept.
        mBus = new Recorder();
        EventBus.getDefault().register(mBus);
    }

    @After
    public void declineCards() {
        // Card acceptance is turned off after every test, so a test that turned it on can't leave
        // later tests accepting cards.
        Stripe.setAcceptsCards(false);
    }

    /** Waits for the answer of the request: the response of that type, or the ApiError if type is ApiError. */
    private <T> T await(ApiRequest request, Class<T> type) {
        // A one-element array lets the lambda hand the found event out to the caller.
        Object[] found = new Object[1];
        waitFor(type.getSimpleName() + " of " + request.getClass().getSimpleName(), () -> {
            synchronized (mBus.events) {
                for (Object e : mBus.events) {
                    // Each event's of(request) decides whether it answers this request. Answers to
                    // other requests are skipped.
                    boolean ofRequest = e instanceof ApiResponse ? ((ApiResponse) e).of(request)
                            : e instanceof ApiError && ((ApiError) e).of(request);
                    // When ApiError is the wanted type, this branch matches first, so the fail
                    // below is only reached when a response was wanted.
                    if (ofRequest && type.isInstance(e)) {
                        found[0] = e;
                        return true;
                    }
                    // An error answer while a response was wanted fails at once, instead of
                    // waiting out waitFor's timeout.
                    if (ofRequest && e instanceof ApiError) {
                        fail("Expected " + type.getSimpleName() + ", got " + e);
                    }
                }
            }
            // No answer yet: waitFor idles the main looper and polls again.
            return false;
        });
        // found[0] is set whenever waitFor returns, since waitFor fails on timeout instead of
        // returning.
        return type.cast(found[0]);
    }

    /** The first event of that type posted during the test, or null. */
    private <T> T posted(Class<T> type) {
        synchronized (mBus.events) {
            // The scan runs in posting order, so the earliest event of the type wins.
            for (Object e : mBus.events) {
                if (type.isInstance(e)) return type.cast(e);
            }
        }
        return null;
    }

    private <T> T call(ApiRequest request, Class<T> type) {
        // The same request object is handed to await, which uses it to pick this request's answer
        // out of all posted events.
        GaloreAPI.execute(request);
        return await(request, type);
    }

    private static JsonObject newest(String table) {
        List<JsonObject> records = GaloreBackend.records(table);
        JsonObject newest = null;
        for (JsonObject r : records) {
            // The record with the highest id is chosen, not the last one in the list, so the
            // result doesn't depend on record order. An empty table gives null.
            if (newest == null || r.get("id").getAsLong() > newest.get("id").getAsLong()) newest = r;
        }
        return newest;
    }

    private static List<String> titles(ParsedEventsPageResponse page) {
        List<String> titles = new ArrayList<>();
        for (FeedEventCard card : page.getEvents()) titles.add(card.getEventTitle());
        return titles;
    }

    private User profile() {
        // Fetches the signed-in user from the server with the stored token.
        return call(new ProfileRequest(), ProfileResponse.class).getUser();
    }

    // ------------------------------------------------------------------ families

    @Test
    public void signInRefreshAndLogoutCarryTheSessionToken() {
        signIn("alice@example.com", "password1");
        String token = UserLocalData.getAuthenticationToken();
        assertNotNull(token);

        // The request carries the stored token, and the returned email shows the token belongs to
        // this account.
        RefreshUserResponse refreshed = call(new RefreshUserRequest(), RefreshUserResponse.class);
        assertEquals("alice@example.com", refreshed.getUser().getEmail());

        LogoutRequest logout = new LogoutRequest(token);
        call(logout, NoContent204Response.class);
        // After the logout, the backend's stored tokens for the user no longer include this one.
        assertFalse(GaloreBackend.user("alice@example.com").get("_tokens").toString().contains(token));
        // Once its answer is posted, the logout request has left GaloreAPI's set of ongoing
        // requests.
        assertFalse(GaloreAPI.isRequestOngoing(logout));
    }

    @Test
    public void eventsPageWithFiltersIsParsedIntoStickyCards() {
        Filter filter = new Filter();
        // Only the FREE activity type is set. The single matching event on page 1 means the page
        // is also the last.
        filter.toggleActivityTypeFlag(Filter.ActivityType.FREE);
        LoadEventsRequest request = new LoadEventsRequest();
        request.setPage(1);
        request.setCount(10);
        request.setFilter(filter);
        ParsedEventsPageResponse page = call(request, ParsedEventsPageResponse.class);

        assertEquals(Arrays.asList("Storytime in the Park"), titles(page));
        assertEquals(1, page.getPage());
        assertTrue(page.isLastPage());
        // The page response is kept as the bus's sticky event, the same object the test received.
        assertSame(page, EventBus.getDefault().getStickyEvent(ParsedEventsPageResponse.class));
    }

    @Test
    public void activityAndSeriesLoad() {
        FullActivity activity = call(new LoadActivityRequest(101), ActivityResponse.class).getActivity();
        assertEquals("Toddler Messy Art", activity.getTitle());
        SeriesResponse series = call(new LoadSeriesRequest(201), SeriesResponse.class);
        assertEquals("Tiny Tumblers (6 weeks)", series.getSeries().getTitle());
        // Unlike the events page, ActivityResponse is not kept sticky.
        assertNull(EventBus.getDefault().getStickyEvent(ActivityResponse.class));
    }

    @Test
    public void organizationInstructorAndVenuePageThroughTheirEvents() {
        LoadOrganizationEventsRequest organization = new LoadOrganizationEventsRequest();
        organization.setOrganizationId(1L);
        organization.setPage(2);
        organization.setCount(1);
        // With one event per page, page 2 of the organization holds one event and is reported as
        // not the last page.
        ParsedEventsPageResponse orgPage = call(organization, ParsedEventsPageResponse.class);
        assertEquals(2, orgPage.getPage());
        assertEquals(1, orgPage.getEvents().size());
        assertFalse(orgPage.isLastPage());

        LoadListingEventsRequest instructor = new LoadListingEventsRequest();
        instructor.setInstructorId(1L);
        instructor.setPage(2);
        instructor.setCount(3);
        ParsedEventsPageResponse instructorPage = call(instructor, ParsedEventsPageResponse.class);
        // 101, 106, 110 and series 202 are instructor 1's upcoming events: one left on page 2
        assertEquals(1, instructorPage.getEvents().size());
        // Four events at three per page leave page 2 as the last.
        assertTrue(instructorPage.isLastPage());

        LoadListingEventsRequest venue = new LoadListingEventsRequest();
        venue.setVenueId(1L);
        venue.setPage(1);
        // A venue request without a count is answered with a LoadVenueLocationResponse, a location
        // carrying its activities, not a page of cards.
        LoadVenueLocationResponse venuePage = call(venue, LoadVenueLocationResponse.class);
        // The id is compared as text, so the check holds whatever numeric type getId returns.
        assertEquals("1", String.valueOf(venuePage.getLocation().getId()));
        assertTrue(venuePage.getLocation().getActivities().size() >= 3);
    }

    @Test
    public void bookmarksAreCreatedListedAndDeleted() {
        signIn("alice@example.com", "password1");
        FullActivity activity = call(new LoadActivityRequest(101), ActivityResponse.class).getActivity();

        // The new bookmark record links user 1 and activity 101. The create response is also kept
        // sticky under its own class.
        CreateBookmarkResponse created = call(new CreateEventBookmarkRequest(activity), CreateBookmarkResponse.class);
        JsonObject record = newest("bookmarks");
        assertEquals(1, record.get("user_id").getAsLong());
        assertEquals(101, record.get("activity_id").getAsLong());
        assertSame(created, EventBus.getDefault().getStickyEvent(created.getClass()));

        ParsedBookmarksResponse list = call(new LoadBookmarksRequest(), ParsedBookmarksResponse.class);
        // Four after the create and three left for user 1 after the delete, so the seed already
        // gives this user three bookmarks.
        assertEquals(4, list.getParsedBookmarks().size());
        assertEquals("Toddler Messy Art", list.getParsedBookmarks().get(0).getEventCard().getEventTitle());

        call(new DeleteEventBookmarkRequest(created.getBookmark().getId()), DeleteBookmarkResponse.class);
        assertEquals(3, GaloreBackend.records("bookmarks").stream().filter(b -> b.get("user_id").getAsLong() == 1).count());
    }

    @Test
    public void kidsCaregiversAndPreferencesReachTheAccount() {
        signIn("alice@example.com", "password1");
        User user = profile();

        Kid kid = new Kid();
        kid.setFirstName("Ivy");
        kid.setLastName("Parker");
        kid.setGender(2);
        Calendar birthday = Calendar.getInstance();
        // A birthday three years back from today, in the default time zone.
        birthday.add(Calendar.YEAR, -3);
        kid.setBirthday(birthday.getTime());
        CreateKidResponse createdKid = call(new CreateKidRequest(kid, null), CreateKidResponse.class);
        JsonObject kidRecord = newest("kids");
        assertEquals("Ivy", kidRecord.get("first_name").getAsString());
        // Only the date part is compared, formatted with Locale.US, since the stored value may
        // carry a time after the day.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday.getTime());
        assertTrue(kidRecord.get("birthday").getAsString().startsWith(day));
        assertEquals(1, kidRecord.get("user_id").getAsLong());
        // The kid in the response has the id of the newest kids record.
        assertEquals(kidRecord.get("id").getAsLong(), (long) createdKid.getKid().getId());

        Caregiver caregiver = user.getCaregivers().get(0);
        // Only the phone is changed on the first caregiver. The update must show up in the
        // backend's caregiver record with id 41.
        caregiver.setPhone("4155550199");
        call(new UpdateCaregiverRequest(caregiver), UpdateCaregiverResponse.class);
        assertEquals("4155550199", GaloreBackend.records("caregivers").stream()
                .filter(c -> c.get("id").getAsLong() == 41).findFirst().get().get("phone").getAsString());

        // Turning text notifications off changes only text_permission, and push_permission stays
        // true on the stored user.
        TextNotificationsPreferenceResponse prefs = call(new TextNotificationsPreferenceRequest(user, false), TextNotificationsPreferenceResponse.class);
        assertFalse(prefs.getUser().getTextPermission());
        JsonObject stored = GaloreBackend.user("alice@example.com");
        assertFalse(stored.get("text_permission").getAsBoolean());
        assertTrue(stored.get("push_permission").getAsBoolean());
    }

    @Test
    public void cardIsTokenizedSavedMadePrimaryAndRemoved() {
        signIn("alice@example.com", "password1");
        // With acceptance on, tokenizing this card succeeds. declineCards turns acceptance off
        // again after the test.
        Stripe.setAcceptsCards(true);

        CreatePaymentCardRequest request = new CreatePaymentCardRequest(new Card("5555555555554444", 12, 2031, "123"), null);
        PaymentMethod card = call(request, CreatePaymentCardResponse.class).getPaymentCard();
        assertEquals("4444", card.getLastFourDigits());
        JsonObject saved = newest("payment_methods");
        assertEquals(1, saved.get("user_id").getAsLong());
        assertEquals("4444", saved.get("last_four_digits").getAsString());
        // Only the last four digits reach the app and the backend. The saved record's JSON must
        // not contain the full number.
        assertFalse(saved.toString().contains("5555555555554444"));

        call(new SetAsPrimaryPaymentMethodRequest(card), SetAsPrimaryPaymentMethodResponse.class);
        // profileCardPrimary asks the server again, so the primary id comes from the server and
        // not from the local card object.
        assertEquals(card.getId(), profileCardPrimary());

        call(new RemovePaymentMethodRequest(card), RemovePaymentMethodResponse.class);
        assertTrue(GaloreBackend.records("payment_methods").stream().noneMatch(m -> m.get("id").getAsLong() == card.getId()));
    }

    private Long profileCardPrimary() {
        PaymentMethodsResponse methods = call(new PaymentMethodsRequest(), PaymentMethodsResponse.class);
        return methods.getUser().getPrimaryPaymentMethod().getId();
    }

    @Test
    public void reservationIsBookedAndCancelledAndAProductPurchased() {
        signIn("alice@example.com", "password1");
        FullActivity activity = call(new LoadActivityRequest(101), ActivityResponse.class).getActivity();
        // No reservation exists yet for activity 101. The response also carries the user whose
        // first kid and primary payment method are used to book.
        ReservationResponse loaded = call(new LoadReservationRequest(activity), ReservationResponse.class);
        assertNull(loaded.getReservation());
        Kid emma = loaded.getUser().getKids().get(0);
        PaymentMethod visa = loaded.getUser().getPrimaryPaymentMethod();

        // One kid is booked with the primary method, and the other arguments are empty lists or
        // null.
        CreateOrUpdateReservationRequest book = new CreateOrUpdateReservationRequest(loaded, new ArrayList<>(Arrays.asList(emma)), 0,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), visa, null, null, new ArrayList<>(), null, null, null);
        Reservation reservation = call(book, ReservationResponse.class).getReservation();
        JsonObject record = newest("reservations");
        assertEquals((long) reservation.getId(), record.get("id").getAsLong());
        // activity_ids and kid_ids are compared as JSON array text, e.g. "[101]".
        assertEquals("[101]", record.get("activity_ids").toString());
        assertEquals("[" + emma.getId() + "]", record.get("kid_ids").toString());
        JsonObject paid = newest("charges");
        // The newest charge is made on payment method 51 and points at the new reservation.
        assertEquals(51, paid.get("payment_method_id").getAsLong());
        assertEquals((long) reservation.getId(), paid.get("reservation_id").getAsLong());

        call(new CancelReservationRequest(reservation.getId(), activity), CancelReservationResponse.class);
        // Cancelling removes the reservation record, and the newest charge then has a negative
        // amount.
        assertTrue(GaloreBackend.records("reservations").stream().noneMatch(r -> r.get("id").getAsLong() == reservation.getId()));
        assertTrue(newest("charges").get("charge").getAsInt() < 0);

        Product smock = call(new LoadProductRequest(501L), LoadProductResponse.class).getProduct();
        // Two units of product 501 are bought with the same card. The newest charge holds a
        // purchase object with the product id and quantity.
        PurchaseProductResponse bought = call(new PurchaseProductRequest(smock, 2, visa), PurchaseProductResponse.class);
        assertNotNull(bought.getCharge());
        JsonObject purchase = newest("charges").getAsJsonObject("purchase");
        assertEquals(501, purchase.get("product_id").getAsLong());
        assertEquals(2, purchase.get("quantity").getAsInt());
    }

    @Test
    public void waitlistIsJoinedListedAndLeft() {
        signIn("alice@example.com", "password1");
        FullActivity soldOut = call(new LoadActivityRequest(103), ActivityResponse.class).getActivity();

        // The waitlist entry is for 2 spots with a note. The record keeps the user, the activity
        // and the spot count.
        GetOnWaitlistResponse joined = call(new GetOnWaitlistRequest(soldOut, null, 2, "Two of us", null), GetOnWaitlistResponse.class);
        JsonObject record = newest("waitlists");
        assertEquals(1, record.get("user_id").getAsLong());
        assertEquals(103, record.get("activity_id").getAsLong());
        assertEquals(2, record.get("spots").getAsInt());

        ParsedReservationsResponse list = call(new LoadWaitlistsRequest(), ParsedReservationsResponse.class);
        // Waitlists come back as reservation cards, and this user has exactly one.
        assertEquals(1, list.getReservationCards().size());

        call(new RemoveWaitlistRequest(soldOut, joined.getWaitlist().getId()), RemoveWaitlistResponse.class);
        // After the entry is removed, no waitlist record of user 1 remains.
        assertTrue(GaloreBackend.records("waitlists").stream().noneMatch(w -> w.get("user_id").getAsLong() == 1));
    }

    @Test
    public void reviewQueueOffersThePastReservationAndTheReviewIsStored() {
        signIn("alice@example.com", "password1");
        // the app asks for the review queue itself after a sign-in
        waitFor("the review queue", () -> posted(LoadReviewQueueResponse.class) != null);
        // The reservation offered by the queue is the one the review is submitted for.
        Reservation past = posted(LoadReviewQueueResponse.class).getReservation();
        assertNotNull(past);

        call(new SubmitReviewRequest(past, 1, "Messy and great"), SubmitReviewResponse.class);
        // The newest review keeps user, reservation, rating 1 and the body text as sent.
        JsonObject review = newest("reviews");
        assertEquals(1, review.get("user_id").getAsLong());
        assertEquals((long) past.getId(), review.get("reservation_id").getAsLong());
        assertEquals(1, review.get("rating").getAsInt());
        assertEquals("Messy and great", review.get("body").getAsString());
    }

    @Test
    public void promoCodeBecomesACredit() {
        signIn("alice@example.com", "password1");
        // The code redeems into a credit for user 1. The list then holds two credits, so the user
        // already had one.
        RedeemPromoCodeResponse redeemed = call(new RedeemPromoCodeRequest("ART15", null, null), RedeemPromoCodeResponse.class);
        assertNotNull(redeemed.getUserCredit());
        assertEquals(1, newest("user_credits").get("user_id").getAsLong());

        LoadUserCreditsResponse credits = call(new LoadUserCreditsRequest(), LoadUserCreditsResponse.class);
        assertEquals(2, credits.getUserCredits().size());
    }

    @Test
    public void profilePhotoIsUploadedAsMultipart() throws Exception {
        signIn("alice@example.com", "password1");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 900 by 900 bitmap is written as PNG into the cache, to give the upload a real
            // image file.
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload is given a future that has already completed.
        ProfilePhotoUploadRequest upload = new ProfilePhotoUploadRequest(1L, CompletableFuture.completedFuture(null), photo);
        ProfilePhotoUploadResponse response = call(upload, ProfilePhotoUploadResponse.class);

        assertNotNull(GaloreBackend.user("alice@example.com").get("avatar"));
        assertNotNull(response.getUser().getAvatarSmall());
        // The upload leaves no file at the source path.
        assertFalse(photo.exists());
    }

    @Test
    public void placeSearchDetailsReverseGeocodeAndYelpGoToTheSetHosts() {
        LoadLocationsRequest search = new LoadLocationsRequest("Oakl");
        // Third-party requests go through ThirdPartyAPI.execute, so the call helper isn't used.
        // await still matches their answers by request.
        ThirdPartyAPI.execute(search);
        LoadLocationsResponse found = await(search, LoadLocationsResponse.class);
        assertEquals("place-oakland", found.getLocations().get(0).getPlaceId());

        LoadLocationByPlaceIdRequest details = new LoadLocationByPlaceIdRequest("place-sf");
        ThirdPartyAPI.execute(details);
        LoadLocationByPlaceIdResponse place = await(details, LoadLocationByPlaceIdResponse.class);
        // Latitude is compared within 0.001.
        assertEquals(37.7749, place.getLocation().getLatitude(), 0.001);

        LoadLocationByLatLngRequest point = new LoadLocationByLatLngRequest(37.7599, -122.4148);
        ThirdPartyAPI.execute(point);
        LoadLocationByLatLngResponse named = await(point, LoadLocationByLatLngResponse.class);
        assertEquals("San Francisco", named.getName());
        assertNotNull(named.getZip());

        LoadYelpDataRequest yelp = new LoadYelpDataRequest("bay-tumblers-oakland");
        ThirdPartyAPI.execute(yelp);
        YelpBusinessResponse business = await(yelp, YelpBusinessResponse.class);
        assertTrue(business.getName().startsWith("Bay Tumblers"));
        // getSuppliedId gives back the id the request was made with.
        assertEquals("bay-tumblers-oakland", business.getSuppliedId());
    }

    // ------------------------------------------------------------------ errors

    @Test
    public void errorBodyBecomesApiErrorWithItsCode() {
        User user = new User();
        user.setEmail("alice@example.com");
        user.setPassword("wrong-password");
        AuthenticationRequest request = new AuthenticationRequest();
        request.setUser(user);
        // A wrong password gives an ApiError with code invalid_password.
        ApiError error = call(request, ApiError.class);

        assertEquals("invalid_password", error.getErrorCode());
        // The server sent a message, so getErrorMessage returns it unchanged instead of a string
        // resource.
        assertEquals(error.getErrorMessage(), ErrorUtils.getErrorMessage(error));
        assertFalse(GaloreAPI.isRequestOngoing(request));
        // The failed request is no longer ongoing, and no user was stored on the device.
        assertFalse(UserLocalData.isUserPresent());
        // ApiErrors are kept sticky too, as the same instance the test received.
        assertSame(error, EventBus.getDefault().getStickyEvent(ApiError.class));
    }

    @Test
    public void rejectedTokenSignsTheUserOut() {
        // A snapshot of the ongoing requests before sign-in. It may hold earlier tests' unanswered
        // requests, which the wait below must allow.
        Set<Object> before = new HashSet<>(ongoingRequests());
        signIn("alice@example.com", "password1");
        // The requests that a sign-in sets off must be answered before the token is revoked.
        waitFor("the sign-in's follow-up requests", () -> before.containsAll(ongoingRequests()));
        String token = UserLocalData.getAuthenticationToken();
        call(new LogoutRequest(token), NoContent204Response.class);
        // The logout only revokes the token on the server. The local user stays until a request is
        // rejected.
        assertTrue("a logout alone keeps the local user", UserLocalData.isUserPresent());

        // The revoked token makes the profile request fail with invalid_auth_token.
        ApiError error = call(new ProfileRequest(), ApiError.class);
        assertEquals(ErrorUtils.INVALID_AUTH_TOKEN, error.getErrorCode());
        assertTrue(ErrorUtils.isAuthenticationError(error));
        // The app signs out on the device in answer to that error.
        waitFor("sign-out", () -> !UserLocalData.isUserPresent());
        // isReported stays false because ErrorUtils.onApiError returns early on authentication
        // errors, before marking the error.
        assertFalse(error.isReported());
    }

    /** What the app has sent and not yet had answered (earlier tests' unanswered requests too). */
    private static Set<Object> ongoingRequests() {
        try {
            Field ongoing = BaseGaloreAPI.class.getDeclaredField("sOngoingRequests");
            ongoing.setAccessible(true);
            // The static set is copied while holding the set's lock, so the copy isn't taken in
            // the middle of a change.
            synchronized (ongoing.get(null)) {
                return new HashSet<>((Set<?>) ongoing.get(null));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void declinedCardBecomesApiErrorWithTheCardCode() {
        signIn("alice@example.com", "password1");
        int cards = GaloreBackend.records("payment_methods").size();
        // This test doesn't turn card acceptance on, and the request ends in a card_declined
        // ApiError carrying the card's message.
        CreatePaymentCardRequest request = new CreatePaymentCardRequest(new Card("4242424242424242", 12, 2031, "123"), null);
        ApiError error = call(request, ApiError.class);

        assertEquals("card_declined", error.getErrorCode());
        assertEquals("Your card was declined.", error.getErrorMessage());
        assertSame(error, EventBus.getDefault().getStickyEvent(ApiError.class));
        // No payment method record is added for the declined card.
        assertEquals(cards, GaloreBackend.records("payment_methods").size());
    }

    @Test
    public void everyTypeWithAStickySubscriberIsPostedSticky() throws Exception {
        // The generated subscriber index is read by reflection, to collect every event type that
        // some subscriber method takes as sticky.
        Field index = EventBusIndex.class.getDeclaredField("SUBSCRIBER_INDEX");
        index.setAccessible(true);
        Set<Class<?>> sticky = new HashSet<>();
        for (Object info : ((Map<?, ?>) index.get(null)).values()) {
            for (SubscriberMethod method : ((SubscriberInfo) info).getSubscriberMethods()) {
                // SubscriberMethod's sticky and eventType fields are read by reflection.
                Field isSticky = SubscriberMethod.class.getDeclaredField("sticky");
                Field eventType = SubscriberMethod.class.getDeclaredField("eventType");
                isSticky.setAccessible(true);
                eventType.setAccessible(true);
                if (isSticky.getBoolean(method)) sticky.add((Class<?>) eventType.get(method));
            }
        }
        // The events page must be among them, so an empty index can't let the loop below pass with
        // nothing checked.
        assertTrue(sticky.contains(ParsedEventsPageResponse.class));
        for (Class<?> type : sticky) {
            // Abstract types are skipped because Gson can't make instances of them.
            if (Modifier.isAbstract(type.getModifiers())) continue;
            // An empty JSON object gives an instance with default fields, which is enough to post.
            Object event = new Gson().fromJson("{}", type);
            BaseGaloreAPI.post(event);
            // Every sticky-subscribed type posted through BaseGaloreAPI.post must be kept as the
            // sticky event of its class.
            assertSame(type.getName(), event, EventBus.getDefault().getStickyEvent(type));
        }
        // ActivityResponse is not in the collected set here, and posting it does not leave a
        // sticky event.
        BaseGaloreAPI.post(new ActivityResponse());
        assertNull(EventBus.getDefault().getStickyEvent(ActivityResponse.class));
    }
}
