/*
 * Collects a person's first name, last name, phone and email, validates them, and passes them to
 * proceedWithRequest, which does nothing here. A submit validates all four fields, shows an error
 * on each failing one, then disables the form. The pending request lives in mRequest, is saved
 * across recreation, and is matched against sticky ApiError events. An authentication error
 * finishes the screen with the error; any other error offers a retry. Back returns a pending
 * request, asks before discarding input, or cancels.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.ViewCollections;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.ui.views.FabLayout;
import com.renlebex.util.PhoneNumberHelper;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.error.ErrorUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOrEditPersonDataActivity extends BaseActivity {
    /**
     * The request in flight, or null when none. It decides what back does, which errors are
     * handled, and whether loading is restored after recreation.
     */
    public ApiRequest mRequest;

    @BindView(R.id.background)
    public ViewGroup mBackground;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.firstNameTextInputLayout)
    public TextInputLayout mFirstNameTextInputLayout;
    @BindView(R.id.firstNameTextInputEditText)
    public TextInputEditText mFirstNameTextInputEditText;
    @BindView(R.id.lastNameTextInputLayout)
    public TextInputLayout mLastNameTextInputLayout;
    @BindView(R.id.lastNameTextInputEditText)
    public TextInputEditText mLastNameTextInputEditText;
    @BindView(R.id.emailTextInputLayout)
    public TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.emailTextInputEditText)
    public TextInputEditText mEmailTextInputEditText;
    @BindView(R.id.phoneNoTextInputLayout)
    public TextInputLayout mPhoneNoTextInputLayout;
    @BindView(R.id.phoneNoTextInputEditText)
    public TextInputEditText mPhoneNoTextInputEditText;

    @BindView(R.id.fabLayout)
    public FabLayout mFabLayout;

    /**
     * The four editable fields, enabled or disabled together by loading.
     */
    @BindViews({
            R.id.firstNameTextInputEditText,
            R.id.lastNameTextInputEditText,
            R.id.phoneNoTextInputEditText,
            R.id.emailTextInputEditText
    })
    public List<View> mInputViews;

    /**
     * Stored in a field so the watcher can detach and reattach itself while it rewrites the phone
     * text.
     */
    public TextWatcher mTextWatcher;

    /**
     * Shared by the watcher and the submit check. Submit relies on the watcher having fed it the
     * latest phone text.
     */
    public PhoneNumberHelper mPhoneNumberHelper;

    /**
     * Non-null only when a request survived recreation. It restores the loading state once, then
     * clears itself.
     */
    public Runnable mOnResumeRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mPhoneNumberHelper = new PhoneNumberHelper();
        // Primes the helper with the field's current text before the watcher exists. The formatted
        // result is discarded, so the field itself is not rewritten here.
        mPhoneNumberHelper.setAndFormat(mPhoneNoTextInputEditText.getText().toString());
        setTextWatcher();

        // A restored request means one was in flight before recreation, so the disabled state is
        // re-applied from onResume rather than here.
        if (savedInstanceState != null) {
            if ((mRequest = (ApiRequest) savedInstanceState.getSerializable("KEY_REQUEST")) != null) {
                mOnResumeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        loading(true);
                        // Clearing itself keeps later onResume calls from locking the form again.
                        mOnResumeRunnable = null;
                    }
                };
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mOnResumeRunnable != null) {
            // Posting to the view's queue runs the loading change after the current resume work,
            // not inside it.
            mBackground.post(mOnResumeRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling; super.onBackPressed is never called.
        checkForOngoingRequestOrUnsavedChanges();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the pending request, possibly null, so onCreate can restore the loading state.
        // This requires ApiRequest to be Serializable.
        outState.putSerializable("KEY_REQUEST", mRequest);
    }

    @OnTextChanged(R.id.firstNameTextInputEditText)
    public void firstNameTextInputEditText_OnTextChanged(Editable s) {
        // Clears the error as soon as anything is typed. A field emptied again keeps no error
        // until the next submit.
        if (s.length() > 0) {
            mFirstNameTextInputLayout.setError(null);
            mFirstNameTextInputLayout.setErrorEnabled(false);
        }
    }

    @OnTextChanged(R.id.lastNameTextInputEditText)
    public void lastNameTextInputEditText_OnTextChanged(Editable s) {
        if (s.length() > 0) {
            mLastNameTextInputLayout.setError(null);
            mLastNameTextInputLayout.setErrorEnabled(false);
        }
    }

    @OnTextChanged(R.id.emailTextInputEditText)
    public void emailTextInputEditText_OnTextChanged(Editable s) {
        // The email error clears only once the text is a valid address, not on any input.
        if (StringUtils.isEmailValid(s.toString())) {
            mEmailTextInputLayout.setError(null);
            mEmailTextInputLayout.setErrorEnabled(false);
        }
    }

    @OnEditorAction(R.id.emailTextInputEditText)
    public boolean emailTextInputEditText_OnEditorAction(int actionId) {
        // Done on the email keyboard submits the form. Returning false leaves the event
        // unconsumed, so the editor's default handling also runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            floatingActionButton_OnClick();
        }

        return false;
    }

    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton_OnClick() {
        // Every field is checked even after one fails, so all errors appear at once.
        boolean valid = true;

        String firstName = mFirstNameTextInputEditText.getText().toString();
        String lastName = mLastNameTextInputEditText.getText().toString();
        String email = mEmailTextInputEditText.getText().toString();
        String phoneNo = mPhoneNoTextInputEditText.getText().toString();

        // Each field's error is reset before its check, so a message from an earlier submit does
        // not linger.
        mFirstNameTextInputLayout.setError(null);
        mFirstNameTextInputLayout.setErrorEnabled(false);
        if (StringUtils.empty(firstName)) {
            mFirstNameTextInputLayout.setError(getResources().getString(R.string.required));
            valid = false;
        }

        mLastNameTextInputLayout.setError(null);
        mLastNameTextInputLayout.setErrorEnabled(false);
        if (StringUtils.empty(lastName)) {
            mLastNameTextInputLayout.setError(getResources().getString(R.string.required));
            valid = false;
        }

        mPhoneNoTextInputLayout.setError(null);
        mPhoneNoTextInputLayout.setErrorEnabled(false);
        // Empty text is reported as required. Non-empty text is judged by the helper's last parsed
        // state, not by phoneNo directly.
        if (StringUtils.empty(phoneNo)) {
            mPhoneNoTextInputLayout.setError(getResources().getString(R.string.required));
            valid = false;
        } else if (!mPhoneNumberHelper.isValid()) {
            mPhoneNoTextInputLayout.setError(getResources().getString(R.string.invalid));
            valid = false;
        }

        mEmailTextInputLayout.setError(null);
        mEmailTextInputLayout.setErrorEnabled(false);
        if (StringUtils.empty(email)) {
            mEmailTextInputLayout.setError(getResources().getString(R.string.required));
            valid = false;
        } else if (!StringUtils.isEmailValid(email)) {
            valid = false;
            mEmailTextInputLayout.setError(getResources().getString(R.string.invalid));
        }

        // Returns with the form still enabled when any check failed.
        if (!valid) {
            return;
        }

        // Disables the inputs before sending, so the values cannot change while the request is
        // pending.
        loading(true);

        // Passes the field's displayed text, so the phone is in the watcher's formatted form.
        proceedWithRequest(firstName, lastName, phoneNo, email);
    }

    /**
     * Receives values that have already passed every check above.
     */
    public void proceedWithRequest(String firstName, String lastName, String phone, String email) {
        // subclasses send the actual request
    }

    /**
     * With sticky delivery, an error posted before this instance subscribed, such as during
     * recreation, still reaches this method.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError apiError) {
        // Only errors for this screen's pending request are handled. When mRequest is null, equals
        // returns false under its contract, so the error is ignored.
        if (apiError.getRequest().equals(mRequest)) {
            loading(false);

            // Cleared so that back and later errors no longer treat the request as pending.
            mRequest = null;

            // An authentication error ends the screen and hands the error back under KEY_ERROR
            // with RESULT_CANCELED. Any other error shows the retry dialog.
            if (ErrorUtils.isAuthenticationError(apiError)) {
                Intent intent = new Intent();
                intent.putExtra("KEY_ERROR", apiError);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            } else {
                showErrorAlert();
            }
        }
    }

    private void checkForOngoingRequestOrUnsavedChanges() {
        // A pending request is handed back under KEY_REQUEST with RESULT_OK, so back never waits
        // for it to finish.
        if (mRequest != null) {
            Intent intent = new Intent();
            intent.putExtra("KEY_REQUEST", mRequest);
            setResult(RESULT_OK, intent);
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

    /**
     * Always false here, so unless a subclass overrides it, back closes immediately with
     * RESULT_CANCELED.
     */
    public boolean hasInputBeenMade() {
        // subclasses report unsaved changes
        return false;
    }

    /**
     * Supplies the error dialog's message; null here.
     */
    public String getErrorMessage() {
        return null;
    }

    private void showErrorAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(getErrorMessage());
        // Retry sits on the negative button and reruns full validation and submission; OK only
        // dismisses the dialog.
        builder.setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                floatingActionButton_OnClick();
            }
        });
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    protected void loading(boolean loading) {
        // Hides the keyboard and moves focus to the background, so no field keeps focus while the
        // inputs are toggled.
        Utils.hideKeyboard(this, mEmailTextInputEditText);
        mBackground.requestFocus();

        // The inputs are enabled exactly when not loading, and the FAB layout shows the matching
        // state.
        ViewCollections.set(mInputViews, Utils.ENABLED, !loading);

        mFabLayout.setLoading(loading);
    }

    private void setTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = s.toString();
                // Reformats on every change. setText would fire this watcher again, so the watcher
                // is detached around the rewrite and reattached after it.
                String phoneNoFormatted = mPhoneNumberHelper.setAndFormat(phoneNo);

                mPhoneNoTextInputEditText.removeTextChangedListener(mTextWatcher);
                mPhoneNoTextInputEditText.setText(phoneNoFormatted);
                // Moves the cursor to the end, since the whole text was replaced.
                mPhoneNoTextInputEditText.setSelection(phoneNoFormatted.length());

                // Only a valid number clears the error; an invalid one leaves any existing message
                // in place.
                if (mPhoneNumberHelper.isValid()) {
                    mPhoneNoTextInputLayout.setError(null);
                    mPhoneNoTextInputLayout.setErrorEnabled(false);
                }

                mPhoneNoTextInputEditText.addTextChangedListener(mTextWatcher);
            }
        };

        mPhoneNoTextInputEditText.addTextChangedListener(mTextWatcher);
    }
}
