/*
 * Shows one venue's detail screen. It starts from the venue passed in the intent, loads the full
 * venue in onResume, and then fills a list with an about item, an optional reviews item and the
 * venue's events as cards. The layout includes a map header only when the venue has coordinates
 * and Play services are available. If a loaded venue newly qualifies, the layout is rebuilt and
 * the map view is brought up to the activity's lifecycle state. EventBus handlers compare each
 * response or error with the request fields held here, then clear the matched field, so responses
 * for other requests are ignored.
 */
package com.renlebex.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Bookmarkable;
import com.renlebex.model.Event;
import com.renlebex.model.Review;
import com.renlebex.model.Venue;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchLocationRequest;
import com.renlebex.network.requests.CreateVenueBookmarkRequest;
import com.renlebex.network.requests.DeleteVenueBookmarkRequest;
import com.renlebex.network.requests.LoadListingEventsRequest;
import com.renlebex.network.requests.LoadVenueLocationRequest;
import com.renlebex.network.requests.LoadYelpDataRequest;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.LoadVenueLocationResponse;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.ui.views.AboutView;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.EventUtils;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.Page;
import com.renlebex.util.Reviewable;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VenueListingActivity extends ListingWithEventsActivity {
    @BindView(R.id.googleMapButtonFrameLayout) @Nullable ViewGroup mGoogleMapButtonFrameLayout;
    @BindView(R.id.mapView) @Nullable MapView mMapView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbarTitleTextView) @Nullable TextView mToolbarTitleTextView;
    @BindView(R.id.stateLayout) StateLayout mStateLayout;

    /**
     * Venue from the intent, used by getVenue until mFullVenue is loaded.
     */
    Venue mSuppliedVenue;
    /**
     * Venue returned by LoadVenueLocationRequest; null until that response arrives or a saved
     * state restores it, and recreateItems and redisplay do nothing with it while null.
     */
    Venue mFullVenue;
    YelpBusinessResponse mYelpBusiness;
    /**
     * Pending venue load; non-null marks loading in redisplay and is the value responses and
     * errors are matched against.
     */
    ApiRequest mRequest;
    /**
     * Non-null while a share link is pending, which makes share() ignore further taps until a
     * response or error clears it.
     */
    BranchLocationRequest mBranchLocationRequest;
    GoogleMap mGoogleMap;
    /**
     * Makes setupHeader run once per inflated layout; resetActivity sets it back to false for the
     * new views.
     */
    boolean headerSetup;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a venue there is no id to load, so the problem is recorded in Crashlytics and
        // the screen closes; the return skips the rest of setup.
        if (getIntent().getSerializableExtra("KEY_VENUE") == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("No supplied venue"));
            finish();
            return;
        }

        mSuppliedVenue = (Venue) getIntent().getSerializableExtra("KEY_VENUE");

        // A restored full venue makes shouldLoadVenueData return false in onResume, so rotation
        // does not refetch unless a bookmark request has finished.
        if (savedInstanceState != null) {
            mFullVenue = (Venue) savedInstanceState.getSerializable("KEY_VENUE");
        }

        // Created before resetActivity so the adapter and its restored state exist when redisplay
        // later sets up the list.
        mScreenAdapter = new VenueAdapter();
        mScreenAdapter.onRestoreInstanceState(savedInstanceState);

        resetActivity();
    }

    @Override protected void onStart() {
        super.onStart();
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Clearing mFullVenue makes redisplay show loading instead of stale content, and clearing
        // mBookmarkRequest stops the completed bookmark request from triggering another reload on
        // the next resume.
        if (shouldLoadVenueData()) {
            mFullVenue = null;
            mBookmarkRequest = null;
            mRequest = new LoadVenueLocationRequest(getVenue().getId());
            GaloreAPI.execute(mRequest);
        }

        if (mMapView != null) {
            mMapView.onResume();
        }

        redisplay();
    }

    @Override protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves null when the load has not finished, so a restored activity loads again.
        outState.putSerializable("KEY_VENUE", mFullVenue);
    }

    /**
     * Hands the loaded venue back to the caller, including any bookmark change, or null if loading
     * never finished.
     */
    @Override protected void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("KEY_VENUE", mFullVenue);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override protected void share() {
        if (mBranchLocationRequest != null) {
            return;
        }

        mBranchLocationRequest = new BranchLocationRequest(mFullVenue);
        ThirdPartyAPI.execute(mBranchLocationRequest);
    }

    @NonNull @Override protected Bookmarkable getBookmarkable() {
        return mFullVenue;
    }

    @Override protected void onToolbarScrimChange(boolean isShowing) {
        if (isShowing) {
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 0f, 1f).setDuration(500).start();
        } else {
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 1f, 0f).setDuration(500).start();
        }
    }

    @NonNull @Override protected Reviewable getReviewable() {
        return mFullVenue;
    }

    // Api Responses
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(final LoadVenueLocationResponse response) {
        // Sticky delivery can replay an old response to a new subscriber, so only the response for
        // the current mRequest is used.
        if (!response.getRequest().equals(mRequest)) {
            return;
        }

        mRequest = null;
        mFullVenue = response.getLocation();
        getScreenAdapter().recreateItems();

        // Yelp details are only requested when the venue has a Yelp id; the reply arrives in the
        // YelpBusinessResponse handler.
        if (StringUtils.notEmpty(mFullVenue.getYelpBusinessId())) {
            ThirdPartyAPI.execute(new LoadYelpDataRequest(mFullVenue.getYelpBusinessId()));
        }

        // A supplied venue without coordinates gets the map-less layout; once the loaded venue
        // qualifies for the map, the layout is rebuilt so the header map can appear.
        if (!shouldShowSimpleUI() && mMapView == null) {
            resetActivity();
            // The new map view gets the lifecycle calls the activity has already passed.
            Lifecycle.State state = getLifecycle().getCurrentState();
            if (mMapView != null && state.isAtLeast(Lifecycle.State.STARTED)) {
                mMapView.onStart();
            }
            if (mMapView != null && state.isAtLeast(Lifecycle.State.RESUMED)) {
                mMapView.onResume();
            }
        }

        redisplay();
        MixpanelUtils.create().put(mFullVenue).track("Venue Detail View");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(final BranchResponse response) {
        if (!response.getRequest().equals(mBranchLocationRequest)) {
            return;
        }

        mBranchLocationRequest = null;

        String url = response.getShareUrl();
        String shareMessage = FormattingUtils.shareLocationMessage(mFullVenue, url);

        Utils.shareViaChooser(this, mFullVenue.getName(), shareMessage, mFullVenue);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(final YelpBusinessResponse response) {
        // Yelp data is taken only after the venue has loaded with a Yelp id, only once, and only
        // when the response's id equals that id.
        if (mFullVenue == null || StringUtils.empty(mFullVenue.getYelpBusinessId())) {
            return;
        }

        if (mYelpBusiness != null) {
            return;
        }

        if (StringUtils.empty(response.getSuppliedId()) || !mFullVenue.getYelpBusinessId().equals(response.getSuppliedId())) {
            return;
        }

        mYelpBusiness = response;

        // Only the about item is rebound, because it is the one that passes mYelpBusiness to the
        // about view.
        if (mScreenAdapter != null) {
            mScreenAdapter.notifyItemChanged(AboutItem.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        // A failed venue load shows a message with a retry button that reissues the same request.
        // A failed bookmark shows a toast chosen by request type and rebuilds the menu. A failed
        // share clears the guard so sharing can be tried again. A failed events page goes to the
        // adapter.
        if (error.getRequest().equals(mRequest)) {
            String errorMessage = getString(R.string.sorry_something_went_wrong_when_trying_to_load_location_info, EmojiUtils.get(0x1F622));
            String actionButtonText = getString(R.string.retry);
            mStateLayout.setMessage(errorMessage);
            mStateLayout.setActionButtonText(actionButtonText);
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mStateLayout.setState(StateLayout.STATE_LOADING);
                    mRequest = new LoadVenueLocationRequest(getVenue().getId());
                    GaloreAPI.execute(mRequest);
                }
            });
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
        } else if (error.getRequest().equals(mBookmarkRequest)) {
            mBookmarkRequest = null;
            if (error.getRequest() instanceof CreateVenueBookmarkRequest) {
                AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_save_location);
            } else if (error.getRequest() instanceof DeleteVenueBookmarkRequest) {
                AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_remove_location);
            }
            invalidateOptionsMenu();
        } else if (error.getRequest().equals(mBranchLocationRequest)) {
            mBranchLocationRequest = null;
        } else if (error.getRequest() instanceof LoadListingEventsRequest) {
            mScreenAdapter.handleError(error.getRequest());
        }
    }

    // Utils
    private VenueAdapter getScreenAdapter() {
        return (VenueAdapter) mScreenAdapter;
    }

    /**
     * Shows the map header once coordinates are known, and shows loading while mRequest is
     * pending. The list is set up only when the full venue first arrives and content is not
     * already showing, which avoids rebuilding it on every resume.
     */
    private void redisplay() {
        if (getVenue().hasCoordinates()) {
            setupHeader();
        }
        if (mRequest != null) {
            mStateLayout.setState(StateLayout.STATE_LOADING);
        }
        //noinspection ConstantConditions
        if (mFullVenue != null && !mStateLayout.isState(StateLayout.STATE_CONTENT)) {
            setupRecyclerView();
            mStateLayout.setState(StateLayout.STATE_CONTENT);
        }
        invalidateOptionsMenu();
    }

    private void openGoogleMapsApp() {
        // Locale.US keeps a dot as the decimal mark, and the name is URI-encoded; for example,
        // 40.5, -73.25 and "Cafe A" give geo:40.500000,-73.250000?q=Cafe%20A.
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%1$f,%2$f?q=%3$s",
                getVenue().getLatitude().floatValue(), getVenue().getLongitude().floatValue(), Uri.encode(getVenue().getName())));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricts the view intent to the Google Maps app rather than any app that handles geo
        // URIs.
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
        MixpanelUtils.create().put(getVenue()).track("Map View");
    }

    /**
     * Puts the venue under the same "KEY_VENUE" extra that onCreate requires.
     */
    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity context, Venue venue) {
            super(context, VenueListingActivity.class);
            intent.putExtra("KEY_VENUE", venue);
        }
    }

    /**
     * Binds the loaded venue. The name goes to the toolbar title view when the layout has one,
     * otherwise to the activity title. The directions header and text are hidden when there are no
     * directions. Yelp data may still be null when this binds.
     */
    @ItemConfig(layoutResId = R.layout.item_venue_about)
    public class AboutItem extends BaseScreenAdapter.Item<AboutItemHolder> {
        @Override public void bind(int position, AboutItemHolder viewHolder) {
            if (mToolbarTitleTextView != null) {
                mToolbarTitleTextView.setText(mFullVenue.getName());
            } else {
                VenueListingActivity.this.setTitle(mFullVenue.getName());
            }
            viewHolder.nameTextView.setText(mFullVenue.getName());
            viewHolder.addressTextView.setText(mFullVenue.getExactAddress());

            if (StringUtils.notEmpty(mFullVenue.getDirections())) {
                viewHolder.directionsSubHeaderTextView.setVisibility(View.VISIBLE);
                viewHolder.directionsTextView.setVisibility(View.VISIBLE);
                viewHolder.directionsTextView.setText(mFullVenue.getDirections());
            } else {
                viewHolder.directionsSubHeaderTextView.setVisibility(View.GONE);
                viewHolder.directionsTextView.setVisibility(View.GONE);
            }

            viewHolder.aboutView.setData(mFullVenue, mYelpBusiness);
        }

        @Override public boolean shouldDrawDivider() {
            return false;
        }
    }

    public static class AboutItemHolder extends BaseScreenAdapter.ItemViewHolder {
        @BindView(R.id.nameTextView) TextView nameTextView;
        @BindView(R.id.addressTextView) TextView addressTextView;
        @BindView(R.id.directionsSubHeaderTextView) TextView directionsSubHeaderTextView;
        @BindView(R.id.directionsTextView) TextView directionsTextView;
        @BindView(R.id.aboutView) AboutView aboutView;

        public AboutItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds the list from mFullVenue: the about item, a reviews item, then event cards with one
     * page of paging state.
     */
    private class VenueAdapter extends ListingWithEventsAdapter {
        @Override
        public void recreateItems() {
            if (mFullVenue == null) {
                return;
            }

            items.add(new AboutItem());

            // The reviews item is added only when the total rating count is present and non-zero
            // and the positive count is present.
            if (mFullVenue.getTotalRatings() != null && mFullVenue.getTotalRatings() != 0 && mFullVenue.getPositiveRatings() != null) {
                Venue venue = mFullVenue;
                int totalRatingsCount = mFullVenue.getTotalRatings();
                int positiveRatingsCount = mFullVenue.getPositiveRatings();
                List<Review> reviews = mFullVenue.getReviews();
                items.add(new ScreenAdapter.ReviewsItem(VenueListingActivity.this, venue, totalRatingsCount, positiveRatingsCount, reviews));
            }

            // Activities and series are merged into one list and sorted by start date before
            // becoming cards.
            List<Event> events = new ArrayList<>();

            if (mFullVenue.getActivities() != null) {
                events.addAll(mFullVenue.getActivities());
            }
            if (mFullVenue.getSeries() != null) {
                events.addAll(mFullVenue.getSeries());
            }

            EventUtils.sortEventsByStartDate(events, null, false);

            for (Event event : events) {
                FeedEventCard feedEventCard = new FeedEventCard();
                feedEventCard.parse(event, null, false);
                this.events.add(feedEventCard);
            }

            // When the venue has no events, or fewer than RESULTS_PER_PAGE, page 1 is marked as
            // the last page; a full page leaves further pages to be fetched through
            // createNextPageRequest.
            boolean outOfPages = BaseUtils.empty(events) || events.size() < RESULTS_PER_PAGE;
            super.pages.add(new Page(1, outOfPages));

            // The venue's events are now held as cards, so drop them from the venue
            mFullVenue.clearEvents();

            super.recreateItems();
        }

        /**
         * Scopes the base adapter's next-page request to this venue's id.
         */
        @NonNull @Override protected LoadListingEventsRequest createNextPageRequest() {
            LoadListingEventsRequest request = super.createNextPageRequest();
            //noinspection ConstantConditions
            request.setVenueId(mFullVenue.getId());
            return request;
        }
    }

    // Helper Methods
    private boolean shouldShowSimpleUI() {
        // Must first have coordinates loaded
        if (!getVenue().hasCoordinates()) {
            // Without coordinates there is nothing to place on a map.
            return true;
        }

        // Check to see service provider is available
        return !Utils.isGooglePlayServicesAvailable(this);
    }

    /**
     * Prefers the loaded venue and falls back to the supplied one, so coordinates and the id are
     * available before loading finishes.
     */
    private Venue getVenue() {
        if (mFullVenue != null) {
            return mFullVenue;
        }

        return mSuppliedVenue;
    }

    /**
     * Sizes the app bar as a square the width of the screen (1080 px wide gives 1080 px tall),
     * then centres the map on the venue with a marker. The marker icon is scaled 1.5 times, so
     * 48×48 becomes 72×72. Tapping the map or its button frame opens the Maps app. headerSetup is
     * set before the map is ready so that repeated redisplay calls do not register again.
     */
    private void setupHeader() {
        if (shouldShowSimpleUI() || headerSetup) {
            return;
        }

        // Setup layout height first
        int height = Utils.getScreenWidth(this);
        mAppBarLayout.getLayoutParams().height = height;

        setupScrimListener();

        if (mMapView != null) {
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override public void onMapReady(GoogleMap googleMap) {
                    mGoogleMap = googleMap;

                    LatLng coordinate = new LatLng(getVenue().getLatitude(), getVenue().getLongitude());
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
                    mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                    mMapView.setClickable(true);

                    MarkerOptions marker = new MarkerOptions();
                    marker.position(coordinate);

                    Bitmap bitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_place_dark_24dp);
                    marker.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmapImage, (int) (bitmapImage.getWidth() * 1.5), (int) (bitmapImage.getHeight() * 1.5), false)));

                    mGoogleMap.addMarker(marker);

                    mGoogleMapButtonFrameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            openGoogleMapsApp();
                        }
                    });

                    mMapView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            openGoogleMapsApp();
                        }
                    });
                }
            });
        }

        headerSetup = true;
    }

    /**
     * Inflates the map or map-less layout and rebinds all view fields to the new views. The map
     * view is created without saved state. The state layout listener is set only in the map
     * layout. headerSetup is reset so the header is rebuilt for the new views.
     */
    private void resetActivity() {
        if (shouldShowSimpleUI()) {
            setContentView(R.layout.activity_venue_no_map);
        } else {
            setContentView(R.layout.activity_venue_with_map);
        }

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setTitle(null);
        // noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (mMapView != null) {
            mMapView.onCreate(null);
        }

        if (!shouldShowSimpleUI()) {
            mStateLayout.setListener(this);
        }

        headerSetup = false;
    }

    /**
     * Without a full venue, loads when nothing was requested or the last request is no longer
     * running. With one, reloads only after a bookmark request has finished, and onResume then
     * clears that request.
     */
    private boolean shouldLoadVenueData() {
        if (mFullVenue == null) {
            return mRequest == null || !GaloreAPI.isRequestOngoing(mRequest);
        } else {
            return mBookmarkRequest != null && !GaloreAPI.isRequestOngoing(mBookmarkRequest);
        }
    }
}
