/*
 * Fills the fields of a child add-or-edit activity with the form's views and routes taps, switch
 * changes, focus changes, keyboard actions, text changes and touches to the activity's handler
 * methods, using Butter Knife helpers. The one-argument constructor passes the window's decor view
 * to the two-argument one. That constructor looks up each required view, stores it on the target
 * and attaches a listener, keeping each listened-to view and the single TextWatcher in this
 * object. It also builds mInputViews, a list mixing text fields with the clickable views. unbind()
 * clears the target's fields, then detaches every listener from the kept views; a second call
 * throws.
 */
package com.renlebex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.FabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BaseAddOrEditKidActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views and handler calls; unbind nulls it to detect a repeated call.
   */
  private BaseAddOrEditKidActivity target;

  /**
   * Kept as a plain View; unbind casts it back to CompoundButton to clear the checked-change
   * listener.
   */
  private View genderSwitch;

  private View schoolHelpImageButton;

  private View girlTextView;

  private View boyTextView;

  private View floatingActionButton;

  private View lastNameTextInputEditText;

  private View schoolAutoCompleteTextView;

  private View firstNameTextInputEditText;

  /**
   * Only watcher in this binding; the instance is kept because removeTextChangedListener matches
   * by instance.
   */
  private TextWatcher firstNameTextInputEditTextWatcher;

  private View birthdayTextInputEditText;

  /**
   * The layout must already be set on the window, or the first required lookup throws.
   */
  public BaseAddOrEditKidActivity_ViewBinding(BaseAddOrEditKidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAddOrEditKidActivity_ViewBinding(final BaseAddOrEditKidActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException quoting the field text if the id is missing or the
    // view has another type, so no field is left null.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFabLayout = Utils.findRequiredViewAsType(source, R.id.fabLayout, "field 'mFabLayout'", FabLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mFirstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'mFirstNameTextInputLayout'", TextInputLayout.class);
    target.mFirstNameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputEditText, "field 'mFirstNameTextInputEditText'", TextInputEditText.class);
    target.mLastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'mLastNameTextInputLayout'", TextInputLayout.class);
    target.mLastNameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputEditText, "field 'mLastNameTextInputEditText'", TextInputEditText.class);
    target.mBirthdayTextInputLayout = Utils.findRequiredViewAsType(source, R.id.birthdayTextInputLayout, "field 'mBirthdayTextInputLayout'", TextInputLayout.class);
    target.mBirthdayTextInputEditText = Utils.findRequiredViewAsType(source, R.id.birthdayTextInputEditText, "field 'mBirthdayTextInputEditText'", TextInputEditText.class);
    target.mSchoolViewGroup = Utils.findRequiredViewAsType(source, R.id.schoolViewGroup, "field 'mSchoolViewGroup'", ViewGroup.class);
    target.mSchoolTextInputLayout = Utils.findRequiredViewAsType(source, R.id.schoolTextInputLayout, "field 'mSchoolTextInputLayout'", TextInputLayout.class);
    target.mSchoolAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.schoolAutoCompleteTextView, "field 'mSchoolAutoCompleteTextView'", AutoCompleteTextView.class);
    // This view is also looked up below to attach its click handler, and it is added to
    // mInputViews.
    target.mSchoolHelpImageButton = Utils.findRequiredViewAsType(source, R.id.schoolHelpImageButton, "field 'mSchoolHelpImageButton'", ImageView.class);
    target.mSchoolSearchProgressBar = Utils.findRequiredViewAsType(source, R.id.schoolSearchProgressBar, "field 'mSchoolSearchProgressBar'", ProgressBar.class);
    target.mGirlTextView = Utils.findRequiredViewAsType(source, R.id.girlTextView, "field 'mGirlTextView'", TextView.class);
    target.mGenderSwitch = Utils.findRequiredViewAsType(source, R.id.genderSwitch, "field 'mGenderSwitch'", SwitchCompat.class);
    target.mBoyTextView = Utils.findRequiredViewAsType(source, R.id.boyTextView, "field 'mBoyTextView'", TextView.class);
    target.mAllergiesTextInputEditText = Utils.findRequiredViewAsType(source, R.id.allergiesTextInputEditText, "field 'mAllergiesTextInputEditText'", TextInputEditText.class);
    target.mNotesTextInputEditText = Utils.findRequiredViewAsType(source, R.id.notesTextInputEditText, "field 'mNotesTextInputEditText'", TextInputEditText.class);
    // Only the new checked state is passed; the listener also fires when the state is changed in
    // code with setChecked, not just on user taps.
    view = Utils.findRequiredView(source, R.id.genderSwitch, "method 'genderSwitch_OnCheckedChanged'");
    genderSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.genderSwitch_OnCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.schoolHelpImageButton, "method 'schoolHelpImageButton_OnClick'");
    schoolHelpImageButton = view;
    // Debouncing drops further clicks until a shared re-enable runs on the main thread, so a
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolHelpImageButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.girlTextView, "method 'girlTextView_OnClick'");
    girlTextView = view;
    // Setting a click listener also makes these text views clickable, which plain TextViews are
    // not by default.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.girlTextView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.boyTextView, "method 'boyTextView_OnClick'");
    boyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boyTextView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    floatingActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingActionButton_OnClick();
      }
    });
    // One lookup serves two listeners on the last-name field; the text names both handlers for the
    // error message.
    view = Utils.findRequiredView(source, R.id.lastNameTextInputEditText, "method 'lastNameEditText_onEditorAction' and method 'lastNameTextInputEditText_OnFocusChange'");
    lastNameTextInputEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed; returning true marks the keyboard action consumed, and
        // false lets the default handling run.
        return target.lastNameEditText_onEditorAction(p1);
      }
    });
    // Only the has-focus flag reaches the handler, so it cannot tell which view gained focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.lastNameTextInputEditText_OnFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.schoolAutoCompleteTextView, "method 'schoolAutoCompleteTextView_OnFocusChange'");
    schoolAutoCompleteTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.schoolAutoCompleteTextView_OnFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstNameTextInputEditText, "method 'firstNameTextInputEditText_OnTextChanged'");
    firstNameTextInputEditText = view;
    // The handler gets no arguments and must read the text itself; it runs on every change,
    // including text set in code.
    firstNameTextInputEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.firstNameTextInputEditText_OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameTextInputEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.birthdayTextInputEditText, "method 'birthdayEditText_onTouch'");
    birthdayTextInputEditText = view;
    // Only the MotionEvent is passed, for every touch phase (down, move, up); returning true
    // consumes it so the field's own touch handling, such as focusing and opening the keyboard,
    // does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.birthdayEditText_onTouch(p1);
      }
    });
    // Nine views in this order: name, birthday and school fields, the help button, the girl and
    // boy labels, then allergies and notes; the switch and floating button are left out. Nulls
    // would be filtered, but each required lookup throws first.
    target.mInputViews = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.firstNameTextInputEditText, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.lastNameTextInputEditText, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.birthdayTextInputEditText, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.schoolAutoCompleteTextView, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.schoolHelpImageButton, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.girlTextView, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.boyTextView, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.allergiesTextInputEditText, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.notesTextInputEditText, "field 'mInputViews'"));
  }

  @Override
  public void unbind() {
    BaseAddOrEditKidActivity target = this.target;
    // Fails fast on a repeated call, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All target fields, including the list, are cleared before listeners are detached from the
    // views this object kept.
    target.mBackground = null;
    target.mToolbar = null;
    target.mFabLayout = null;
    target.mScrollView = null;
    target.mFirstNameTextInputLayout = null;
    target.mFirstNameTextInputEditText = null;
    target.mLastNameTextInputLayout = null;
    target.mLastNameTextInputEditText = null;
    target.mBirthdayTextInputLayout = null;
    target.mBirthdayTextInputEditText = null;
    target.mSchoolViewGroup = null;
    target.mSchoolTextInputLayout = null;
    target.mSchoolAutoCompleteTextView = null;
    target.mSchoolHelpImageButton = null;
    target.mSchoolSearchProgressBar = null;
    target.mGirlTextView = null;
    target.mGenderSwitch = null;
    target.mBoyTextView = null;
    target.mAllergiesTextInputEditText = null;
    target.mNotesTextInputEditText = null;
    target.mInputViews = null;

    ((CompoundButton) genderSwitch).setOnCheckedChangeListener(null);
    genderSwitch = null;
    schoolHelpImageButton.setOnClickListener(null);
    schoolHelpImageButton = null;
    girlTextView.setOnClickListener(null);
    girlTextView = null;
    boyTextView.setOnClickListener(null);
    boyTextView = null;
    floatingActionButton.setOnClickListener(null);
    floatingActionButton = null;
    ((TextView) lastNameTextInputEditText).setOnEditorActionListener(null);
    // Both listeners added to the last-name field are cleared, the editor action one above and the
    // focus one here.
    lastNameTextInputEditText.setOnFocusChangeListener(null);
    lastNameTextInputEditText = null;
    schoolAutoCompleteTextView.setOnFocusChangeListener(null);
    schoolAutoCompleteTextView = null;
    ((TextView) firstNameTextInputEditText).removeTextChangedListener(firstNameTextInputEditTextWatcher);
    // Dropped only after the removal above, which needs this exact instance.
    firstNameTextInputEditTextWatcher = null;
    firstNameTextInputEditText = null;
    // Clearing the touch listener gives the birthday field back its normal touch handling.
    birthdayTextInputEditText.setOnTouchListener(null);
    birthdayTextInputEditText = null;
  }
}
