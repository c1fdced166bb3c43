package com.renlebex.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.R;
import com.renlebex.model.User;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.ChangePasswordRequest;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of screens that set a new password from a reset link's token
 * (POST /v1/sessions/change_password); the server signs the user in with it. An expired link
 * offers to send another.
 */
public abstract class BaseResetPasswordActivity extends BaseAuthenticationActivity {

    ChangePasswordRequest mChangePasswordRequest;

    /** The new password is set and the user signed in. */
    protected abstract void onPasswordChanged(User user);

    /** The request is over (done or failed); the screen stops showing progress. */
    protected abstract void showLoading(boolean loading);

    protected void changePassword(String password, String repeatedPassword, String resetPasswordToken) {
        if (mChangePasswordRequest != null) {
            return;
        }
        if (!password.equals(repeatedPassword)) {
            AlertUtils.showOkAlert(this, getString(R.string.passwords_dont_match));
            return;
        }
        showLoading(true);
        mChangePasswordRequest = new ChangePasswordRequest(password, repeatedPassword, resetPasswordToken);
        GaloreAPI.execute(mChangePasswordRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(AuthenticationResponse response) {
        if (!response.of(mChangePasswordRequest)) {
            return;
        }
        mChangePasswordRequest = null;
        showLoading(false);
        onPasswordChanged(response.getUser());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(final ApiError error) {
        if (!error.of(mChangePasswordRequest)) {
            super.onApiError(error);
            return;
        }
        mChangePasswordRequest = null;
        showLoading(false);
        handleApiError(error, new Runnable() {
            @Override
            public void run() {
                if ("invalid_password_token".equals(error.getErrorCode())) {
                    // The link has expired: offer to send a new one.
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseResetPasswordActivity.this, R.style.AlertDialogStyle);
                    builder.setMessage(R.string.reset_password_link_expired_send_another);
                    builder.setPositiveButton(R.string.yes_please, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showForgotPasswordDialog(null);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                } else {
                    AlertUtils.showLongToast(StringUtils.notEmpty(error.getErrorMessage())
                            ? error.getErrorMessage() : getString(R.string.general_request_error));
                }
            }
        });
    }
}
