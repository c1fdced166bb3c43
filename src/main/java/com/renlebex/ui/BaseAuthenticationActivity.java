package com.renlebex.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.requests.ResetPasswordRequest;
import com.renlebex.network.responses.ResetPasswordResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of screens that sign the user in: the answer to the "forgot password" request
 * (POST /v1/sessions/reset_password) that the subclass sends as mResetPasswordRequest. It tells
 * the user the link is on its way, offering Gmail when it is installed.
 */
public abstract class BaseAuthenticationActivity extends BaseActivity {

    ResetPasswordRequest mResetPasswordRequest;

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
