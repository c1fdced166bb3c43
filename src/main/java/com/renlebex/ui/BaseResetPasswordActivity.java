package com.renlebex.ui;

import com.renlebex.R;
import com.renlebex.model.User;
import com.renlebex.network.ApiError;
import com.renlebex.network.requests.ChangePasswordRequest;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of screens that set a new password from a reset link's token
 * (POST /v1/sessions/change_password); the server signs the user in with it. The subclass sends
 * the request as mChangePasswordRequest.
 */
public abstract class BaseResetPasswordActivity extends BaseAuthenticationActivity {

    ChangePasswordRequest mChangePasswordRequest;

    /** The new password is set and the user signed in. */
    protected abstract void onPasswordChanged(User user);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(AuthenticationResponse response) {
        if (!response.of(mChangePasswordRequest)) {
            return;
        }
        mChangePasswordRequest = null;
        onPasswordChanged(response.getUser());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (!error.of(mChangePasswordRequest)) {
            super.onApiError(error);
            return;
        }
        mChangePasswordRequest = null;
        AlertUtils.showLongToast(StringUtils.notEmpty(error.getErrorMessage())
                ? error.getErrorMessage() : getString(R.string.general_request_error));
    }
}
