package com.renlebex.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.ResetPasswordRequest;
import com.renlebex.network.responses.ResetPasswordResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of screens that sign the user in: the "forgot password" step. It asks for the email,
 * sends the reset link (POST /v1/sessions/reset_password) and tells the user it is on its way,
 * offering Gmail when it is installed.
 */
public abstract class BaseAuthenticationActivity extends BaseActivity {

    ResetPasswordRequest mResetPasswordRequest;

    /** Asks for the email to send the reset link to, starting from the given one. */
    protected void showForgotPasswordDialog(String email) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_edit_text_alert_dialog_email, null);
        final TextInputEditText emailEditText = view.findViewById(R.id.emailTextInputEditText);
        emailEditText.setText(email);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.reset_password);
        builder.setView(view);
        builder.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String typed = emailEditText.getText() != null ? emailEditText.getText().toString().trim() : "";
                if (StringUtils.isEmailValid(typed)) {
                    sendPasswordResetEmail(typed);
                } else {
                    AlertUtils.showLongToast(R.string.invalid_email);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    protected void sendPasswordResetEmail(String email) {
        if (mResetPasswordRequest != null && GaloreAPI.isRequestOngoing(mResetPasswordRequest)) {
            return;
        }
        mResetPasswordRequest = new ResetPasswordRequest(email);
        GaloreAPI.execute(mResetPasswordRequest);
    }

    /** Ahead of the app's own toast (priority 0), so this screen tells the user itself. */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ResetPasswordResponse response) {
        if (!response.of(mResetPasswordRequest)) {
            return;
        }
        mResetPasswordRequest = null;
        response.consumed();
        if (Utils.isGmailAppInstalled(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            builder.setMessage(R.string.reset_password_email_sent);
            builder.setPositiveButton(R.string.open_gmail, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Utils.openGmailApp(BaseAuthenticationActivity.this);
                }
            });
            builder.setNegativeButton(R.string.ok, null);
            builder.show();
        } else {
            AlertUtils.showLongToast(R.string.reset_password_email_sent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (!error.of(mResetPasswordRequest)) {
            return;
        }
        String email = mResetPasswordRequest.getEmail();
        mResetPasswordRequest = null;
        if ("invalid_email".equals(error.getErrorCode())) {
            AlertUtils.showOkAlert(this, getString(R.string.we_could_not_find_account_for_x, email));
        } else {
            AlertUtils.showLongToast(StringUtils.notEmpty(error.getErrorMessage())
                    ? error.getErrorMessage() : getString(R.string.general_request_error));
        }
    }
}
