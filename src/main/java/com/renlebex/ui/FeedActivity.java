/*
 * Shows an eight-tab pager of feed pages and keeps the toolbar title and subtitle in step with the
 * stored location, its radius and its sort setting. When no location is stored, it runs a location
 * flow: a rationale dialog, then a runtime permission request, then the fused provider's last
 * location, which is stored and sent for a place-name lookup. The paths of that flow end by
 * clearing mWaitingOnLocation and calling setupViewPager, which also refreshes the toolbar text.
 * Results from the location picker (code 1) and the map (code 21) reload the feed. An invalid_zip
 * error on an availability subscription opens a dialog that asks for a zip and resends the same
 * request.
 */
package com.renlebex.ui;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.LoadLocationByLatLngRequest;
import com.renlebex.network.requests.SubscribeForAvailabilityNearYouRequest;
import com.renlebex.network.responses.LoadLocationByLatLngResponse;
import com.renlebex.ui.fragments.FeedFragment;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.Filter;
import com.renlebex.util.Key;
import com.renlebex.util.Location;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.SubscribeFlag;
import com.renlebex.util.SuggestionsUtils;
import com.renlebex.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedActivity extends BaseFeedActivity {

	@BindView(R.id.toolbarTitleTextView)
	TextView mToolbarTitleTextView;

	@BindView(R.id.toolbarSubtitleTextView)
	TextView mToolbarSubtitleTextView;

	/**
	 * True from the start of requestLocation until the location flow gives up or finishes; others
	 * read it through isWaitingOnLocation.
	 */
	boolean mWaitingOnLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The stored location is dropped only on a fresh start, not on recreation from saved
		// state, and only when the user always uses current location, so a new fix is fetched
		// below instead of reusing an old one.
		if (savedInstanceState == null && LocationUtils.shouldAlwaysUseCurrentLocation())
		{
			LocationUtils.set(null);
		}

		// With no stored location, the location flow starts, and its outcomes call setupViewPager.
		if (LocationUtils.get() == null)
		{
			requestLocation();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
		@NonNull int[] grantResults)
	{
		switch (requestCode)
		{
			// Code 2 is the one passed to requestPermissions from the rationale dialog's OK
			// button.
			case 2:
			{
				// An empty grantResults means the request was interrupted; it is handled like a
				// denial, so the feed still loads, without location.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					getLastKnownLocation();
				}
				else
				{
					mWaitingOnLocation = false;
					setupViewPager();
				}
				return;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			// Code 1 comes back from LocationActivity, which is opened by tapping the toolbar.
			case 1:
			{
				if (resultCode == RESULT_OK)
				{
					// A successful pick can still leave no stored location, in which case the
					// location flow starts again alongside the reload.
					if (LocationUtils.get() == null)
					{
						requestLocation();
					}

					reload();
				}

				break;
			}
			// Code 21 comes back from MapActivity; its category, query and filter replace the
			// feed's own state.
			case 21: //mapActivity
			{
				if (data != null)
				{
					FeedCategory feedCategory = (FeedCategory) data.getSerializableExtra("KEY_FEED_CATEGORY");
					if (feedCategory != null)
					{
						// The tab index is the category's ordinal, the same mapping
						// getCurrentFeedCategory uses in reverse; ordinal 2 asks for the third
						// tab.
						mRequestedToStartInTabIndex = feedCategory.ordinal();
					}

					mQuery = data.getStringExtra("KEY_SEARCH_QUERY");

					setFilter((Filter) data.getSerializableExtra("KEY_FILTER"));

					// Clearing the adapter removes the current pages before the reload rebuilds
					// them with the new query and filter.
					mViewPager.setAdapter(null);
					invalidateOptionsMenu();

					reload();
				}

				break;
			}
		}
		// The base class also receives every result, including both codes handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// The map action is added only when Play services are available, so actionMap can only be
		// selected in that case.
		if (Utils.isGooglePlayServicesAvailable(this))
		{
			getMenuInflater().inflate(R.menu.map, menu);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.actionMap)
		{
			// The map gets the current tab's category, the query, the filter and the stored
			// coordinates, which may be null. It returns its choices under request code 21.
			new MapActivity.ScreenBuilder(this, getCurrentFeedCategory(), getQuery(), getFilter(),
				getLatLngForMapActivity()).start(21);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private FeedCategory getCurrentFeedCategory()
	{
		// Pager positions line up with FeedCategory ordinals; position 3 gives values()[3], and a
		// position out of range falls back to ALL.
		if (getCurrentViewPagerPosition() >= 0 &&  getCurrentViewPagerPosition() < FeedCategory.values().length)
		{
			return FeedCategory.values()[getCurrentViewPagerPosition()];
		}
		else
		{
			return FeedCategory.ALL;
		}
	}

	@OnClick(R.id.toolbar)
	public void toolbar_OnClick()
	{
		// The toolbar opens the location picker only when an activity title is set.
		if (StringUtils.empty(getTitle()))
		{
			return;
		}

		new LocationActivity.ScreenBuilder(this).start(1);
	}

	/**
	 * Rebuilds the toolbar text once the place-name lookup answers; priority 1 delivers this
	 * before default-priority subscribers of the same event.
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	public void onApiResponse(LoadLocationByLatLngResponse apiResponse)
	{
		setLocationTitle();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApiError(ApiError apiError)
	{
		// Only an invalid_zip error on an availability subscription is handled here; other errors
		// are ignored.
		if (apiError.getRequest() instanceof SubscribeForAvailabilityNearYouRequest)
		{
			if ("invalid_zip".equals(apiError.getErrorCode()))
			{
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
				LayoutInflater inflater = LayoutInflater.from(this);
				View dialogView = inflater.inflate(R.layout.view_edit_text_alert_dialog, null);

				final TextInputEditText zipTextInputEditTextInAlert = dialogView.findViewById(R.id.textInputEditText);

				alertDialogBuilder.setView(dialogView);

				alertDialogBuilder.setMessage(R.string.we_ll_need_your_zip_too);

				alertDialogBuilder.setPositiveButton(R.string.submit, null);

				alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.OPTED_OUT);
					}
				});

				final AlertDialog alertDialog = alertDialogBuilder.create();
				// Asks for the keyboard to show as soon as the dialog opens, so the zip can be
				// typed at once.
				alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				alertDialog.show();
				// Back presses and outside taps can't close the dialog, so it ends only through
				// Submit or Cancel.
				alertDialog.setCancelable(false);

				//override positive click here so it doesn't dismiss automatically when clicked
				alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						String zip = zipTextInputEditTextInAlert.getText().toString();
						// An invalid zip keeps the dialog open with a toast, so the user can try
						// again.
						if (!StringUtils.isZipValid(zip))
						{
							AlertUtils.showLongToast(R.string.invalid_zip);
							return;
						}

						// The failed request is reused: the zip is added and the same request is
						// sent again.
						SubscribeForAvailabilityNearYouRequest request = (SubscribeForAvailabilityNearYouRequest) apiError.getRequest();
						request.setZip(zip);
						GaloreAPI.execute(request);

						alertDialog.dismiss();
					}
				});

				// Focus is requested only on API level 28 and above.
				if (BaseUtils.osAtLeast(28))
				{
					zipTextInputEditTextInAlert.requestFocus();
				}

				// The flag is marked as in process while the dialog is open; Cancel changes it to
				// opted out, and Submit leaves it as it is.
				PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.IN_PROCESS);
			}
		}
	}

	public boolean isWaitingOnLocation()
	{
		return mWaitingOnLocation;
	}

	public void reloadToShowAll()
	{
		// Tab 0 is All, so the pager moves there before the reload.
		mViewPager.setCurrentItem(0);
		reload();
	}

	@Override
	protected void setupViewPager()
	{
		// The toolbar text is refreshed each time the pager is set up, which includes each end of
		// the location flow.
		setLocationTitle();

		super.setupViewPager();
	}

	@Override
	protected PagerAdapter createPagerAdapter()
	{
		// A state pager adapter destroys pages that leave the window and keeps only their saved
		// state, so getItem builds a new fragment from its arguments each time.
		return new FragmentStatePagerAdapter(getSupportFragmentManager())
		{
			@Override
			public Fragment getItem(int position)
			{
				Fragment fragment = new FeedFragment();

				Bundle fragmentArguments = new Bundle();
				// Each page is given its position, which matches a FeedCategory ordinal, along
				// with its title when one exists.
				fragmentArguments.putInt("KEY_TAB_POSITION", position);

				if (getPageTitle(position) != null)
				{
					fragmentArguments.putString("KEY_TAB_TITLE", getPageTitle(position).toString());
				}

				fragment.setArguments(fragmentArguments);

				return fragment;
			}

			@Override
			public CharSequence getPageTitle(int position)
			{
				// This order must stay in step with FeedCategory's ordinals, because positions and
				// ordinals are converted both ways; positions past 7 have no title.
				switch (position)
				{
					case 0:
						return getString(R.string.all);
					case 1:
						return getString(R.string.online);
					case 2:
						return getString(R.string.drop_ins);
					case 3:
						return getString(R.string.free);
					case 4:
						return getString(R.string.date_nights);
					case 5:
						return getString(R.string.camps);
					case 6:
						return getString(R.string.series);
					case 7:
						return getString(R.string.day_passes);
					default:
						return null;
				}
			}

			@Override
			public int getCount()
			{
				// Must match the eight titled positions above.
				return 8;
			}
		};
	}

	@Override
	protected void setSearchQuery(String query)
	{
		super.setSearchQuery(query);

		// Only a non-empty query is saved as a suggestion and tracked as a search; clearing the
		// search records nothing.
		if (StringUtils.notEmpty(query))
		{
			SuggestionsUtils.searchPerformed(query);

			MixpanelUtils.create()
				.put("SEARCH TERM", query)
				.put("VIEW", "Activity feed")
				.track("Search");
		}
	}

	/**
	 * Returns null when no location is stored, and MapActivity then receives that null.
	 */
	private LatLng getLatLngForMapActivity()
	{
		Location location = LocationUtils.get();

		if (location != null)
		{
			return new LatLng(location.getLatitude(), location.getLongitude());
		}
		else
		{
			return null;
		}
	}

	/**
	 * Starts the location flow. Without permission, it either shows the rationale dialog, whose OK
	 * button asks the system for permission, or it loads the feed without location. With
	 * permission, it goes straight to the last known location.
	 */
	private void requestLocation()
	{
		mWaitingOnLocation = true;

		if (!Utils.checkPermission(ACCESS_FINE_LOCATION))
		{
			// The rationale shows on the very first request (its flag unset), or whenever the
			// system says it should. Otherwise the user has already declined and the feed loads
			// without location.
			if (!PrefsUtils.getBoolean(Key.HAVE_WE_SHOWN_FINE_LOCATION_PERMISSION_RATIONALE, false)
				|| ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION))
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

				alertDialogBuilder.setTitle(R.string.location_permission);

				alertDialogBuilder.setMessage(getString(R.string.location_permission_rationale,
					EmojiUtils.get(" ", 0x1F609)));

				alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						ActivityCompat.requestPermissions(FeedActivity.this, new String[]{ACCESS_FINE_LOCATION}, 2);

						//at this point we'd end up in onRequestPermissionsResult
					}
				});

				// The dialog also closes on OK, so this runs then too and builds the pager before
				// the permission answer arrives. A later grant calls setupViewPager again through
				// getLastKnownLocation.
				alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener()
				{
					@Override
					public void onDismiss(DialogInterface dialog)
					{
						mWaitingOnLocation = false;
						setupViewPager();
					}
				});

				alertDialogBuilder.show();

				// The flag is set once the dialog is up, so later calls show the dialog again only
				// when the system asks for a rationale.
				PrefsUtils.setBoolean(Key.HAVE_WE_SHOWN_FINE_LOCATION_PERMISSION_RATIONALE, true);
			}
			else
			{
				mWaitingOnLocation = false;
				setupViewPager();
			}
		}
		else
		{
			getLastKnownLocation();
		}
	}

	/**
	 * Reads the fused provider's cached location, stores it as the current location and asks for
	 * its place name; without permission it does nothing.
	 */
	private void getLastKnownLocation()
	{
		if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			// Without Play services, the feed loads without location.
			if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS)
			{
				mWaitingOnLocation = false;
				setupViewPager();
				return;
			}

			FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
			final Task<android.location.Location> locationTask = fusedLocationProviderClient.getLastLocation();

			// Passing this activity ties both listeners to its lifecycle, so they are removed when
			// the activity stops.
			locationTask.addOnCompleteListener(this, new OnCompleteListener<android.location.Location>()
			{
				@Override
				public void onComplete(@NonNull Task<android.location.Location> task)
				{
					//failures are handled by the failure listener
					if (!task.isSuccessful())
					{
						return;
					}

					android.location.Location lastKnownLocation = task.getResult();

					// A successful task can still yield null when the provider has no cached fix;
					// the feed then loads without location.
					if (lastKnownLocation != null)
					{
						// The location is stored without a name until the lookup answers;
						// meanwhile setLocationTitle falls back to the current-location text if
						// the user always uses current location.
						LocationUtils.set(new Location(null, null, lastKnownLocation.getLatitude(),  lastKnownLocation.getLongitude(), true));

						//get place name for current location
						ThirdPartyAPI.execute(new LoadLocationByLatLngRequest(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
					}

					// Setup runs right away, before the place name arrives; onApiResponse updates
					// the title later.
					mWaitingOnLocation = false;
					setupViewPager();
				}
			});

			locationTask.addOnFailureListener(this, new OnFailureListener() {
				@Override
				public void onFailure(@NonNull Exception e) {
					mWaitingOnLocation = false;
					setupViewPager();
				}
			});
		}
	}

	/**
	 * With a stored location, the title is its name and the subtitle joins the radius text with
	 * the sort text. For example, a distance of 5 with distance sort gives the lowercased
	 * within-miles text for 5, a comma, and the sort text. With no location, both lines are
	 * cleared and the subtitle is hidden.
	 */
	private void setLocationTitle()
	{
		if (LocationUtils.get() != null)
		{
			String locationTitle = LocationUtils.get().getName();

			// An empty name is replaced only when current location is always used; otherwise the
			// title can be blank.
			if (StringUtils.empty(locationTitle) && LocationUtils.shouldAlwaysUseCurrentLocation())
			{
				locationTitle = getString(R.string.current_location);
			} 

			mToolbarTitleTextView.setText(locationTitle);
			mToolbarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_arrow_drop_down_white_24dp), null);

			int subtitleResId;
			String distanceText;
			// A distance of exactly 1 uses the singular string, which takes no argument.
			if (LocationUtils.getDistance() == 1)
			{
				subtitleResId = R.string.within_1_mile;
				distanceText = getString(subtitleResId).toLowerCase();
			}
			else
			{
				subtitleResId = R.string.within_x_miles;
				distanceText = getString(subtitleResId, LocationUtils.getDistance()).toLowerCase();
			}

			// sortText stays null unless results are sorted by distance.
			String sortText = null;

			if (LocationUtils.shouldSortByDistance())
			{
				subtitleResId = R.string.sort_by_distance;
				sortText = getString(subtitleResId).toLowerCase();
			}

			mToolbarSubtitleTextView.setVisibility(View.VISIBLE);
			String subtitle = StringUtils.concatenate(", ", distanceText, sortText);
			mToolbarSubtitleTextView.setText(subtitle);
		}
		else
		{
			mToolbarTitleTextView.setText(null);
			mToolbarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mToolbarSubtitleTextView.setText(null);
			mToolbarSubtitleTextView.setVisibility(View.GONE);
		}
	}

	private void trackActivityFeedViewMixpanelEvent(int tabPosition)
	{
		// Tracks only when pages exist, the position has a title and a location is stored; the
		// event is posted on the bus with the tab title and the current query.
		if (mViewPager != null && mViewPager.getAdapter() != null
			&& mViewPager.getAdapter().getPageTitle(tabPosition) != null && LocationUtils.get() != null)
		{
			String feedCategory = mViewPager.getAdapter().getPageTitle(tabPosition).toString();
			EventBus.getDefault().post(new MixpanelUtils.ActivityFeedViewMixpanelEvent(feedCategory, 1, getQuery()));
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		super.onPageSelected(position);

		trackActivityFeedViewMixpanelEvent(position);
	}

	/**
	 * Puts extras into the intent that opens this activity, and each setter returns the builder
	 * for chaining. KEY_SEARCH_QUERY and KEY_FILTER are the same keys that onActivityResult reads
	 * back from the map's result.
	 */
	public static class ScreenBuilder extends BaseScreenBuilder
	{
		public ScreenBuilder(Activity activity)
		{
			super(activity, FeedActivity.class);
		}

		public FeedActivity.ScreenBuilder tab(int mTabPosition)
		{
			// Positions 0 to 7 are the pager's tabs.
			intent.putExtra("KEY_TAB_INDEX", mTabPosition);
			return this;
		}

		public FeedActivity.ScreenBuilder query(String query)
		{
			intent.putExtra("KEY_SEARCH_QUERY", query);
			return this;
		}

		public FeedActivity.ScreenBuilder filter(Filter filter)
		{
			intent.putExtra("KEY_FILTER", filter);
			return this;
		}

		public FeedActivity.ScreenBuilder openFilterPane()
		{
			intent.putExtra("KEY_OPEN_FILTER_PANE", true);
			return this;
		}
	}
}
