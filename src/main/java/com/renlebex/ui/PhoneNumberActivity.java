/*
 * Validates a phone number and zip, sends them as a ConfirmMobileRequest and waits on the event
 * bus for the matching result. A success opens ConfirmationCodeActivity with the values that were
 * sent, and an error is shown on the form. Only one request is in flight at a time; it is held in
 * mRequest, and loading locks the form until it returns. PhoneNumberHelper keeps the number as
 * typed: the text watcher reformats the field on every edit, and sendPhoneNumber reads validity
 * and the final number from the helper.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.ConfirmMobileRequest;
import com.renlebex.network.responses.SuccessApiResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.PhoneNumberHelper;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks for the user's mobile number and zip, sends them (the server texts a code) and then opens
 * the code screen. The confirmed number finishes this screen with RESULT_OK.
 */
public class PhoneNumberActivity extends BaseActivity {
    /**
     * Ties the code screen's result in onActivityResult to the start in onApiResponse.
     */
    private static final int REQUEST_CONFIRMATION_CODE = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phoneNoTextInputLayout)
    TextInputLayout mPhoneNoTextInputLayout;
    @BindView(R.id.phoneNoTextInputEditText)
    TextInputEditText mPhoneNoTextInputEditText;
    @BindView(R.id.zipTextInputLayout)
    TextInputLayout mZipTextInputLayout;
    @BindView(R.id.zipTextInputEditText)
    TextInputEditText mZipTextInputEditText;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.buttonProgressBar)
    ProgressBar mButtonProgressBar;

    /**
     * Holds the last text given to setAndFormat, and isValid and getPhoneNumber answer for that
     * text, so every change to the phone field must pass through it.
     */
    PhoneNumberHelper mPhoneNumberHelper = new PhoneNumberHelper();
    TextWatcher mTextWatcher;
    /**
     * The request in flight, or null when idle; it is also used to pick this screen's replies off
     * the event bus.
     */
    ApiRequest mRequest;
    String mPhoneNumber;
    String mZip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.phone_number);

        ViewUtils.tint(mButtonProgressBar);

        // The stored phone is filled in only on a fresh start; after recreation the field already
        // holds what the user typed.
        if (savedInstanceState == null && StringUtils.notEmpty(UserLocalData.getPhone())) {
            mPhoneNoTextInputEditText.setText(UserLocalData.getPhone());
        }
        // Runs the current text through the helper so that its state and the field agree. The
        // watcher is attached afterwards, so these setText calls do not trigger it.
        mPhoneNoTextInputEditText.setText(mPhoneNumberHelper.setAndFormat(mPhoneNoTextInputEditText.getText().toString()));
        setTextWatcher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled code screen leaves this one open so the number can be edited.
        if (requestCode == REQUEST_CONFIRMATION_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.button)
    public void button_OnClick() {
        sendPhoneNumber();
    }

    @OnEditorAction(R.id.zipTextInputEditText)
    public boolean zipTextInputEditText_OnEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendPhoneNumber();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(SuccessApiResponse response) {
        // Replies to other requests on the bus are ignored.
        if (!response.of(mRequest)) {
            return;
        }
        // Cleared before moving on so that a later tap can send again.
        mRequest = null;
        loading(false);
        new ConfirmationCodeActivity.ScreenBuilder(this)
                .phone(mPhoneNumber)
                .zip(mZip)
                .start(REQUEST_CONFIRMATION_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(final ApiError error) {
        if (!error.of(mRequest)) {
            return;
        }
        mRequest = null;
        loading(false);
        // The Runnable holds this screen's own handling. An invalid_zip code goes on the zip
        // field; anything else becomes a long toast with the server's message, or a generic one
        // when that message is empty.
        handleApiError(error, new Runnable() {
            @Override
            public void run() {
                if ("invalid_zip".equals(error.getErrorCode())) {
                    mZipTextInputLayout.setError(getString(R.string.invalid_zip));
                } else {
                    AlertUtils.showLongToast(StringUtils.notEmpty(error.getErrorMessage())
                            ? error.getErrorMessage() : getString(R.string.general_request_error));
                }
            }
        });
    }

    void sendPhoneNumber() {
        // Ignores sends while a request is pending, so pressing Done and then the button cannot
        // send twice.
        if (mRequest != null) {
            return;
        }
        // Both fields are checked before returning, so both errors can show at once; each reads
        // required when its field is empty and invalid otherwise.
        boolean valid = true;
        mPhoneNoTextInputLayout.setError(null);
        if (!mPhoneNumberHelper.isValid()) {
            mPhoneNoTextInputLayout.setError(getString(StringUtils.empty(mPhoneNoTextInputEditText.getText())
                    ? R.string.required : R.string.invalid));
            valid = false;
        }
        String zip = mZipTextInputEditText.getText().toString().trim();
        mZipTextInputLayout.setError(null);
        if (!StringUtils.isZipValid(zip)) {
            mZipTextInputLayout.setError(getString(StringUtils.empty(zip) ? R.string.required : R.string.invalid));
            valid = false;
        }
        if (!valid) {
            return;
        }

        // Kept so that onApiResponse hands the sent values on to the code screen.
        mPhoneNumber = mPhoneNumberHelper.getPhoneNumber();
        mZip = zip;
        Utils.hideKeyboard(this, mZipTextInputEditText);
        loading(true);
        mRequest = new ConfirmMobileRequest(mPhoneNumber, mZip);
        GaloreAPI.execute(mRequest);
    }

    private void loading(boolean loading) {
        // Swaps the button for its spinner and disables both inputs until onApiResponse or
        // onApiError calls this with false.
        mButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        mButtonProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mPhoneNoTextInputEditText.setEnabled(!loading);
        mZipTextInputEditText.setEnabled(!loading);
    }

    private void setTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Every edit is reformatted and the cursor is put at the end. Errors are only cleared
            // here, never set, so a partial number shows no error until the next send.
            @Override public void afterTextChanged(Editable s) {
                String formatted = mPhoneNumberHelper.setAndFormat(s.toString());
                // Removed around setText, which would otherwise call this watcher again.
                mPhoneNoTextInputEditText.removeTextChangedListener(mTextWatcher);
                mPhoneNoTextInputEditText.setText(formatted);
                mPhoneNoTextInputEditText.setSelection(formatted.length());
                mPhoneNoTextInputEditText.addTextChangedListener(mTextWatcher);
                if (mPhoneNumberHelper.isValid()) {
                    mPhoneNoTextInputLayout.setError(null);
                }
            }
        };
        mPhoneNoTextInputEditText.addTextChangedListener(mTextWatcher);
    }

    /**
     * Starts this screen through BaseScreenBuilder with no extras.
     */
    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, PhoneNumberActivity.class);
        }
    }
}
