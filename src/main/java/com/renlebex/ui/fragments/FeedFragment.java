/*
 * Shows one tab of the event feed, with the tab chosen by the KEY_TAB_POSITION argument: 0 is all
 * events, 1 is online, and 2 to 7 each narrow the request with one flag. Most hooks that the base
 * feed class calls back into switch on that position: messages, request changes, page loads and
 * empty results. The location from LocationUtils gates loading on every tab except 1, adds
 * coordinates and distance to each request, and drives the distance-sorting reminder. On the
 * all-events tab an empty result can open a one-time dialog that subscribes an email address to
 * nearby availability.
 */
package com.renlebex.ui.fragments;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.R;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.LoadEventsRequest;
import com.renlebex.network.requests.SubscribeForAvailabilityNearYouRequest;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.network.responses.ParsedEventsPageResponse;
import com.renlebex.ui.FeedActivity;
import com.renlebex.ui.LocationActivity;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.Key;
import com.renlebex.util.Location;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.SubscribeFlag;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.UserLogoutEvent;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedFragment extends BaseFeedFragment implements StateLayout.Listener {
    /**
     * Argument key for the tab's display title, which getTabTitle reads back for analytics.
     */
    public static final String KEY_TAB_TITLE       = "KEY_TAB_TITLE";

    @Override
    public void onResume() {
        super.onResume();

        // Every tab except the online one (position 1) needs the user's location.
        final int position = getArguments().getInt("KEY_TAB_POSITION");

        // The pending check must come first. A missing location while the activity still waits
        // shows the spinner (the loading state), not the "no location" message. Both branches
        // return before any data load.
        if (position != 1 && (LocationUtils.get() == null && getFeedActivity().isWaitingOnLocation())) {
            // Location is still pending. Display spinner for now
            mStateLayout.setState(StateLayout.STATE_LOADING);
            return;
        } else if (position != 1 && LocationUtils.get() == null) {
            // No location known. Display "no location" message.
            showNoLocationMessage();
            return;
        }

        // This point is reached only on the online tab or once a location is known. The adapter
        // refresh below rebinds any existing items on each resume, even when no load is needed.
        onResumeLoadDataIfNeeded();

        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected String getInitialLoadErrorMessage() {
        return FormattingUtils.getEventsFirstPageErrorLoadMessage(feedCategory(getArguments().getInt("KEY_TAB_POSITION")));
    }

    @Override
    protected String getFiltersPrimingMessage() {
        return getString(R.string.too_many_choices);
    }

    @Override
    protected String getSearchNoResultMessage() {
        return FormattingUtils.getNoEventsForSearchMessage(feedCategory(getArguments().getInt("KEY_TAB_POSITION")));
    }

    @Override
    protected String getFilterNoResultMessage() {
        return FormattingUtils.getNoEventsForFiltersMessage(feedCategory(getArguments().getInt("KEY_TAB_POSITION")));
    }

    @Override
    protected void modifyRequest(LoadEventsRequest request) {
        // Each tab from 1 to 7 sets exactly one filter flag. Position 0 and any other value leave
        // the request without a category flag.
        final int tabPosition = getArguments().getInt("KEY_TAB_POSITION");

        switch (tabPosition) {
            case (1):
                request.setOnline(true);
                break;
            case (2):
                request.setDropIn(true);
                break;
            case (3):
                request.setFree(true);
                break;
            case (4):
                request.setDateNight(true);
                break;
            case (5):
                request.setCamp(true);
                break;
            case (6):
                request.setSeries(true);
                break;
            case (7):
                request.setDayPass(true);
                break;
        }

        // Coordinates are added only when a location is known, so the online tab can load without
        // one. Example: a stored distance of 25 miles is sent as 25 × 1.609344 = 40.2336 km.
        if (LocationUtils.get() != null) {
            final Location location = LocationUtils.get();
            request.setLatitude(location.getLatitude());
            request.setLongitude(location.getLongitude());
            request.setDistance(LocationUtils.getDistance() * 1.609344); // miles to kilometers
            request.setSortByDistance(LocationUtils.shouldSortByDistance());
        }
    }

    /*** Support */

    @Override
    protected String getMidFeedLoadErrorMessage() {
        return FormattingUtils.getEventsNextPageErrorLoadMessage(feedCategory(getArguments().getInt("KEY_TAB_POSITION")));
    }

    @Override
    protected String getNoMoreMessage() {
        // Every tab appends the same code point to its text. A position outside 0 to 7 returns
        // null.
        switch (getArguments().getInt("KEY_TAB_POSITION")) {
            case 0:
                return getString(R.string.no_more_activities, EmojiUtils.get(" ", 0x1F622));
            case 1:
                return getString(R.string.no_more_online_activities, EmojiUtils.get(" ", 0x1F622));
            case 2:
                return getString(R.string.no_more_drop_ins, EmojiUtils.get(" ", 0x1F622));
            case 3:
                return getString(R.string.no_more_free_activities, EmojiUtils.get(" ", 0x1F622));
            case 4:
                return getString(R.string.no_more_date_nights, EmojiUtils.get(" ", 0x1F622));
            case 5:
                return getString(R.string.no_more_camps, EmojiUtils.get(" ", 0x1F622));
            case 6:
                return getString(R.string.no_more_series, EmojiUtils.get(" ", 0x1F622));
            case 7:
                return getString(R.string.no_more_day_passes, EmojiUtils.get(" ", 0x1F622));
            default:
                return null;
        }
    }

    /*** Helpers */

    @Override
    protected FeedActivity getFeedActivity() {
        return (FeedActivity) super.getFeedActivity();
    }

    @Override
    protected void onPageLoad(int page) {
        super.onPageLoad(page);

        // Pages loaded by tabs that are not showing must not pop a snackbar over the visible one.
        if (!isThisCurrentTab()) return;

        // The reminder appears only for the first page, while distance sorting is on and was not
        // chosen during this session.
        if (page == 1 && LocationUtils.shouldSortByDistance() && !LocationUtils.sortByDistanceSetInThisSession()) {
            showSortingByDistanceReminder();
        }
    }

    /**
     * Sticky subscription, so on register EventBus also delivers the last sticky-posted page
     * response. Only the tab in front reports a feed view, with its title, the page number and the
     * search query.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ParsedEventsPageResponse response) {
        super.onApiResponse(response);

        if (isThisCurrentTab()) {
            EventBus.getDefault().post(new MixpanelUtils.ActivityFeedViewMixpanelEvent(getTabTitle(),
                    response.getPage(), getSearchQuery()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(AuthenticationResponse response) {
        // Rebind the visible items so they reflect the logged-in user.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogoutEvent(UserLogoutEvent event) {
        // Rebind the visible items so they reflect the logged-out state.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Maps a tab position to the category used in message text. Position 0 and any unknown
     * position fall back to ALL.
     */
    private FeedCategory feedCategory(int position) {
        switch (position) {
            case (1):
                return FeedCategory.ONLINE;
            case (2):
                return FeedCategory.DROP_INS;
            case (3):
                return FeedCategory.FREE;
            case (4):
                return FeedCategory.DATE_NIGHTS;
            case (5):
                return FeedCategory.CAMPS;
            case (6):
                return FeedCategory.CLASSES;
            case (7):
                return FeedCategory.DAY_PASSES;
            case (0):
            default:
                return FeedCategory.ALL;
        }
    }

    private void showSortingByDistanceReminder() {
        // setDuration(5000) replaces LENGTH_LONG with five seconds. The action turns distance
        // sorting off and reloads through the activity rather than through this fragment alone.
        Snackbar.make(mSwipeRefreshLayout, getString(R.string.sorting_events_by_distance_fron_your_location), Snackbar.LENGTH_LONG)
                .setAction(R.string.sort_by_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocationUtils.setShouldSortByDistance(false);
                        getFeedActivity().reload();
                    }
                })
                .setDuration(5000)
                .show();
    }

    private void showNoLocationMessage() {
        // Used when a tab that needs a location has none. The action button opens LocationActivity
        // through its ScreenBuilder.
        mStateLayout.setState(StateLayout.STATE_MESSAGE);
        mStateLayout.setMessage(getString(R.string.we_dont_know_your_location_yet));
        mStateLayout.setActionButtonText(getString(R.string.set_location));
        mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LocationActivity.ScreenBuilder(getActivity()).start(1);
            }
        });

        // Refreshing is stopped and disabled so that a pull cannot start a load with no location
        // to use.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected boolean handleNoResults() {
        // The base class gets the first try. Only when it returns false does this fragment pick a
        // message by tab, and either way the result is reported as handled.
        if (!super.handleNoResults()) {
            if (getArguments().getInt("KEY_TAB_POSITION") == 0) {
                // Show 'Nothing Near You' message with an action button to pick another location
                mStateLayout.setState(StateLayout.STATE_MESSAGE);

                String message = getString(R.string.nothing_near_you, EmojiUtils.get(" ", 0x1F61E));
                mStateLayout.setMessage(message);

                mStateLayout.setActionButtonText(getString(R.string.try_another_location));


                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new LocationActivity.ScreenBuilder(getActivity()).start(1);
                    }
                };

                mStateLayout.setActionButtonOnClickListener(onClickListener);

                // The subscription dialog is offered only from the all-events empty state, and
                // only while the stored flag is still UNKNOWN.
                if (shouldShowSubscribeForAvailabilityNearYouNotificationAlert()) {
                    showSubscribeForAvailabilityNearYouNotificationAlert();
                }
            } else {
                mStateLayout.setState(StateLayout.STATE_MESSAGE);

                String message = FormattingUtils.getNoEventsMessage(feedCategory(getArguments().getInt("KEY_TAB_POSITION")));

                mStateLayout.setMessage(message);

                mStateLayout.setActionButtonText(getString(R.string.show_all));
                // Other tabs offer a way out of their category. reloadToShowAll is handled by the
                // activity.
                mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFeedActivity().reloadToShowAll();
                    }
                });
            }
        }

        return true;
    }

    /**
     * Requires tab 0, a known location and no earlier answer stored in Key.SUBSCRIPTION_FLAG. The
     * location is needed because the submit handler reads its coordinates and zip.
     */
    private boolean shouldShowSubscribeForAvailabilityNearYouNotificationAlert() {
        if (getArguments().getInt("KEY_TAB_POSITION") != 0) {
            return false;
        }

        if (LocationUtils.get() == null) {
            return false;
        }

        return PrefsUtils.getLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.UNKNOWN) == SubscribeFlag.UNKNOWN;
    }

    private void showSubscribeForAvailabilityNearYouNotificationAlert() {
        // Fills the field in advance with the last known email, which may be null.
        final String emailOrNull = UserLocalData.getLastKnownEmail();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogStyle);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_edit_text_alert_dialog, null);

        final TextInputEditText emailTextInputEditTextInAlert = view.findViewById(R.id.textInputEditText);
        emailTextInputEditTextInAlert.setText(emailOrNull);

        builder.setView(view);

        builder.setTitle(getString(R.string.nothing_nearby, EmojiUtils.get(" ", 0x1F61E)));
        builder.setMessage(R.string.enter_your_email_address_and_well_notify_you_when_activities_are_available);
        // The positive listener is null here because the button's click handler is replaced after
        // show(). A builder listener would dismiss the dialog even when the email is invalid.
        builder.setPositiveButton(R.string.submit,null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.OPTED_OUT);
            }
        });

        final AlertDialog alertDialog = builder.create();
        // Asks the window to show the keyboard as soon as the dialog appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();
        // Not cancelable, so back presses and outside taps cannot close it. The dialog ends only
        // through Cancel or a valid submit.
        alertDialog.setCancelable(false);

        // getButton is called after show() because the dialog's buttons exist only once it has
        // been shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String emailText = emailTextInputEditTextInAlert.getText().toString();
                // An invalid address keeps the dialog open and shows a toast, so the user can
                // correct it.
                if (!StringUtils.isEmailValid(emailText)) {
                    AlertUtils.showLongToast(R.string.invalid_email);
                    return;
                } else {
                    // The location is read again at submit time. The dialog was only offered while
                    // it was non-null.
                    final double latitude = LocationUtils.get().getLatitude();
                    final double longitude = LocationUtils.get().getLongitude();
                    final String zip = LocationUtils.get().getZip();

                    final SubscribeForAvailabilityNearYouRequest subscribeForAvailabilityNearYouRequest = new SubscribeForAvailabilityNearYouRequest(
                            emailText, latitude, longitude, zip
                    );
                    GaloreAPI.execute(subscribeForAvailabilityNearYouRequest);
                    alertDialog.dismiss();
                }
            }
        });

        if (BaseUtils.osAtLeast(28)) {
            emailTextInputEditTextInAlert.requestFocus();
        }

        // Marks the prompt as shown as soon as it opens, so it never appears again whether the
        // user submits or not. Cancel later overwrites this with OPTED_OUT.
        PrefsUtils.setLong(Key.SUBSCRIPTION_FLAG, SubscribeFlag.IN_PROCESS);
    }

    private String getTabTitle() {
        // Returns null if the fragment was created without KEY_TAB_TITLE.
        return getArguments().getString(KEY_TAB_TITLE);
    }

}
