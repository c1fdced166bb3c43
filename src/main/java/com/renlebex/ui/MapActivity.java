/*
 * Shows venues as dot markers on a Google map and pages through event cards in a bottom ViewPager,
 * where the selected card's venue gets a highlight pin. The activity is the passive MVP view. User
 * actions such as camera moves, search text, the category popup, the filter drawer and retry or
 * clear buttons go to mPresenter, which calls back into showLoading, showVenues, showEventsPage
 * and the message-state methods. ViewPagerAdapter and showVenues share mVenueMarkers, keyed by
 * LatLng, so the card pin can hide and stand in for the venue dot at the same spot.
 * mIgnoreNextMapMove keeps camera animations started by the app from being reported as user moves.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.model.Organization;
import com.renlebex.model.Venue;
import com.renlebex.ui.fragments.FilterFragment;
import com.renlebex.ui.mvp.contracts.MapMvpContract;
import com.renlebex.ui.mvp.presenters.MapPresenterImpl;
import com.renlebex.ui.views.EventViewPager;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.Filter;
import com.renlebex.util.FilterContainerActivity;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ResUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no copy of the feed query, filter or category. Each time one is needed, such as on back,
 * when rebuilding the search field or when opening the drawer, it is read back from mPresenter.
 */
@SuppressWarnings("ConstantConditions")
public class MapActivity extends PresenterActivity<MapPresenterImpl> implements MapMvpContract.View,
        OnMapReadyCallback,
        FilterContainerActivity {

    /**
     * Null until onMapReady runs. getMapBounds, clearVenues, askUserToRedoSearch,
     * tellPresenterMapBounds and showMarkerForPosition check for null. showOnMap and showVenues
     * use it directly, so they may only be called after mapIsReady has been sent.
     */
    GoogleMap mGoogleMap;

    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * An invisible view that the marker click listener moves with ConstraintSet margins to the
     * tapped marker's screen point, so the venue popup anchors there.
     */
    @BindView(R.id.popupAnchorView)
    View mPopupMenuAnchorView;

    @BindView(R.id.stateLayout)
    StateLayout mStateLayout;

    @BindView(R.id.redoSearchButton)
    Button mRedoSearchButton;

    @BindView(R.id.setFiltersTextView)
    TextView mSetFiltersTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbarTitleTextView)
    TextView mToolbarTitleTextView;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Used as the map's bottom padding in onMapReady, so camera targets and map controls stay
     * above the card pager at the bottom.
     */
    @BindDimen(R.dimen.mapActivityEventViewPagerHeight)
    int mMapActivityEventViewPagerHeight;

    /**
     * Null while no events page is shown. setupViewPager creates it on the first showEventsPage,
     * and showLoading drops it. Several view methods use this null to choose between a full-screen
     * state and an indicator inside the pager.
     */
    ViewPagerAdapter mViewPagerAdapter;
    /**
     * Set right after the app starts a camera animation. The next onCameraIdle clears it and skips
     * reporting bounds, so only one idle event is ignored per animation.
     */
    boolean mIgnoreNextMapMove;
    /**
     * Page index read back in onRestoreInstanceState. Zero means nothing to restore, and
     * setupViewPager's delayed runnable resets it to zero once used.
     */
    int mViewPagerPositionToBeRestored;
    /**
     * One marker per distinct coordinate. When several venues share an exact LatLng, only the
     * first gets a marker and carries its tag.
     */
    private Map<LatLng, Marker> mVenueMarkers;

    //region Lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        // Binding must happen before any of the @BindView fields are touched by the setup calls
        // below.
        ButterKnife.bind(this);

        // The saved bundle goes to the MapView before getMapAsync so it can restore its own state.
        // onMapReady then arrives later, after onCreate returns.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        setupActionBar();
        setupDrawerlayout();
        setUpFilterDrawer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to mMapView, as the Maps SDK requires for a MapView
        // hosted directly in an activity.
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
    //endregion

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources are inflated into the same Menu. setupSearchMenuItem then looks up
        // actionSearch, which the search menu must supply.
        getMenuInflater().inflate(R.menu.search, menu);
        getMenuInflater().inflate(R.menu.tune, menu);
        setupSearchMenuItem(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.actionFilter) {
            // The tune action is the only non-search way, besides tapping the filters label, to
            // open the filter drawer, since it stays locked closed otherwise.
            mDrawerLayout.openDrawer(GravityCompat.END);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer. Only when the drawer is closed does it finish,
        // returning the presenter's category, query and filter with RESULT_OK.
        if(mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            Intent returnData = new Intent();
            // These are the same extra keys that ScreenBuilder writes, so the calling screen can
            // take over any changes made here.
            returnData.putExtra("KEY_FEED_CATEGORY", mPresenter.getFeedCategory());
            returnData.putExtra("KEY_SEARCH_QUERY", mPresenter.getQuery());
            returnData.putExtra("KEY_FILTER", mPresenter.getFilter());
            setResult(RESULT_OK, returnData);

            finish();
        }
    }

    //region I. Overrides
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
        // The key is written only while a pager exists. Otherwise getInt later falls back to 0,
        // which means nothing is restored.
        if(mViewPagerAdapter != null) { // remember the current event page
            outState.putInt("KEY_CURRENT_POSITION", mViewPager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            // getInt returns 0 when the key is absent, which setupViewPager treats as no saved
            // page.
            mViewPagerPositionToBeRestored = savedInstanceState.getInt("KEY_CURRENT_POSITION");
        }
    }
    //endregion

    //region II. Interface implementations
    //region GoogleMap callbacks
    @Override
    public void onMapReady(GoogleMap map) {
        mGoogleMap = map;

        mGoogleMap.setPadding(0, 0, 0, mMapActivityEventViewPagerHeight);
        // User zoom is clamped between levels 9 and 15.
        mGoogleMap.setMinZoomPreference(9f);
        mGoogleMap.setMaxZoomPreference(15f);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false); // Disable "Navigate" button on map

        mGoogleMap.setOnCameraIdleListener(mCameraIdleListener);
        // Only markers tagged with a Venue that has organizations open a popup. The highlight pin
        // copies the dot's tag, so tapping it works too.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if(marker.getTag() != null) {
                    if(marker.getTag() instanceof Venue) {
                        final Venue venue = (Venue) marker.getTag();
                        if(!Utils.empty(venue.getOrganizations())) {
                            LatLng latlng = marker.getPosition();
                            // Converts the marker's LatLng to map pixel coordinates with the
                            // current projection. These become the anchor view's start and top
                            // margins.
                            Point point = mGoogleMap.getProjection().toScreenLocation(latlng);

                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(mConstraintLayout);
                            constraintSet.setMargin(R.id.popupAnchorView, ConstraintSet.START, point.x);
                            // The top margin sits 6 dp, converted by Utils.dpToPx, above the
                            // marker point, so the popup opens just above the dot.
                            constraintSet.setMargin(R.id.popupAnchorView, ConstraintSet.TOP, point.y - Utils.dpToPx(MapActivity.this, 6));
                            constraintSet.applyTo(mConstraintLayout);

                            int gravity;
                            // Example: on a 1080 px wide map, a marker at x=300 has 540 > 300 and
                            // gets START. One at x=800 gets END. The half-screen-wide popup is
                            // then aligned to the side that leaves it room.
                            if(mMapView.getWidth() / 2 > point.x) {
                                // On the left half
                                gravity = Gravity.START;
                            } else { // On the right half
                                gravity = Gravity.END;
                            }
                            final int popupMenuGravity = gravity;

                            // Show the popup once the anchor view has been moved to the marker
                            mPopupMenuAnchorView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The runnable captures venue and popupMenuGravity as finals.
                                    // A new popup window is built on every tap.
                                    final ListPopupWindow listPopupWindow = new ListPopupWindow(MapActivity.this);
                                    listPopupWindow.setAdapter(new VenueAdapter(venue));
                                    listPopupWindow.setAnchorView(mPopupMenuAnchorView);
                                    listPopupWindow.setDropDownGravity(popupMenuGravity);
                                    // The popup is half the screen width, matching the left/right
                                    // split used for gravity.
                                    listPopupWindow.setWidth(Utils.getScreenWidth(MapActivity.this) / 2);
                                    listPopupWindow.show();
                                }
                            });
                        }
                    }
                }
                // Consume the click so the default marker behaviour doesn't run
                return true;
            }
        });

        // Tell the presenter the map is ready on the next message loop pass
        mMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Running after onMapReady returns means padding, zoom limits and listeners are
                // all set before the presenter moves the camera or adds markers.
                mPresenter.mapIsReady();
            }
        }, 1);
    }

    GoogleMap.OnCameraIdleListener mCameraIdleListener = new GoogleMap.OnCameraIdleListener() {

        @Override
        public void onCameraIdle() {
            if(mIgnoreNextMapMove) { // Camera was moved by the app, not by the user
                mIgnoreNextMapMove = false;
                return;
            }

            // Only camera idles caused by the user reach here, and each one sends the new visible
            // bounds to the presenter.
            tellPresenterMapBounds();
        }

    };

    //endregion

    //region MvpView methods
    @Override
    public void showNextPageLoadingIndicator() {
        if(mViewPagerAdapter == null) { // No events shown yet
            // Without a pager the whole screen shows loading. Once cards exist, the loading item
            // is added at the end of the pager instead.
            mStateLayout.setState(StateLayout.STATE_LOADING);
        } else {
            mViewPagerAdapter.showLoading();
        }
    }

    @Override
    public void showNextPageFailedToLoad() {
        if(mViewPagerAdapter == null) { // No events shown yet
            // A failure on the first page replaces the screen with a message and a retry button.
            // Later failures appear as the pager's end item.
            String message = FormattingUtils.getEventsFirstPageErrorLoadMessage(mPresenter.getFeedCategory());
            mStateLayout.showMessageState(message, getString(R.string.retry), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.retryToLoadNextPage();
                }
            });
        } else {
            mViewPagerAdapter.showNextPageFailedToLoad();
        }
    }

    @Override
    public void showNoData() {
        String message = FormattingUtils.getNoEventsOnMapMessage(mPresenter.getFeedCategory());
        mStateLayout.showMessageState(message, null, null);
    }

    @Override
    public void showOnMap(LatLng target) {
        // Both overloads move the camera without animation and leave mIgnoreNextMapMove unset, so
        // an idle event after them goes on to the presenter.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(target));
    }

    @Override
    public void showOnMap(LatLngBounds latLngBounds) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
    }

    @Override
    public void showVenues(List<Venue> venues) {
        // clear() removes every marker and polyline on the map, so venues are always redrawn from
        // scratch rather than merged.
        mGoogleMap.clear();

        mVenueMarkers = new HashMap<>();
        for(Venue venue : venues) {
            // Venues without coordinates get no marker and so cannot be tapped on the map.
            if(!venue.hasCoordinates()) continue;

            LatLng latLng = new LatLng(venue.getLatitude(), venue.getLongitude());
            // Example: two venues at exactly the same latitude and longitude yield one dot, tagged
            // with the first venue. Its popup lists only that venue's organizations.
            if(mVenueMarkers.get(latLng) != null) continue;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // The dot bitmap is decoded again for every marker added.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_dot_dark_12dp);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            Marker marker = mGoogleMap.addMarker(markerOptions);
            // The click listener reads this tag back to find the venue.
            marker.setTag(venue);
            mVenueMarkers.put(latLng, marker);
        }
    }

    @Override
    public void showNoVenuesClearSearch(FeedCategory feedCategory) {
        String message = FormattingUtils.getNoEventsForSearchMessage(feedCategory);
        mStateLayout.showMessageState(message, getString(R.string.clear_search), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilding the options menu lets setupSearchMenuItem re-read the presenter
                // query, so the search field no longer shows the text being cleared.
                invalidateOptionsMenu();
                mPresenter.setQuery(null);
            }
        });
    }

    @Override
    public void showNoVenuesClearFilters(FeedCategory feedCategory) {
        String message = FormattingUtils.getNoEventsForFiltersMessage(feedCategory);
        mStateLayout.showMessageState(message, getString(R.string.clear_filters), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null filter is handed to the presenter to drop all filters.
                mPresenter.setFilter(null);
            }
        });
    }

    @Override
    public void showNoVenuesClearCategory(FeedCategory feedCategory) {
        String message = FormattingUtils.getNoEventsMessage(feedCategory);
        mStateLayout.showMessageState(message, getString(R.string.show_all), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to the ALL category when the current category has no events.
                mPresenter.setFeedCategory(FeedCategory.ALL);
            }
        });
    }

    @Override
    public void showNoVenuesNoRemedy(FeedCategory feedCategory) {
        String message = FormattingUtils.getNoEventsMessage(feedCategory);
        mStateLayout.showMessageState(message, null, null);
    }

    @Override
    public void showLoading() {
        // Resets the screen for a new search. It hides the redo button and tears down the pager,
        // so the next showEventsPage builds a fresh adapter and old cards never mix with new ones.
        mRedoSearchButton.setVisibility(View.GONE);
        mStateLayout.setState(StateLayout.STATE_LOADING);
        // Listeners are detached before the adapter is removed, so the dropped adapter gets no
        // page callbacks while it is torn down.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(null);
        if(mViewPagerAdapter != null) {
            // This shows the hidden venue dot again and removes the highlight pin before the
            // adapter reference is lost.
            mViewPagerAdapter.clearHighlightPin();
            mViewPagerAdapter = null;
        }
    }

    @Override
    public void showEventsPage(List<FeedEventCard> events, boolean isLastPage) {
        // The first page creates the adapter. Later pages are appended to it.
        if(mViewPagerAdapter == null) {
            setupViewPager();
        }
        mViewPagerAdapter.showEvents(events, isLastPage);
    }

    @Override
    public void updateFeedControls(FeedCategory feedCategory, Filter filter, String query) {
        setUpFeedCategoryTitleAndChooser(feedCategory);

        // setFiltersTextView - START
        String sequence1 = StringUtils.notEmpty(query) ?
                getString(feedCategory.getTitleStringRes()) + '.' :
                null;
        String sequence3 = FormattingUtils.getFiltersLabel(filter);
        String setFiltersTextViewText = StringUtils.concatenate(" ", sequence1, sequence3);
        // When neither part yields text, the label is hidden instead of showing an empty bar.
        if(StringUtils.notEmpty(setFiltersTextViewText)) {
            mSetFiltersTextView.setText(setFiltersTextViewText);
            mSetFiltersTextView.setVisibility(View.VISIBLE);
        } else { // Both query and filter are empty strings. Hide "filterTextView"
            mSetFiltersTextView.setVisibility(View.GONE);
        }
        // setFiltersTextView - END
    }

    @Override
    public void askUserToRedoSearch(boolean shouldHide) {
        // With shouldHide true, the whole screen shows a search-this-area message, the markers are
        // cleared and the floating button is hidden. With false, the floating redo button appears
        // over the map.
        if(shouldHide) {
            mRedoSearchButton.setVisibility(View.GONE);

            mStateLayout.showMessageState(getString(R.string.adjust_the_map), getString(R.string.search_this_area),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.redoSearch();
                        }
                    });

            if(mGoogleMap != null) {
                mGoogleMap.clear();
            }
        } else {
            mRedoSearchButton.setVisibility(View.VISIBLE);
            mRedoSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.redoSearch();
                }
            });
        }
    }

    @Override
    public LatLngBounds getMapBounds() {
        // Returns null before the map is ready, so callers must handle a missing bounds value.
        if(mGoogleMap != null) {
            return mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
        } else {
            return null;
        }
    }

    @Override
    public void clearVenues() {
        if(mGoogleMap != null) {
            mGoogleMap.clear();
        }
        // mVenueMarkers stays null until showVenues first runs, hence the check.
        if(mVenueMarkers != null) {
            mVenueMarkers.clear();
        }
    }

    @Override
    public String getQuery() {
        return mPresenter.getQuery();
    }

    @Override
    public void applyFilter(Filter filter, boolean fromFilterFragment) {
        // The drawer is closed only for changes made in the filter fragment. Its onDrawerClosed
        // listener then re-locks it and notifies the fragment.
        mPresenter.setFilter(filter);
        if(fromFilterFragment) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    public Filter getFilter() {
        // Returns the filter currently being edited in the drawer fragment, not the presenter's
        // applied filter. It is null when that fragment is missing.
        FilterFragment filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentById(R.id.filterFragment);
        return filterFragment != null ? filterFragment.getFilter() : null;
    }

    private void notifyFilterFragmentOnDrawerClosed() {
        FilterFragment filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentById(R.id.filterFragment);
        if(filterFragment != null) {
            filterFragment.onDrawerClosed();
        }
    }

    private void notifyFilterFragmentOnDrawerOpened() {
        FilterFragment filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentById(R.id.filterFragment);
        if(filterFragment != null) {
            // The fragment is given the presenter's applied filter before onDrawerOpened, so
            // editing always starts from the current state.
            filterFragment.setFilter(mPresenter.getFilter());
            filterFragment.onDrawerOpened();
        }
    }

    private void setUpFilterDrawer() {
        // The drawer is locked closed at setup, so a swipe cannot open it. Once open it is locked
        // open, and it closes only by a tap outside it, by back, or through applyFilter. Closing
        // locks it closed again.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if(drawerView.getId() == R.id.filterFragment) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, GravityCompat.END);
                    notifyFilterFragmentOnDrawerOpened();
                    // Take focus away from the search field and hide the keyboard
                    mDrawerLayout.setFocusableInTouchMode(false);
                    View viewToClear = getCurrentFocus();
                    // Only the SearchView's text field loses focus here. Any other focused view
                    // keeps it.
                    if(viewToClear != null && viewToClear instanceof SearchView.SearchAutoComplete) {
                        Utils.hideKeyboard(MapActivity.this, viewToClear);
                        viewToClear.clearFocus();
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if(drawerView.getId() == R.id.filterFragment) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
                    notifyFilterFragmentOnDrawerClosed();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Close the drawer when touching outside of it
        mDrawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the drawer is closed, touches pass through untouched.
                if(!mDrawerLayout.isDrawerOpen(GravityCompat.END)) return false;

                int x = (int) motionEvent.getX();
                // Example: on a 1080 px screen with a 300 px drawer, a touch at x=700 (< 780)
                // closes the drawer and is consumed. A touch at x=900 lies inside the drawer and
                // is passed on.
                int drawerWidth = (int) getResources().getDimension(R.dimen.filter_drawer_width);
                if(x < Utils.getScreenWidth(MapActivity.this) - drawerWidth) {
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // When user presses back...
        mDrawerLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acts only on key release, so the press half of back is ignored.
                if(event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_BACK == keyCode) {
                    if(mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                        mDrawerLayout.closeDrawer(GravityCompat.END);
                        return true;
                    }
                }
                return false;
            }
        });
    }
    //endregion
    //endregion

    //region III. Part methods
    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.setFiltersTextView)
    public void setFiltersTextView_OnClick() {
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    @OnClick(R.id.toolbar)
    public void toolbar_OnClick() {
        // No popup is shown when there is no title view to anchor it to.
        if(getToolbarTitleTextView() == null) return;

        PopupMenu popupMenu = new PopupMenu(this, getToolbarTitleTextView());
        for(int i = 0; i < FeedCategory.values().length; i++) {
            FeedCategory feedCategory = FeedCategory.values()[i];
            int stringRes = feedCategory.getTitleStringRes();
            // Each item id is the enum's index in values(), which the click listener uses to map
            // the choice back to a FeedCategory.
            popupMenu.getMenu().add(Menu.NONE, i, Menu.NONE, getString(stringRes));
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int position = menuItem.getItemId();
                FeedCategory feedCategory = FeedCategory.values()[position];
                mPresenter.setFeedCategory(feedCategory);
                return true;
            }
        });
    }

    /**
     * Adds the activity-type flag for the chosen category to the filter passed to the organization
     * listing. Categories without a case, such as ALL, leave the filter as is.
     */
    private void setCategoryToFilter(FeedCategory feedCategory, Filter filter) {
        switch(feedCategory) {
            case CLASSES:
                filter.toggleActivityTypeFlag(Filter.ActivityType.SERIES);
                break;
            case DATE_NIGHTS:
                filter.toggleActivityTypeFlag(Filter.ActivityType.DATE_NIGHT);
                break;
            case CAMPS:
                filter.toggleActivityTypeFlag(Filter.ActivityType.CAMP);
                break;
            case DROP_INS:
                filter.toggleActivityTypeFlag(Filter.ActivityType.DROP_IN);
                break;
            case DAY_PASSES:
                filter.toggleActivityTypeFlag(Filter.ActivityType.DAY_PASS);
                break;
            case FREE:
                filter.toggleActivityTypeFlag(Filter.ActivityType.FREE);
                break;
        }
    }

    private void tellPresenterMapBounds() {
        // Does nothing before the map is ready, since there is no projection to read.
        if(mGoogleMap == null) return;
        LatLngBounds latLngBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
        mPresenter.setMapBounds(latLngBounds);
    }

    private void setUpFeedCategoryTitleAndChooser(FeedCategory feedCategory) {
        mToolbarTitleTextView.setText(getString(feedCategory.getTitleStringRes()));
        // The drop-down arrow on the title shows that tapping the toolbar opens the category
        // chooser.
        Drawable rightDrawable = ContextCompat.getDrawable(MapActivity.this, R.drawable.ic_arrow_drop_down_white_24dp);
        mToolbarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    private void setupViewPager() {
        // The adapter also acts as its own page-change listener. Any older listeners are cleared
        // first, so only this adapter gets page events.
        mViewPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(mViewPagerAdapter);
        mStateLayout.setState(StateLayout.STATE_CONTENT);

        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because showLoading may have dropped the adapter before this
                // runnable runs.
                if(mViewPagerAdapter != null) {
                    // Example: a saved position of 4 with 11 pages jumps to card 4 and resets the
                    // saved value. A saved position of 30 with 11 pages selects card 0 and keeps
                    // 30.
                    if(mViewPagerPositionToBeRestored != 0 &&
                            mViewPagerPositionToBeRestored < mViewPagerAdapter.getCount()) {
                        mViewPager.setCurrentItem(mViewPagerPositionToBeRestored);
                        // ViewPager does not call onPageSelected for the initial page, so it is
                        // called by hand to place the pin and check for the feed end.
                        mViewPagerAdapter.onPageSelected(mViewPagerPositionToBeRestored);
                        mViewPagerPositionToBeRestored = 0;
                    } else {
                        mViewPagerAdapter.onPageSelected(0); // Make sure there is always a highlighted pin
                    }
                }
            }
        }, 1);
    }

    private void setupActionBar() {
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The action bar title is blank because toolbarTitleTextView shows the category title
        // instead.
        getSupportActionBar().setTitle(null);
    }

    private void setupDrawerlayout() {
        // Locks every drawer closed at startup. setUpFilterDrawer then controls the end drawer's
        // lock as it opens and closes.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void setupSearchMenuItem(final Menu menu) {
        final MenuItem searchMenuItem = menu.findItem(R.id.actionSearch);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Runs on every menu rebuild. An existing presenter query is put back into the expanded
        // view without submitting, and focus is cleared so the keyboard stays down.
        if(StringUtils.notEmpty(mPresenter.getQuery())) {
            searchMenuItem.expandActionView();
            searchView.setQuery(mPresenter.getQuery(), false);
            searchView.clearFocus();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Holds the last non-empty text. A change from non-empty to empty clears the presenter
            // query, while repeated empty changes keep hitting that branch because this value is
            // not reset.
            String lastNewText;

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting applies the text as the presenter's query.
                mPresenter.setQuery(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if(StringUtils.empty(s) && StringUtils.notEmpty(lastNewText)) {
                    mPresenter.setQuery(null);
                    return false;
                } else {
                    lastNewText = s;
                }
                // A new suggestions adapter for the current text is set on every keystroke that is
                // not a clear.
                searchView.setSuggestionsAdapter(Utils.createSuggestionCursorAdapter(MapActivity.this, s));
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search view drops the applied query only when one is set.
                if(StringUtils.notEmpty(mPresenter.getQuery())) {
                    mPresenter.setQuery(null);
                }
                return true;
            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int i) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int i) {
                try {
                    // The cursor is moved to the tapped row and column 1 is read as the suggestion
                    // text. Any failure goes to Crashlytics instead of crashing.
                    searchView.getSuggestionsAdapter().getCursor().moveToPosition(i);
                    String queryString = searchView.getSuggestionsAdapter().getCursor().getString(1);
                    // Passing submit=true triggers onQueryTextSubmit, which sends the suggestion
                    // to the presenter.
                    searchView.setQuery(queryString, true);
                } catch(Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When focus is lost with no applied query, the search item collapses. Otherwise
                // the field is reset to the applied query, dropping unsubmitted edits.
                if(!hasFocus) {
                    if(StringUtils.empty(mPresenter.getQuery())) {
                        MenuItemCompat.collapseActionView(searchMenuItem);
                    } else { // restore the current query text
                        searchView.setQuery(mPresenter.getQuery(), false);
                    }
                }
            }
        });
    }
    //endregion

    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity calledActivity, FeedCategory feedCategory, String query, Filter filter, LatLng latLng) {
            // The same keys are read back by the caller from the back-press result. KEY_LAT_LNG is
            // set only on the way in.
            super(calledActivity, MapActivity.class);
            intent.putExtra("KEY_FEED_CATEGORY", feedCategory);
            intent.putExtra("KEY_SEARCH_QUERY", query);
            intent.putExtra("KEY_FILTER", filter);
            intent.putExtra("KEY_LAT_LNG", latLng);
        }
    }

    //region Inner classes
    private class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener,
            EventViewPager.PagingEnabled {

        /**
         * Cards from every page build up here. They are reset only when showLoading discards the
         * whole adapter.
         */
        List<FeedEventCard> events = new ArrayList<>();
        /**
         * 1 means the next page is loading, 2 means the last page has arrived and 3 means the next
         * page failed. A new adapter starts at 1, so it shows a loading end item.
         */
        int mStatus = 1;
        /**
         * hiddenMarker is the venue dot made invisible under the pin. highlightMarker is the pin
         * added for the selected card.
         */
        Marker hiddenMarker, highlightMarker;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position just past the last card is the end item. It exists only while mStatus
            // is 1 or 3.
            if(position == events.size()) {
                return instantiateEndItem(container);
            } else {
                return instantiateEventItem(container, position);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // The end item is always recreated; event items keep their place
            if(object instanceof StateLayout) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild that page, so a
                // switch between loading and error is redrawn. Pages reported as unchanged are
                // kept as they are.
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Example: 10 cards while loading or after a failure give 11 pages. After the last
            // page they give 10.
            int total = events.size();
            if(mStatus == 1 || mStatus == 3) {
                total++; // place a loading/error item at the end of the view pager
            }
            return total;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        private Object instantiateEndItem(ViewGroup container) {
            View viewPagerItem = getLayoutInflater().inflate(R.layout.item_state_layout_empty_content,
                    container, false);
            StateLayout stateLayout = viewPagerItem.findViewById(R.id.stateLayout);

            // Status 2 never reaches this method, because getCount leaves out the end item in that
            // case.
            if(mStatus == 3) {
                String errorMessage = FormattingUtils.getEventsNextPageErrorLoadMessage(mPresenter.getFeedCategory());
                stateLayout.setMessage(errorMessage);
                stateLayout.setActionButtonText(getString(R.string.retry));
                stateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.retryToLoadNextPage();
                    }
                });
                stateLayout.setState(StateLayout.STATE_MESSAGE);
            } else if(mStatus == 1) {
                stateLayout.setState(StateLayout.STATE_LOADING);
            }

            container.addView(viewPagerItem);
            return viewPagerItem;
        }

        private View instantiateEventItem(ViewGroup container, int position) {
            View viewPagerItem = getLayoutInflater().inflate(R.layout.item_view_pager_event, container, false);

            // position is always below events.size() here, because instantiateItem sends the end
            // position elsewhere.
            final FeedEventCard eventCard = events.get(position);
            ImageView imageView = viewPagerItem.findViewById(R.id.imageView);
            TextView titleTextView = viewPagerItem.findViewById(R.id.titleTextView);
            TextView dateTextView = viewPagerItem.findViewById(R.id.dateTextView);
            TextView timeTextView = viewPagerItem.findViewById(R.id.timeTextView);
            TextView providerTextView = viewPagerItem.findViewById(R.id.providerTextView);
            TextView priceTextView = viewPagerItem.findViewById(R.id.priceTextView);

            // Clear any previous image before loading
            imageView.setImageDrawable(null);
            String imageUrl = eventCard.getImageUrl();
            if(StringUtils.notEmpty(imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.get().load(imageUrl).into(imageView);
            }

            titleTextView.setText(eventCard.getEventTitle());
            dateTextView.setText(eventCard.getDate());
            timeTextView.setText(eventCard.getTime());
            if(StringUtils.notEmpty(eventCard.getProvider())) {
                providerTextView.setText(eventCard.getProvider());
                providerTextView.setVisibility(View.VISIBLE);
            } else {
                providerTextView.setVisibility(View.GONE);
            }

            // Price rendering is done by the card itself, using primary and secondary light text
            // colours.
            setPrice(priceTextView, eventCard);

            container.addView(viewPagerItem);

            // With more than one card, a plain click opens the event. With a single card, a touch
            // listener feeds a GestureDetector, opens the event on a confirmed single tap and
            // consumes every touch.
            if(events.size() > 1) {
                viewPagerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new EventListingActivity.ScreenBuilder(MapActivity.this, eventCard.getEvent()).start();
                    }
                });
            } else {
                // Use gesture detector to listen for single confirmed taps
                final GestureDetector gestureDetector = new GestureDetector(MapActivity.this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        new EventListingActivity.ScreenBuilder(MapActivity.this, eventCard.getEvent()).start();
                        return true;
                    }
                });
                viewPagerItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        gestureDetector.onTouchEvent(event);
                        return true;
                    }
                });
            }

            return viewPagerItem;
        }

        private void setPrice(TextView textView, FeedEventCard card) {
            card.setPriceOnTextView(textView,
                    ResUtils.getColor(R.color.light_text_color_primary, MapActivity.this),
                    ResUtils.getColor(R.color.light_text_color_secondary, MapActivity.this));
        }

        void showNextPageFailedToLoad() {
            // This and the next two methods follow the same steps: detach the listener, remember
            // the page, change the data, notify, restore the page without animation, reattach and
            // update the pin. Detaching keeps these changes from firing onPageSelected and
            // feedEndIsNear.
            mViewPager.removeOnPageChangeListener(this);

            int position = mViewPager.getCurrentItem();
            mStatus = 3;
            notifyDataSetChanged();
            mViewPager.setCurrentItem(position, false); // without animation

            mViewPager.addOnPageChangeListener(this);
            // The pin is updated directly, since onPageSelected was not triggered while the
            // listener was detached.
            showMarkerForPosition(position);
        }

        void showLoading() {
            mViewPager.removeOnPageChangeListener(this);

            int position = mViewPager.getCurrentItem();
            mStatus = 1;
            notifyDataSetChanged();
            mViewPager.setCurrentItem(position, false); // without animation

            mViewPager.addOnPageChangeListener(this);
            showMarkerForPosition(position);
        }

        void showEvents(List<FeedEventCard> events, boolean isLastPage) {
            mViewPager.removeOnPageChangeListener(this);

            int position = mViewPager.getCurrentItem();
            // New cards are appended. Example: 20 cards plus 10 new ones on a non-last page give
            // 30 cards plus a loading item, 31 pages.
            this.events.addAll(events);
            if(isLastPage) {
                mStatus = 2;
            } else {
                mStatus = 1;
            }
            notifyDataSetChanged();
            mViewPager.setCurrentItem(position, false); // without animation

            mViewPager.addOnPageChangeListener(this);
            showMarkerForPosition(position);
            this.events.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Ask for the next page when the end of the feed is near
            if(mViewPagerAdapter.getCount() - position <= 5) {
                mPresenter.feedEndIsNear();
            }
            showMarkerForPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        void clearHighlightPin() {
            // Shows the hidden dot again and removes the pin. Before the map is ready it does
            // nothing.
            if(mGoogleMap != null) {
                if(hiddenMarker != null) {
                    hiddenMarker.setVisible(true);
                    hiddenMarker = null;
                }
                if(highlightMarker != null) {
                    highlightMarker.remove();
                    highlightMarker = null;
                }
            }
        }

        private void showMarkerForPosition(final int position) { // also moves the map
            if(mGoogleMap != null) {
                clearHighlightPin();

                // The end item has no card, so no pin is shown for it.
                if(position == events.size()) {
                    return; // can't do end item
                }

                FeedEventCard eventCard = events.get(position);
                // A hidden venue location is pinned only for events the user is attending.
                if(eventCard.isLocationHidden() && !UserLocalData.isUserAttending(eventCard.getEvent())) {
                    return;
                }

                List<FeedEventCard> events = this.events;
                LatLng latLng = events.get(position).getVenueLatLng();
                if(latLng == null) return;
                // The lookup needs the card's LatLng to equal a marker key exactly. Without a
                // match no dot is hidden, and the pin is still added.
                hiddenMarker = mVenueMarkers.get(latLng);
                if(hiddenMarker != null) {
                    hiddenMarker.setVisible(false);
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_place_dark_36dp)));
                highlightMarker = mGoogleMap.addMarker(markerOptions);
                // The camera animates to the pin only when a matching dot existed.
                if(hiddenMarker != null) { // keep the venue tag so the highlighted pin stays clickable
                    highlightMarker.setTag(hiddenMarker.getTag());
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 200, null);
                    // The flag is set right after the 200 ms animation starts, so the idle event
                    // at its end is skipped.
                    mIgnoreNextMapMove = true; // because animation invokes onCameraIdle()
                }
            }
        }

        @Override
        public boolean isPagingEnabled() {
            // Reports false with fewer than two event cards.
            return events.size() >= 2;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 80% of the pager width, so the next card peeks in. Example: a 1000
            // px pager shows 800 px pages.
            return 0.8f;
        }

    }

    /**
     * Lists the organizations at one tapped venue inside the ListPopupWindow. Its data is fixed
     * when the popup is created.
     */
    private class VenueAdapter implements ListAdapter {
        Venue venue;

        VenueAdapter(Venue venue) {
            this.venue = venue;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public int getCount() {
            // The click listener creates this adapter only when the venue's organizations are not
            // empty.
            return venue.getOrganizations().size();
        }

        @Override
        public Organization getItem(int position) {
            return venue.getOrganizations().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses organization ids as item ids, matching hasStableIds returning true.
            return venue.getOrganizations().get(position).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new one only otherwise.
            if(convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(MapActivity.this);
                convertView = inflater.inflate(R.layout.item_map_organization, parent, false);
            }
            final Organization organization = getItem(position);
            ((TextView) convertView.findViewById(R.id.nameTextView)).setText(organization.getName());
            ((TextView) convertView.findViewById(R.id.venueTextView)).setText(venue.getName());
            ((TextView) convertView.findViewById(R.id.addressTextView)).setText(venue.getExactAddress());

            // The filter is built when each row is bound, from the presenter's filter plus the
            // category flag. The click listener captures it, so the organization listing opens
            // with the map's current constraints.
            final Filter filter = new Filter(mPresenter.getFilter());
            setCategoryToFilter(mPresenter.getFeedCategory(), filter);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new OrganizationListingActivity.ScreenBuilder(MapActivity.this, organization)
                            .filter(filter)
                            .start();
                }
            });

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return Utils.empty(venue.getOrganizations());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }
    //endregion

}
