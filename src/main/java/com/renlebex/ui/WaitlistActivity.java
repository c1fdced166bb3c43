/*
 * Lets a signed-in user join, update or leave the waitlist for one Event passed in the intent.
 * When no data is held, onResume starts a LoadWaitlistAndUserDataRequest. Its sticky EventBus
 * response fills WatilistAndUserData and seeds the kid, spot and note selections from any existing
 * entry. displayWaitlist then builds a WaitlistAdapter whose inner item classes read and edit
 * those activity fields directly. The panel button runs proceedWithWaitlist, a chain of checks
 * that ends by sending a GetOnWaitlistRequest. Every response and error handler acts only when the
 * event belongs to mRequest, and then clears it, so a stale sticky event is ignored.
 */
package com.renlebex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.Event;
import com.renlebex.model.Kid;
import com.renlebex.model.Series;
import com.renlebex.model.User;
import com.renlebex.model.Venue;
import com.renlebex.model.Waitlist;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.GetOnWaitlistRequest;
import com.renlebex.network.requests.LoadWaitlistAndUserDataRequest;
import com.renlebex.network.requests.RemoveWaitlistRequest;
import com.renlebex.network.responses.GetOnWaitlistResponse;
import com.renlebex.network.responses.LoadWaitlistAndUserDataResponse;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseEventUtils;
import com.renlebex.util.BaseFormattingUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.EventUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.ResUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.renlebex.util.error.ErrorUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Selection state and the in-flight request are written to the saved-instance Bundle, so a
 * recreated screen restores them without reloading. Results from the kid editor and phone
 * confirmation are deferred through mResultRunnable until onResume.
 */
public class WaitlistActivity extends BaseActivity {

	/**
	 * Bundle keys used by onSaveInstanceState and read back in onCreate; the request and event
	 * keys are written inline as literals.
	 */
	private static final String KEY_KIDS = "KEY_KIDS";
	private static final String KEY_SPOTS = "KEY_SPOTS";
	private static final String KEY_NOTE = "KEY_NOTE";
	private static final String KEY_WAITLIST_AND_USER_DATA = "KEY_WAITLIST_AND_USER_DATA";
	/**
	 * Height of the bottom purchase panel; used both for the footer spacer item and for the extra
	 * scroll in scrollToMakeVisible, so content is not left under the panel.
	 */
	@BindDimen(R.dimen.purchase_panel_height)
	int mPanelHeight;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.panel)
	ViewGroup mPanel;
	@BindView(R.id.panelProgressBar)
	ProgressBar mPanelProgressBar;
	@BindView(R.id.panelButton)
	Button mPanelButton;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.stateLayout)
	StateLayout mStateLayout;
	/**
	 * Replaced with a fresh instance on every displayWaitlist call, so items always reflect the
	 * current fields.
	 */
	WaitlistAdapter mScreenAdapter;
	Event mEvent;
	/**
	 * The request currently awaited; compared with of() in each handler and set to null once
	 * handled, and saved in the Bundle so a recreated screen still recognises the reply.
	 */
	ApiRequest mRequest;
	/**
	 * Null until the load response arrives; onResume uses null to decide between loading and
	 * displaying.
	 */
	WatilistAndUserData mWatilistAndUserData;
	/**
	 * Kids selected for the entry; for events only for kids, its size is the spot count (see
	 * allSpots).
	 */
	ArrayList<Kid> mKidsToBeOnWaitlist;
	/**
	 * Spot count for events not only for kids; 0 also means "not yet set" when onCreate seeds it.
	 */
	int mSpotsToBeOnWaitlist;
	/**
	 * Optional note for the organizer, trimmed when saved from the dialog and sent with
	 * GetOnWaitlistRequest.
	 */
	String mNote;
	// Swallows all list touches while a request is in flight
	RecyclerView.SimpleOnItemTouchListener mRecyclerViewTouchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
			// Returning true intercepts every gesture, so no row, switch or button receives it;
			// panelLoading adds and removes this listener.
			return true;
		}
	};
	/**
	 * Work queued by onActivityResult, posted from onResume; each runnable sets this field back to
	 * null once it runs, so it runs only once.
	 */
	Runnable mResultRunnable;
	/**
	 * This flag and mSeriesStartedAlerted make each warning dialog appear at most once per
	 * instance; when the user taps "go on", the repeated proceedWithWaitlist call skips the check
	 * that was already shown.
	 */
	boolean mAgeRangeAlerted;
	boolean mSeriesStartedAlerted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event is required; without it the problem is reported to Crashlytics and the screen
		// finishes.
		mEvent = (Event) getIntent().getSerializableExtra("KEY_EVENT");
		if (mEvent == null) {
			FirebaseCrashlytics.getInstance().recordException(new Exception("No supplied event"));
			finish();
		}
		// Restoring after recreation brings back the loaded data, the selections and the pending
		// request together.
		if (savedInstanceState != null) {
			mWatilistAndUserData = (WatilistAndUserData) savedInstanceState.getSerializable(KEY_WAITLIST_AND_USER_DATA);
			mKidsToBeOnWaitlist = (ArrayList<Kid>) savedInstanceState.getSerializable(KEY_KIDS);
			mSpotsToBeOnWaitlist = savedInstanceState.getInt(KEY_SPOTS);
			mNote = savedInstanceState.getString(KEY_NOTE);
			mRequest = (ApiRequest) savedInstanceState.getSerializable("KEY_REQUEST");
		} else {
			if (mWatilistAndUserData != null) {
				if (mWatilistAndUserData.getWaitlist() != null) {
					mNote = mWatilistAndUserData.getWaitlist().getMessage();
				}
			}
		}
		// When no selection was restored, the kids start from those already on the existing
		// waitlist entry, if any.
		if (mKidsToBeOnWaitlist == null) {
			mKidsToBeOnWaitlist = new ArrayList<>();
			if (mWatilistAndUserData != null) {
				if (mWatilistAndUserData.getWaitlist() != null) {
					if (Utils.notEmpty(mWatilistAndUserData.getWaitlist().getKids())) {
						mKidsToBeOnWaitlist.addAll(mWatilistAndUserData.getWaitlist().getKids());
					}
				}
			}
		}
		// Zero spots is treated as unset and seeded from the entry's spots; a non-null check
		// guards the unboxing of getSpots().
		if (mSpotsToBeOnWaitlist == 0) {
			if (mWatilistAndUserData != null) {
				if (mWatilistAndUserData.getWaitlist() != null) {
					if (mWatilistAndUserData.getWaitlist().getSpots() != null) {
						mSpotsToBeOnWaitlist = mWatilistAndUserData.getWaitlist().getSpots();
					}
				}
			}
		}
		setContentView(R.layout.activity_waitlist);
		ButterKnife.bind(this);
		setSupportActionBar(mToolbar);
		setTitle(R.string.waitlists);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The panel uses waitlist styling: a yellow background with the waitlist color on the
		// button text.
		mPanel.setBackgroundColor(ResUtils.getColor(R.color.purchase_panel_yellow, this));
		mPanelButton.setTextColor(ResUtils.getColor(R.color.styleguide_waitlist, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A signed-out user cannot use this screen, so it closes before any request is made.
		if (!UserLocalData.isUserPresent()) {
			finish();
			return;
		}
		// With no data, the loading state is shown and the load request starts; updatePanel hides
		// the panel because the data is still null. With data held (for example after rotation),
		// the list is rebuilt without a network call.
		if (mWatilistAndUserData == null) {
			mStateLayout.setState(StateLayout.STATE_LOADING);
			mRequest = new LoadWaitlistAndUserDataRequest(mEvent);
			GaloreAPI.execute(mRequest);
			updatePanel();
		} else {
			displayWaitlist();
		}
		// Posted on the toolbar with a 200 ms delay, so the kid or phone result is handled on the
		// main thread after this onResume has returned.
		if (mResultRunnable != null) {
			mToolbar.postDelayed(mResultRunnable, 200);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 3 is the add-kid flow, code 4 is editing an existing kid and code 13 is phone
		// confirmation. Each is wrapped in a runnable because Android delivers onActivityResult
		// before onResume, so the list and the loaded data are handled later.
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				final Kid kid = (Kid) data.getSerializableExtra("KEY_KID");
				mResultRunnable = new Runnable() {
					@Override
					public void run() {
						handleNewlyCreatedKid(kid);
						mResultRunnable = null;
					}
				};
			} else if (requestCode == 4) {
				final Kid kid = (Kid) data.getSerializableExtra("KEY_KID");
				mResultRunnable = new Runnable() {
					@Override
					public void run() {
						handleUpdatedKid(kid);
						mResultRunnable = null;
					}
				};
			} else if (requestCode == 13) {
				mResultRunnable = new Runnable() {
					@Override
					public void run() {
						handleNewlyConfirmedPhoneNumber();
						mResultRunnable = null;
					}
				};
			}
		} else if (resultCode == RESULT_CANCELED) {
			if (data != null) {
				ApiError error = (ApiError) data.getSerializableExtra("KEY_ERROR");
				if (error != null) {
					if (ErrorUtils.isAuthenticationError(error)) {
						handleApiError(error, null);
						finish();
					}
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The note is saved under KEY_NOTE and onCreate reads it back as a String.
		outState.putSerializable(KEY_WAITLIST_AND_USER_DATA, mWatilistAndUserData);
		outState.putSerializable(KEY_KIDS, mKidsToBeOnWaitlist);
		outState.putInt(KEY_SPOTS, mSpotsToBeOnWaitlist);
		outState.putSerializable(KEY_NOTE, mNote);
		outState.putSerializable("KEY_REQUEST", mRequest);
	}

	@OnClick(R.id.panelButton)
	public void panelButton_OnClick() {
		proceedWithWaitlist();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onApiResponse(LoadWaitlistAndUserDataResponse response) {
		if (response.of(mRequest)) {
			mRequest = null;
			mWatilistAndUserData = new WatilistAndUserData(response.getWaitlist(), response.getUser());
			// The kid selection is rebuilt from the server entry, replacing any kids restored
			// earlier; spots and note are overwritten only when an entry exists.
			mKidsToBeOnWaitlist = new ArrayList<>();
			if (mWatilistAndUserData.getWaitlist() != null) {
				Waitlist waitlist = mWatilistAndUserData.getWaitlist();
				if (Utils.notEmpty(waitlist.getKids())) {
					mKidsToBeOnWaitlist.addAll(waitlist.getKids());
				}
				if (waitlist.getSpots() != null) {
					mSpotsToBeOnWaitlist = waitlist.getSpots();
				}
				mNote = waitlist.getMessage();
			}
			displayWaitlist();
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onApiResponse(GetOnWaitlistResponse response) {
		if (response.of(mRequest)) {
			mRequest = null;
			// The toast wording depends on whether an entry existed before this request: a null
			// waitlist means the user was just added, otherwise the entry was updated.
			finishWithToast(mWatilistAndUserData.getWaitlist() == null ? getString(R.string.we_have_added_you_to_the_waitlist) : getString(R.string.we_have_updated_your_waitlist_request), true);
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onApiError(final ApiError error) {
		if (error.of(mRequest)) {
			mRequest = null;
			handleApiError(error, new Runnable() {
				@Override
				public void run() {
					if (error.getRequest() instanceof LoadWaitlistAndUserDataRequest) {
						finishWithToast(getString(R.string.sorry_something_went_wrong_while_trying_to_fetch_waitlist_data), true);
					} else if (error.getRequest() instanceof GetOnWaitlistRequest) {
						panelLoading(false);
						// An authentication failure ends the screen; "user_not_confirmed" leads to
						// the phone-number prompt instead of a plain alert.
						if (ErrorUtils.isAuthenticationError(error)) {
							handleApiError(error, null);
							finish();
							return;
						}
						if ("user_not_confirmed".equals(error.getErrorCode())) {
							Utils.showWeNeedYourPhoneNumberAlert(getString(R.string.we_need_your_phone_number_before_continuing), WaitlistActivity.this);
						} else {
							// A server message is preferred; when it is empty, the fallback text
							// depends on whether this was a new entry or an update.
							String message = error.getErrorMessage();
							if (StringUtils.empty(message)) {
								if (mWatilistAndUserData.getWaitlist() == null) {
									message = getString(R.string.sorry_something_went_wrong_while_trying_to_get_you_on_the_waitlist, EmojiUtils.get(" ", 128546));
								} else {
									message = getString(R.string.sorry_something_went_wrong_while_trying_to_update_your_waitlist_request, EmojiUtils.get(" ", 128546));
								}
							}
							AlertUtils.showOkAlert(WaitlistActivity.this, message);
						}
					}
				}
			});
		}
	}

	/**
	 * Refuses when the current count from allSpots has reached the event's maximum per
	 * reservation. For example, with a maximum of 2 and two kids already selected, 2 <= 2, so a
	 * third is refused with the plural toast; a maximum of 1 uses its own singular message.
	 */
	private boolean checkIsAnotherSpotPermitted() {
		if (EventUtils.getMaxSpotsPerReservation(mEvent) <= allSpots()) {
			int maxSpotsPerReservation = EventUtils.getMaxSpotsPerReservation(mEvent);
			if (maxSpotsPerReservation == 1) {
				AlertUtils.showShortToast(R.string.one_spot_per_reservation_max);
			} else {
				AlertUtils.showShortToast(getString(R.string.x_spots_per_reservation_max, maxSpotsPerReservation));
			}
			return false;
		}
		return true;
	}

	/**
	 * Edits mNote in a dialog that opens with the keyboard visible and the cursor placed after any
	 * existing text.
	 */
	private void openNoteAlert() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		final TextInputEditText messageTextInputEditTextInAlert;
		View content;
		content = LayoutInflater.from(this).inflate(R.layout.view_edit_text_alert_dialog, null);
		messageTextInputEditTextInAlert = content.findViewById(R.id.textInputEditText);
		messageTextInputEditTextInAlert.setLines(1);
		messageTextInputEditTextInAlert.setSingleLine(false);
		messageTextInputEditTextInAlert.setText(mNote);
		String name = mEvent.getOrganizationOrProviderName();
		if (StringUtils.notEmpty(mNote)) {
			messageTextInputEditTextInAlert.setSelection(mNote.length());
		}
		builder.setMessage(getString(R.string.add_a_note_for_provider_x, name));
		builder.setView(content);
		// The positive button gets a null listener here and its real listener is attached after
		// show(); getButton returns null before show(), and replacing the button's listener stops
		// the dialog from dismissing on its own, so the handler dismisses it itself.
		builder.setPositiveButton(R.string.save, null);
		builder.setNegativeButton(R.string.cancel, null);

		final AlertDialog alertDialog = builder.create();
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		alertDialog.show();

		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a non-empty note is trimmed; the note row is then rebound and scrolled into
				// view, and the panel refreshed.
				String note = messageTextInputEditTextInAlert.getText().toString();
				mNote = note;
				if (StringUtils.notEmpty(mNote)) {
					mNote = mNote.trim();
				}
				mScreenAdapter.notifyItemChanged(NoteItem.class);
				scrollToMakeVisible(mScreenAdapter.getPositionOfItem(NoteItem.class));
				alertDialog.dismiss();
				updatePanel();
			}
		});
		// Focus is requested explicitly on API 28 and above, next to the SOFT_INPUT_STATE_VISIBLE
		// mode set before show().
		if (BaseUtils.osAtLeast(28)) {
			messageTextInputEditTextInAlert.requestFocus();
		}
	}

	/**
	 * Runs the checks in a fixed order: spot count, then phone number, then kid age range (only
	 * for events for kids), then the started-series warning. Each check shows its own dialog and
	 * returns false to stop. The warning dialogs and the phone-confirmation result (code 13) call
	 * this method again, and the once-flags let the repeat pass.
	 */
	private void proceedWithWaitlist() {
		if (!checkAnySpotsInRequest()) {
			return;
		}

		if (!checkHasUserConfirmedPhoneNumber()) {
			return;
		}

		if (BaseEventUtils.isForKids(mEvent)) {
			if (!checkOnceAreKidsInAgeRange()) {
				return;
			}
		}

		if (!checkOnceIsEventOngoingNonProRataSeries(mEvent)) {
			return;
		}

		panelLoading(true);
		// The current waitlist entry, or null for a new one, travels with the request; the reply
		// arrives in onApiResponse(GetOnWaitlistResponse) or onApiError.
		mRequest = new GetOnWaitlistRequest(mEvent, mKidsToBeOnWaitlist, mSpotsToBeOnWaitlist, mNote, mWatilistAndUserData.getWaitlist());
		GaloreAPI.execute(mRequest);
		// Reservation data is marked stale as soon as the request is sent, without waiting for its
		// outcome.
		Utils.markReservationsScreenDataAsStale(WaitlistActivity.this);
	}

	/**
	 * While loading, the button becomes INVISIBLE rather than GONE, so the panel keeps its layout
	 * while the white-tinted progress bar takes its place. The list scrolls to the top and ignores
	 * touches until panelLoading(false) is called.
	 */
	private void panelLoading(boolean it) {
		if (it) {
			ViewUtils.tint(mPanelProgressBar, Color.WHITE);
			mPanelButton.setVisibility(View.INVISIBLE);
			mPanelProgressBar.setVisibility(View.VISIBLE);
			mRecyclerView.smoothScrollToPosition(0);
			mRecyclerView.addOnItemTouchListener(mRecyclerViewTouchBlocker);
		} else {
			mPanelButton.setVisibility(View.VISIBLE);
			mPanelProgressBar.setVisibility(View.INVISIBLE);
			mRecyclerView.removeOnItemTouchListener(mRecyclerViewTouchBlocker);
		}
	}

	private boolean checkHasUserConfirmedPhoneNumber() {
		// Having any stored phone number counts as confirmed; when it is empty, the alert shown
		// here offers confirmation and returns false.
		if (StringUtils.empty(UserLocalData.getPhone())) {
			Utils.showWeNeedYourPhoneNumberAlert(getString(R.string.we_need_your_phone_number_before_finishing_reservation), WaitlistActivity.this);
			return false;
		}
		return true;
	}

	/**
	 * Events only for kids need at least one selected kid; other events need a spot count above
	 * zero. In the kids case, the message depends on whether the user has any kids on file, and
	 * the dialog offers the add-kid screen with request code 3.
	 */
	private boolean checkAnySpotsInRequest() {
		if (BaseEventUtils.isExclusivelyForKids(mEvent)) {
			if (mKidsToBeOnWaitlist.size() > 0) {
				return true;
			}
		} else {
			if (mSpotsToBeOnWaitlist > 0) {
				return true;
			}
			AlertUtils.showOkAlert(this, getString(R.string.please_let_us_know_how_many_spots_you_would_like));
			return false;
		}
		int message;
		if (Utils.empty(mWatilistAndUserData.getUser().getKids())) {
			message = R.string.you_do_not_have_any_kids_on_file;
		} else {
			message = R.string.please_select_kid_for_waitlist;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.add_a_kid, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new AddOrEditKidActivity.ScreenBuilder(WaitlistActivity.this).start(3);
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
		return false;
	}

	/**
	 * Warns once when joining a series that has already started. It passes straight through for
	 * activities, pro-rata series, series with no current or next session, and series still at
	 * session index 1.
	 */
	private boolean checkOnceIsEventOngoingNonProRataSeries(Event event) {
		if (mSeriesStartedAlerted) {
			return true;
		}
		if (EventUtils.isActivity(event)) {
			return true;
		}
		Series series = EventUtils.asSeries(event);
		if (series.isProRata()) {
			return true;
		}
		Activity currentOrNextSession = series.getCurrentOrNextSession();
		if (currentOrNextSession == null) {
			return true;
		}
		if (currentOrNextSession.getSessionIndex() == 1) {
			return true;
		}
		// Session indexes here count from 1. For example, 8 sessions with the current one at index
		// 3 give 2 dates taken and 6 dates left, and each count picks its singular or plural
		// string.
		int datesTaken = currentOrNextSession.getSessionIndex() - 1;
		int datesLeft = series.getSessions().size() - datesTaken;
		String message = getString(R.string.in_case_you_missed_it_this_event_type_already_started, FormattingUtils.getEventType(series).toLowerCase());
		message += "\n\n";
		String datesTakenText;
		if (datesTaken == 1) {
			datesTakenText = getString(R.string.one_date_already_took_date);
		} else {
			datesTakenText = getString(R.string.x_dates_already_took_place, datesTaken);
		}
		message += datesTakenText;
		message += "\n";
		String datesLeftText;
		if (datesLeft == 1) {
			datesLeftText = getString(R.string.one_date_left);
		} else {
			datesLeftText = getString(R.string.x_dates_left, datesLeft);
		}
		message += datesLeftText;
		message += "\n\n";
		message += getString(R.string.no_problemo_carry_on);
		AlertDialog.Builder builder = new AlertDialog.Builder(WaitlistActivity.this, R.style.AlertDialogStyle);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.yes_go_on, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				proceedWithWaitlist();
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
		// The flag is set when the dialog is shown, not when it is confirmed, so after a cancel
		// the next attempt skips this warning.
		mSeriesStartedAlerted = true;
		return false;
	}

	/**
	 * The first selected kid outside the event's age range triggers a single dialog; later kids
	 * are not checked once it has been shown.
	 */
	private boolean checkOnceAreKidsInAgeRange() {
		if (mAgeRangeAlerted) {
			return true;
		}
		for (Kid kid : mKidsToBeOnWaitlist) {
			if (!EventUtils.isKidInEventAgeRange(kid, mEvent)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(WaitlistActivity.this, R.style.AlertDialogStyle);
				builder.setMessage(getString(R.string.folks_behind_this_x_say_it_is_for_y_age_range, FormattingUtils.getEventType(mEvent).toLowerCase(), FormattingUtils.formattedAgeRange(mEvent).toLowerCase()));
				builder.setPositiveButton(R.string.yes_go_on, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						proceedWithWaitlist();
					}
				});
				builder.setNegativeButton(R.string.cancel, null);
				builder.show();
				mAgeRangeAlerted = true;
				return false;
			}
		}
		return true;
	}

	/**
	 * Hidden until data is loaded; afterwards the button reads "get on waitlist" for a new entry
	 * or "update" for an existing one.
	 */
	private void updatePanel() {
		if (mWatilistAndUserData == null) {
			mPanel.setVisibility(View.GONE);
		} else {
			mPanel.setVisibility(View.VISIBLE);
			if (mWatilistAndUserData.getWaitlist() == null) {
				mPanelButton.setText(R.string.get_on_waitlist);
			} else {
				mPanelButton.setText(R.string.update);
			}
		}
	}

	/**
	 * The new kid is added to the user's kid list and selected automatically only when it fits the
	 * age range and a spot remains. For example, with a maximum of 2 and one kid selected, 2 > 1,
	 * so it is selected. The row is then inserted and scrolled into view.
	 */
	private void handleNewlyCreatedKid(Kid kid) {
		User user = mWatilistAndUserData.getUser();
		if (user.getKids() == null) {
			user.setKids(new ArrayList<Kid>());
		}
		user.getKids().add(kid);
		if (EventUtils.isKidInEventAgeRange(kid, mEvent) && EventUtils.getMaxSpotsPerReservation(mEvent) > allSpots()) {
			mKidsToBeOnWaitlist.add(kid);
		}
		int positionOfNewKid = mScreenAdapter.addKid(kid);
		scrollToMakeVisible(positionOfNewKid);
	}

	/**
	 * Kids-only events count selected kids as spots; all other events use the ticket counter.
	 */
	private int allSpots() {
		if (BaseEventUtils.isExclusivelyForKids(mEvent)) {
			return mKidsToBeOnWaitlist.size();
		} else {
			return mSpotsToBeOnWaitlist;
		}
	}

	/**
	 * The edited kid is found in the user's list with indexOf, which relies on Kid.equals matching
	 * the older copy; the new object replaces it at the same index and the matching row is
	 * rebound.
	 */
	private void handleUpdatedKid(Kid kid) {
		User user = mWatilistAndUserData.getUser();
		int index = user.getKids().indexOf(kid);
		user.getKids().remove(index);
		user.getKids().add(index, kid);
		int positionOfKid = mScreenAdapter.updateKid(kid);
		scrollToMakeVisible(positionOfKid);
	}

	/**
	 * Position -1 means no row was found. After jumping to the row, a posted second scroll by the
	 * panel height runs after layout and lifts the row above the bottom panel.
	 */
	private void scrollToMakeVisible(int position) {
		if (position == -1) {
			return;
		}
		mRecyclerView.scrollToPosition(position);
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				mRecyclerView.scrollBy(0, mPanelHeight);
			}
		});
	}

	/**
	 * Once the phone number is confirmed, the whole submission is attempted again from the first
	 * check.
	 */
	private void handleNewlyConfirmedPhoneNumber() {
		proceedWithWaitlist();
	}

	private void displayWaitlist() {
		setupRecyclerView();
		mStateLayout.setState(StateLayout.STATE_CONTENT);
		updatePanel();
		if (mWatilistAndUserData.getWaitlist() != null) {
			setTitle(R.string.update_waitlist_entry);
		} else {
			setTitle(R.string.get_on_waitlist);
		}
	}

	/**
	 * ViewUtils sets up the RecyclerView with row dividers for the new adapter.
	 */
	private void setupRecyclerView() {
		mScreenAdapter = new WaitlistAdapter();
		ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, mScreenAdapter);
	}

	/**
	 * Serializable holder of the loaded waitlist entry and user, so both can be stored in the
	 * saved-instance Bundle. A null waitlist means the user is not on the list yet.
	 */
	public static class WatilistAndUserData implements Serializable {

		Waitlist waitlist;
		User user;

		public WatilistAndUserData(Waitlist waitlist, User user) {
			this.waitlist = waitlist;
			this.user = user;
		}

		public Waitlist getWaitlist() {
			return waitlist;
		}

		public User getUser() {
			return user;
		}
	}

	/**
	 * Shows either the saved note or a prompt naming the organizer; both the button and the hint
	 * text open the note dialog.
	 */
	public class NoteItem extends BaseScreenAdapter.SubheaderItem {

		@Override
		public void bind(int position, BaseScreenAdapter.SubheaderItemHolder holder) {
			holder.hintTextView.setVisibility(View.VISIBLE);
			holder.button.setVisibility(View.VISIBLE);
			holder.buttonProgressBar.setVisibility(View.GONE);
			holder.subHeaderTextView.setText(R.string.a_note_for_the_organizer);
			if (StringUtils.empty(mNote)) {
				holder.button.setText(R.string.add_a_note);
				String name = mEvent.getOrganizationOrProviderName();
				holder.hintTextView.setText(getString(R.string.add_a_note_for_provider_x, name));
			} else {
				holder.button.setText(R.string.change);
				holder.hintTextView.setText(mNote);
			}
			holder.button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openNoteAlert();
				}
			});
			holder.hintTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openNoteAlert();
				}
			});
		}
	}

	/**
	 * Heads the kid rows. Its divider is dropped when a KidItem follows it. The button offers a
	 * direct add-kid when the user has no kids, or a "manage" menu when they have some.
	 */
	public class KidsSubheaderItem extends BaseScreenAdapter.SubheaderItem {

		@Override
		public boolean shouldDrawDivider() {
			if (mScreenAdapter.isNextItemOfType(this, KidItem.class)) {
				return false;
			} else {
				return true;
			}
		}

		@Override
		public void bind(int position, BaseScreenAdapter.SubheaderItemHolder holder) {
			holder.hintTextView.setVisibility(View.VISIBLE);
			holder.button.setVisibility(View.VISIBLE);
			holder.buttonProgressBar.setVisibility(View.GONE);
			User user = mWatilistAndUserData.getUser();
			holder.subHeaderTextView.setText(R.string.kids);
			if (Utils.notEmpty(user.getKids())) {
				holder.button.setText(R.string.manage_kids);
				holder.button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PopupMenu popupMenu = new PopupMenu(WaitlistActivity.this, holder.button);
						getMenuInflater().inflate(R.menu.add_a_kid, popupMenu.getMenu());
						for (int i = 0; i < user.getKids().size(); i++) {
							Kid kid = user.getKids().get(i);
							popupMenu.getMenu().add(Menu.NONE, i, Menu.NONE, getString(R.string.update_info_for_x, kid.getName()));
						}
						popupMenu.show();
						popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem item) {
								// The "add a kid" entry inflated from the menu resource is
								// recognised by comparing titles case-insensitively with the
								// add_a_kid string.
								if (getString(R.string.add_a_kid).toLowerCase().equals(item.getTitle().toString().toLowerCase())) {
									new AddOrEditKidActivity.ScreenBuilder(WaitlistActivity.this).start(3);
								} else {
									new AddOrEditKidActivity.ScreenBuilder(WaitlistActivity.this).kid(user.getKids().get(item.getItemId())).start(4);
								}
								return true;
							}
						});
					}
				});
			} else {
				holder.button.setText(R.string.add_a_kid);
				holder.button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new AddOrEditKidActivity.ScreenBuilder(WaitlistActivity.this).start(3);
					}
				});
			}

			holder.hintTextView.setText(R.string.you_ll_need_at_least_one_kid_for_a_reservation);

			// The hint about needing a kid is hidden as soon as at least one kid row follows.
			if (mScreenAdapter.isNextItemOfType(this, KidItem.class)) {
				holder.hintTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Holds the views of one kid row: name, school text, selection switch and hint.
	 */
	public static class KidItemHolder extends BaseScreenAdapter.ItemViewHolder {

		@BindView(R.id.nameTextView)
		TextView nameTextView;
		@BindView(R.id.dobTextView)
		TextView dobTextView;
		@BindView(R.id.kidSwitch)
		SwitchCompat kidSwitch;
		@BindView(R.id.hintTextView)
		TextView hintTextView;

		public KidItemHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * One selectable kid; the switch reflects whether the kid is in mKidsToBeOnWaitlist.
	 */
	@ItemConfig(layoutResId = R.layout.item_waitlist_kid)
	public class KidItem extends BaseScreenAdapter.Item<KidItemHolder> {

		Kid kid;

		public KidItem(Kid kid) {
			this.kid = kid;
		}

		public Kid getKid() {
			return kid;
		}

		public void setKid(Kid kid) {
			this.kid = kid;
		}

		@Override
		public boolean isInsetDivider() {
			// Dividers are inset between consecutive kid rows and full width after the last one.
			if (mScreenAdapter.isNextItemOfType(this, KidItem.class)) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void bind(int position, KidItemHolder holder) {
			holder.nameTextView.setText(FormattingUtils.formatKidsName(kid, UserLocalData.getLastName()));
			String school = FormattingUtils.formatKidsSchool(kid);
			holder.dobTextView.setText(school);
			// The old listener is removed before setChecked, so restoring the state of a recycled
			// row does not fire a change for the wrong kid.
			holder.kidSwitch.setOnCheckedChangeListener(null);
			if (mKidsToBeOnWaitlist.contains(kid)) {
				holder.kidSwitch.setChecked(true);
			} else {
				holder.kidSwitch.setChecked(false);
			}
			holder.kidSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// When the limit refuses the kid, the switch still looks checked;
						// notifyItemChanged rebinds the row, and because the kid was not added,
						// the switch returns to off.
						if (checkIsAnotherSpotPermitted()) {
							mKidsToBeOnWaitlist.add(kid);
						}
					} else {
						mKidsToBeOnWaitlist.remove(kid);
					}
					mScreenAdapter.notifyItemChanged(KidItem.this);
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping anywhere on the row flips the switch, which goes through the same
					// listener and limit check.
					SwitchCompat switchCompat = v.findViewById(R.id.kidSwitch);
					switchCompat.setChecked(!switchCompat.isChecked());
				}
			});
		}
	}

	/**
	 * Holds the views of the spot counter row: the quantity text and the plus and minus buttons.
	 */
	public static class TicketsItemHolder extends BaseScreenAdapter.ItemViewHolder {

		@BindView(R.id.quantityTextView)
		TextView quantityTextView;
		@BindView(R.id.plusButton)
		ImageView plusButton;
		@BindView(R.id.minusButton)
		ImageView minusButton;

		public TicketsItemHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Spot counter for events that are not only for kids: plus is capped by
	 * checkIsAnotherSpotPermitted, minus stops at 0, and each change rebinds this row to show the
	 * new count.
	 */
	@ItemConfig(layoutResId = R.layout.item_waitlist_tickets)
	public class TicketsItem extends BaseScreenAdapter.Item<TicketsItemHolder> {

		@Override
		public void bind(int position, TicketsItemHolder holder) {
			holder.plusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkIsAnotherSpotPermitted()) {
						mSpotsToBeOnWaitlist++;
						mScreenAdapter.notifyItemChanged(TicketsItem.class);
					}
				}
			});
			holder.quantityTextView.setText(String.valueOf(mSpotsToBeOnWaitlist));
			holder.minusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mSpotsToBeOnWaitlist > 0) {
						mSpotsToBeOnWaitlist--;
						mScreenAdapter.notifyItemChanged(TicketsItem.class);
					}
				}
			});
		}
	}

	/**
	 * Holds the views of the header row: title, date and time, organization and address.
	 */
	public static class ReservationHeaderItemHolder extends BaseScreenAdapter.ItemViewHolder {

		@BindView(R.id.eventTitleTextView)
		TextView eventTitleTextView;
		@BindView(R.id.eventDateAndTimeTextView)
		TextView eventDateAndTimeTextView;
		@BindView(R.id.organizationTextView)
		TextView organizationTextView;
		@BindView(R.id.addressTextView)
		TextView addressTextView;

		public ReservationHeaderItemHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Event summary at the top of the list; tapping the title or organization shows its full text
	 * in a long toast.
	 */
	@ItemConfig(layoutResId = R.layout.item_reservation_header)
	public class ReservationHeaderItem extends BaseScreenAdapter.Item<ReservationHeaderItemHolder> {

		@Override
		public void bind(int position, ReservationHeaderItemHolder holder) {

			holder.eventTitleTextView.setText(mEvent.getTitle());
			holder.eventTitleTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertUtils.showLongToast(mEvent.getTitle());
				}
			});

			String eventDateAndTime = null;

			if (EventUtils.isSeries(mEvent)) {
				Series series = EventUtils.asSeries(mEvent);
				// A pro-rata series whose current or next session is not the first shows how many
				// dates remain. For example, 10 sessions with the current one at index 4 give 10 -
				// 4 + 1 = 7 remaining. Other series show the total day count for camps or the date
				// count otherwise.
				if (series.isProRata() && !series.getSessions().get(0).equals(series.getCurrentOrNextSession())) {
					if (series.getCurrentOrNextSession() != null) {
						int remaining = series.getSessions().size() - series.getCurrentOrNextSession().getSessionIndex() + 1;
						if (remaining == 1) {
							eventDateAndTime = getString(R.string.one_date_remaining);
						} else {
							eventDateAndTime = getString(R.string.x_dates_remaining, remaining);
						}
					}
				} else {
					int sessionsCount = EventUtils.asSeries(mEvent).getSessions().size();
					if (mEvent.isCamp()) {
						eventDateAndTime = getString(R.string.x_days_camp, sessionsCount);
					} else {
						eventDateAndTime = getString(R.string.x_dates_in_series, sessionsCount);
					}
				}
			} else {
				// A single event shows its date and time joined by " | ".
				eventDateAndTime = StringUtils.concatenate(" | ", FormattingUtils.formatEventDate(mEvent, false), FormattingUtils.formatEventTime(mEvent));
			}

			holder.eventDateAndTimeTextView.setText(eventDateAndTime);

			holder.organizationTextView.setText(null);
			String organization = mEvent.getOrganizationOrProviderName();
			if (StringUtils.notEmpty(organization)) {
				final String fOrganization = organization;
				holder.organizationTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertUtils.showLongToast(fOrganization);
					}
				});
			}
			holder.organizationTextView.setText(organization);

			// Without a venue the address line is hidden. Otherwise a series with several
			// locations shows a generic label, and an event that may not show its location gets a
			// hidden-location message built from the vague address.
			if (mEvent.getVenue() != null) {
				Venue venue = mEvent.getVenue();
				holder.addressTextView.setVisibility(View.VISIBLE);
				if (EventUtils.isSeries(mEvent) && BaseEventUtils.isSeriesMultiLocation(EventUtils.asSeries(mEvent))) {
					holder.addressTextView.setText(R.string.multiple_locations);
				} else {
					if (EventUtils.allowedToShowLocation(mEvent)) {
						holder.addressTextView.setText(venue.getExactAddress());
					} else {
						holder.addressTextView.setText(BaseFormattingUtils.createHiddenLocationMessage(venue.getVagueAddress()));
					}
				}
			} else {
				holder.addressTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only added when an entry exists. After confirmation it removes the local record, sends
	 * RemoveWaitlistRequest with the entry id, closes the screen without waiting for a reply, and
	 * marks reservation data as stale.
	 */
	public class GetOffWaitlistItem extends BaseScreenAdapter.SubheaderItem {

		@Override
		public void bind(int position, BaseScreenAdapter.SubheaderItemHolder holder) {
			holder.hintTextView.setVisibility(View.VISIBLE);
			holder.button.setVisibility(View.VISIBLE);
			holder.buttonProgressBar.setVisibility(View.GONE);
			holder.subHeaderTextView.setText(R.string.not_interested_any_more);
			holder.button.setText(R.string.get_off);
			holder.button.setTextColor(ResUtils.getColor(R.color.styleguide_red, WaitlistActivity.this));
			holder.hintTextView.setText(getString(R.string.we_would_appreciate_if_you_let_us_know_that_you_are_no_longer_interested_in_this_event));
			holder.button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(WaitlistActivity.this, R.style.AlertDialogStyle);
					builder.setMessage(getString(R.string.you_are_currently_on_waitlist_for_x_do_you_want_to_take_yourself_off_it, mEvent.getTitle()));
					builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UserLocalData.removeUserFromWaitlist(mEvent);
							GaloreAPI.execute(new RemoveWaitlistRequest(mEvent, mWatilistAndUserData.getWaitlist().getId()));
							finish();
							Utils.markReservationsScreenDataAsStale(WaitlistActivity.this);
						}
					});
					builder.setNegativeButton(R.string.no, null);
					builder.show();
				}
			});
		}
	}

	/**
	 * Builds the rows in a fixed order: header, then either the kids section or the ticket
	 * counter, then the note (only when the event has a provider or organizations), then get-off
	 * (only for an existing entry), then a footer spacer as tall as the panel.
	 */
	private class WaitlistAdapter extends ScreenAdapter {

		WaitlistAdapter() {
			items.add(new ReservationHeaderItem());
			if (BaseEventUtils.isExclusivelyForKids(mEvent)) {
				addKidsItems();
			} else {
				items.add(new TicketsItem());
			}
			if (mEvent.getProvider() != null || Utils.notEmpty(mEvent.getOrganizations())) {
				items.add(new NoteItem());
			}
			if (mWatilistAndUserData.getWaitlist() != null) {
				items.add(new GetOffWaitlistItem());
			}
			items.add(new BaseScreenAdapter.FooterItem(mPanelHeight));
		}

		private void addKidsItems() {
			items.add(new KidsSubheaderItem());
			List<Kid> kids = mWatilistAndUserData.getUser().getKids();
			if (Utils.notEmpty(kids)) {
				for (Kid kid : kids) {
					items.add(new KidItem(kid));
				}
			}
		}

		/**
		 * Linear search by Kid.equals; returns -1 when no row holds the kid.
		 */
		public int positionOf(Kid kid) {
			for (int i = 0; i < items.size(); i++) {
				BaseScreenAdapter.Item item = items.get(i);
				if (item instanceof KidItem) {
					KidItem kidItem = (KidItem) item;
					if (kidItem.getKid().equals(kid)) {
						return i;
					}
				}
			}
			return -1;
		}

		/**
		 * Inserts just after the last row of the kids section, as given by getLastPositionOfItem.
		 * The subheader is also refreshed, because its button and hint change once a kid exists.
		 */
		public int addKid(Kid kid) {
			int index = getLastPositionOfItem(KidsSubheaderItem.class, KidItem.class) + 1;
			items.add(index, new KidItem(kid));
			notifyItemInserted(index);
			notifyItemChanged(KidsSubheaderItem.class);
			return index;
		}

		/**
		 * Swaps in the updated kid object on the first row whose kid equals it and rebinds that
		 * row; -1 tells scrollToMakeVisible to do nothing.
		 */
		public int updateKid(Kid kid) {
			for (int i = 0; i < items.size(); i++) {
				BaseScreenAdapter.Item item = items.get(i);
				if (item instanceof KidItem) {
					KidItem kidItem = (KidItem) item;
					if (kidItem.getKid().equals(kid)) {
						kidItem.setKid(kid);
						notifyItemChanged(i);
						return i;
					}
				}
			}
			return -1;
		}
	}

	/**
	 * Starts this screen with the event stored under "KEY_EVENT", the key onCreate reads.
	 */
	public static class ScreenBuilder extends BaseScreenBuilder {

		public ScreenBuilder(android.app.Activity activity, Event event) {
			super(activity, WaitlistActivity.class);
			intent.putExtra("KEY_EVENT", event);
		}
	}
}
