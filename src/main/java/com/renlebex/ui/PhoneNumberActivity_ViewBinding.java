/*
 * Connects PhoneNumberActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view by id and stores it on the activity, then installs a click listener on the
 * button and an editor-action listener on the zip field that call the activity's methods. unbind
 * undoes both and can run only once.
 */
package com.renlebex.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  private PhoneNumberActivity target;

  /**
   * The two views with listeners are kept so that unbind can remove the listeners after the
   * activity's fields are nulled.
   */
  private View buttonView;

  private View zipTextInputEditTextView;

  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberActivity_ViewBinding(final PhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or holds another view type there, and
    // the error names the field or method.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNoTextInputLayout, "field 'mPhoneNoTextInputLayout'", TextInputLayout.class);
    target.mPhoneNoTextInputEditText = Utils.findRequiredViewAsType(source, R.id.phoneNoTextInputEditText, "field 'mPhoneNoTextInputEditText'", TextInputEditText.class);
    target.mZipTextInputLayout = Utils.findRequiredViewAsType(source, R.id.zipTextInputLayout, "field 'mZipTextInputLayout'", TextInputLayout.class);
    target.mZipTextInputEditText = Utils.findRequiredViewAsType(source, R.id.zipTextInputEditText, "field 'mZipTextInputEditText'", TextInputEditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.buttonProgressBar, "field 'mButtonProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'button_OnClick'");
    buttonView = view;
    // The debouncing listener drops clicks that follow too quickly, on top of the activity's own
    // mRequest guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zipTextInputEditText, "method 'zipTextInputEditText_OnEditorAction'");
    zipTextInputEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on, and the activity's return value decides whether the
        // action is consumed.
        return target.zipTextInputEditText_OnEditorAction(p1);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneNoTextInputLayout = null;
    target.mPhoneNoTextInputEditText = null;
    target.mZipTextInputLayout = null;
    target.mZipTextInputEditText = null;
    target.mButton = null;
    target.mButtonProgressBar = null;

    // Clearing the listeners drops their references to the activity, which the anonymous classes
    // capture.
    buttonView.setOnClickListener(null);
    buttonView = null;
    ((TextView) zipTextInputEditTextView).setOnEditorActionListener(null);
    zipTextInputEditTextView = null;
  }
}
