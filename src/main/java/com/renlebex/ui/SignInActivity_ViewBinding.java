/*
 * Connects the sign-in screen's views and listeners to a SignInActivity, and later removes them
 * again, as a ButterKnife Unbinder. The constructor looks up each required view under a root view
 * and stores it in the activity's fields. It attaches click, editor-action, focus and text-change
 * listeners that forward to the activity's handler methods. It also fills several lists of views,
 * and some views appear in more than one list. The views that got listeners, and the text
 * watchers, are kept in this object's own fields so that unbind can detach exactly those
 * listeners. unbind can succeed only once; a second call throws.
 */
package com.renlebex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private SignInActivity target;

  /**
   * Each view* field keeps a view that received a listener here, so unbind can clear that listener
   * without looking the view up again. The activity's own fields are nulled separately.
   */
  private View viewSkipButton;

  private View viewTermsAndWaiverTextView;

  private View viewForgotPasswordTextView;

  private View viewSignInWithEmailButton;

  private View viewFacebookButton;

  private View viewFacebookReassuranceTextView;

  private View viewFirstNameTextInputEditText;

  private View viewEmailTextInputEditText;

  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener. An anonymous watcher
   * matches only itself, so a new instance would leave this one attached.
   */
  private TextWatcher viewEmailTextInputEditTextTextWatcher;

  private View viewPasswordTextInputEditText;

  private TextWatcher viewPasswordTextInputEditTextTextWatcher;

  private View viewRepeatPasswordTextInputEditText;

  private TextWatcher viewRepeatPasswordTextInputEditTextTextWatcher;

  private View viewBackground;

  private TextWatcher viewFirstNameTextInputEditTextTextWatcher;

  private View viewLastNameTextInputEditText;

  private TextWatcher viewLastNameTextInputEditTextTextWatcher;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set. Otherwise the required lookups below fail and throw.
   */
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source and is required. A missing id, or a view of the wrong type,
   * throws IllegalStateException with the description string in the message. Fields assigned
   * before the failure stay set on the target.
   */
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ViewGroup.class);
    target.mShieldAndSkipViewGroup = Utils.findRequiredViewAsType(source, R.id.shieldAndSkipViewGroup, "field 'mShieldAndSkipViewGroup'", ViewGroup.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.skipButton, "field 'mSkipButton'", Button.class);
    target.mFirstNameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputEditText, "field 'mFirstNameTextInputEditText'", TextInputEditText.class);
    target.mFirstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'mFirstNameTextInputLayout'", TextInputLayout.class);
    target.mLastNameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputEditText, "field 'mLastNameTextInputEditText'", TextInputEditText.class);
    target.mLastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'mLastNameTextInputLayout'", TextInputLayout.class);
    target.mEmailTextInputEditText = Utils.findRequiredViewAsType(source, R.id.emailTextInputEditText, "field 'mEmailTextInputEditText'", TextInputEditText.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mPasswordTextInputEditText = Utils.findRequiredViewAsType(source, R.id.passwordTextInputEditText, "field 'mPasswordTextInputEditText'", TextInputEditText.class);
    target.mPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    target.mRepeatPasswordTextInputEditText = Utils.findRequiredViewAsType(source, R.id.repeatPasswordTextInputEditText, "field 'mRepeatPasswordTextInputEditText'", TextInputEditText.class);
    target.mRepeatPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.repeatPasswordTextInputLayout, "field 'mRepeatPasswordTextInputLayout'", TextInputLayout.class);
    target.mTermsAndWaiverTextView = Utils.findRequiredViewAsType(source, R.id.termsAndWaiverTextView, "field 'mTermsAndWaiverTextView'", TextView.class);
    target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.facebookButton, "field 'mFacebookButton'", Button.class);
    target.mFacebookProgressBar = Utils.findRequiredViewAsType(source, R.id.facebookProgressBar, "field 'mFacebookProgressBar'", ProgressBar.class);
    target.mButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.buttonProgressBar, "field 'mButtonProgressBar'", ProgressBar.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    // skipButton is looked up again to attach its click handler, and the same id under the same
    // root gives the view already stored in mSkipButton. The local variable view is reused for
    // each listener target that follows.
    view = Utils.findRequiredView(source, R.id.skipButton, "method 'skipButton_OnClick'");
    viewSkipButton = view;
    // DebouncingOnClickListener forwards through doClick and drops repeat clicks that arrive
    // before its debounce resets, so a quick double tap runs skipButton_OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsAndWaiverTextView, "method 'termsAndWaiverTextView_OnClick'");
    viewTermsAndWaiverTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.termsAndWaiverTextView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordTextView, "method 'forgotPasswordTextView_OnClick'");
    viewForgotPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPasswordTextView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInWithEmailButton, "method 'signInWithEmailButton_OnClick'");
    viewSignInWithEmailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signInWithEmailButton_OnClick();
      }
    });
    // The Facebook button and the reassurance text below both call facebookTextView_OnClick, so
    // tapping either one runs the same handler.
    view = Utils.findRequiredView(source, R.id.facebookButton, "method 'facebookTextView_OnClick'");
    viewFacebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.facebookTextView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookReassuranceTextView, "method 'facebookTextView_OnClick'");
    viewFacebookReassuranceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.facebookTextView_OnClick();
      }
    });
    // Email, password and repeat-password each get two listeners, an editor-action listener and a
    // text watcher. The description names both methods so a missing view can be traced to either
    // of them.
    view = Utils.findRequiredView(source, R.id.emailTextInputEditText, "method 'onDoneEditorAction' and method 'emailTextInputEditText_OnTextChanged'");
    viewEmailTextInputEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only actionId is passed on, so onDoneEditorAction cannot tell which of the three fields
        // raised the action. Its boolean return tells the TextView whether the action was
        // consumed; false lets the default keyboard handling run.
        return target.onDoneEditorAction(actionId);
      }
    });
    // Only onTextChanged forwards, and it passes no arguments. The activity is told on every edit
    // but must read the field itself for the new text. The before and after callbacks do nothing.
    viewEmailTextInputEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.emailTextInputEditText_OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEmailTextInputEditTextTextWatcher);
    view = Utils.findRequiredView(source, R.id.passwordTextInputEditText, "method 'onDoneEditorAction' and method 'passwordTextInputEditText_OnTextChanged'");
    viewPasswordTextInputEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onDoneEditorAction(actionId);
      }
    });
    viewPasswordTextInputEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.passwordTextInputEditText_OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPasswordTextInputEditTextTextWatcher);
    view = Utils.findRequiredView(source, R.id.repeatPasswordTextInputEditText, "method 'onDoneEditorAction' and method 'repeatPasswordTextInputEditText_OnTextChanged'");
    viewRepeatPasswordTextInputEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onDoneEditorAction(actionId);
      }
    });
    viewRepeatPasswordTextInputEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.repeatPasswordTextInputEditText_OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewRepeatPasswordTextInputEditTextTextWatcher);
    // background gets a focus listener rather than a click listener, and both the focused view and
    // the new focus flag are passed through.
    view = Utils.findRequiredView(source, R.id.background, "method 'background_OnFocusChange'");
    viewBackground = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.background_OnFocusChange(focusedView, hasFocus);
      }
    });
    // The first and last name fields get only text watchers. With no editor-action listener, a
    // keyboard action on them falls to the TextView's default behaviour.
    view = Utils.findRequiredView(source, R.id.firstNameTextInputEditText, "method 'firstNameTextInputEditText_OnTextChanged'");
    viewFirstNameTextInputEditText = view;
    viewFirstNameTextInputEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.firstNameTextInputEditText_OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewFirstNameTextInputEditTextTextWatcher);
    view = Utils.findRequiredView(source, R.id.lastNameTextInputEditText, "method 'lastNameTextInputEditText_OnTextChanged'");
    viewLastNameTextInputEditText = view;
    viewLastNameTextInputEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.lastNameTextInputEditText_OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewLastNameTextInputEditTextTextWatcher);

    // listFilteringNull keeps the non-null entries in argument order. findRequiredView already
    // throws on a missing id, so all 15 views end up in mAllViews. The same view can sit in
    // several lists: for example, button is in every list except mAuthenticationChoiceViews.
    target.mAllViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.signInWithEmailButton, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.emailAndFacebookDividerText, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.emailAndFacebookDivider, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.facebookButton, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.facebookReassuranceTextView, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.firstNameTextInputLayout, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.lastNameTextInputLayout, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.emailTextInputLayout, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.passwordTextInputLayout, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.button, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.buttonProgressBar, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.termsAndWaiverTextView, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.forgotPasswordTextView, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.facebookProgressBar, "field 'mAllViews'"), 
        Utils.findRequiredView(source, R.id.repeatPasswordTextInputLayout, "field 'mAllViews'"));
    // Five views: the email sign-in button, the two divider views and the two Facebook views.
    target.mAuthenticationChoiceViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.signInWithEmailButton, "field 'mAuthenticationChoiceViews'"), 
        Utils.findRequiredView(source, R.id.emailAndFacebookDividerText, "field 'mAuthenticationChoiceViews'"), 
        Utils.findRequiredView(source, R.id.emailAndFacebookDivider, "field 'mAuthenticationChoiceViews'"), 
        Utils.findRequiredView(source, R.id.facebookButton, "field 'mAuthenticationChoiceViews'"), 
        Utils.findRequiredView(source, R.id.facebookReassuranceTextView, "field 'mAuthenticationChoiceViews'"));
    // Three views: the email layout, the main button and the terms text.
    target.mCheckEmailViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.emailTextInputLayout, "field 'mCheckEmailViews'"), 
        Utils.findRequiredView(source, R.id.button, "field 'mCheckEmailViews'"), 
        Utils.findRequiredView(source, R.id.termsAndWaiverTextView, "field 'mCheckEmailViews'"));
    // forgotPasswordTextView appears only in this list and in mAllViews.
    target.mLoginViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.passwordTextInputLayout, "field 'mLoginViews'"), 
        Utils.findRequiredView(source, R.id.button, "field 'mLoginViews'"), 
        Utils.findRequiredView(source, R.id.termsAndWaiverTextView, "field 'mLoginViews'"), 
        Utils.findRequiredView(source, R.id.forgotPasswordTextView, "field 'mLoginViews'"));
    // Holds the name and password layouts but not emailTextInputLayout.
    target.mSignupViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.firstNameTextInputLayout, "field 'mSignupViews'"), 
        Utils.findRequiredView(source, R.id.lastNameTextInputLayout, "field 'mSignupViews'"), 
        Utils.findRequiredView(source, R.id.passwordTextInputLayout, "field 'mSignupViews'"), 
        Utils.findRequiredView(source, R.id.button, "field 'mSignupViews'"), 
        Utils.findRequiredView(source, R.id.termsAndWaiverTextView, "field 'mSignupViews'"));
    // Six views: the name, email and password layouts plus the main button and the terms text.
    target.mConfirmAccountViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.firstNameTextInputLayout, "field 'mConfirmAccountViews'"), 
        Utils.findRequiredView(source, R.id.lastNameTextInputLayout, "field 'mConfirmAccountViews'"), 
        Utils.findRequiredView(source, R.id.emailTextInputLayout, "field 'mConfirmAccountViews'"), 
        Utils.findRequiredView(source, R.id.passwordTextInputLayout, "field 'mConfirmAccountViews'"), 
        Utils.findRequiredView(source, R.id.button, "field 'mConfirmAccountViews'"), 
        Utils.findRequiredView(source, R.id.termsAndWaiverTextView, "field 'mConfirmAccountViews'"));
    // repeatPasswordTextInputLayout appears only in this list and in mAllViews.
    target.mResetPasswordViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.passwordTextInputLayout, "field 'mResetPasswordViews'"), 
        Utils.findRequiredView(source, R.id.repeatPasswordTextInputLayout, "field 'mResetPasswordViews'"), 
        Utils.findRequiredView(source, R.id.button, "field 'mResetPasswordViews'"), 
        Utils.findRequiredView(source, R.id.termsAndWaiverTextView, "field 'mResetPasswordViews'"));
  }

  /**
   * Releases the bindings in two passes. First it nulls every view field and list on the activity.
   * Then it detaches each listener added in the constructor, using the views kept in this object.
   */
  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A null target means unbind has already run, so a second call throws here instead of reaching
    // the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so even if a later step throws, another call
    // reports that the bindings are already cleared.
    this.target = null;

    // After this pass the activity holds no bound view, and any later use of these fields sees
    // null.
    target.mBackground = null;
    target.mShieldAndSkipViewGroup = null;
    target.mSkipButton = null;
    target.mFirstNameTextInputEditText = null;
    target.mFirstNameTextInputLayout = null;
    target.mLastNameTextInputEditText = null;
    target.mLastNameTextInputLayout = null;
    target.mEmailTextInputEditText = null;
    target.mEmailTextInputLayout = null;
    target.mPasswordTextInputEditText = null;
    target.mPasswordTextInputLayout = null;
    target.mRepeatPasswordTextInputEditText = null;
    target.mRepeatPasswordTextInputLayout = null;
    target.mTermsAndWaiverTextView = null;
    target.mFacebookButton = null;
    target.mFacebookProgressBar = null;
    target.mButtonProgressBar = null;
    target.mButton = null;
    target.mAllViews = null;
    target.mAuthenticationChoiceViews = null;
    target.mCheckEmailViews = null;
    target.mLoginViews = null;
    target.mSignupViews = null;
    target.mConfirmAccountViews = null;
    target.mResetPasswordViews = null;

    // The listeners capture target. While a view still holds them, the view keeps the activity
    // reachable and can still call its handlers, so each one is detached before the field is
    // nulled.
    viewSkipButton.setOnClickListener(null);
    viewSkipButton = null;
    viewTermsAndWaiverTextView.setOnClickListener(null);
    viewTermsAndWaiverTextView = null;
    viewForgotPasswordTextView.setOnClickListener(null);
    viewForgotPasswordTextView = null;
    viewSignInWithEmailButton.setOnClickListener(null);
    viewSignInWithEmailButton = null;
    viewFacebookButton.setOnClickListener(null);
    viewFacebookButton = null;
    viewFacebookReassuranceTextView.setOnClickListener(null);
    viewFacebookReassuranceTextView = null;
    ((TextView) viewEmailTextInputEditText).setOnEditorActionListener(null);
    ((TextView) viewEmailTextInputEditText).removeTextChangedListener(viewEmailTextInputEditTextTextWatcher);
    // The watcher is removed before its field is nulled. In the reverse order, null would be
    // passed to removeTextChangedListener and the real watcher would stay attached.
    viewEmailTextInputEditTextTextWatcher = null;
    viewEmailTextInputEditText = null;
    ((TextView) viewPasswordTextInputEditText).setOnEditorActionListener(null);
    ((TextView) viewPasswordTextInputEditText).removeTextChangedListener(viewPasswordTextInputEditTextTextWatcher);
    viewPasswordTextInputEditTextTextWatcher = null;
    viewPasswordTextInputEditText = null;
    ((TextView) viewRepeatPasswordTextInputEditText).setOnEditorActionListener(null);
    ((TextView) viewRepeatPasswordTextInputEditText).removeTextChangedListener(viewRepeatPasswordTextInputEditTextTextWatcher);
    viewRepeatPasswordTextInputEditTextTextWatcher = null;
    viewRepeatPasswordTextInputEditText = null;
    // background only got a focus listener, so that is the only listener cleared on it.
    viewBackground.setOnFocusChangeListener(null);
    viewBackground = null;
    ((TextView) viewFirstNameTextInputEditText).removeTextChangedListener(viewFirstNameTextInputEditTextTextWatcher);
    viewFirstNameTextInputEditTextTextWatcher = null;
    viewFirstNameTextInputEditText = null;
    ((TextView) viewLastNameTextInputEditText).removeTextChangedListener(viewLastNameTextInputEditTextTextWatcher);
    viewLastNameTextInputEditTextTextWatcher = null;
    viewLastNameTextInputEditText = null;
  }
}
