/*
 * Runs a multi-phase sign-in screen: choosing email or Facebook, checking an email, then logging
 * in, signing up, confirming an account or setting a new password, as the presenter calls the
 * matching show method. Each phase method hides every view in mAllViews, shows only that phase's
 * view group, and swaps the shared main button's click listener to the presenter call for that
 * phase. Field validation runs quietly on each keystroke and loudly when the button is pressed, so
 * a field only shows a new error after a submit attempt. Facebook login goes out through
 * LoginManager and comes back through onActivityResult into CustomFacebookCallback, which keeps
 * the token it accepted. Finishing goes through checkPhoneAndFinish, sometimes after a credit or
 * referral dialog is dismissed.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.ViewCollections;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renlebex.R;
import com.renlebex.model.Referral;
import com.renlebex.model.User;
import com.renlebex.model.UserCredit;
import com.renlebex.ui.mvp.contracts.SignInMvpContract;
import com.renlebex.ui.mvp.presenters.SignInPresenterImpl;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.Key;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.ResUtils;
import com.renlebex.util.SignInPhase;
import com.renlebex.util.SpannableUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;

/**
 * View side of the sign-in MVP contract; it also listens for the soft keyboard so the footer views
 * can be hidden while typing.
 */
public class SignInActivity extends PresenterActivity<SignInPresenterImpl>
        implements SignInMvpContract.View, ViewUtils.KeyboardListener {
    // region - UI
    @BindViews({R.id.signInWithEmailButton, R.id.emailAndFacebookDividerText,
            R.id.emailAndFacebookDivider, R.id.facebookButton,
            R.id.facebookReassuranceTextView,
            R.id.firstNameTextInputLayout, R.id.lastNameTextInputLayout,
            R.id.emailTextInputLayout,
            R.id.passwordTextInputLayout,
            R.id.button, R.id.buttonProgressBar,
            R.id.termsAndWaiverTextView,
            R.id.forgotPasswordTextView,
            R.id.facebookProgressBar,
            R.id.repeatPasswordTextInputLayout
    }) List<View> mAllViews;

    /**
     * Each phase list below is a subset of mAllViews. Phase methods hide all of mAllViews and then
     * show one subset, so a view added to a phase must also be added to mAllViews or it will stay
     * visible after a phase switch.
     */
    @BindViews({R.id.signInWithEmailButton, R.id.emailAndFacebookDividerText,
            R.id.emailAndFacebookDivider, R.id.facebookButton,
            R.id.facebookReassuranceTextView})
    List<View> mAuthenticationChoiceViews;

    /**
     * Email-check step: only the email field, the main button and the terms text.
     */
    @BindViews({R.id.emailTextInputLayout,
            R.id.button,
            R.id.termsAndWaiverTextView
    }) List<View> mCheckEmailViews;

    /**
     * Login step leaves the email field hidden, but its text is still read by the forgot-password
     * link to prefill the reset dialog.
     */
    @BindViews({R.id.passwordTextInputLayout,
            R.id.button,
            R.id.termsAndWaiverTextView,
            R.id.forgotPasswordTextView
    }) List<View> mLoginViews;

    /**
     * Sign-up step asks for names and password but not the email, which stays hidden in its field.
     */
    @BindViews({R.id.firstNameTextInputLayout, R.id.lastNameTextInputLayout,
            R.id.passwordTextInputLayout,
            R.id.button,
            R.id.termsAndWaiverTextView
    }) List<View> mSignupViews;

    /**
     * Confirm-account step is the only phase showing name, email and password fields together.
     */
    @BindViews({R.id.firstNameTextInputLayout, R.id.lastNameTextInputLayout,
            R.id.emailTextInputLayout,
            R.id.passwordTextInputLayout,
            R.id.button,
            R.id.termsAndWaiverTextView
    }) List<View> mConfirmAccountViews;

    /**
     * Reset step shows two password fields and no email field.
     */
    @BindViews({R.id.passwordTextInputLayout,
            R.id.repeatPasswordTextInputLayout,
            R.id.button,
            R.id.termsAndWaiverTextView
    }) List<View> mResetPasswordViews;

    /**
     * Root view, used as the keyboard listener's root, the snackbar anchor, and a focus target
     * that hides the keyboard when it gains focus.
     */
    @BindView(R.id.background) ViewGroup mBackground;
    @BindView(R.id.firstNameTextInputEditText) TextInputEditText mFirstNameTextInputEditText;
    @BindView(R.id.firstNameTextInputLayout) TextInputLayout mFirstNameTextInputLayout;
    @BindView(R.id.lastNameTextInputEditText) TextInputEditText mLastNameTextInputEditText;
    @BindView(R.id.lastNameTextInputLayout) TextInputLayout mLastNameTextInputLayout;
    @BindView(R.id.emailTextInputEditText) TextInputEditText mEmailTextInputEditText;
    @BindView(R.id.emailTextInputLayout) TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.passwordTextInputEditText) TextInputEditText mPasswordTextInputEditText;
    @BindView(R.id.passwordTextInputLayout) TextInputLayout mPasswordTextInputLayout;
    @BindView(R.id.repeatPasswordTextInputEditText) TextInputEditText mRepeatPasswordTextInputEditText;
    @BindView(R.id.repeatPasswordTextInputLayout) TextInputLayout mRepeatPasswordTextInputLayout;
    @BindView(R.id.button) Button mButton;
    @BindView(R.id.buttonProgressBar) ProgressBar mButtonProgressBar;
    @BindView(R.id.facebookButton) Button mFacebookButton;
    @BindView(R.id.facebookProgressBar) ProgressBar mFacebookProgressBar;
    @BindView(R.id.termsAndWaiverTextView) TextView mTermsAndWaiverTextView;
    /**
     * Hidden while the soft keyboard is up and shown again when it goes down.
     */
    @BindView(R.id.shieldAndSkipViewGroup) ViewGroup mShieldAndSkipViewGroup;
    /**
     * Visible only when the intent carries KEY_SKIP; the email phase and a Facebook click hide it
     * again.
     */
    @BindView(R.id.skipButton) Button mSkipButton;
    // endregion

    // region - Facebook
    CallbackManager mFacebookCallbackManager;
    /**
     * One instance is registered once in setupFacebookLogin, so the access token it stores
     * survives across login attempts during this activity's life.
     */
    CustomFacebookCallback mCustomFacebookCallback = new CustomFacebookCallback();
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Binding must come before the setup calls below, which all touch bound views; it also
        // wires the @OnClick, @OnTextChanged, @OnEditorAction and @OnFocusChange methods.
        ButterKnife.bind(this);

        setupSpannables();
        // Both password fields get the same masking, including the repeat field used only in the
        // reset phase.
        setupPasswordFields(mPasswordTextInputEditText, mRepeatPasswordTextInputEditText);
        ViewUtils.setupKeyboardListener(this, mBackground, this);
        // Creates the callback manager that onActivityResult forwards to, so it must exist before
        // any Facebook result arrives.
        setupFacebookLogin();

        // KEY_SKIP is set by ScreenBuilder.skipEnabled; onCreate itself shows no phase.
        if (getIntent().getBooleanExtra("KEY_SKIP", false)) {
            mSkipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets LoginManager deliver the login result to mCustomFacebookCallback.
        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the caller name is EntryActivity, going back opens a discover screen instead: the
        // online-activities screen if that flag is on, otherwise the category screen. In every
        // case this activity finishes.
        if (getCallerName().equals("EntryActivity")) {
            if (Utils.isPromoteOnlineActivitiesFlagOn()) {
                new DiscoverOnlineActivity.ScreenBuilder(this).start();
                finish();
                // Returning here keeps the category screen from also being started and finish from
                // running twice.
                return;
            }
            new DiscoverCategoryActivity.ScreenBuilder(this).start();
        }
        finish();
    }

    // region - SignInView interface
    @Override
    public void showAuthenticationMethodChoice() {
        // Only visibility changes here; the enabled state left by earlier calls is kept.
        ViewCollections.set(mAllViews, BaseUtils.VISIBLE, false);
        ViewCollections.set(mAuthenticationChoiceViews, BaseUtils.VISIBLE, true);
    }

    @Override
    public void showButtonLoading() {
        // Disables every view and swaps the main button for a tinted spinner. A later phase method
        // undoes this, because mAllViews holds both the button and the spinner; so do
        // showWrongPasswordAlert and showErrorAlert.
        ViewCollections.set(mAllViews, BaseUtils.ENABLED, false);
        mButton.setVisibility(View.INVISIBLE);
        ViewUtils.tint(mButtonProgressBar);
        mButtonProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmailPhase() {
        // Re-enabling first undoes showButtonLoading, since the visibility calls below do not
        // touch the enabled state.
        ViewCollections.set(mAllViews, BaseUtils.ENABLED, true);
        ViewCollections.set(mAllViews, BaseUtils.VISIBLE, false);
        ViewCollections.set(mCheckEmailViews, BaseUtils.VISIBLE, true);
        mButton.setText(R.string.just_continue);
        // Every phase replaces this listener, so the one main button always runs the current
        // phase's action.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true forces the error text to show; only a trimmed, valid email reaches
                // the presenter.
                if (validateEmail(true)) {
                    String email = mEmailTextInputEditText.getText().toString().trim();
                    mPresenter.checkEmail(email);
                }
            }
        });
        // IME action DONE makes onDoneEditorAction press the main button from the keyboard.
        mEmailTextInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEmailTextInputEditText.requestFocus();
        Utils.showKeyboard(this, mEmailTextInputEditText);
        // The skip option goes away once the email step is reached.
        mSkipButton.setVisibility(View.GONE);
    }

    @Override
    public void showLoginPhase() {
        ViewCollections.set(mAllViews, BaseUtils.ENABLED, true);
        ViewCollections.set(mAllViews, BaseUtils.VISIBLE, false);
        ViewCollections.set(mLoginViews, BaseUtils.VISIBLE, true);
        mButton.setText(R.string.log_in);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the password and caller name are passed; the email field is hidden in this
                // phase.
                if (validatePasswordField(mPasswordTextInputLayout, true)) {
                    String password = mPasswordTextInputEditText.getText().toString().trim();
                    mPresenter.login(password, getCallerName());
                }
            }
        });
        // Login and sign-up use different password hints on the same field.
        mPasswordTextInputLayout.setHint(getString(R.string.password_hint_login));
        mPasswordTextInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mPasswordTextInputLayout.requestFocus();
        Utils.showKeyboard(this, mPasswordTextInputEditText);
    }

    @Override
    public void showSignUpPhase() {
        ViewCollections.set(mAllViews, BaseUtils.ENABLED , true);
        ViewCollections.set(mAllViews, BaseUtils.VISIBLE, false);
        ViewCollections.set(mSignupViews, BaseUtils.VISIBLE, true);
        mButton.setText(R.string.sign_up);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Using &= rather than && validates every field, so all invalid fields show their
                // errors at once; for example, an empty first name and a short password both get
                // marked in one press.
                boolean validFields = true;
                validFields &= validateNameField(mFirstNameTextInputLayout, true);
                validFields &= validateNameField(mLastNameTextInputLayout, true);
                validFields &= validatePasswordField(mPasswordTextInputLayout, true);

                if (validFields) {
                    String firstName = mFirstNameTextInputEditText.getText().toString().trim();
                    String lastName = mLastNameTextInputEditText.getText().toString().trim();
                    String password = mPasswordTextInputEditText.getText().toString().trim();
                    mPresenter.signup(firstName, lastName, password, getCallerName());
                }
            }
        });
        // The sign-up hint replaces any login hint left from an earlier phase.
        mPasswordTextInputLayout.setHint(getString(R.string.password_hint_signup));
        mPasswordTextInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mFirstNameTextInputLayout.requestFocus();
        Utils.showKeyboard(this, mFirstNameTextInputEditText);
    }

    @Override
    public void showConfirmAccountPhase() {
        ViewCollections.set(mAllViews, BaseUtils.ENABLED , true);
        ViewCollections.set(mAllViews, BaseUtils.VISIBLE, false);
        ViewCollections.set(mConfirmAccountViews, BaseUtils.VISIBLE, true);
        mButton.setText(R.string.confirm_account);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean validFields = true;
                validFields &= validateNameField(mFirstNameTextInputLayout, true);
                validFields &= validateNameField(mLastNameTextInputLayout, true);
                validFields &= validateEmail(true);
                validFields &= validatePasswordField(mPasswordTextInputLayout, true);

                if (validFields) {
                    String firstName = mFirstNameTextInputEditText.getText().toString().trim();
                    String lastName = mLastNameTextInputEditText.getText().toString().trim();
                    String email = mEmailTextInputEditText.getText().toString().trim();
                    String password = mPasswordTextInputEditText.getText().toString().trim();
                    mPresenter.confirmAccount(firstName, lastName, email, password);
                }
            }
        });
        mPasswordTextInputLayout.setHint(getString(R.string.password_hint_signup));
        // NEXT on the email field moves the keyboard on toward the password, whose DONE submits.
        // Unlike the other phases, this one requests no focus and opens no keyboard.
        mEmailTextInputEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPasswordTextInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void showResetPasswordPhase() {
        ViewCollections.set(mAllViews, BaseUtils.ENABLED , true);
        ViewCollections.set(mAllViews, BaseUtils.VISIBLE, false);
        ViewCollections.set(mResetPasswordViews, BaseUtils.VISIBLE, true);
        mButton.setText(R.string.reset_password);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean validFields = true;
                validFields &= validatePasswordField(mPasswordTextInputLayout, true);
                // Each field is checked only for presence and minimum length; both values go to
                // the presenter, which receives the pair unchanged.
                validFields &= validatePasswordField(mRepeatPasswordTextInputLayout, true);

                if (validFields) {
                    String password = mPasswordTextInputEditText.getText().toString().trim();
                    String repeatPassword = mRepeatPasswordTextInputEditText.getText().toString().trim();
                    mPresenter.setNewPassword(password, repeatPassword);
                }
            }
        });
        mPasswordTextInputLayout.setHint(getString(R.string.password_hint_signup));
        mPasswordTextInputEditText.requestFocus();
        // NEXT on the first password keeps its keyboard action from submitting the form through
        // onDoneEditorAction.
        mPasswordTextInputEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        Utils.showKeyboard(this, mPasswordTextInputLayout);
    }

    @Override
    public void showReferralAlertThenCheckPhoneAndFinish(final User user, Referral referral) {
        // Falls back to the lowercased "friend" string when the referral has no sharer or the
        // sharer's first name is empty.
        String referrersName = getString(R.string.friend).toLowerCase();
        if (referral.getSharer() != null && StringUtils.notEmpty(referral.getSharer().getFirstName())) {
            referrersName = referral.getSharer().getFirstName();
        }
        // The credit is formatted as a price and placed into the message together with the
        // referrer's name.
        String credit = FormattingUtils.formatPrice(referral.getRecipientCredit());
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(getString(R.string.you_just_got_x_to_spend_thanks_to_y_referral, credit, referrersName));
        builder.setPositiveButton(R.string.okay, null);
        // The dismiss listener runs however the dialog closes, including the OK button, so
        // checkPhoneAndFinish runs in every case.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                checkPhoneAndFinish(user);
            }
        });
        builder.show();
    }

    @Override
    public void showUserCreditAlertThenCheckPhoneAndFinish(final User user, UserCredit userCredit) {
        // A null amount becomes 0 and a null provider gives a null provider name; the percent and
        // eligible types are passed unchanged.
        String message = FormattingUtils.autoredeemPromoMessage(StringUtils.get(R.string.you_now_got),
                userCredit.getAmount() != null ? userCredit.getAmount().intValue() : 0,
                userCredit.getPercent(),
                userCredit.getProvider() != null ? userCredit.getProvider().getName() : null,
                userCredit.getEligibleTypes());

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.great, null);
        // As with the referral dialog, every dismissal continues to the phone check.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                checkPhoneAndFinish(user);
            }
        });
        builder.show();
    }

    @Override
    public void checkPhoneAndFinish(User user) {
        // A user with an empty phone is sent to phone entry and this screen closes; otherwise the
        // screen closes with a welcome toast using the first name.
        if (StringUtils.empty(user.getPhone())) {
            new PhoneNumberActivity.ScreenBuilder(this).start();
            finish();
        } else {
            finishWithToast(getString(R.string.welcome_x, user.getFirstName()));
        }
    }

    @Override
    public void resetPasswordHelpOnTheWay() {
        // Anchored on the root view; the 5000 ms duration set below replaces LENGTH_LONG.
        final Snackbar snackbar = Snackbar.make(mBackground, R.string.reset_password_email_sent, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.open_gmail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action button calls Utils.openGmailApp so the user can look for the reset
                // email.
                Utils.openGmailApp(SignInActivity.this);
            }
        }).setDuration(5000).show();
    }

    @Override
    public void showFacebookLoading() {
        // Hides the main button and the spinner along with everything else; the Facebook progress
        // bar is in mAllViews, so the next phase method hides it again.
        ViewCollections.set(mAllViews, BaseUtils.VISIBLE, false);
        mFacebookProgressBar.setVisibility(View.VISIBLE);
        ViewUtils.tint(mFacebookProgressBar, ResUtils.getColor(R.color.com_facebook_blue, this));
    }

    @Override
    public void showWrongPasswordAlert() {
        // Restores the state from showButtonLoading and clears the rejected password before
        // offering a reset.
        ViewCollections.set(mAllViews, BaseUtils.ENABLED, true);
        mButton.setVisibility(View.VISIBLE);
        mButtonProgressBar.setVisibility(View.GONE);
        mPasswordTextInputEditText.setText(null);
        showConnectErrorIncorrectPasswordAlertDialog();
    }

    @Override
    public void showErrorAlert(String error) {
        ViewCollections.set(mAllViews, BaseUtils.ENABLED, true);
        mButton.setVisibility(View.VISIBLE);
        mButtonProgressBar.setVisibility(View.GONE);
        // An empty error message falls back to the general API error text.
        AlertUtils.showLongToast(StringUtils.empty(error) ? getString(R.string.general_api_error) : error);
    }

    @Override
    public void showDidNotGetEmailFromFacebookAlert() {
        String message = getString(R.string.could_not_get_email_from_facebook_continue);
        AlertUtils.showOkAlert(this, message);
    }

    @Override
    public void showFacebookAuthenticateFailedAlert() {
        AlertUtils.showLongToast(R.string.general_facebook_api_error);
    }

    @Override
    public void showResetPasswordEmailNoAccountDoYouWantToSignUpAlert(final String email) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(getString(R.string.we_could_not_find_account_for_x, email));
        builder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Confirming hands the email back to the presenter to switch into sign-up; Cancel
                // just closes the dialog.
                mPresenter.resetPasswordNoAccountSwitchToSignUp(email);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
    @Override
    public void setEmail(String email) {
        // These setters only fill fields; they do not change the phase or the visibility of any
        // field.
        mEmailTextInputEditText.setText(email);
    }

    @Override
    public void setName(String firstName, String lastName) {
        mFirstNameTextInputEditText.setText(firstName);
        mLastNameTextInputEditText.setText(lastName);
    }

    @Override
    public void setPassword(String password) {
        mPasswordTextInputEditText.setText(password);
    }

    @Override
    public void showExpiredResetPasswordLink() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(R.string.expired_reset_password_link);
        builder.setPositiveButton(R.string.yes_please, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The reset dialog is prefilled from the last email saved in preferences, not from
                // the email field.
                String email = PrefsUtils.getString(Key.LAST_KNOWN_EMAIL);
                fireResetPasswordRequestAlert(email);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    // endregion

    // region - ButterKnife OnClick Callbacks
    @OnFocusChange(R.id.background)
    public void background_OnFocusChange(View v, boolean hasFocus) {
        // Gaining focus on the root hides the keyboard; the reset dialog moves focus here after a
        // successful request.
        if (hasFocus) {
            Utils.hideKeyboard(this, v);
        }
    }

    @OnClick(R.id.skipButton)
    public void skipButton_OnClick() {
        // Closes the screen without signing in.
        finish();
    }

    @OnClick(R.id.termsAndWaiverTextView)
    public void termsAndWaiverTextView_OnClick() {
        new WebViewActivity.ScreenBuilder(this,
                getString(R.string.terms_of_service_title),
                "https://app.example/terms?android=true").start();
    }

    @OnClick(R.id.forgotPasswordTextView)
    public void forgotPasswordTextView_OnClick() {
        // Reads the email field even when it is hidden, as in the login phase, where it still
        // holds the email entered earlier.
        String email = mEmailTextInputEditText.getText().toString();
        fireResetPasswordRequestAlert(email);
    }

    @OnTextChanged(R.id.firstNameTextInputEditText)
    public void firstNameTextInputEditText_OnTextChanged() {
        // Passing false means typing only updates an error that is already showing, either
        // replacing it or clearing it once valid; it never adds a new error while the user is
        // still typing.
        validateNameField(mFirstNameTextInputLayout, false);
    }

    @OnTextChanged(R.id.lastNameTextInputEditText)
    public void lastNameTextInputEditText_OnTextChanged() {
        validateNameField(mLastNameTextInputLayout, false);
    }

    @OnTextChanged(R.id.emailTextInputEditText)
    public void emailTextInputEditText_OnTextChanged() {
        validateEmail(false);
    }

    @OnTextChanged(R.id.passwordTextInputEditText)
    public void passwordTextInputEditText_OnTextChanged() {
        validatePasswordField(mPasswordTextInputLayout, false);
    }

    @OnTextChanged(R.id.repeatPasswordTextInputEditText)
    public void repeatPasswordTextInputEditText_OnTextChanged() {
        validatePasswordField(mRepeatPasswordTextInputLayout, false);
    }

    @OnClick(R.id.signInWithEmailButton)
    public void signInWithEmailButton_OnClick() {
        // The presenter decides what follows the email choice.
        mPresenter.userOptedForSignInWithEmail();
    }

    @OnEditorAction({R.id.emailTextInputEditText, R.id.repeatPasswordTextInputEditText, R.id.passwordTextInputEditText })
    public boolean onDoneEditorAction(int actionId) {
        // Only DONE submits; NEXT falls through to the default focus move.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mButton.callOnClick();
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs.
        return false;
    }

    //  region - Facebook Login
    @OnClick({R.id.facebookTextView, R.id.facebookButton})
    public void facebookTextView_OnClick() {
        // Hides skip once Facebook login starts.
        mSkipButton.setVisibility(View.GONE);
        // Ending any current session makes the login and permission prompt appear again, so a user
        // who denied email can grant it.
        LoginManager.getInstance().logOut(); // Logs out from current FB session.
        // The email permission is requested because onSuccess rejects results where email was
        // denied.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Receives the Facebook login result through the callback manager and, once it has a usable
     * token, hands it to the presenter.
     */
    class CustomFacebookCallback implements FacebookCallback<LoginResult> {
        /**
         * Set only by a success with a non-empty token and email granted; it is never cleared.
         */
        AccessToken accessToken;

        @Override
        public void onSuccess(LoginResult result) {
            // A missing result, a missing token or an empty token string counts as a failed login.
            if (result == null || result.getAccessToken() == null || StringUtils.empty(result.getAccessToken().getToken())) {
                showFacebookAuthenticateFailedAlert();
                return;
            }

            // Denying email stops the flow and asks the user to try again.
            if (result.getRecentlyDeniedPermissions().contains("email")) {
                showFacebookEmailRequiredAlertDialog();
                return;
            }

            accessToken = result.getAccessToken();
            startAuthenticatingWithFacebookAccessToken();
        }

        @Override
        public void onCancel() {
            // A cancel after an earlier accepted login reuses that stored token; with no stored
            // token it shows the missing-email alert.
            if (accessToken != null) {
                startAuthenticatingWithFacebookAccessToken();
            } else {
                showDidNotGetEmailFromFacebookAlert();
            }
        }

        @Override
        public void onError(FacebookException error) {
            showFacebookAuthenticateFailedAlert();
            // Shows the failure toast, then reports the exception to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(error);
        }

        void startAuthenticatingWithFacebookAccessToken() {
            // Does nothing when no presenter is attached.
            if (mPresenter != null) mPresenter.authenticateWithFacebook(accessToken, getCallerName());
        }
    }
    // endregion

    // endregion

    // region - ViewUtils.KeyboardListener interface

    @Override
    public void onKeyboardUp() {
        // Hides the footer so the fields have room while typing.
        mShieldAndSkipViewGroup.setVisibility(View.GONE);
        mTermsAndWaiverTextView.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardDown() {
        mShieldAndSkipViewGroup.setVisibility(View.VISIBLE);
        mTermsAndWaiverTextView.setVisibility(View.VISIBLE);
    }

    // endregion;

    // region - Views Setup
    private void setupPasswordFields(TextInputEditText... passwordTextInputEditTexts) {
        for (TextInputEditText passwordTextInputEditText : passwordTextInputEditTexts) {
            // The input type is only the no-suggestions flag, and the transformation method masks
            // the characters.
            passwordTextInputEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void showConnectErrorIncorrectPasswordAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(R.string.incorrect_password_alert);
        // The reset button takes the same path as the forgot-password link, prefilling the dialog
        // from the email field.
        builder.setPositiveButton(R.string.reset_password_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                forgotPasswordTextView_OnClick();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void setupFacebookLogin() {
        // The one manager created here is the one onActivityResult forwards to.
        mFacebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, mCustomFacebookCallback);
    }

    private void setupSpannables() {
        String wholeTermsAndWaiver = getResources().getString(R.string.terms_and_waiver);
        String termsString = getResources().getString(R.string.terms_link_part);
        String waiverString = getResources().getString(R.string.waiver_link_part);

        // Colours the terms and waiver parts inside the full sentence as links; a click anywhere
        // on the view opens the terms page.
        SpannableUtils.create(this)
                .append(wholeTermsAndWaiver)
                .apply(termsString, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR)
                .apply(waiverString, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR)
                .set(mTermsAndWaiverTextView);
    }

    private boolean validateNameField(TextInputLayout textInputLayout, boolean setError) {
        EditText editText = textInputLayout.getEditText();
        // Text is trimmed and is null only when the field has no editable; that value goes to
        // StringUtils.empty.
        String text = editText.getText() != null && editText.getText().toString() != null ? editText.getText().toString().trim() : null;
        boolean valid = true;

        if (StringUtils.empty(text)) {
            // The required error is set when asked for, or when an error is already showing, so a
            // visible error stays up to date.
            if (setError || StringUtils.notEmpty(textInputLayout.getError())) {
                String errorText = getResources().getString(R.string.required);
                textInputLayout.setError(errorText);
            }
            valid = false;
        }

        if (valid) {
            // Clearing the text and disabling the error also drops the space the layout kept for
            // the message.
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
        return valid;
    }

    private boolean validateEmail(boolean error) {
        String email = mEmailTextInputEditText.getText() != null &&
                mEmailTextInputEditText.getText().toString() != null ?
                mEmailTextInputEditText.getText().toString().trim() : null;
        boolean valid = true;

        // Two kinds of failure: empty gives the required error, and non-empty text rejected by
        // StringUtils.isEmailValid gives the invalid error.
        if (StringUtils.empty(email)) {
            if (error || StringUtils.notEmpty(mEmailTextInputLayout.getError())) {
                String errorText = getResources().getString(R.string.required);
                mEmailTextInputLayout.setError(errorText);
            }
            valid = false;
        } else if (!StringUtils.isEmailValid(email)) {
            if (error || StringUtils.notEmpty(mEmailTextInputLayout.getError())) {
                String errorText = getResources().getString(R.string.invalid);
                mEmailTextInputLayout.setError(errorText);
            }
            valid = false;
        }

        // Only a non-empty, valid email clears the layout's error.
        if (valid) {
            mEmailTextInputLayout.setError(null);
            mEmailTextInputLayout.setErrorEnabled(false);
        }
        return valid;
    }

    private boolean validatePasswordField(TextInputLayout textInputLayout, boolean setError) {
        EditText editText = textInputLayout.getEditText();
        String text = editText.getText() != null && editText.getText().toString() != null ? editText.getText().toString().trim() : null;
        boolean valid = true;

        // Empty text gives the required error before any length check.
        if (StringUtils.empty(text)) {
            if (setError || StringUtils.notEmpty(textInputLayout.getError())) {
                String errorText = getResources().getString(R.string.required);
                textInputLayout.setError(errorText);
            }
            valid = false;
        } else if (mPresenter != null && text.length() < mPresenter.minimumPasswordLength()) {
            if (setError || StringUtils.notEmpty(textInputLayout.getError())) {
                String errorText = getResources().getString(R.string.too_short);
                textInputLayout.setError(errorText);
            }
            valid = false;
        }

        // The error is cleared only when both checks pass.
        if (valid) {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
        return valid;
    }

    private void fireResetPasswordRequestAlert(String email) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // The custom layout supplies its own email field, separate from the screen's email field.
        View view = LayoutInflater.from(this).inflate(R.layout.view_edit_text_alert_dialog_email, null);
        final TextInputEditText emailTextInputEditTextInAlert = view.findViewById(R.id.emailTextInputEditText);
        emailTextInputEditTextInAlert.setText(email);
        // Puts the cursor after the prefilled email.
        if (StringUtils.notEmpty(email)) emailTextInputEditTextInAlert.setSelection(email.length());

        // Non-empty but invalid text asks for a valid address; empty or valid text gets the plain
        // prompt.
        if (!StringUtils.empty(email) && !StringUtils.isEmailValid(email)) {
            builder.setMessage(R.string.reset_password_alert_please_enter_valid_email_address);
        } else {
            builder.setMessage(R.string.reset_password_alert_please_enter_your_email);
        }

        builder.setView(view);
        // A null listener at build time is replaced after show() by the one below.
        builder.setPositiveButton(R.string.reset_password_button, null);
        builder.setNegativeButton(R.string.cancel, null);
        final AlertDialog alertDialog = builder.create();
        // Asks for the keyboard to open with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

        // Set after show() so the dialog stays open when the email is invalid
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A valid email sends the request, closes the dialog, moves focus to the root to
                // hide the keyboard, and copies the email into the screen's email field.
                String email = emailTextInputEditTextInAlert.getText().toString();
                if (StringUtils.isEmailValid(email)) {
                    mPresenter.resetPassword(email);
                    alertDialog.dismiss();
                    mBackground.requestFocus();
                    mEmailTextInputEditText.setText(email);
                } else {
                    // On an invalid email the toast shows and the dialog stays open for
                    // correction.
                    AlertUtils.showLongToast(R.string.invalid_email);
                }
            }
        });

        // On Android P and later, focus is requested on the dialog's field directly.
        if (BaseUtils.osAtLeast(Build.VERSION_CODES.P)) {
            emailTextInputEditTextInAlert.requestFocus();
        }
    }

    private void showFacebookEmailRequiredAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(R.string.no_facebook_email_alert);
        builder.setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Trying again clicks the Facebook button, so the full logout-then-login path
                // runs.
                mFacebookButton.callOnClick();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    // endregion

    // region ScreenBuilder
    public static class ScreenBuilder extends BaseScreenBuilder {
        /**
         * Builds the intent for this activity with the slide-up transition flag set.
         */
        public ScreenBuilder(Activity activity) {
            super(activity, SignInActivity.class);
            slideUp = true;
        }

        /**
         * Of these intent extras, the code in this class reads only KEY_SKIP.
         */
        public ScreenBuilder phase(SignInPhase phase) {
            intent.putExtra("KEY_PHASE", phase);
            return this;
        }

        public ScreenBuilder email(String email) {
            intent.putExtra("KEY_EMAIL", email);
            return this;
        }

        public ScreenBuilder firstName(String firstName) {
            intent.putExtra("KEY_FIRST_NAME", firstName);
            return this;
        }

        public ScreenBuilder lastName(String lastName) {
            intent.putExtra("KEY_LAST_NAME", lastName);
            return this;
        }

        public ScreenBuilder password(String password) {
            intent.putExtra("KEY_PASSWORD", password);
            return this;
        }

        public ScreenBuilder resetPasswordToken(String resetPasswordToken) {
            intent.putExtra("KEY_RESET_PASSWORD_TOKEN", resetPasswordToken);
            return this;
        }

        /**
         * Makes onCreate show the skip button, which later phases may hide.
         */
        public ScreenBuilder skipEnabled() {
            intent.putExtra("KEY_SKIP", true);
            return this;
        }
    }
    // endregion
}
