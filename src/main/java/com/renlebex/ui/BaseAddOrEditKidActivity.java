/*
 * Drives the kid form. Its fields are filled from an intent kid in edit mode or from saved state.
 * The birthday is chosen only through a date picker, and the gender is toggled by a switch or its
 * two labels. The school field's text triggers debounced server searches that feed an autocomplete
 * list. Submitting checks the names and birthday, builds a Kid and sends a create or update
 * request held in mRequest, and sticky replies that match it finish the screen. School searches
 * run separately through mSchoolsRequest, so their replies and errors never touch the main
 * request's state.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;
import butterknife.ViewCollections;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlebex.R;
import com.renlebex.model.Kid;
import com.renlebex.model.School;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.CreateKidRequest;
import com.renlebex.network.requests.LoadSchoolsRequest;
import com.renlebex.network.requests.UpdateKidRequest;
import com.renlebex.network.responses.CreateKidResponse;
import com.renlebex.network.responses.SchoolsResponse;
import com.renlebex.network.responses.UpdateKidResponse;
import com.renlebex.ui.views.FabLayout;
import com.renlebex.util.Location;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.error.ErrorUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds a kid, or edits the one passed under KEY_KID: name, birthday (date picker), gender, school
 * (searched near the flavour's location), allergies and notes. Like the person form, the saved kid
 * goes back under KEY_KID, a request still running when the user leaves under KEY_REQUEST, and an
 * authentication error under KEY_ERROR.
 */
public abstract class BaseAddOrEditKidActivity extends BaseActivity {
    /**
     * How long typing must pause before a school search is sent; each keystroke restarts the wait,
     * so only text left unchanged for 300 ms is searched.
     */
    private static final long SCHOOL_SEARCH_DELAY_MS = 300;

    @BindView(R.id.background)
    ViewGroup mBackground;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fabLayout)
    FabLayout mFabLayout;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.firstNameTextInputLayout)
    TextInputLayout mFirstNameTextInputLayout;
    @BindView(R.id.firstNameTextInputEditText)
    TextInputEditText mFirstNameTextInputEditText;
    @BindView(R.id.lastNameTextInputLayout)
    TextInputLayout mLastNameTextInputLayout;
    @BindView(R.id.lastNameTextInputEditText)
    TextInputEditText mLastNameTextInputEditText;
    @BindView(R.id.birthdayTextInputLayout)
    TextInputLayout mBirthdayTextInputLayout;
    @BindView(R.id.birthdayTextInputEditText)
    TextInputEditText mBirthdayTextInputEditText;
    @BindView(R.id.schoolViewGroup)
    ViewGroup mSchoolViewGroup;
    @BindView(R.id.schoolTextInputLayout)
    TextInputLayout mSchoolTextInputLayout;
    @BindView(R.id.schoolAutoCompleteTextView)
    AutoCompleteTextView mSchoolAutoCompleteTextView;
    @BindView(R.id.schoolHelpImageButton)
    ImageView mSchoolHelpImageButton;
    @BindView(R.id.schoolSearchProgressBar)
    ProgressBar mSchoolSearchProgressBar;
    @BindView(R.id.girlTextView)
    TextView mGirlTextView;
    @BindView(R.id.genderSwitch)
    SwitchCompat mGenderSwitch;
    @BindView(R.id.boyTextView)
    TextView mBoyTextView;
    @BindView(R.id.allergiesTextInputEditText)
    TextInputEditText mAllergiesTextInputEditText;
    @BindView(R.id.notesTextInputEditText)
    TextInputEditText mNotesTextInputEditText;
    @BindViews({R.id.firstNameTextInputEditText, R.id.lastNameTextInputEditText, R.id.birthdayTextInputEditText,
            R.id.schoolAutoCompleteTextView, R.id.schoolHelpImageButton, R.id.girlTextView, R.id.boyTextView,
            R.id.allergiesTextInputEditText, R.id.notesTextInputEditText})
    List<View> mInputViews;

    /** The create or update request in flight, matched against responses and errors. */
    protected ApiRequest mRequest;
    /**
     * The school search in flight, against which search replies and errors are checked; a newer
     * search replaces it.
     */
    LoadSchoolsRequest mSchoolsRequest;
    Kid mSuppliedKid;
    /**
     * The user id from the intent, passed unchanged into the create or update request.
     */
    Long mUserId;
    /**
     * Birthday and gender live here rather than in views, so they are saved to the bundle by hand;
     * null means not yet chosen.
     */
    Date mBirthday;
    Integer mGender;
    /**
     * Set only from a suggestion or from the supplied kid, and cleared by the text watcher once
     * the field's text no longer equals its name.
     */
    School mSelectedSchool;
    SchoolsAdapter mSchoolsAdapter;
    /**
     * The pending debounced search, kept so it can be cancelled on the next keystroke, on a
     * suggestion click and in onDestroy.
     */
    Runnable mSchoolSearchRunnable;
    /**
     * Set when a pending request survives recreation; onResume posts it to put the form back into
     * its loading state, and it clears itself after one run.
     */
    Runnable mOnResumeRunnable;

    /** Lets the flavour tag or adjust {@link #mRequest} before it is sent. */
    protected abstract void modifyRequest(ApiRequest request);

    /** Where schools are searched around; null searches without a location. */
    protected abstract Location getLocationForSchoolSearch();

    /**
     * Whether the school field is shown and a school is sent with the kid; false hides the group
     * and leaves the kid's schools unset.
     */
    protected abstract boolean shouldAskForSchoolInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_kid);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSuppliedKid = (Kid) getIntent().getSerializableExtra("KEY_KID");
        mUserId = (Long) getIntent().getSerializableExtra("KEY_USER_ID");
        setTitle(isEditing() ? R.string.edit_kid : R.string.add_a_kid);

        mSchoolViewGroup.setVisibility(shouldAskForSchoolInfo() ? View.VISIBLE : View.GONE);
        setupSchoolSearch();

        // On recreation the chosen values come from the bundle; the text fields are left for
        // Android to restore, and the supplied kid is not applied again.
        if (savedInstanceState != null) {
            mBirthday = (Date) savedInstanceState.getSerializable("KEY_BIRTHDAY");
            mGender = (Integer) savedInstanceState.getSerializable("KEY_GENDER");
            mSelectedSchool = (School) savedInstanceState.getSerializable("KEY_SCHOOL");
            // A saved request means a submit was in flight; locking the form waits until onResume.
            if ((mRequest = (ApiRequest) savedInstanceState.getSerializable("KEY_REQUEST")) != null) {
                mOnResumeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        loading(true);
                        mOnResumeRunnable = null;
                    }
                };
            }
        } else if (isEditing()) {
            mFirstNameTextInputEditText.setText(mSuppliedKid.getFirstName());
            mLastNameTextInputEditText.setText(mSuppliedKid.getLastName());
            mBirthday = mSuppliedKid.getBirthday();
            mGender = mSuppliedKid.getGender();
            mAllergiesTextInputEditText.setText(mSuppliedKid.getAllergies());
            mNotesTextInputEditText.setText(mSuppliedKid.getNotes());
            // Only the kid's first school is shown, and setSchoolText fills the field without
            // starting a search.
            if (Utils.notEmpty(mSuppliedKid.getSchools())) {
                mSelectedSchool = mSuppliedKid.getSchools().get(0);
                setSchoolText(mSelectedSchool.getName());
            }
        }
        // Runs in every case, so the birthday field and gender controls match the values just
        // restored or prefilled, or show the empty state.
        showBirthday();
        showGender();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The runnable clears itself when it runs, so later resumes do not lock the form again.
        if (mOnResumeRunnable != null) {
            mBackground.post(mOnResumeRunnable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_REQUEST", mRequest);
        outState.putSerializable("KEY_BIRTHDAY", mBirthday);
        outState.putSerializable("KEY_GENDER", mGender);
        outState.putSerializable("KEY_SCHOOL", mSelectedSchool);
    }

    @Override
    protected void onDestroy() {
        // Drops a search still waiting on the view's queue so it cannot fire after the screen is
        // gone.
        if (mSchoolSearchRunnable != null) {
            mSchoolAutoCompleteTextView.removeCallbacks(mSchoolSearchRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With a request still pending, the screen leaves at once with RESULT_OK and the request
        // under KEY_REQUEST so the caller can wait for its reply; otherwise unsaved input asks for
        // confirmation first.
        if (mRequest != null) {
            Intent data = new Intent();
            data.putExtra("KEY_REQUEST", mRequest);
            setResult(RESULT_OK, data);
            finish();
        } else if (hasInputBeenMade()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setMessage(R.string.are_you_sure_changes_made_will_be_lost);
            builder.setPositiveButton(R.string.yes_i_am_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    // ---------------------------------------------------------------------------------- views

    @OnCheckedChanged(R.id.genderSwitch)
    public void genderSwitch_OnCheckedChanged(boolean checked) {
        // Switch on means boy and off means girl. showGender sets the switch to the same state,
        // and a CompoundButton reports nothing when its state does not change, so this does not
        // recurse.
        mGender = checked ? Kid.GENDER_BOY : Kid.GENDER_GIRL;
        showGender();
    }

    @OnClick(R.id.girlTextView)
    public void girlTextView_OnClick() {
        // Tapping a label sets the gender directly; showGender then moves the switch, which calls
        // the switch handler once more with the same value.
        mGender = Kid.GENDER_GIRL;
        showGender();
    }

    @OnClick(R.id.boyTextView)
    public void boyTextView_OnClick() {
        mGender = Kid.GENDER_BOY;
        showGender();
    }

    @OnClick(R.id.schoolHelpImageButton)
    public void schoolHelpImageButton_OnClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(R.string.school_help_message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @OnTextChanged(R.id.firstNameTextInputEditText)
    public void firstNameTextInputEditText_OnTextChanged() {
        // Deleting text does not clear an error; only non-empty text does.
        if (mFirstNameTextInputEditText.length() > 0) {
            mFirstNameTextInputLayout.setError(null);
            mFirstNameTextInputLayout.setErrorEnabled(false);
        }
    }

    @OnEditorAction(R.id.lastNameTextInputEditText)
    public boolean lastNameEditText_onEditorAction(int actionId) {
        // Moving on from the last name opens the birthday picker, the next field.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning true consumes the action, so the keyboard's own move to the next field
            // does not happen.
            Utils.hideKeyboard(this, mLastNameTextInputEditText);
            showBirthdayPicker();
            return true;
        }
        return false;
    }

    @OnFocusChange(R.id.lastNameTextInputEditText)
    public void lastNameTextInputEditText_OnFocusChange(boolean hasFocus) {
        // A kid usually shares the parent's last name, so an empty field starts with it.
        if (hasFocus && mLastNameTextInputEditText.length() == 0 && StringUtils.notEmpty(UserLocalData.getLastName())) {
            mLastNameTextInputEditText.setText(UserLocalData.getLastName());
            mLastNameTextInputEditText.setSelection(mLastNameTextInputEditText.length());
        }
        // Also runs when focus is lost, clearing the error whenever the field holds text.
        if (mLastNameTextInputEditText.length() > 0) {
            mLastNameTextInputLayout.setError(null);
            mLastNameTextInputLayout.setErrorEnabled(false);
        }
    }

    @OnFocusChange(R.id.schoolAutoCompleteTextView)
    public void schoolAutoCompleteTextView_OnFocusChange(boolean hasFocus) {
        // Brings the field up so the suggestions below it have room.
        if (hasFocus) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, mSchoolViewGroup.getTop());
                }
            });
        }
    }

    @OnTouch(R.id.birthdayTextInputEditText)
    public boolean birthdayEditText_onTouch(MotionEvent event) {
        // The picker opens only when the finger lifts, so a single tap opens it once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showBirthdayPicker();
        }
        // Consumed, so the field never takes focus or opens the keyboard.
        return true;
    }

    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton_OnClick() {
        // All three checks run before returning, so every missing field is flagged together.
        boolean valid = true;
        String firstName = mFirstNameTextInputEditText.getText().toString().trim();
        String lastName = mLastNameTextInputEditText.getText().toString().trim();

        mFirstNameTextInputLayout.setError(null);
        if (StringUtils.empty(firstName)) {
            mFirstNameTextInputLayout.setError(getString(R.string.required));
            valid = false;
        }
        mLastNameTextInputLayout.setError(null);
        if (StringUtils.empty(lastName)) {
            mLastNameTextInputLayout.setError(getString(R.string.required));
            valid = false;
        }
        mBirthdayTextInputLayout.setError(null);
        if (mBirthday == null) {
            mBirthdayTextInputLayout.setError(getString(R.string.required));
            valid = false;
        } else if (mBirthday.after(new Date())) {
            mBirthdayTextInputLayout.setError(getString(R.string.invalid));
            valid = false;
        }
        if (!valid) {
            return;
        }

        Kid kid = new Kid();
        // Copying the id makes the update target the supplied kid; a new kid goes out without one.
        if (isEditing()) {
            kid.setId(mSuppliedKid.getId());
        }
        kid.setFirstName(firstName);
        kid.setLastName(lastName);
        kid.setBirthday(mBirthday);
        kid.setGender(mGender);
        // Allergies and notes are trimmed and sent even when blank.
        kid.setAllergies(mAllergiesTextInputEditText.getText().toString().trim());
        kid.setNotes(mNotesTextInputEditText.getText().toString().trim());
        // When the flavour does not ask for schools, schools and schoolIds are left unset on the
        // kid rather than sent empty.
        if (shouldAskForSchoolInfo()) {
            String schoolText = mSchoolAutoCompleteTextView.getText().toString().trim();
            List<School> schools = new ArrayList<>();
            List<Long> schoolIds = new ArrayList<>();
            // The selected school counts only while the field still shows exactly its name. With
            // Oak School (id 7) picked and the text unchanged, schools is [Oak School] and
            // schoolIds is [7]; clearing the field sends both lists empty.
            if (mSelectedSchool != null && mSelectedSchool.getId() != null && schoolText.equals(mSelectedSchool.getName())) {
                schools.add(mSelectedSchool);
                schoolIds.add(mSelectedSchool.getId());
            } else if (StringUtils.notEmpty(schoolText)) {
                // A school the search didn't find is sent by name for the server to add.
                schools.add(new School(schoolText));
            }
            kid.setSchools(schools);
            kid.setSchoolIds(schoolIds);
        }

        // mRequest is assigned before modifyRequest and execute, so the flavour's changes go out
        // and any reply can be matched to it.
        loading(true);
        mRequest = isEditing() ? new UpdateKidRequest(kid, mUserId) : new CreateKidRequest(kid, mUserId);
        modifyRequest(mRequest);
        GaloreAPI.execute(mRequest);
    }

    // --------------------------------------------------------------------------------- events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(SchoolsResponse response) {
        // Not sticky, unlike the other handlers, so only replies that arrive while subscribed are
        // used; a reply to any search other than mSchoolsRequest is dropped.
        if (!response.of(mSchoolsRequest)) {
            return;
        }
        mSchoolsRequest = null;
        mSchoolSearchProgressBar.setVisibility(View.INVISIBLE);
        mSchoolsAdapter.setSchools(response.getSchools());
        // The list pops up only while the field is focused and the search found something.
        if (mSchoolAutoCompleteTextView.hasFocus() && mSchoolsAdapter.getCount() > 0) {
            mSchoolAutoCompleteTextView.showDropDown();
        }
    }

    /**
     * Sticky, so a reply posted while the screen was being recreated is still delivered once it
     * subscribes again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateKidResponse response) {
        if (response.of(mRequest)) {
            finishWithKid(response.getKid());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(UpdateKidResponse response) {
        if (response.of(mRequest)) {
            finishWithKid(response.getKid());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        // A failed school search only hides its spinner; it never affects the main request or
        // shows a dialog.
        if (error.of(mSchoolsRequest)) {
            mSchoolsRequest = null;
            mSchoolSearchProgressBar.setVisibility(View.INVISIBLE);
            return;
        }
        if (!error.of(mRequest)) {
            return;
        }
        // Clearing mRequest ends the pending state; authentication errors go back to the caller
        // under KEY_ERROR, and any other error shows a dialog.
        mRequest = null;
        loading(false);
        if (ErrorUtils.isAuthenticationError(error)) {
            Intent data = new Intent();
            data.putExtra("KEY_ERROR", error);
            setResult(Activity.RESULT_CANCELED, data);
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setMessage(StringUtils.notEmpty(error.getErrorMessage()) ? error.getErrorMessage()
                    : getString(isEditing() ? R.string.sorry_something_went_wrong_when_trying_to_update_kid
                    : R.string.sorry_something_went_wrong_when_trying_to_add_kid));
            // Retry repeats the whole submit, validation included, with whatever the form holds
            // now.
            builder.setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    floatingActionButton_OnClick();
                }
            });
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
        }
    }

    // -------------------------------------------------------------------------------- helpers

    boolean isEditing() {
        // A kid passed without an id is handled as a new one.
        return mSuppliedKid != null && mSuppliedKid.getId() != null;
    }

    boolean hasInputBeenMade() {
        // Edit mode compares each text with the supplied kid, and compares birthday and gender
        // only once one has been chosen. Add mode counts any non-empty field, school text
        // included, or any chosen birthday or gender.
        if (isEditing()) {
            return !EditBasicUserInfoActivity.same(mSuppliedKid.getFirstName(), mFirstNameTextInputEditText.getText().toString())
                    || !EditBasicUserInfoActivity.same(mSuppliedKid.getLastName(), mLastNameTextInputEditText.getText().toString())
                    || !EditBasicUserInfoActivity.same(mSuppliedKid.getAllergies(), mAllergiesTextInputEditText.getText().toString())
                    || !EditBasicUserInfoActivity.same(mSuppliedKid.getNotes(), mNotesTextInputEditText.getText().toString())
                    || (mBirthday != null && !mBirthday.equals(mSuppliedKid.getBirthday()))
                    || (mGender != null && !mGender.equals(mSuppliedKid.getGender()));
        }
        return mFirstNameTextInputEditText.length() > 0 || mLastNameTextInputEditText.length() > 0
                || mBirthday != null || mGender != null || mAllergiesTextInputEditText.length() > 0
                || mNotesTextInputEditText.length() > 0 || mSchoolAutoCompleteTextView.length() > 0;
    }

    /**
     * Locks or unlocks the form: the keyboard is hidden and focus moves to the background either
     * way, then the inputs follow the flag. The gender switch is handled separately because it is
     * not in mInputViews.
     */
    protected void loading(boolean loading) {
        Utils.hideKeyboard(this, mFirstNameTextInputEditText);
        mBackground.requestFocus();
        ViewCollections.set(mInputViews, Utils.ENABLED, !loading);
        mGenderSwitch.setEnabled(!loading);
        mFabLayout.setLoading(loading);
    }

    private void finishWithKid(Kid kid) {
        // Clears the pending request and unlocks the form before returning the server's copy of
        // the kid with RESULT_OK.
        mRequest = null;
        loading(false);
        Intent data = new Intent();
        data.putExtra("KEY_KID", kid);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showBirthdayPicker() {
        // With no birthday yet, the picker opens five years before today.
        Calendar calendar = Calendar.getInstance();
        if (mBirthday != null) {
            calendar.setTime(mBirthday);
        } else {
            calendar.add(Calendar.YEAR, -5);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // clear() zeroes every field first, so the stored time is exactly noon of the
                // picked day and two picks of the same day give equal Dates.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth, 12, 0);
                mBirthday = picked.getTime();
                mBirthdayTextInputLayout.setError(null);
                showBirthday();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates after today cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void showBirthday() {
        // Uses the device locale's long date format; a null birthday empties the field.
        mBirthdayTextInputEditText.setText(mBirthday == null ? null
                : DateFormat.getDateInstance(DateFormat.LONG).format(mBirthday));
    }

    private void showGender() {
        // With no gender chosen, the switch is off and both labels are dimmed to half opacity;
        // otherwise the chosen side is shown at full opacity.
        mGenderSwitch.setChecked(mGender != null && mGender == Kid.GENDER_BOY);
        mGirlTextView.setAlpha(mGender != null && mGender == Kid.GENDER_GIRL ? 1f : 0.5f);
        mBoyTextView.setAlpha(mGender != null && mGender == Kid.GENDER_BOY ? 1f : 0.5f);
    }

    private void setSchoolText(String text) {
        // Set while the watcher is detached, so a chosen school isn't searched for again.
        mSchoolAutoCompleteTextView.removeTextChangedListener(mSchoolTextWatcher);
        mSchoolAutoCompleteTextView.setText(text);
        mSchoolAutoCompleteTextView.addTextChangedListener(mSchoolTextWatcher);
    }

    private void setupSchoolSearch() {
        // A threshold of 2 matches the watcher's two-character minimum, so suggestions appear only
        // for text long enough to have been searched.
        mSchoolsAdapter = new SchoolsAdapter();
        mSchoolAutoCompleteTextView.setAdapter(mSchoolsAdapter);
        mSchoolAutoCompleteTextView.setThreshold(2);
        mSchoolAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time this runs, the view has already written the school's name into the
                // field. The watcher saw that change while the selection was still the old one, so
                // it scheduled a search, and cancelling it here stops that search.
                if (mSchoolSearchRunnable != null) {
                    mSchoolAutoCompleteTextView.removeCallbacks(mSchoolSearchRunnable);
                }
                mSelectedSchool = mSchoolsAdapter.getItem(position);
                setSchoolText(mSelectedSchool.getName());
                mSchoolAutoCompleteTextView.setSelection(mSchoolAutoCompleteTextView.length());
            }
        });
        // The watcher field is initialised when the activity is constructed, before onCreate, so
        // it is already set here.
        mSchoolAutoCompleteTextView.addTextChangedListener(mSchoolTextWatcher);
    }

    /**
     * Runs after every text change, including changes the view makes itself when a suggestion is
     * chosen, but not changes made through setSchoolText.
     */
    private final TextWatcher mSchoolTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(final Editable s) {
            // Each change cancels the previous pending search. Text equal to the selected school's
            // name keeps the selection and searches nothing; any other text drops the selection,
            // and text under two characters stops there. Typing O, Oa and Oak quickly searches
            // only for Oak, 300 ms after the last key.
            if (mSchoolSearchRunnable != null) {
                mSchoolAutoCompleteTextView.removeCallbacks(mSchoolSearchRunnable);
            }
            final String query = s.toString().trim();
            if (mSelectedSchool != null && query.equals(mSelectedSchool.getName())) {
                return;
            }
            mSelectedSchool = null;
            if (query.length() < 2) {
                return;
            }
            mSchoolSearchRunnable = new Runnable() {
                @Override
                public void run() {
                    searchSchools(query);
                }
            };
            mSchoolAutoCompleteTextView.postDelayed(mSchoolSearchRunnable, SCHOOL_SEARCH_DELAY_MS);
        }
    };

    private void searchSchools(String query) {
        // Without a location the search is sent with latitude and longitude 0; the coordinates are
        // narrowed to float for the request.
        Location location = getLocationForSchoolSearch();
        float latitude = location != null ? (float) location.getLatitude() : 0f;
        float longitude = location != null ? (float) location.getLongitude() : 0f;
        // Replacing mSchoolsRequest makes this newest search the one that replies and errors are
        // checked against.
        mSchoolsRequest = new LoadSchoolsRequest(query, latitude, longitude);
        mSchoolSearchProgressBar.setVisibility(View.VISIBLE);
        GaloreAPI.execute(mSchoolsRequest);
    }

    /** The schools of the last search, shown as they are: the server has already matched them. */
    private class SchoolsAdapter extends BaseAdapter implements Filterable {
        /**
         * Never null, since setSchools swaps a null list for an empty one.
         */
        private List<School> mSchools = Collections.emptyList();

        void setSchools(List<School> schools) {
            mSchools = schools != null ? schools : Collections.<School>emptyList();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mSchools.size();
        }

        @Override
        public School getItem(int position) {
            return mSchools.get(position);
        }

        @Override
        public long getItemId(int position) {
            School school = mSchools.get(position);
            // Schools without a server id fall back to their position.
            return school.getId() != null ? school.getId() : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and the address line is hidden when empty.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school, parent, false);
            School school = getItem(position);
            ((TextView) view.findViewById(R.id.schoolNameTextView)).setText(school.getName());
            TextView addressTextView = view.findViewById(R.id.schoolAddressTextView);
            addressTextView.setText(school.getAddress());
            addressTextView.setVisibility(StringUtils.notEmpty(school.getAddress()) ? View.VISIBLE : View.GONE);
            return view;
        }

        @Override
        public Filter getFilter() {
            // Filtering keeps the current list unchanged and only refreshes the view.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = mSchools;
                    results.count = mSchools.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    notifyDataSetChanged();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // The view inserts this string when a suggestion is picked, so a school shows
                    // as its name.
                    return resultValue instanceof School ? ((School) resultValue).getName() : super.convertResultToString(resultValue);
                }
            };
        }
    }
}
