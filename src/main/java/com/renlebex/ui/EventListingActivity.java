/*
 * Shows the detail screen for a series or an activity: a square photo header with title and dates,
 * a RecyclerView of sections, and a bottom purchase or message panel offering the next step. The
 * screen starts from the event passed in the intent and then requests the full event. EventBus
 * subscribers match each API result against the request kept in mRequest and pass a loaded event
 * through eventLoaded into redisplayEvent, which rebuilds header, menu, list and panels. getEvent
 * serves the full event once loaded and the supplied one before that. On each resume,
 * shouldLoadFullEvent decides whether a login change or a finished bookmark request has made the
 * cached event stale.
 */
package com.renlebex.ui;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.greenrobot.eventbus.ThreadMode.MAIN;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.Bookmarkable;
import com.renlebex.model.Discount;
import com.renlebex.model.Event;
import com.renlebex.model.EventLocation;
import com.renlebex.model.Extra;
import com.renlebex.model.FullEvent;
import com.renlebex.model.Instructor;
import com.renlebex.model.KidOrTicketType;
import com.renlebex.model.Organization;
import com.renlebex.model.Series;
import com.renlebex.model.Venue;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchEventRequest;
import com.renlebex.network.requests.CreateEventBookmarkRequest;
import com.renlebex.network.requests.DeleteEventBookmarkRequest;
import com.renlebex.network.requests.GetOnWaitlistRequest;
import com.renlebex.network.requests.LoadActivityRequest;
import com.renlebex.network.requests.LoadSeriesRequest;
import com.renlebex.network.requests.LoadYelpDataRequest;
import com.renlebex.network.requests.RsvpRequest;
import com.renlebex.network.responses.ActivityResponse;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.GetOnWaitlistResponse;
import com.renlebex.network.responses.RsvpResponse;
import com.renlebex.network.responses.SeriesResponse;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.ui.views.AboutView;
import com.renlebex.ui.views.CircleViewPagerIndicator;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.AppRater;
import com.renlebex.util.BaseEventUtils;
import com.renlebex.util.BaseFormattingUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenAdapter.Item;
import com.renlebex.util.BaseScreenAdapter.ItemViewHolder;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.DateTimeUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.EventUtils;
import com.renlebex.util.ExtrasUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PhotoPagerAdapter;
import com.renlebex.util.ResUtils;
import com.renlebex.util.Reviewable;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.ScreenAdapter.ListingSimpleSectionItem;
import com.renlebex.util.ScreenAdapter.ListingSimpleSectionItemHolder;
import com.renlebex.util.SpannableUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class EventListingActivity extends ListingActivity {

  // Fields
  ApiRequest mRequest;
  /**
   * Non-null while a share-link request is in flight. share ignores further taps until the
   * BranchResponse handler or onApiError clears it.
   */
  BranchEventRequest mBranchEventRequest;
  /**
   * mSuppliedEvent comes from the intent and is what loadEvent requests by id. mFullEvent stays
   * null until a matching load response arrives, and shouldLoadFullEvent sets it back to null when
   * it judges it stale.
   */
  Event mFullEvent, mSuppliedEvent;
  /**
   * Login state seen at the last load. shouldLoadFullEvent compares it with
   * UserLocalData.isUserPresent to notice a sign-in or sign-out since then.
   */
  boolean mUserPresent;

  // View references
  @BindView(R.id.stateLayout) StateLayout mStateLayout;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.toolbarCustomViewGroup) ViewGroup mToolbarCustomViewGroup;
  @BindView(R.id.titleTextView) TextView mTitleTextView;
  @BindView(R.id.toolbarTitleTextView) TextView mToolbarTitleTextView;
  @BindView(R.id.dateTimeTextView) TextView mDateTimeTextView;
  @BindView(R.id.viewPager) ViewPager mViewPager;
  @BindView(R.id.circleViewPagerIndicator) CircleViewPagerIndicator mCircleViewPagerIndicator;

  @BindView(R.id.purchasePanel) ViewGroup mPurchasePanel;
  @BindView(R.id.purchaseTitleTextView) TextView mPurchaseTitleTextView;
  @BindView(R.id.purchaseMessageTextView) TextView mPurchaseMessageTextView;
  @BindView(R.id.panelButton) Button mPanelButton;
  @BindView(R.id.panelProgressBar) ProgressBar mPanelProgressBar;

  /**
   * Kept so hidePanels can cancel a slide-in that is still running; otherwise the animator would
   * keep moving the panel back up after it was hidden.
   */
  ObjectAnimator mPurchasePanelObjectAnimator;
  /**
   * The panel is hidden by translating it down by this height, and the list footer reserves the
   * same height.
   */
  @BindDimen(R.dimen.purchase_panel_height) int mPurchasePanelHeight;

  @BindView(R.id.messagePanelTextView) TextView mMessagePanelTextView;
  /**
   * Same role as mPurchasePanelObjectAnimator, for the message panel.
   */
  ObjectAnimator mMessagePanelObjectAnimator;
  @BindDimen(R.dimen.listing_screen_message_text_view_height) int mMessagePanelHeight;

  // Adapter
  ListingAdapter mScreenAdapter;

  /**
   * Business data for the event's getYelpBusinessId. It stays null until LoadYelpDataRequest
   * answers, is drawn by AboutItem and is passed on to the organization screen.
   */
  YelpBusinessResponse mYelpBusiness;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // resetActivity inflates the layout, reads the intent and any saved state, binds the views and
    // sets up the header, so the views used by onResume exist.
    resetActivity(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Draws whatever is at hand first (the cached full event or the intent's event), so the header
    // is filled before any network result.
    redisplayEvent();
    if (shouldLoadFullEvent()) {
      loadEvent();
      mStateLayout.setState(StateLayout.STATE_LOADING);
      // redisplayEvent may just have slid in a panel for the cached event. Hiding both panels
      // keeps stale purchase options off screen while the reload runs.
      hidePanels();
    }

    if (AppRater.shouldAsk()) {
      AppRater.ask(this);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Until the full event arrives, the inherited menu is not built. Returning true still lets the
    // menu show, just without those items.
    if (mFullEvent == null) {
      return true;
    }

    // Sessions that aren't drop-ins get no menu
    if (EventUtils.isSession(mFullEvent) && !EventUtils.asActivity(mFullEvent).isDropIn()) {
      return true;
    }

    boolean result = super.onCreateOptionsMenu(menu);
    // Hides index 2, the third item of the menu the superclass builds, so that menu has to contain
    // at least three items.
    menu.getItem(2).setVisible(false);
    return result;
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // resetActivity reads the same keys back. Keeping mRequest lets a response to that request
    // still be matched after the activity is recreated.
    outState.putSerializable("KEY_EVENT", mFullEvent);
    outState.putBoolean("KEY_USER_PRESENT", mUserPresent);
    outState.putSerializable("KEY_REQUEST", mRequest);
    outState.putSerializable("KEY_YELP_BUSINESS", mYelpBusiness);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The photo viewer reports the page the user ended on, and the pager jumps there without
    // animation. Expects data to be present whenever resultCode is RESULT_OK.
    if (requestCode == PhotoPagerAdapter.REQUEST_CODE_PHOTOS && resultCode == RESULT_OK) {
      int currentPosition = data.getIntExtra("KEY_CURRENT_POSITION", 0);
      mViewPager.setCurrentItem(currentPosition, false);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void finishWithResult() {
    Intent data = new Intent();
    // If loading never finished, mFullEvent is null and the caller receives a null event under
    // KEY_EVENT.
    data.putExtra("KEY_EVENT", mFullEvent);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override protected void share() {
    // Only one share-link request runs at a time; repeated taps while waiting do nothing.
    if (mBranchEventRequest != null) {
      return;
    }

    // The field is set in the same expression that submits the request, so the guard above blocks
    // at once.
    ThirdPartyAPI.execute(mBranchEventRequest = new BranchEventRequest(getEvent()));
  }

  @Override protected Bookmarkable getBookmarkable() {
    // Bookmarking works only on the full event and returns null before it loads.
    return mFullEvent;
  }

  @Override protected void onToolbarScrimChange(boolean toolbarWillShowScrim) {
    // Cross-fades over 500 ms: when the scrim appears the toolbar title fades in and the page
    // indicator fades out, and the reverse happens when the scrim goes away.
    if (toolbarWillShowScrim) {
      ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 0, 1).setDuration(500).start();
      ObjectAnimator.ofFloat(mCircleViewPagerIndicator, "alpha", 1, 0).setDuration(500).start();
    } else {
      ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 1, 0).setDuration(500).start();
      ObjectAnimator.ofFloat(mCircleViewPagerIndicator, "alpha", 0, 1).setDuration(500).start();
    }
  }

  // --------------------------------------------------------------------------------------------
  // Events
  // --------------------------------------------------------------------------------------------
  @Subscribe(threadMode = MAIN)
  public void onApiResponse(ActivityResponse response) {
    // Drops responses to requests this screen did not make, and to requests that a later one has
    // replaced in mRequest. eventLoaded then also checks the event id.
    if (!response.getRequest().equals(mRequest)) {
      return;
    }
    eventLoaded(response.getActivity());
  }

  @Subscribe(threadMode = MAIN)
  public void onApiResponse(SeriesResponse response) {
    if (!response.getRequest().equals(mRequest)) {
      return;
    }
    eventLoaded(response.getSeries());
  }

  @Subscribe(threadMode = MAIN)
  public void onApiResponse(YelpBusinessResponse response) {
    if (!response.getRequest().equals(mRequest)) {
      return;
    }

    // The id check discards business data that belongs to a different business id than the one the
    // current event carries.
    if (response.getSuppliedId().equals(getEvent().getYelpBusinessId())) {
      mYelpBusiness = response;
      if (mScreenAdapter != null) {
        // Only the about section reads mYelpBusiness, so only that row is rebound.
        mScreenAdapter.notifyItemChanged(AboutItem.class);
      }
    }
  }

  /**
   * Because of sticky = true, EventBus also delivers the last posted BranchResponse when this
   * subscriber registers. response.of restricts handling to this screen's own share request.
   */
  @Subscribe(sticky = true, threadMode = MAIN)
  public void onApiResponse(BranchResponse response) {
    if (response.of(mBranchEventRequest)) {
      mBranchEventRequest = null;
      String shareUrl = response.getShareUrl();
      // Builds the share text from the current event and the returned link, then opens the system
      // chooser.
      String message = FormattingUtils.shareEventMessage(getEvent(), shareUrl);
      Utils.shareViaChooser(EventListingActivity.this, getEvent().getTitle(), message, getEvent());
    }
  }

  @Subscribe(threadMode = MAIN)
  public void onApiResponse(GetOnWaitlistResponse response) {
    // The cast expects every GetOnWaitlistResponse to carry a GetOnWaitlistRequest. Only results
    // for the event on screen refresh the panels, which read the waitlist state through
    // UserLocalData.
    GetOnWaitlistRequest request = (GetOnWaitlistRequest) response.getRequest();
    if (getEvent().equals(request.getEvent())) {
      configureBottomPanels();
    }
  }

  @Subscribe(threadMode = MAIN)
  public void onApiResponse(RsvpResponse response) {
    RsvpRequest request = (RsvpRequest) response.getRequest();

    // Only care if this is the event that is currently showing
    if (getEvent().equals(request.getEvent())) {
      // The RSVP result is handled without comparing against mRequest. The button comes back, the
      // panels are rebuilt for the new reservation state, and the confirmation screen opens with
      // the returned reservation.
      panelLoading(false);
      configureBottomPanels();
      new ReservationConfirmationActivity.ScreenBuilder(this, getEvent(), response.getReservation()).start();
    }
  }

  @Subscribe(threadMode = MAIN)
  public void onApiError(ApiError error) {
    // Routes the error by the request it belongs to: the shared mRequest (an RSVP or a load), the
    // bookmark request, or the share request.
    if (error.getRequest().equals(mRequest)) {
      if (mRequest instanceof RsvpRequest) {
        // handleApiError gets a fallback Runnable. A user_not_confirmed code asks for a phone
        // number; other codes show the server message, or a generic one when that message is
        // empty.
        handleApiError(error, new Runnable() {
          @Override public void run() {
            if ("user_not_confirmed".equals(error.getErrorCode())) {
              Utils.showWeNeedYourPhoneNumberAlert(getString(R.string.we_need_your_phone_number_before_continuing),
                  EventListingActivity.this);
            } else {
              AlertUtils.showLongToast(StringUtils.notEmpty(error.getErrorMessage()) ? error.getErrorMessage() : getString(R.string.general_request_error));
            }
          }
        });

        // Puts the button back in place of the spinner that the RSVP click started.
        panelLoading(false);

      } else if (!(mRequest instanceof LoadYelpDataRequest)) {
        // Errors from LoadYelpDataRequest are skipped, so a failed business lookup leaves the page
        // as it is. Only load failures replace the content with a message.
        if ("not_found".equals(error.getErrorCode())) {
          stateMessageError(getString(R.string.cant_find_event), null, null);
        } else {
          // Other load failures offer a retry, which returns to the loading state and calls
          // loadEvent again.
          stateMessageError(
              getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_latest_data, EmojiUtils.get(" ", 0x1F622)),
              getString(R.string.retry),
              new OnClickListener() {
                @Override public void onClick(View v) {
                  mStateLayout.setState(StateLayout.STATE_LOADING);
                  loadEvent();
                }
              });
        }
      }
    } else if (error.getRequest().equals(mBookmarkRequest)) {
      // A failed bookmark change shows a toast for the matching direction. It then clears the
      // request and rebuilds the menu so the menu is drawn again.
      if (mBookmarkRequest instanceof CreateEventBookmarkRequest) {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_save_event);
      } else if (mBookmarkRequest instanceof DeleteEventBookmarkRequest) {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_remove_event);
      }
      mBookmarkRequest = null;
      invalidateOptionsMenu();
    } else if (error.getRequest().equals(mBranchEventRequest)) {
      // Clearing the field lets the next share tap start a new request.
      mBranchEventRequest = null;
    }
  }

  /**
   * Used by the waitlist and RSVP buttons when nobody is logged in. The positive button starts
   * authentication, and cancel just closes the dialog.
   */
  private void showYouHaveToLoginFirstAlert() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
    builder.setMessage(R.string.you_ll_have_to_log_in_first);
    builder.setPositiveButton(R.string.lets_do_it, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        startAuthenticationActivity();
      }
    });
    builder.setNegativeButton(R.string.cancel, null);
    builder.show();
  }

  /**
   * Entry counts as allowed when the event allows it, or when the screen was opened through
   * ScreenBuilder.waitlistToken with a non-empty token.
   */
  private boolean isEntryAllowed() {
    boolean isEntryAllowed = getEvent().isAllowedEntry();
    if (isEntryAllowed) {
      return true;
    }

    // A waitlist token also grants entry
    String waitlistToken = getIntent().getStringExtra("KEY_WAITLIST_TOKEN");
    return StringUtils.notEmpty(waitlistToken);
  }

  /**
   * Returns true when mFullEvent must be fetched, and clears the cache as a side effect. Cases,
   * checked in order: nothing loaded yet; logout since the last load, which also drops the
   * bookmark request; login since the last load; a bookmark request that has finished. Otherwise
   * the cached event is kept.
   */
  private boolean shouldLoadFullEvent() {
    if (mFullEvent == null) {
      return true;
    }

    if (mUserPresent && !UserLocalData.isUserPresent()) {
      // The user used to be logged on but now she's logged out
      mUserPresent = false;
      mFullEvent = null;
      mBookmarkRequest = null;
      return true;
    }

    if (!mUserPresent && UserLocalData.isUserPresent()) {
      // The user was not logged in but now she signed in
      mUserPresent = true;
      mFullEvent = null;
      return true;
    }

    // Once a bookmark change is no longer running, the event is reloaded so the new copy reflects
    // the change.
    if (mBookmarkRequest != null && !GaloreAPI.isRequestOngoing(mBookmarkRequest)) {
      mFullEvent = null;
      mBookmarkRequest = null;
      return true;
    }

    return false;
  }

  private void eventLoaded(FullEvent responseEvent) {
    // Only a response whose id matches the intent's event is accepted, even after mRequest has
    // matched. mSuppliedEvent must be non-null here.
    if (mSuppliedEvent.getId().equals(responseEvent.getId())) {
      mFullEvent = responseEvent;
      redisplayEvent();
      // Starting the business-data request overwrites mRequest, so later responses to the load
      // request no longer match.
      loadYelpBusinessData(responseEvent);
    }
  }

  private void loadYelpBusinessData(Event event) {
    String yelpBusinessId = event.getYelpBusinessId();

    // Events without a business id make no request, and mYelpBusiness keeps its current value.
    if (StringUtils.notEmpty(yelpBusinessId)) {
      mRequest = new LoadYelpDataRequest(yelpBusinessId);
      ThirdPartyAPI.execute(mRequest);
    }
  }

  /**
   * Cancels any running slide-in first, because a live animator would keep setting translationY
   * and undo the hide. Then it pushes each panel down by its own height.
   */
  private void hidePanels() {
    if (mPurchasePanelObjectAnimator != null) {
      mPurchasePanelObjectAnimator.cancel();
    }
    mPurchasePanel.setTranslationY(mPurchasePanelHeight);

    if (mMessagePanelObjectAnimator != null) {
      mMessagePanelObjectAnimator.cancel();
    }
    mMessagePanelTextView.setTranslationY(mMessagePanelHeight);
  }

  /**
   * Swaps the displayed event in place. Given a session while a series is shown, it links the
   * session to that series and shows it. Otherwise it shows the current activity's parent series,
   * or redisplays unchanged when there is none. The package-only panel and SeriesItem pass null;
   * both appear only while a session is shown, so they reach the else branch.
   */
  private void switchBetweenSessionAndSeries(Activity session) {
    if (mFullEvent instanceof Series) {
      session.setSeries((Series) mFullEvent);
      mFullEvent = session;
    } else {
      Series series = ((Activity) mFullEvent).getSeries();
      if (series != null) {
        mFullEvent = series;
      }
    }

    redisplayEvent();
    // Records a detail view for the event now shown, tagged with the caller name.
    MixpanelUtils.trackActivityDetailView(mFullEvent, getCallerName());
  }

  // Methods
  private void resetActivity(Bundle savedInstanceState) {
    // Inflating again replaces every view. That is why this method also rebinds ButterKnife and
    // rebuilds the header each time it runs.
    setContentView(R.layout.activity_event_listing);

    mSuppliedEvent = (Event) getIntent().getSerializableExtra("KEY_EVENT");

    // With no event there is nothing to show, so the missing extra is reported to Crashlytics and
    // the screen finishes.
    if (mSuppliedEvent == null) {
      FirebaseCrashlytics.getInstance().recordException(new Exception("No supplied event or event id and event type"));
      finish();
    }

    // Default login state, replaced below by the saved value when the activity is recreated.
    mUserPresent = UserLocalData.isUserPresent();

    // With null, as stateMessageError passes, nothing is restored, and mFullEvent, mRequest and
    // mYelpBusiness keep their current values.
    if (savedInstanceState != null) {
      mFullEvent = (Event) savedInstanceState.getSerializable("KEY_EVENT");
      mUserPresent = savedInstanceState.getBoolean("KEY_USER_PRESENT");
      mRequest = (ApiRequest) savedInstanceState.getSerializable("KEY_REQUEST");
      mYelpBusiness = (YelpBusinessResponse) savedInstanceState.getSerializable("KEY_YELP_BUSINESS");
    }

    // Binding has to follow setContentView, and setupHeader needs the bound views.
    ButterKnife.bind(this);
    setupHeader();
    mStateLayout.setListener(this);
  }

  /**
   * Rebuilds the layout first so any half-drawn content is discarded. It then redisplays from
   * getEvent and switches the state layout to message mode. The not_found path passes null for
   * both button arguments.
   */
  private void stateMessageError(String message, String actionButtonText, OnClickListener listener) {
    resetActivity(null);
    redisplayEvent();
    mStateLayout.setState(StateLayout.STATE_MESSAGE);
    mStateLayout.setMessage(message);
    mStateLayout.setActionButtonText(actionButtonText);
    mStateLayout.setActionButtonOnClickListener(listener);
  }

  /**
   * Does nothing until the full event exists, so the list only ever shows loaded data. Each call
   * builds a fresh ListingAdapter from mFullEvent and switches to the content state.
   */
  protected void setupRecyclerView() {
    if (mFullEvent == null) {
      return;
    }

    // Set recycler view data
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mScreenAdapter = new ListingAdapter();
    mRecyclerView.setAdapter(mScreenAdapter);

    mStateLayout.setState(StateLayout.STATE_CONTENT);
  }

  private void setupHeader() {
    // Set toolbar / appbar params
    setSupportActionBar(mToolbar);
    setTitle(null);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Set the app bar height
    mAppBarLayout.getLayoutParams().height = Utils.getScreenWidth(this);

    setupScrimListener();

    // Viewpager config
    mViewPager.setAdapter(new PhotoPagerAdapter(this));
    mCircleViewPagerIndicator.setViewPager(mViewPager);
  }

  /**
   * Redraws everything from the current event. Photos and header use getEvent and work before
   * loading finishes; the list and panels need mFullEvent and stay empty until then.
   * invalidateOptionsMenu reruns onCreateOptionsMenu, which also depends on mFullEvent.
   */
  private void redisplayEvent() {
    updateHeaderPhotos();
    updateHeaderEventData();
    invalidateOptionsMenu();
    setupRecyclerView();
    configureBottomPanels();
  }

  /**
   * Resets the panels, then walks a chain of cases in which the first match shows one panel and
   * returns. The order is: canceled, purchase window not yet open, window closed, already
   * reserved, entry allowed, on the waitlist, trial-only without eligibility, sold out, then the
   * series, session, RSVP-only and ticketed-activity offers.
   */
  private void configureBottomPanels() {
    hidePanels();
    // Clears the texts a previous configuration left behind. The message line stays GONE unless
    // showPurchasePanel gets a subtitle.
    mPurchaseTitleTextView.setText(null);
    mPurchaseMessageTextView.setText(null);
    mPurchaseMessageTextView.setVisibility(GONE);

    // Nothing is offered before the full event loads, so both panels stay hidden.
    if (mFullEvent == null) {
      return;
    }

    // Lowercased because the label is inserted into sentence text such as the canceled and reserve
    // strings.
    String eventTypeLabel = FormattingUtils.getEventType(mFullEvent).toLowerCase();

    if (mFullEvent.isCanceled()) {
      showMessagePanel(getString(R.string.this_x_was_canceled, eventTypeLabel, ""), ResUtils.getColor(R.color.purchase_panel_gray, this));

      return;
    }

    Date purchasableStartTime = mFullEvent.getPurchasableStartTime();

    // A null purchasable start or end time means no limit on that side.
    if (purchasableStartTime != null && DateTimeUtils.isInFuture(purchasableStartTime)) {
      showMessagePanel(getString(R.string.this_event_type_is_not_available_for_purchase_yet, eventTypeLabel), ResUtils.getColor(R.color.purchase_panel_gray, this));

      return;
    }

    Date purchasableEndTime = mFullEvent.getPurchasableEndTime();

    if (purchasableEndTime != null && DateTimeUtils.isInPast(purchasableEndTime)) {
      showMessagePanel(getString(R.string.this_event_type_is_no_longer_available_for_purchase, eventTypeLabel), ResUtils.getColor(R.color.purchase_panel_gray, this));

      return;
    }

    // When isTicketedByGalore is false there is nothing to edit, so only a green message shows.
    // Other reservations get an edit-reservation button.
    if (UserLocalData.userHoldsReservationFor(mFullEvent)) {
      if (EventUtils.isActivity(mFullEvent) && !EventUtils.asActivity(mFullEvent).isTicketedByGalore()) {
        showMessagePanel(getString(R.string.attending_the_event_type, eventTypeLabel), ResUtils.getColor(R.color.purchase_panel_green, this));
      } else {
        showPurchasePanel(null, getString(R.string.attending_the_event_type, eventTypeLabel), getString(R.string.edit_reservation),
            ResUtils.getColor(R.color.purchase_panel_green, this), ResUtils.getColor(R.color.styleguide_attendance, this), new OnClickListener() {
              @Override public void onClick(View v) {
                openReservationActivity();
              }
            });
      }

      return;
    }

    String creditLine = null;
    // A session whose parent series the user already reserved gets a note as subtitle. Because
    // creditLine is then set, the spots-left line further down does not replace it.
    if (EventUtils.isSession(mFullEvent) && UserLocalData.userHoldsReservationFor(EventUtils.asActivity(mFullEvent).getSeries())) {
      creditLine = getString(R.string.you_reserved_parent_series);
    }

    // Entry-allowed events go straight to reservation, ahead of the waitlist, trial and sold-out
    // checks.
    if (isEntryAllowed()) {
      showPurchasePanel(null, creditLine, getString(R.string.reserve_event_type, eventTypeLabel), ResUtils.getColor(R.color.purchase_panel_pinkred, this),
          ResUtils.getColor(R.color.care_pink_red_primary_cta, this), new OnClickListener() {
            @Override public void onClick(View v) {
              openReservationActivity();
            }
          });

      return;
    }

    // A user already on the waitlist gets an update button that opens the waitlist screen.
    if (UserLocalData.isUserOnWaitlist(mFullEvent)) {
      showPurchasePanel(null, getString(R.string.you_are_on_the_waitlist), getString(R.string.update), ResUtils.getColor(R.color.purchase_panel_yellow, this),
          ResUtils.getColor(R.color.styleguide_waitlist, this), new OnClickListener() {
            @Override public void onClick(View v) {
              new WaitlistActivity.ScreenBuilder(EventListingActivity.this, getEvent()).start();
            }
          });

      return;
    }

    // Trial-only activities are blocked for users who are no longer eligible, before the sold-out
    // state is looked at.
    if (EventUtils.isActivity(mFullEvent) && EventUtils.asActivity(mFullEvent).isOnlyPurchasableAsTrial() && !UserLocalData.isUserEligibleForTrial(mFullEvent)) {
      showMessagePanel(getString(R.string.you_are_no_longer_eligible_for_this_trial), ResUtils.getColor(R.color.purchase_panel_gray, this));

      return;
    }

    if (EventUtils.isSoldOut(mFullEvent)) {
      // The waitlist button appears only if a waitlist is available, and its click requires login
      // first. Without a waitlist, a gray sold-out message shows.
      if (EventUtils.isWaitlistAvailable(mFullEvent)) {
        showPurchasePanel(null, getString(R.string.waitlist_available), getString(R.string.get_on_waitlist), ResUtils.getColor(R.color.purchase_panel_yellow, this),
            ResUtils.getColor(R.color.styleguide_waitlist, this), new OnClickListener() {
              @Override public void onClick(View v) {
                if (!UserLocalData.isUserPresent()) {
                  showYouHaveToLoginFirstAlert();
                } else {
                  new WaitlistActivity.ScreenBuilder(EventListingActivity.this, getEvent()).start();
                }
              }
            });
      } else {
        showMessagePanel(getString(R.string.sold_out), ResUtils.getColor(R.color.purchase_panel_gray, this));
      }

      return;
    }

    // Fewer than 3 spots add a spots-left line unless a credit line is already set. For example, 2
    // spots and no parent-series reservation give the spots-left text.
    if (EventUtils.getAvailableSpots(mFullEvent) < 3 && StringUtils.empty(creditLine)) {
      creditLine = FormattingUtils.formattedSpotsLeft(mFullEvent);
    }

    // ------------------------------------------------------
    // Package purchase line
    // ------------------------------------------------------
    if (mFullEvent instanceof Series) {
      Series series = EventUtils.asSeries(mFullEvent);
      // Pro-rata series already past their first session show how many dates remain instead. For
      // example, 10 sessions with the current or next session at index 4 give 10 - 4 + 1 = 7 dates
      // remaining; a result of exactly 1 uses the singular string.
      if (series.isProRata() && !series.getSessions().get(0).equals(series.getCurrentOrNextSession())) {
        Activity currentOrNextSession = series.getCurrentOrNextSession();
        int remainingDaysInPackage = series.getSessions().size() - currentOrNextSession.getSessionIndex() + 1;

        creditLine = remainingDaysInPackage == 1 ? getString(R.string.one_date_remaining)
                                                 : getString(R.string.x_dates_remaining, remainingDaysInPackage);
      }

      // Every series that reaches this point gets a reserve button, with the credit line as
      // subtitle.
      showPurchasePanel(null, creditLine, getString(R.string.reserve_event_type, eventTypeLabel), ResUtils.getColor(R.color.purchase_panel_pinkred, this),
          ResUtils.getColor(R.color.care_pink_red_primary_cta, this), new OnClickListener() {
            @Override public void onClick(View v) {
              openReservationActivity();
            }
          });
      return;
    }

    // ------------------------------------------------------
    // Session purchase line
    // ------------------------------------------------------
    Activity activity = EventUtils.asActivity(mFullEvent);
    // Drop-in sessions can be booked on their own. Other sessions are sold only through their
    // package, and their button switches the screen to the parent series.
    if (EventUtils.isSession(activity)) {
      if (activity.isDropIn()) {
        showPurchasePanel(null, creditLine, getString(R.string.reserve_event_type, getString(R.string.drop_in)), ResUtils.getColor(R.color.purchase_panel_pinkred, this),
            ResUtils.getColor(R.color.care_pink_red_primary_cta, this), new OnClickListener() {
              @Override public void onClick(View v) {
                openReservationActivity();
              }
            });

      } else {
        // Expects the session to have a parent series here; its camp flag picks the word on the
        // button.
        String seriesLabel = EventUtils.asActivity(mFullEvent).getSeries().isCamp() ? getString(R.string.camp) : getString(R.string.series);
        showPurchasePanel(getString(R.string.not_available),
            getString(R.string.this_activity_can_only_be_purchased_as_part_of_a_package),
            getString(R.string.show_event_type, seriesLabel),
            ResUtils.getColor(R.color.purchase_panel_pinkred, this),
            ResUtils.getColor(R.color.care_pink_red_primary_cta, this),
            new OnClickListener() {
              @Override public void onClick(View v) {
                switchBetweenSessionAndSeries(null);
              }
            });
      }

      return;
    }

    // ------------------------------------------
    // Not ticketed by Galore: RSVP only
    // ------------------------------------------
    if (!EventUtils.asActivity(mFullEvent).isTicketedByGalore()) {
      // Activities not ticketed by Galore take an RSVP instead. For a logged-in user, an
      // RsvpRequest becomes mRequest so onApiError can match it, the button turns into a spinner,
      // and the reservations screen data is marked stale.
      showPurchasePanel(null, null, getString(R.string.i_d_like_to_attend), ResUtils.getColor(R.color.purchase_panel_pinkred, this),
          ResUtils.getColor(R.color.care_pink_red_primary_cta, this), new OnClickListener() {
            @Override public void onClick(View v) {
              if (!UserLocalData.isUserPresent()) {
                showYouHaveToLoginFirstAlert();
              } else {
                mRequest = new RsvpRequest(mFullEvent);
                GaloreAPI.execute(mRequest);
                panelLoading(true);
                Utils.markReservationsScreenDataAsStale(EventListingActivity.this);
              }
            }
          });
      return;
    }

    // ---------------------------------------------------------------
    // Remaining activity is ticketed by Galore
    // ---------------------------------------------------------------
    showPurchasePanel(null, creditLine, getString(R.string.reserve), ResUtils.getColor(R.color.purchase_panel_pinkred, this),
        ResUtils.getColor(R.color.care_pink_red_primary_cta, this), new OnClickListener() {
          @Override public void onClick(View v) {
            openReservationActivity();
          }
        });
  }

  /**
   * Hands the event now shown, full or supplied, to the reservation screen.
   */
  private void openReservationActivity() {
    new ReservationActivity.ScreenBuilder(this, getEvent()).start();
  }

  /**
   * A null or empty title makes the panel show prices instead. A non-empty subtitle is shown and
   * repeated as a toast on tap. After text, colors and the click action are set, the panel slides
   * from its hidden offset to 0 over 500 ms, and the animator is stored for hidePanels.
   */
  private void showPurchasePanel(String title, String subtitle, String buttonText, int color, int buttonTextColor, OnClickListener onClickListener) {
    // Title text view
    if (StringUtils.empty(title)) {
      String finalPrice;
      String toplinePrice;
      // KID and TICKET events show per-kid or per-ticket prices. Any other type shows both in one
      // string, and toplinePrice is set equal to it, so no strike-through is drawn unless the
      // activity overrides below change finalPrice.
      if (mFullEvent.getType() == KidOrTicketType.KID) {
        finalPrice = FormattingUtils.formatPrice(mFullEvent.getPerKidFinalPrice());
        toplinePrice = FormattingUtils.formatPrice(mFullEvent.getPerKidToplinePrice());
      } else if (mFullEvent.getType() == KidOrTicketType.TICKET) {
        finalPrice = FormattingUtils.formatPrice(mFullEvent.getPerTicketFinalPrice());
        toplinePrice = FormattingUtils.formatPrice(mFullEvent.getPerTicketToplinePrice());
      } else {
        finalPrice = FormattingUtils.formatPrice(mFullEvent.getPerKidFinalPrice(), false)
            + " " + getString(R.string.per_kid).toLowerCase()
            + " / " + FormattingUtils.formatPrice(mFullEvent.getPerTicketFinalPrice(), false)
            + " " + getString(R.string.per_adult).toLowerCase();
        toplinePrice = finalPrice;
      }

      // For activities, an eligible trial replaces the final price. Package eligibility then
      // replaces even that with the pack label, because it is applied last.
      if (EventUtils.isActivity(mFullEvent)) {
        Activity activity = EventUtils.asActivity(mFullEvent);
        if (activity.getTrial() != null && activity.isUserEligibleForTrial()) {
          finalPrice = FormattingUtils.formatPrice(activity.getTrial().getTrialPrice());
        }

        if (activity.isPackageEligible()) {
          finalPrice = getString(R.string.pack);
        }
      }

      // When the strings differ, the topline price is struck through in front of the final price.
      // For example, once a trial price replaces finalPrice, the regular topline price appears
      // crossed out beside it.
      if (finalPrice.equals(toplinePrice)) {
        SpannableUtils.create(this)
            .append(finalPrice, SpannableUtils.PRIMARY_TEXT_COLOR_LIGHT)
            .set(mPurchaseTitleTextView);
      } else {
        SpannableUtils.create(this)
            .append(toplinePrice, SpannableUtils.STRIKE_THROUGH, SpannableUtils.SECONDARY_TEXT_COLOR_LIGHT)
            .append(" ")
            .append(finalPrice, SpannableUtils.PRIMARY_TEXT_COLOR_LIGHT)
            .set(mPurchaseTitleTextView);
      }
    } else {
      // An explicit title, such as the not-available text, replaces the price line entirely.
      mPurchaseTitleTextView.setText(title);
    }

    // Message text view
    if (StringUtils.notEmpty(subtitle)) {
      // configureBottomPanels reset this line to GONE, so an empty subtitle leaves it hidden.
      mPurchaseMessageTextView.setText(subtitle);
      mPurchaseMessageTextView.setVisibility(VISIBLE);
      mPurchaseMessageTextView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          AlertUtils.showShortToast(subtitle);
        }
      });
    }

    // Button
    mPanelButton.setText(buttonText);

    // Panel and button colors
    mPurchasePanel.setBackgroundColor(color);
    mPanelButton.setTextColor(buttonTextColor);
    // Each call replaces the button's previous listener, so only the action of the latest
    // configuration runs.
    mPanelButton.setOnClickListener(onClickListener);

    // Actually run the animation
    mPurchasePanelObjectAnimator = ObjectAnimator.ofFloat(mPurchasePanel, "translationY", mPurchasePanelHeight, 0).setDuration(500);
    mPurchasePanelObjectAnimator.start();
  }

  /**
   * Same slide-in as the purchase panel, for a plain message on a colored background, with no
   * button.
   */
  private void showMessagePanel(String message, int color) {
    mMessagePanelTextView.setText(message);
    mMessagePanelTextView.setBackgroundColor(color);

    // Actually run the animation
    mMessagePanelObjectAnimator = ObjectAnimator.ofFloat(mMessagePanelTextView, "translationY", mMessagePanelHeight, 0).setDuration(500);
    mMessagePanelObjectAnimator.start();
  }

  private void updateHeaderEventData() {
    mTitleTextView.setText(getEvent().getTitle());
    mToolbarTitleTextView.setText(getEvent().getTitle());

    // Series show their package line instead
    if (EventUtils.isSeries(getEvent())) {
      mDateTimeTextView.setText(FormattingUtils.seriesPackageLine(EventUtils.asSeries(getEvent())));
    } else {
      // Non-series events show date and time joined with " | ".
      String date = FormattingUtils.formatEventDate(getEvent(), false);
      String time = FormattingUtils.formatEventTime(getEvent());
      mDateTimeTextView.setText(StringUtils.concatenate(" | ", date, time));
    }
  }

  /**
   * Depends on setupHeader having installed a PhotoPagerAdapter. The photos follow getEvent, so
   * they change when the full event arrives.
   */
  private void updateHeaderPhotos() {
    PhotoPagerAdapter adapter = (PhotoPagerAdapter) mViewPager.getAdapter();
    adapter.newPhotos(getEvent().getAllPhotos());
  }

  /**
   * Not null once resetActivity has found an event. Before loading finishes, callers get the
   * intent's event.
   */
  private Event getEvent() {
    return mFullEvent != null ? mFullEvent : mSuppliedEvent;
  }

  /**
   * The runtime class of the intent's event decides whether a series or an activity is requested.
   * The caller name is attached as tag, and the request is stored in mRequest so the subscribers
   * can recognise its response or error.
   */
  private void loadEvent() {
    ApiRequest request = null;

    // Series
    if (mSuppliedEvent instanceof Series) {
      request = new LoadSeriesRequest(mSuppliedEvent.getId());
    }

    // Activity
    else if (mSuppliedEvent instanceof Activity) {
      request = new LoadActivityRequest(mSuppliedEvent.getId());
    }

    request.setTag(getCallerName());
    GaloreAPI.execute(request);

    mRequest = request;
  }

  /**
   * INVISIBLE rather than GONE keeps the button's space, so the panel layout does not shift while
   * the spinner shows. The spinner is tinted white before it appears.
   */
  private void panelLoading(boolean show) {
    if (show) {
      ViewUtils.tint(mPanelProgressBar, Color.WHITE);
      mPanelButton.setVisibility(INVISIBLE);
      mPanelProgressBar.setVisibility(VISIBLE);
    } else {
      mPanelButton.setVisibility(VISIBLE);
      mPanelProgressBar.setVisibility(INVISIBLE);
    }
  }

  // ------------------------------------------------------------
  // Listing Adapter
  // ------------------------------------------------------------
  private class ListingAdapter extends ScreenAdapter {
    /**
     * Builds the whole item list once from mFullEvent, so a change of the shown event needs a new
     * adapter, which setupRecyclerView creates on every redisplay. Order: organizations, series
     * schedule or parent series, about, reviews, instructors, ages, trial, discounts, extras,
     * venue, tags, caregiver, instructions, footer.
     */
    public ListingAdapter() {
      List<Organization> organizations = mFullEvent.getOrganizations();
      // Sessions without organizations of their own fall back to their series' organizations.
      if (Utils.empty(organizations) && EventUtils.isSession(mFullEvent)) {
        organizations = EventUtils.asActivity(mFullEvent).getSeries().getOrganizations();
      }

      if (Utils.notEmpty(organizations)) {
        for (Organization organization : organizations) {
          items.add(new OrganizationItem(organization));
        }
      }

      // Series schedule
      if (EventUtils.isSeries(mFullEvent)) {
        if (Utils.notEmpty(EventUtils.asSeries(mFullEvent).getSessions())) {
          for (Activity session : EventUtils.asSeries(mFullEvent).getSessions()) {
            // Each session gets a back-reference to this series, which SessionItem.bind reads for
            // its multi-location check.
            session.setSeries(EventUtils.asSeries(mFullEvent));
            items.add(new SessionItem(session));
          }
        }
      }

      // Session parent series
      else if (EventUtils.isSession(mFullEvent)) {
        // A session shows a single row for its parent series, which leads back to the series.
        items.add(new SeriesItem(EventUtils.asActivity(mFullEvent).getSeries()));
      }

      items.add(new AboutItem());

      // Reviews need a non-null, non-zero total, a non-null positive count and at least one
      // organization. The first organization is cast to Reviewable.
      if (mFullEvent.getTotalRatings() != null && mFullEvent.getTotalRatings() != 0
          && mFullEvent.getPositiveRatings() != null && Utils.notEmpty(mFullEvent.getOrganizations())) {
        items.add(new ScreenAdapter.ReviewsItem(EventListingActivity.this, (Reviewable) mFullEvent.getOrganizations().get(0), mFullEvent.getTotalRatings(), mFullEvent.getPositiveRatings(), mFullEvent.getReviews()));
      }

      if (Utils.notEmpty(mFullEvent.getInstructors())) {
        // Picks the singular or plural subheader from the instructor count.
        int label = mFullEvent.getInstructors().size() == 1 ? R.string.instructor : R.string.instructors;
        items.add(new ScreenAdapter.ListingSubheaderItem(getString(label)));

        for (Instructor instructor : mFullEvent.getInstructors()) {
          items.add(new ScreenAdapter.InstructorItem(instructor, EventListingActivity.this));
        }
      }

      // Ages is added for every event. The sections after it appear only when they have content:
      // trial, discounts, extras, venue (skipped for online events), tags, caregiver and
      // instructions.
      items.add(new AgesItem());

      // trial
      if (EventUtils.isActivity(mFullEvent)
          && EventUtils.asActivity(mFullEvent).getTrial() != null && UserLocalData.isUserEligibleForTrial(mFullEvent)) {
        // The trial row needs both a trial on the activity and an eligible user.
        items.add(new TrialItem());
      }

      // Discounts
      if (Utils.notEmpty(mFullEvent.getDiscounts())) {
        items.add(new DiscountsItem());
      }

      // Extras
      if (Utils.notEmpty(ExtrasUtils.getExtras(getEvent()))) {
        items.add(new ExtrasItem());
      }

      // Map
      if (!mFullEvent.isOnline()) {
        items.add(new VenueItem());
      }

      // Tags item
      if (Utils.notEmpty(mFullEvent.getTags())) {
        items.add(new TagsItem());
      }

      // Caregiver
      if (StringUtils.notEmpty(getEvent().getCaregiverInstructions())) {
        items.add(new CaregiverItem());
      }

      // Instructions
      if (StringUtils.notEmpty(getEvent().getInstructions())) {
        items.add(new InstructionsItem());
      }

      // Reserves the purchase panel's height at the end of the list.
      items.add(new BaseScreenAdapter.FooterItem(mPurchasePanelHeight));
    }
  }

  @ItemConfig(layoutResId = R.layout.item_listing_venue)
  public class VenueItem extends Item<VenueItemHolder> {
    /**
     * MapView needs onCreate before getMapAsync. When the map is ready, the holder stores it and
     * the item is rebound, because bind leaves the map hidden while googleMap is null.
     */
    @Override public VenueItemHolder createItemViewHolder(ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
      final VenueItemHolder holder = new VenueItemHolder(view);
      ButterKnife.bind(holder, view);

      // Set up the map
      holder.mapView.onCreate(null);
      holder.mapView.getMapAsync(new OnMapReadyCallback() {
        @Override public void onMapReady(GoogleMap googleMap) {
          holder.googleMap = googleMap;

          // Looks the position up by class, so this works only with a single VenueItem in the
          // list.
          int position = mScreenAdapter.getPositionOfItem(VenueItem.class);
          mScreenAdapter.notifyItemChanged(position);
        }
      });

      return holder;
    }

    /**
     * Multi-location series get the combined view; other events use bindEvent.
     */
    @Override public void bind(int position, VenueItemHolder holder) {
      if (EventUtils.isSeries(getEvent()) && EventUtils.isSeriesMultiLocation(EventUtils.asSeries(getEvent()))) {
        bindMultiLocationSeries(holder);
      } else {
        bindEvent(holder);
      }
    }

    /**
     * allowedToShowLocation chooses between exact and vague address, and gates the venue name,
     * marker, directions and click target.
     */
    private void bindEvent(VenueItemHolder holder) {
      EventLocation location = getEvent().getEventLocation();

      // With no location or venue the whole row is hidden. The VISIBLE below undoes this when the
      // holder is reused.
      if (location == null || location.getVenue() == null) {
        holder.itemView.setVisibility(GONE);

        return;
      }

      holder.itemView.setVisibility(VISIBLE);
      final Venue venue = location.getVenue();

      // Venue name
      if (EventUtils.allowedToShowLocation(getEvent()) && StringUtils.notEmpty(venue.getName())) {
        holder.venueTextView.setVisibility(VISIBLE);
        holder.venueTextView.setText(venue.getName());
      } else {
        holder.venueTextView.setVisibility(GONE);
      }

      // Address and map view
      if (EventUtils.allowedToShowLocation(getEvent())) {
        holder.addressTextView.setText(location.getExactAddress());
      } else {
        // The vague address is wrapped in a hidden-location message in place of the exact one.
        String text = BaseFormattingUtils.createHiddenLocationMessage(location.getVagueAddress());
        holder.addressTextView.setText(text);
      }

      // The map needs both coordinates and a ready map. The camera is centred even when the
      // location is hidden, but the marker is added only when the location may be shown.
      if (venue.hasCoordinates() && holder.googleMap != null) {
        LatLng latLng = new LatLng(venue.getLatitude(), venue.getLongitude());
        holder.mapViewGroup.setVisibility(VISIBLE);
        holder.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Map taps and the map toolbar are turned off; the row's click listener below handles
        // navigation.
        holder.mapView.setClickable(false);
        holder.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Add a marker
        if (EventUtils.allowedToShowLocation(getEvent())) {
          MarkerOptions options = new MarkerOptions();
          options.position(latLng);
          options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_dark_24dp));
          holder.googleMap.addMarker(options);
        }
      } else {
        holder.mapViewGroup.setVisibility(GONE);
      }

      // Indoor / outdoor
      String indoor = getEvent().isIndoor() ? getString(R.string.indoor) : null;
      String outdoor = getEvent().isOutdoor() ? getString(R.string.outdoor) : null;
      holder.indoorOutdoorTextView.setText(StringUtils.concatenate(" & ", indoor, outdoor));

      // Directions
      String directions = location.getDirections();
      // Directions on the event location win, and the venue's own directions are the fallback.
      if (StringUtils.empty(directions)) {
        directions = venue.getDirections();
      }
      if (StringUtils.notEmpty(directions) && EventUtils.allowedToShowLocation(getEvent())) {
        holder.directionsTextView.setVisibility(VISIBLE);
        holder.directionsTextView.setText(directions);
      } else {
        holder.directionsTextView.setVisibility(GONE);
      }

      // Click handling
      if (EventUtils.allowedToShowLocation(getEvent())) {
        // Hidden locations still react to taps, with a toast saying the location stays hidden
        // until purchase.
        holder.itemView.setOnClickListener(new OnClickListener() {
          @Override public void onClick(View v) {
            new VenueListingActivity.ScreenBuilder(EventListingActivity.this, venue).start();
          }
        });
      } else {
        holder.itemView.setOnClickListener(new OnClickListener() {
          @Override public void onClick(View v) {
            AlertUtils.showShortToast(R.string.location_hidden_until_purchase);
          }
        });
      }
    }

    /**
     * Combines the sessions: indoor or outdoor is shown if any session has it. When the location
     * may not be shown, fixed texts replace venue and address, and the method returns before
     * markers or a click listener are set.
     */
    private void bindMultiLocationSeries(VenueItemHolder holder) {
      holder.itemView.setVisibility(VISIBLE);

      boolean anyIndoor = false;
      boolean anyOutdoor = false;
      for (Activity activity : EventUtils.asSeries(getEvent()).getSessions()) {
        if (activity.isIndoor()) {
          anyIndoor = true;
        }
        if (activity.isOutdoor()) {
          anyOutdoor = true;
        }
      }

      // Indoor / outdoor
      String indoor = anyIndoor ? getString(R.string.indoor) : null;
      String outdoor = anyOutdoor ? getString(R.string.outdoor) : null;
      holder.indoorOutdoorTextView.setText(StringUtils.concatenate(" & ", indoor, outdoor));

      // Event is not available for purchase and we cannot show location details
      if (!EventUtils.allowedToShowLocation(getEvent())) {
        holder.venueTextView.setText(R.string.multiple_locations);
        holder.addressTextView.setText(R.string.location_details_hidden_until_purchase);
        holder.mapView.setVisibility(GONE);
        holder.directionsTextView.setVisibility(GONE);

        return;
      }

      holder.venueTextView.setText(R.string.multiple_locations_tap_for_details);
      holder.addressTextView.setText(null);

      // Set of all coordinates
      Set<LatLng> coordinates = new HashSet<>();
      // Collects LatLng values into a set, which compares them by value, so sessions sharing a
      // venue produce one marker.
      for (Activity activity : EventUtils.asSeries(getEvent()).getSessions()) {
        if (     activity.getVenue() != null
              && activity.getVenue().hasCoordinates()) {
          coordinates.add(new LatLng(activity.getVenue().getLatitude(), activity.getVenue().getLongitude()));
        }
      }
      if (holder.googleMap != null && coordinates.size() > 0) {
        holder.mapViewGroup.setVisibility(VISIBLE);
        holder.mapView.setClickable(false);
        holder.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Add the markers
        for (LatLng coordinate : coordinates) {
          MarkerOptions options = new MarkerOptions();
          options.position(coordinate);
          options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_dark_24dp));
          holder.googleMap.addMarker(options);
        }

        // Zoom appropriately
        if (coordinates.size() == 1) {
          // A single point is centred; several points are fitted with bounds.
          holder.googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinates.iterator().next()));
        } else {
          LatLngBounds.Builder builder = new LatLngBounds.Builder();
          for (LatLng coordinate : coordinates) {
            builder.include(coordinate);
          }
          final LatLngBounds bounds = builder.build();

          final GoogleMap googleMap = holder.googleMap;
          // The bounds move is posted with a 100 ms delay because newLatLngBounds with padding 0
          // and no size needs the map view laid out. zoomOut then widens the view by one level
          // around the outer markers.
          holder.mapView.postDelayed(new Runnable() {
            @Override public void run() {
              googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
              googleMap.moveCamera(CameraUpdateFactory.zoomOut());
            }
          }, 100);
        }
      } else {
        holder.mapViewGroup.setVisibility(GONE);
      }

      // Directions
      String directions = null;
      // Directions come from the series' own event location, falling back to its venue; directions
      // of individual sessions are not used.
      if (getEvent().getEventLocation() != null) {
        directions = getEvent().getEventLocation().getDirections();
        if (StringUtils.empty(directions) && getEvent().getEventLocation().getVenue() != null) {
          directions = getEvent().getEventLocation().getVenue().getDirections();
        }
      }
      if (StringUtils.notEmpty(directions)) {
        holder.directionsTextView.setVisibility(VISIBLE);
        holder.directionsTextView.setText(directions);
      } else {
        holder.directionsTextView.setVisibility(GONE);
      }

      // Click handling
      holder.itemView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          // Dialog choices are built by iterating venues, and the tap is mapped back with
          // venues.toArray()[which]. Both walk the same unchanged set, so index which picks the
          // venue whose label was tapped.
          final Set<Venue> venues = EventUtils.getSeriesVenues(EventUtils.asSeries(getEvent()));
          String[] options = new String[venues.size()];
          int i = 0;
          for (Venue venue : venues) {
            options[i] = venue.getNameAddressNeighborhood();
            i++;
          }

          AlertDialog.Builder builder = new AlertDialog.Builder(EventListingActivity.this, R.style.AlertDialogStyle);
          builder.setTitle(R.string.select_location_you_would_like_to_see_more_details_about);
          builder.setNegativeButton(R.string.cancel, null);
          builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              new VenueListingActivity.ScreenBuilder(EventListingActivity.this, (Venue) venues.toArray()[which]).start();
            }
          });
          builder.show();
        }
      });
    }
  }

  public static class VenueItemHolder extends ItemViewHolder {
    @BindView(R.id.venueTextView) TextView venueTextView;
    @BindView(R.id.addressTextView) TextView addressTextView;
    @BindView(R.id.indoorOutdoorTextView) TextView indoorOutdoorTextView;
    @BindView(R.id.directionsTextView) TextView directionsTextView;
    @BindView(R.id.mapViewGroup) ViewGroup mapViewGroup;
    @BindView(R.id.mapView) MapView mapView;
    /**
     * Filled asynchronously by getMapAsync and null until then.
     */
    GoogleMap googleMap;

    public VenueItemHolder(View itemView) {
      super(itemView);
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // About Item
  // ------------------------------------------------------------------------------------------------------
  @ItemConfig(layoutResId = R.layout.item_listing_about)
  public class AboutItem extends Item<AboutItemHolder> {

    @Override public void bind(int position, AboutItemHolder holder) {
      // mYelpBusiness may still be null here. The YelpBusinessResponse handler rebinds this item
      // once the data arrives.
      holder.aboutView.setData(getEvent(), mYelpBusiness);
    }
  }

  public static class AboutItemHolder extends ItemViewHolder {
    @BindView(R.id.aboutView) AboutView aboutView;

    public AboutItemHolder(View itemView) {
      super(itemView);
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Session
  // ------------------------------------------------------------------------------------------------------
  @ItemConfig(layoutResId = R.layout.item_listing_session)
  public class SessionItem extends Item<SessionItemHolder> {

    /**
     * Linked to its series by ListingAdapter before binding.
     */
    Activity session;

    public SessionItem(Activity session) {
      this.session = session;
    }

    @Override public boolean isInsetDivider() {
      // An inset divider separates consecutive sessions; the last session before another item type
      // gets the default divider.
      if (mScreenAdapter.isNextItemOfType(this, SessionItem.class)) {
        return true;
      }

      return false;
    }

    @Override public void bind(int position, SessionItemHolder holder) {
      // Resets click, location and message state first, because holders are reused across
      // sessions.
      holder.itemView.setOnClickListener(null);
      holder.itemView.setClickable(false);

      holder.locationMessageTextView.setVisibility(GONE);
      holder.messageTextView.setText(null);
      holder.messageTextView.setVisibility(GONE);

      // Online sessions use the plain start time; others use the time at the event's location.
      Date sessionStartTimeInLocalEventTime = mFullEvent.isOnline() ? session.getStartTime() : session.getStartTimeInEventLocalTime();

      // Date text view
      if (DateTimeUtils.isThisYear(session.getStartTime())) {
        // The year is added only for sessions that start outside the current year.
        holder.dateTextView.setText(DateTimeUtils.format("EEE M/d", sessionStartTimeInLocalEventTime));
      } else {
        holder.dateTextView.setText(DateTimeUtils.format("EEE M/d/yy", sessionStartTimeInLocalEventTime));
      }

      // Time text view
      String timeTextViewText = FormattingUtils.formatEventTime(session);
      holder.timeTextView.setText(timeTextViewText);

      // Date and time color
      if (DateTimeUtils.isInPast(session.getEndTime())) {
        // Sessions that have ended are drawn in the hint color.
        holder.dateTextView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorHint, EventListingActivity.this));
        holder.timeTextView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorHint, EventListingActivity.this));
      } else {
        holder.dateTextView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
        holder.timeTextView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
      }

      // Location
      if (session.isOnline()) {
        holder.locationMessageTextView.setVisibility(VISIBLE);
        holder.locationMessageTextView.setText(getString(R.string.online));
      } else if (EventUtils.isSeriesMultiLocation(session.getSeries()) && EventUtils.allowedToShowLocation(getEvent()) && session.getVenue() != null) {
        // A venue label is shown only for multi-location series whose location may be shown.
        String nameAddressNeighborhood = session.getVenue().getNameAddressNeighborhood();
        holder.locationMessageTextView.setVisibility(VISIBLE);
        holder.locationMessageTextView.setText(nameAddressNeighborhood);
      }

      String reservedMessage = null;
      String waitlistMessage = null;
      String priceMessage = null;
      String availabilityMessage = null;

      // Drop in price message
      if (session.isDropIn()) {

        // Past drop-ins only mention a reservation. Upcoming ones show, in order of preference:
        // the reservation; else the price, plus spots left below 3; else the waitlist state; else
        // sold out. For example, an upcoming unreserved drop-in with 2 spots shows the price and
        // spots left, joined with " | ".
        if (DateTimeUtils.isInPast(session.getEndTime())) {
          if (UserLocalData.userHoldsReservationFor(session)) {
            reservedMessage = getString(R.string.you_had_a_reservation_for_this_drop_in);
          }
        } else {
          if (UserLocalData.userHoldsReservationFor(session)) {
            reservedMessage = getString(R.string.you_have_a_reservation_for_this_drop_in);
          } else {
            if (!EventUtils.isSoldOut(session)) {
              String price = FormattingUtils.eventFinalPrice(session);
              priceMessage = getString(R.string.price_drop_in_available, price);
              if (EventUtils.getAvailableSpots(session) < 3) {
                availabilityMessage = FormattingUtils.formattedSpotsLeft(session);
              }
            } else if (EventUtils.isWaitlistAvailable(session)) {
              waitlistMessage = UserLocalData.isUserOnWaitlist(session) ? getString(R.string.you_are_on_the_waitlist)
                                                                        : getString(R.string.waitlist_available);
            } else {
              availabilityMessage = getString(R.string.sold_out);
            }
          }
        }
      }

      // The concatenation only tests whether any message exists. The shown text is then built
      // piece by piece so each part gets its own color.
      if (StringUtils.notEmpty(StringUtils.concatenate(" | ", reservedMessage, waitlistMessage, priceMessage, availabilityMessage))) {
        SpannableUtils spannableUtils = SpannableUtils.create(EventListingActivity.this);
        if (StringUtils.notEmpty(reservedMessage)) {
          spannableUtils.append(reservedMessage, SpannableUtils.GREEN_COLOR);
        }
        if (StringUtils.notEmpty(waitlistMessage)) {
          spannableUtils.appendIfNotEmpty(" | ");
          spannableUtils.append(waitlistMessage, SpannableUtils.YELLOW_COLOR);
        }
        if (StringUtils.notEmpty(priceMessage)) {
          spannableUtils.appendIfNotEmpty(" | ");
          spannableUtils.append(priceMessage, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR);
        }
        if (StringUtils.notEmpty(availabilityMessage)) {
          spannableUtils.appendIfNotEmpty(" | ");
          spannableUtils.append(availabilityMessage, SpannableUtils.RED_COLOR);
        }
        spannableUtils.set(holder.messageTextView);
        holder.messageTextView.setVisibility(VISIBLE);
      }

      // Only upcoming drop-ins are tappable, opening that session in place of the series.
      if (session.isDropIn() && !DateTimeUtils.isInPast(session.getEndTime())) {
        holder.itemView.setOnClickListener(new OnClickListener() {
          @Override public void onClick(View v) {
            switchBetweenSessionAndSeries(session);
          }
        });
        holder.itemView.setClickable(true);
      }
    }
  }

  public static class SessionItemHolder extends ItemViewHolder {
    @BindView(R.id.dateTextView) TextView dateTextView;
    @BindView(R.id.timeTextView) TextView timeTextView;
    @BindView(R.id.locationMessageTextView) TextView locationMessageTextView;
    @BindView(R.id.messageTextView) TextView messageTextView;

    public SessionItemHolder(View itemView) {
      super(itemView);
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Series
  // ------------------------------------------------------------------------------------------------------
  @ItemConfig(layoutResId = R.layout.item_listing_series)
  public class SeriesItem extends Item<SeriesItemHolder> {

    Series series;

    public SeriesItem(Series series) {
      this.series = series;
    }

    public Series getSeries() {
      return series;
    }

    @Override public void bind(int position, SeriesItemHolder holder) {
      // Reads the series through the adapter's item at position. A tap opens the parent series
      // through switchBetweenSessionAndSeries.
      Series series = ((SeriesItem) mScreenAdapter.items.get(position)).getSeries();
      holder.itemView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          switchBetweenSessionAndSeries(null);
        }
      });

      // The session count is both the package length in the price line and the number of dates in
      // the second line.
      int numberOfDays = series.getSessions().size();
      String price = FormattingUtils.eventFinalPrice(series);
      holder.line1TextView.setText(getString(R.string.price_for_x_day_package, price, numberOfDays));

      String label = getString(R.string.series);
      if (series.isCamp()) {
        label = getString(R.string.camp);
      }
      holder.line2TextView.setText(getString(R.string.view_all_x_dates_in_this_type, numberOfDays, label.toLowerCase()));
    }
  }

  public static class SeriesItemHolder extends ItemViewHolder {
    @BindView(R.id.line1TextView) TextView line1TextView;
    @BindView(R.id.line2TextView) TextView line2TextView;

    public SeriesItemHolder(View itemView) {
      super(itemView);
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Organization
  // ------------------------------------------------------------------------------------------------------
  @ItemConfig(layoutResId = R.layout.item_listing_organization)
  public class OrganizationItem extends Item<OrganizationItemHolder> {

    Organization organization;

    public OrganizationItem(Organization organization) {
      this.organization = organization;
    }

    public void setOrganization(Organization organization) {
      this.organization = organization;
    }

    public Organization getOrganization() {
      return organization;
    }

    @Override public void bind(int position, OrganizationItemHolder holder) {
      // The in-business-since tagline shows only when that value is non-empty. A tap opens the
      // organization screen with the business data already loaded.
      final Organization organization = ((OrganizationItem) mScreenAdapter.items.get(position)).getOrganization();
      holder.nameTextView.setText(organization.getName());

      if (StringUtils.notEmpty(organization.getInBusinessSince())) {
        holder.taglineTextView.setVisibility(VISIBLE);
        holder.taglineTextView.setText(EventListingActivity.this.getString(R.string.in_businsess_since_x, organization.getInBusinessSince()));
      } else {
        holder.taglineTextView.setVisibility(GONE);
      }

      holder.itemView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          new OrganizationListingActivity.ScreenBuilder(EventListingActivity.this, organization)
              .yelpBusiness(mYelpBusiness)
              .start();
        }
      });
    }
  }

  public static class OrganizationItemHolder extends ItemViewHolder {
    @BindView(R.id.nameTextView) TextView nameTextView;
    @BindView(R.id.taglineTextView) TextView taglineTextView;

    public OrganizationItemHolder(View itemView) {
      super(itemView);
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Trial
  // ------------------------------------------------------------------------------------------------------
  @ItemConfig(layoutResId = R.layout.item_listing_trial)
  public class TrialItem extends Item<TrialItemHolder> {
    @Override public void bind(int position, TrialItemHolder holder) {
      Event event = getEvent();

      // Leaves the holder untouched when there is no trial or no trial price; the adapter adds
      // this item only when a trial exists.
      if (!EventUtils.isActivity(event) || EventUtils.asActivity(event).getTrial() == null || EventUtils.asActivity(event).getTrial().getTrialPrice() == null) {
        return;
      }

      Integer trialPriceInPennies = EventUtils.asActivity(event).getTrial().getTrialPrice();
      // A price of 0 reads as the lowercased free string; any other amount goes through
      // formatPrice.
      String price = trialPriceInPennies == 0 ? getString(R.string.free).toLowerCase() : FormattingUtils.formatPrice(trialPriceInPennies);
      String organizationName = getEvent().getOrganizationOrProviderName();
      // The organization or provider name fills both the offer line and the eligibility hint.
      holder.textView.setText(EventListingActivity.this.getString(R.string.a_x_trial_for_y_customers, price, organizationName));
      holder.hintTextView.setText(EventListingActivity.this.getString(R.string.existing_x_customers_are_not_eligible, organizationName));
    }
  }

  public static class TrialItemHolder extends ItemViewHolder {
    @BindView(R.id.textView) TextView textView;
    @BindView(R.id.hintTextView) TextView hintTextView;

    public TrialItemHolder(View itemView) {
      super(itemView);
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Instructions
  // ------------------------------------------------------------------------------------------------------
  public class InstructionsItem extends ListingSimpleSectionItem {
    @Override public void bind(int position, ListingSimpleSectionItemHolder holder) {
      holder.textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
      holder.subheaderTextView.setText(R.string.instructions);
      holder.textView.setText(getEvent().getInstructions());
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Caregiver
  // ------------------------------------------------------------------------------------------------------
  public class CaregiverItem extends ListingSimpleSectionItem {
    @Override public void bind(int position, ListingSimpleSectionItemHolder holder) {
      holder.textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
      holder.subheaderTextView.setText(R.string.caregiver);
      holder.textView.setText(getEvent().getCaregiverInstructions());
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Tags
  // ------------------------------------------------------------------------------------------------------
  public class TagsItem extends ListingSimpleSectionItem {
    @Override public void bind(int position, ListingSimpleSectionItemHolder holder) {
      holder.textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
      holder.subheaderTextView.setText(R.string.tags);

      // When formatting yields nothing, a hint-colored no_tags text is shown instead.
      String tags = FormattingUtils.formattedTags(getEvent());

      if (StringUtils.notEmpty(tags)) {
        holder.textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
        holder.textView.setText(tags);
      } else {
        holder.textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorHint, EventListingActivity.this));
        holder.textView.setText(R.string.no_tags);
      }
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Extras
  // ------------------------------------------------------------------------------------------------------
  public class ExtrasItem extends ListingSimpleSectionItem {
    @Override public void bind(int position, ListingSimpleSectionItemHolder holder) {
      holder.textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
      holder.subheaderTextView.setText(R.string.extras);

      // Each line reads "- price title", plus the extra type in parentheses when present;
      // identical lines are kept once. For example, two extras that format to the same line
      // produce a single line.
      List<Extra> extras = ExtrasUtils.getExtras(getEvent());
      List<String> extraLines = new ArrayList<>();
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < extras.size(); i++) {
        StringBuilder lineBuilder = new StringBuilder();
        Extra extra = extras.get(i);
        lineBuilder.append("- ");
        lineBuilder.append(FormattingUtils.formatPrice(extra.getPrice()));
        lineBuilder.append(" ");
        lineBuilder.append(extra.getTitle());

        String appendage = FormattingUtils.getExtraType(extra);
        if (StringUtils.notEmpty(appendage)) {
          lineBuilder.append(" (" + appendage + ")");
        }

        String extraLine = lineBuilder.toString();
        if (!extraLines.contains(extraLine)) {
          // A newline goes before every kept line except index 0, which can never be a duplicate.
          if (i != 0) {
            sb.append("\n");
          }

          extraLines.add(extraLine);
          sb.append(extraLine);
        }
      }

      holder.textView.setText(sb.toString());
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Discounts
  // ------------------------------------------------------------------------------------------------------
  public class DiscountsItem extends ListingSimpleSectionItem {
    @Override public void bind(int position, ListingSimpleSectionItemHolder holder) {
      holder.subheaderTextView.setText(R.string.discounts);
      // Discounts use a fixed green text color.
      holder.textView.setTextColor(ResUtils.getColor(R.color.styleguide_green_shiso, EventListingActivity.this));

      StringBuilder sb = new StringBuilder();
      if (Utils.notEmpty(getEvent().getDiscounts())) {
        for (Discount discount : getEvent().getDiscounts()) {
          // Separates discounts with newlines, one line per discount.
          if (sb.length() != 0) {
            sb.append("\n");
          }

          sb.append(FormattingUtils.discountLabel(discount));
          sb.append(" ");
          sb.append(discount.getName());

          // On events of type BOTH, additional_attendee discounts get a note that they apply per
          // ticket type.
          if ("additional_attendee".equals(discount.getType()) && getEvent().getType() == KidOrTicketType.BOTH) {
            sb.append(" (");
            sb.append(getString(R.string.per_ticket_type).toLowerCase());
            sb.append(")");
          }
        }
      }
      holder.textView.setText(sb);
    }
  }

  // ------------------------------------------------------------------------------------------------------
  // Ages
  // ------------------------------------------------------------------------------------------------------
  public class AgesItem extends ListingSimpleSectionItem {
    @Override public void bind(int position, ListingSimpleSectionItemHolder holder) {
      holder.textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, EventListingActivity.this));
      // Kid-only events label the section as ages; all others label it as attendance.
      if (BaseEventUtils.isExclusivelyForKids(getEvent())) {
        holder.subheaderTextView.setText(R.string.ages);
      } else {
        holder.subheaderTextView.setText(R.string.attendance);
      }
      holder.textView.setText(getEvent().getAttendanceString());
    }
  }

  // ---------------------------------------------------------------------
  // Builder
  // ---------------------------------------------------------------------
  public static class ScreenBuilder extends BaseScreenBuilder {
    public ScreenBuilder(android.app.Activity activity, Event event) {
      super(activity, EventListingActivity.class);
      // resetActivity reads this extra as mSuppliedEvent; without it the screen finishes at once.
      intent.putExtra("KEY_EVENT", event);
    }

    /**
     * Optional token read by isEntryAllowed. A non-empty one lets the user reserve even when the
     * event does not allow entry. Returns this for chaining.
     */
    public ScreenBuilder waitlistToken(String token) {
      intent.putExtra("KEY_WAITLIST_TOKEN", token);

      return this;
    }
  }
}
