/*
 * Collects a six-digit confirmation code for a phone number, sends it to the server, and can also
 * ask for the code to be resent. The number and zip come from intent extras set by ScreenBuilder.
 * Every edit goes through ConfirmationCodeHelper, which keeps only digits, cuts them to six and
 * stores the result, and the button checks that stored code before sending ConfirmCodeRequest
 * through GaloreAPI. Results arrive as EventBus events on the main thread: success shows a toast,
 * sets RESULT_OK and finishes, while an ApiError restores the controls and shows a message.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.ViewCollections;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.ConfirmCodeRequest;
import com.renlebex.network.requests.ConfirmMobileRequest;
import com.renlebex.network.responses.ConfirmCodeResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PhoneNumberHelper;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmationCodeActivity extends BaseActivity {
    @BindView(R.id.messageTextView) TextView mMessageTextView;
    @BindView(R.id.confirmationCodeTextInputEditText) TextInputEditText mConfirmationCodeTextInputEditText;
    @BindView(R.id.button) Button mButton;
    @BindView(R.id.buttonProgressBar) ProgressBar mButtonProgressBar;
    /**
     * These views are disabled together while a request is in flight.
     */
    @BindViews({ R.id.confirmationCodeTextInputEditText, R.id.button, R.id.didntGetTheTextTextView})
    List<View> mActionViews;

    /**
     * Holds the last request sent, whether a code check or a resend.
     */
    ApiRequest mRequest;
    TextWatcher mTextWatcher;
    String mPhoneNumber;
    String mZip;
    ConfirmationCodeHelper mConfirmationCodeHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhoneNumber = getIntent().getStringExtra("KEY_PHONE_NUMBER");
        mZip = getIntent().getStringExtra("KEY_ZIP");

        setContentView(R.layout.activity_confirmation_code);
        ButterKnife.bind(this);

        mConfirmationCodeTextInputEditText.requestFocus();

        mConfirmationCodeHelper = new ConfirmationCodeHelper();
        // Syncs the helper with the field's text before the watcher is attached, so the button
        // check has a defined code from the start.
        mConfirmationCodeHelper.setAndFormat(mConfirmationCodeTextInputEditText.getText().toString());

        mMessageTextView.setText(getString(R.string.confirmation_code_message,
                new PhoneNumberHelper().setAndFormat(mPhoneNumber)));

        setTextWatcher();

        ViewUtils.tint(mButtonProgressBar);
    }

    @OnFocusChange(R.id.background)
    public void onBackgroundFocusChange(View view, boolean hasFocus) {
        // Taking focus on the background hides the keyboard.
        if (hasFocus) {
            Utils.hideKeyboard(this, view);
        }
    }

    @OnClick(R.id.button)
    public void button_OnClick() {
        // The code must be exactly six digits, so partial codes never reach the server.
        if (!mConfirmationCodeHelper.isValid()) {
            AlertUtils.showLongToast(R.string.invalid_confirmation_code);
            return;
        }

        loading(true);

        String confirmationCode = mConfirmationCodeHelper.getCode();
        mRequest = new ConfirmCodeRequest(confirmationCode);
        // The tag comes from the caller's name, for analytics.
        mRequest.setTag(MixpanelUtils.getViewTagForMixpanel(getCallerName()));
        GaloreAPI.execute(mRequest);
    }

    @OnClick(R.id.didntGetTheTextTextView)
    public void didntGetTheTextTextView_OnClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(getString(R.string.would_you_like_us_to_resend_the_code_to_number_x,
                new PhoneNumberHelper().setAndFormat(mPhoneNumber)));
        builder.setPositiveButton(R.string.yes_please, new DialogInterface.OnClickListener() {
            // A resend uses the same phone and zip and clears the entered code, which the watcher
            // also resets to empty in the helper; the loading state is not shown for this request.
            @Override public void onClick(DialogInterface dialog, int which) {
                ConfirmMobileRequest request = new ConfirmMobileRequest(mPhoneNumber, mZip);
                GaloreAPI.execute(request);
                mRequest = request;
                mConfirmationCodeTextInputEditText.setText(null);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @OnEditorAction(R.id.confirmationCodeTextInputEditText)
    public boolean confirmationCodeTextInputEditText_OnEditorAction(int actionId) {
        // The keyboard's Done key acts like a button tap, and returning false lets the default
        // editor handling still run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            button_OnClick();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(ConfirmCodeResponse confirmation) {
        loading(false );
        AlertUtils.showShortToast(R.string.thanks);
        // RESULT_OK tells the caller that confirmation succeeded before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        loading(false);
        // Falls back to a generic code error when the server gives no message.
        AlertUtils.showLongToast(StringUtils.notEmpty(error.getErrorMessage()) ?
                error.getErrorMessage() :
                getString(R.string.general_code_error));
    }

    private void setTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                String text = s.toString();
                text = mConfirmationCodeHelper.setAndFormat(text);
                // The watcher is removed while the formatted text is set because setText would
                // otherwise call afterTextChanged again, and the cursor is moved to the end. For
                // example, pasting "12-34 567" leaves "123456".
                mConfirmationCodeTextInputEditText.removeTextChangedListener(mTextWatcher);
                mConfirmationCodeTextInputEditText.setText(text);
                mConfirmationCodeTextInputEditText.setSelection(text.length());
                mConfirmationCodeTextInputEditText.addTextChangedListener(mTextWatcher);
            }
        };

        mConfirmationCodeTextInputEditText.addTextChangedListener(mTextWatcher);
    }

    private void loading(boolean loading) {
        // While loading, the progress bar takes the button's place and all three action views are
        // disabled; false reverses both.
        if (loading) {
            mButtonProgressBar.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);
            ViewCollections.set(mActionViews, Utils.ENABLED, false);
        } else {
            mButtonProgressBar.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
            ViewCollections.set(mActionViews, Utils.ENABLED, true);
        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity startingActivity) {
            super(startingActivity, ConfirmationCodeActivity.class);
            slideUp = true;
        }

        public ScreenBuilder phone(String phoneNumber) {
            intent.putExtra("KEY_PHONE_NUMBER", phoneNumber);
            return this;
        }

        public ScreenBuilder zip(String zip) {
            intent.putExtra("KEY_ZIP", zip);
            return this;
        }
    }

    /**
     * Holds the last formatted code, which starts empty, and judges it valid only at exactly six
     * characters.
     */
    static class ConfirmationCodeHelper {
        String code = "";

        public String setAndFormat(String code) {
            // For example, "a1b2c3d4e5f6g7" normalizes to "1234567" and is cut to "123456"; input
            // with no digits stores and returns an empty string.
            String formattedText = normalize(code);
            if (StringUtils.empty(formattedText)) {
                this.code = "";
                return "";
            }
            if (formattedText.length() > 6) formattedText = formattedText.substring(0, 6);
            this.code = formattedText;
            return formattedText;
        }

        private String normalize(String text) {
            if (StringUtils.empty(text)) return "";

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                // Character.isDigit also accepts non-ASCII decimal digits, and these are kept
                // unchanged.
                if (Character.isDigit(ch)) {
                    sb.append(ch);
                }
            }
            return sb.toString();
        }

        public boolean isValid() {
            return code.length() == 6;
        }

        public String getCode() {
            return code;
        }
    }
}
