/*
 * Wires the views and listeners of AddOrEditPersonDataActivity from a layout and later detaches
 * them. The constructor looks up each required view under the source view and assigns it to the
 * activity's fields. It also hooks four events to activity methods: the floating action button's
 * click, the email field's editor action, and text changes in the email, first name and last name
 * fields. The views and watchers it attached to are kept in its own fields so that unbind can
 * remove exactly those listeners and then clear every field it set on the activity. unbind may run
 * only once per binding.
 */
package com.renlebex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.FabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddOrEditPersonDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AddOrEditPersonDataActivity target;

  /**
   * Floating action button view, kept so unbind can remove its click listener.
   */
  private View view2131296522;

  /**
   * Email edit text, which carries both an editor-action listener and the watcher below.
   */
  private View view2131296523;

  /**
   * Watcher instance added to the email field. removeTextChangedListener needs this same object,
   * so it is stored rather than recreated.
   */
  private TextWatcher view2131296523TextWatcher;

  /**
   * First name field and its watcher. The pair after it holds the last name field in the same way.
   */
  private View view2131296529;

  private TextWatcher view2131296529TextWatcher;

  private View view2131296530;

  private TextWatcher view2131296530TextWatcher;

  public AddOrEditPersonDataActivity_ViewBinding(AddOrEditPersonDataActivity target) {
    // Binds against the activity's window decor view, so the activity's content must already be
    // set. A required lookup throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditPersonDataActivity_ViewBinding(final AddOrEditPersonDataActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type.
    // The quoted string names the field or method in that error.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFabLayout = Utils.findRequiredViewAsType(source, R.id.fabLayout, "field 'mFabLayout'", FabLayout.class);
    target.mFirstNameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputEditText, "field 'mFirstNameTextInputEditText'", TextInputEditText.class);
    target.mFirstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'mFirstNameTextInputLayout'", TextInputLayout.class);
    target.mLastNameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputEditText, "field 'mLastNameTextInputEditText'", TextInputEditText.class);
    target.mLastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'mLastNameTextInputLayout'", TextInputLayout.class);
    target.mEmailTextInputEditText = Utils.findRequiredViewAsType(source, R.id.emailTextInputEditText, "field 'mEmailTextInputEditText'", TextInputEditText.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mPhoneNoTextInputEditText = Utils.findRequiredViewAsType(source, R.id.phoneNoTextInputEditText, "field 'mPhoneNoTextInputEditText'", TextInputEditText.class);
    target.mPhoneNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNoTextInputLayout, "field 'mPhoneNoTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    view2131296522 = view;
    // DebouncingOnClickListener sends clicks through doClick and ignores clicks that follow too
    // closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingActionButton_OnClick();
      }
    });
    // One lookup serves two listeners on the email field. The editor action passes only the action
    // id (p1) to the activity, and the activity's boolean result tells the text view whether the
    // action was consumed.
    view = Utils.findRequiredView(source, R.id.emailTextInputEditText, "method 'emailTextInputEditText_OnEditorAction' and method 'emailTextInputEditText_OnTextChanged'");
    view2131296523 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.emailTextInputEditText_OnEditorAction(p1);
      }
    });
    view2131296523TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded to the activity. castParam checks that the CharSequence
        // is an Editable before casting, and raises an error naming the method and parameter if it
        // is not. beforeTextChanged and afterTextChanged stay empty.
        target.emailTextInputEditText_OnTextChanged(Utils.castParam(p0, "onTextChanged", 0, "emailTextInputEditText_OnTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296523TextWatcher);
    view = Utils.findRequiredView(source, R.id.firstNameTextInputEditText, "method 'firstNameTextInputEditText_OnTextChanged'");
    view2131296529 = view;
    view2131296529TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.firstNameTextInputEditText_OnTextChanged(Utils.castParam(p0, "onTextChanged", 0, "firstNameTextInputEditText_OnTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296529TextWatcher);
    view = Utils.findRequiredView(source, R.id.lastNameTextInputEditText, "method 'lastNameTextInputEditText_OnTextChanged'");
    view2131296530 = view;
    view2131296530TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.lastNameTextInputEditText_OnTextChanged(Utils.castParam(p0, "onTextChanged", 0, "lastNameTextInputEditText_OnTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296530TextWatcher);
    // mInputViews gathers the four edit texts in the order first name, last name, phone, email.
    // listFilteringNull drops null entries, though each required lookup would already have thrown
    // on a missing view.
    target.mInputViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.firstNameTextInputEditText, "field 'mInputViews'"), Utils.findRequiredView(source, R.id.lastNameTextInputEditText, "field 'mInputViews'"), Utils.findRequiredView(source, R.id.phoneNoTextInputEditText, "field 'mInputViews'"), Utils.findRequiredView(source, R.id.emailTextInputEditText, "field 'mInputViews'"));
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call fail with
    // IllegalStateException.
    AddOrEditPersonDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mToolbar = null;
    target.mFabLayout = null;
    target.mFirstNameTextInputEditText = null;
    target.mFirstNameTextInputLayout = null;
    target.mLastNameTextInputEditText = null;
    target.mLastNameTextInputLayout = null;
    target.mEmailTextInputEditText = null;
    target.mEmailTextInputLayout = null;
    target.mPhoneNoTextInputEditText = null;
    target.mPhoneNoTextInputLayout = null;
    target.mInputViews = null;

    // Listeners are removed from the stored views so they no longer call into the activity after
    // unbinding. The views and watchers are then dropped.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    ((TextView) view2131296523).setOnEditorActionListener(null);
    ((TextView) view2131296523).removeTextChangedListener(view2131296523TextWatcher);
    view2131296523TextWatcher = null;
    view2131296523 = null;
    ((TextView) view2131296529).removeTextChangedListener(view2131296529TextWatcher);
    view2131296529TextWatcher = null;
    view2131296529 = null;
    ((TextView) view2131296530).removeTextChangedListener(view2131296530TextWatcher);
    view2131296530TextWatcher = null;
    view2131296530 = null;
  }
}
