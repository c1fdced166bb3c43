/*
 * Screen where the user picks the location and search radius that LocationUtils stores. Each
 * widget change writes straight into LocationUtils, and displayLocation then redraws every control
 * from those stored values. It detaches and re-attaches the listeners around that redraw so the
 * redraw does not set them off again. Typing in the auto-complete field starts a delayed search
 * through ThirdPartyAPI, and the results come back as EventBus events on the main thread to fill a
 * dropdown. Picking an entry either stores it at once or first looks up its coordinates by place
 * id. mLocationChanged records whether anything changed and becomes the activity result when the
 * screen closes.
 */
package com.renlebex.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.LoadLocationByPlaceIdRequest;
import com.renlebex.network.requests.LoadLocationsRequest;
import com.renlebex.network.responses.LoadLocationByPlaceIdResponse;
import com.renlebex.network.responses.LoadLocationsResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.GoogleLocation;
import com.renlebex.util.Location;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationActivity extends BaseActivity
{
    /**
     * Builder for opening this screen, handing the calling activity and this class to
     * BaseScreenBuilder.
     */
    public static class ScreenBuilder extends BaseScreenBuilder
    {
        public ScreenBuilder(Activity activity)
        {
            super(activity, LocationActivity.class);
        }
    }
    
    
    
    
    
    /**
     * Bundle key under which mLocationChanged survives activity recreation.
     */
    private final static String KEY_LOCATION_CHANGED = "KEY_LOCATION_CHANGED";
    /**
     * Milliseconds the text must stay unchanged before a search request is sent; see
     * searchLocations.
     */
    private final static int LOCATION_SEARCH_TIMEOUT = 300;
    
    @BindView(R.id.toolbar)                                             Toolbar mToolbar;
    @BindView(R.id.locationAutoCompleteTextView)                        AutoCompleteTextView  mLocationAutoCompleteTextView;
    @BindView(R.id.buttonProgressBar)                                   ProgressBar mButtonProgressBar;
    @BindView(R.id.distanceTextView)                                    TextView mDistanceTextView;
    @BindView(R.id.distanceSeekBar)                                     AppCompatSeekBar mDistanceSeekBar;
    @BindView(R.id.distanceViewGroup)                                   ViewGroup mDistanceViewGroup;
    @BindView(R.id.useCurrentLocationCheckBox)                          AppCompatCheckBox mCurrentLocationCheckBox;
    @BindView(R.id.sortByDistanceCheckBox)                              AppCompatCheckBox mSortByDistanceCheckBox;
    
    /**
     * The only search whose response or error is still acted on; older searches are ignored when
     * their answers arrive, and this goes back to null once its own answer is handled.
     */
    LoadLocationsRequest mCurrentLoadLocationsRequest;
    /**
     * Pending lookup of coordinates for a picked suggestion, matched against responses and errors
     * in the same way as mCurrentLoadLocationsRequest.
     */
    LoadLocationByPlaceIdRequest mLoadLocationByPlaceIdRequest;
    
    /**
     * True once the user has changed any setting here, and kept across recreation;
     * finishWithResult turns it into RESULT_OK, otherwise RESULT_CANCELED.
     */
    boolean mLocationChanged;
    
    private final CompoundButton.OnCheckedChangeListener mUseCurrentLocationCheckBoxListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Checking clears any stored place, switches to the device position and resets the
            // radius to 10 before redrawing, so the text field is emptied and the seek bar jumps
            // to 10.
            if (isChecked)
            {
                LocationUtils.set(null);
                LocationUtils.setShouldAlwaysUseCurrentLocation(true);
                LocationUtils.setDistance(10);
                
                displayLocation();
    
                // The permission is requested only when it is missing; the outcome is not handled
                // in this class.
                if (!Utils.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION))
                {
                    String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION };
                    ActivityCompat.requestPermissions(LocationActivity.this, permissions, 2);
                }
            }
            else
            {
                // Unchecking does not clear the stored flag; it only focuses the field for typing.
                // The flag turns off in locationSelected, so if focus leaves without a pick,
                // displayLocation checks the box again.
                mLocationAutoCompleteTextView.requestFocus();
                
                Utils.showKeyboard(LocationActivity.this, mLocationAutoCompleteTextView);
            }
            
            mLocationChanged = true;
        }
    };
    
    private final CompoundButton.OnCheckedChangeListener mSortByDistanceCheckBoxListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            LocationUtils.setShouldSortByDistance(isChecked);
    
            displayLocation();
            
            mLocationChanged = true;
        }
    };
    
    private final SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override public void onStartTrackingTouch(SeekBar seekBar)
        {
        
        }
        
        @Override public void onStopTrackingTouch(SeekBar seekBar)
        {
        
        }
        
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Programmatic setProgress calls pass fromUser false and are ignored here.
            if (fromUser)
            {
                // Progress is zero-based while distance starts at 1, so progress 0 stores 1 mile
                // and progress 9 stores 10.
                LocationUtils.setDistance(progress + 1);
                
                displayLocation();
    
                mLocationChanged = true;
            }
        }
    };
    
    private final TextWatcher mLocationTextWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        
        }
        
        @Override public void onTextChanged(CharSequence sequence, int start, int before, int count)
        {
            // Every edit, including deletions, goes to searchLocations, which decides whether a
            // request is worth sending.
            if (sequence != null)
            {
                final String query = sequence.toString();
                
                searchLocations(query);
            }
        }
        
        @Override public void afterTextChanged(Editable s)
        {
        
        }
    };
    
    
    
    
    
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.activity_location);
        
        ButterKnife.bind(this);
        
        this.setSupportActionBar(mToolbar);
        this.setTitle(R.string.set_location);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    
        // Only the changed flag is restored; every widget is refilled from LocationUtils by
        // displayLocation.
        if (savedInstanceState != null)
        {
            mLocationChanged = savedInstanceState.getBoolean(KEY_LOCATION_CHANGED);
        }
    
        displayLocation();
    }
    
    /**
     * Back goes through the same path as the floating button, so the result code reflects any
     * change.
     */
    @Override public void onBackPressed()
    {
        finishWithResult();
    }
    
    @Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    
        outState.putBoolean(KEY_LOCATION_CHANGED, mLocationChanged);
    }
    
    
    
    
    
    @OnFocusChange(R.id.locationAutoCompleteTextView)
    public void locationAutoCompleteTextView_OnFocusChange(boolean hasFocus)
    {
        if (hasFocus)
        {
            // The watcher is removed while the field is emptied so that clearing the text does not
            // start a search; it is re-attached for the user's typing.
            mLocationAutoCompleteTextView.removeTextChangedListener(mLocationTextWatcher);
            mLocationAutoCompleteTextView.setText(null);
            mLocationAutoCompleteTextView.addTextChangedListener(mLocationTextWatcher);
            
            // The distance controls fade out while the user is typing a place.
            animateDistanceViewGroup(true);
        }
        else
        {
            Utils.hideKeyboard(this, mLocationAutoCompleteTextView);
            
            // Losing focus, including the clearFocus in locationSelected, puts back the stored
            // location's name, which drops any half-typed text.
            displayLocation();
        }
    }
    
    @OnClick(R.id.background)
    public void background_OnClick()
    {
    }
    
    @OnClick(R.id.useCurrentLocationTextView)
    public void useCurrentLocationTextView_OnClick()
    {
        // Tapping the label toggles the box, which runs mUseCurrentLocationCheckBoxListener as if
        // the box itself were tapped.
        mCurrentLocationCheckBox.setChecked(!mCurrentLocationCheckBox.isChecked());
    }
    
    @OnClick(R.id.sortByDistanceViewGroup)
    public void sortByDistanceViewGroup_OnClick()
    {
        mSortByDistanceCheckBox.setChecked(!mSortByDistanceCheckBox.isChecked());
    }
    
    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton_OnClick()
    {
        finishWithResult();
    }
    
    
    
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadLocationsResponse response)
    {
        // A response to any request other than the latest search is dropped, so slow answers to
        // earlier queries cannot replace newer results.
        if (!response.getRequest().equals(mCurrentLoadLocationsRequest)) { return; }
        
        mCurrentLoadLocationsRequest = null;
        
        setLoading(false);
    
        // With no results the previous adapter and dropdown are left as they were.
        if (response.getLocations() == null || response.getLocations().size() == 0) return;
    
        // A new adapter is built for each response; it adds an attribution row after the results.
        final LocationsArrayAdapter adapter = new LocationsArrayAdapter(this, response.getLocations());
        mLocationAutoCompleteTextView.setAdapter(adapter);
        mLocationAutoCompleteTextView.showDropDown();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadLocationByPlaceIdResponse response)
    {
        if (!response.getRequest().equals(mLoadLocationByPlaceIdRequest)) { return; }
        
        mLoadLocationByPlaceIdRequest = null;
        
        setLoading(false);
    
        final GoogleLocation location = response.getLocation();
        
        // A lookup that still yields no coordinates restores the stored location rather than
        // saving one without a position.
        if (location == null || !location.hasCoordinates())
        {
            // Something went wrong.
            AlertUtils.showShortToast(R.string.something_went_wrong);
            displayLocation();
            
            return;
        }
        
        // This time the location has coordinates, so locationSelected stores it instead of
        // starting another lookup.
        locationSelected(location);
    }
    
    /**
     * Sticky delivery means an ApiError posted before this activity registered is still received;
     * it is acted on only if it belongs to one of the two pending requests.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError apiError)
    {
        if (apiError.getRequest().equals(mCurrentLoadLocationsRequest))
        {
            mCurrentLoadLocationsRequest = null;
            
            // A failed search only stops the spinner; the user can keep typing to retry.
            setLoading(false);
        }
        else if (apiError.getRequest().equals(mLoadLocationByPlaceIdRequest))
        {
            mLoadLocationByPlaceIdRequest = null;
    
            setLoading(false);
    
            // Something went wrong.
            AlertUtils.showShortToast(R.string.something_went_wrong);
            displayLocation();
        }
    }
    
    
    
    
    
    private void animateDistanceViewGroup(final boolean hide)
    {
        // Asking for the state the group is already in does nothing, so repeated calls from
        // displayLocation do not replay the fade.
        if (hide && mDistanceViewGroup.getVisibility() == View.INVISIBLE) { return; }
        if (!hide && mDistanceViewGroup.getVisibility() == View.VISIBLE) { return; }
        
        Animation animation;
        if (hide) animation = new AlphaAnimation(1.0f, 0.0f);
        else animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation)
            {
        
            }
    
            @Override public void onAnimationEnd(Animation animation)
            {
                // Visibility changes only when the 300 ms fade ends, so during a fade-out the
                // group still counts as VISIBLE. INVISIBLE keeps its layout space, so nothing
                // around it moves.
                if (hide) mDistanceViewGroup.setVisibility(View.INVISIBLE);
                else mDistanceViewGroup.setVisibility(View.VISIBLE);
            }
    
            @Override public void onAnimationRepeat(Animation animation)
            {
        
            }
        });
        mDistanceViewGroup.startAnimation(animation);
    }
    
    private void finishWithResult()
    {
        // The result tells the caller only whether something changed; the new values themselves
        // are read from LocationUtils.
        if (mLocationChanged)   setResult(Activity.RESULT_OK);
        else                    setResult(Activity.RESULT_CANCELED);
        
        finish();
    }
    
    private void displayLocation()
    {
        // All listeners come off first, because the setText, setChecked and setProgress calls
        // below would otherwise run searches, mark mLocationChanged or call displayLocation again
        // from inside itself.
        mLocationAutoCompleteTextView.removeTextChangedListener(mLocationTextWatcher);
        
        mCurrentLocationCheckBox.setOnCheckedChangeListener(null);
        mSortByDistanceCheckBox.setOnCheckedChangeListener(null);
        mDistanceSeekBar.setOnSeekBarChangeListener(null);
        
        final Location location = LocationUtils.get();
        
        // In current-location mode the field shows no text; otherwise it shows the stored place's
        // name, or nothing when no place is stored.
        if (LocationUtils.shouldAlwaysUseCurrentLocation())
        {
            mLocationAutoCompleteTextView.setText(null);
            mCurrentLocationCheckBox.setChecked(true);
        }
        else
        {
            mLocationAutoCompleteTextView.setText(location != null ? location.getName() : null);
            mCurrentLocationCheckBox.setChecked(false);
        }
        
        final int distance = LocationUtils.getDistance();
        
        // The stored distance maps back to zero-based progress, so 10 miles sets progress 9.
        mDistanceSeekBar.setProgress(distance - 1);
        
        // One mile uses its own singular string; any other value is formatted into the plural
        // string.
        if (distance == 1) mDistanceTextView.setText(R.string.one_mile);
        else mDistanceTextView.setText(getString(R.string.x_miles, distance));
    
        if (LocationUtils.shouldSortByDistance()) mSortByDistanceCheckBox.setChecked(true);
        else mSortByDistanceCheckBox.setChecked(false);
        
        // Redrawing always ends editing: the dropdown closes, the keyboard hides, the distance
        // controls fade back in and the field is enabled again.
        mLocationAutoCompleteTextView.dismissDropDown();
        
        Utils.hideKeyboard(this, mLocationAutoCompleteTextView);
        
        animateDistanceViewGroup(false);
        
        mLocationAutoCompleteTextView.setEnabled(true);
        
        // Listeners go back on only after every widget holds its final state.
        mLocationAutoCompleteTextView.addTextChangedListener(mLocationTextWatcher);
    
        mCurrentLocationCheckBox.setOnCheckedChangeListener(mUseCurrentLocationCheckBoxListener);
        mSortByDistanceCheckBox.setOnCheckedChangeListener(mSortByDistanceCheckBoxListener);
        mDistanceSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
    }
    
    private void searchLocations(final String query)
    {
        // Empty and one-character queries send nothing.
        if (StringUtils.empty(query)) return;
        
        if (query.length() == 1) return;
        
        // Debounce: each keystroke schedules its own check. If "ab" is followed by "abc" within
        // 300 ms, the "ab" check finds the field text no longer matches and returns, so only "abc"
        // is sent.
        mLocationAutoCompleteTextView.postDelayed(new Runnable()
        {
            @Override public void run()
            {
                if (!query.equals(mLocationAutoCompleteTextView.getText().toString())) return;
                
                // Replacing mCurrentLoadLocationsRequest makes any earlier search's response stale
                // in onApiResponse.
                mCurrentLoadLocationsRequest = new LoadLocationsRequest(query);
                ThirdPartyAPI.execute(mCurrentLoadLocationsRequest);
            
                setLoading(true);
            }
        }, LOCATION_SEARCH_TIMEOUT);
    }
    
    private void setLoading(boolean loading)
    {
        mButtonProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        
        // The tint is reapplied every time visibility changes.
        ViewUtils.tint(mButtonProgressBar);
    }
    
    private void locationSelected(GoogleLocation location)
    {
        // A suggestion that already has coordinates is stored immediately as the new location,
        // turning off current-location mode and resetting the radius to 10.
        if (location.hasCoordinates())
        {
            LocationUtils.set(new Location(location.getPrimaryText(), null, location.getLatitude(), location.getLongitude(), location.isPoint()));
            LocationUtils.setShouldAlwaysUseCurrentLocation(false);
            LocationUtils.setDistance(10);
            
            mLocationChanged = true;
    
            displayLocation();
        }
        else
        {
            // Without coordinates the place id is looked up first; onApiResponse then calls this
            // method again with the completed location.
            mLoadLocationByPlaceIdRequest = new LoadLocationByPlaceIdRequest(location.getPlaceId());
            ThirdPartyAPI.execute(mLoadLocationByPlaceIdRequest);
        
            mLocationAutoCompleteTextView.setEnabled(false);
            
            setLoading(true);
        }
        
        // Clearing focus runs the focus handler, which hides the keyboard and calls
        // displayLocation.
        mLocationAutoCompleteTextView.clearFocus();
    }
    
    
    
    
    
    /**
     * Dropdown adapter showing one row per result and an extra attribution row at the end.
     */
    public class LocationsArrayAdapter extends ArrayAdapter<GoogleLocation>
    {
        final List<GoogleLocation> locations;
        
        public LocationsArrayAdapter(Context context, List<GoogleLocation> locations)
        {
            super(context, R.layout.item_location, locations);
            
            this.locations = locations;
        }
        
        @Override public int getCount()
        {
            // One more than the result count for the attribution row; with 3 results the count is
            // 4 and position 3 is the attribution.
            return locations.size() + 1;
        }
    
        @Override public GoogleLocation getItem(int position)
        {
            if (position < locations.size()) return locations.get(position);
            
            return null;        // Attribution.
        }
        
        @Override public long getItemId(int position)
        {
            return position;
        }
    
        @Override public View getView(final int position, View convertView, ViewGroup parent)
        {
            // The attribution row is inflated fresh each time and ignores convertView.
            if (position == locations.size())
            {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_google_attribution, parent, false);
            }
            
            // A recycled view that is a RelativeLayout is not reused for a result row; a new
            // item_location view is inflated instead.
            if (convertView == null || convertView instanceof RelativeLayout)
            {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_location, parent, false);
            }
    
            final GoogleLocation location = locations.get(position);
    
            final TextView primaryTextView = convertView.findViewById(R.id.primaryTextView);
            final TextView secondaryTextView = convertView.findViewById(R.id.secondaryTextView);
    
            primaryTextView.setText(location.getPrimaryText());
            secondaryTextView.setText(location.getSecondaryText());
            
            // Row taps go straight to locationSelected instead of through the text view's own item
            // selection, so the field's text is not set by the widget itself.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    locationSelected(location);
                }
            });
            
            return convertView;
        }
    }
}
