/*
 * Runs the sign-in screen as a sequence of phases (choose a method, check the email, log in, sign
 * up, confirm an account, reset the password), keeping the current phase and email here and
 * telling the view which step to show. create reads the starting phase, email, reset token and
 * prefilled form values from the launching intent; init then pushes them into the view, and
 * save/restore carry phase, email, token and the pending request across recreation. Each user
 * action builds an API request, executes it through GaloreAPI, keeps it in mRequest and shows a
 * loading indicator. EventBus handlers on the main thread act only on replies matching mRequest,
 * clear it, and either move to another phase, show an alert or hand the user to the view to
 * finish.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.renlebex.ExploreApp;
import com.renlebex.model.User;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.AccountSetupRequest;
import com.renlebex.network.requests.AuthenticationRequest;
import com.renlebex.network.requests.ChangePasswordRequest;
import com.renlebex.network.requests.CheckEmailRequest;
import com.renlebex.network.requests.FacebookAuthenticationRequest;
import com.renlebex.network.requests.ResetPasswordRequest;
import com.renlebex.network.responses.AuthenticationResponse;
import com.renlebex.network.responses.CheckEmailResponse;
import com.renlebex.network.responses.ResetPasswordResponse;
import com.renlebex.ui.mvp.contracts.SignInMvpContract;
import com.renlebex.util.Key;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.SignInPhase;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInPresenterImpl extends SignInMvpContract.Presenter {

	/**
	 * Login accepts 6-character passwords while every other phase requires 8;
	 * minimumPasswordLength picks between them by the current phase.
	 */
	private static final int MIN_LOGIN_PASSWORD_LENGTH = 6;
	private static final int MIN_SIGNUP_PASSWORD_LENGTH = 8;

	/**
	 * Current step of the flow; set from the intent or saved state and changed by user actions and
	 * by the check-email reply.
	 */
	private SignInPhase mPhase;
	private String mEmail;

	private String mIntentSuppliedFirstName;
	private String mIntentSuppliedLastName;
	private String mIntentSuppliedPassword;

	/**
	 * Comes from the intent or from a check-email reply of type 3 or 4; confirmAccount and
	 * setNewPassword both send it to the server.
	 */
	private String mResetPasswordToken;

	@Override
	protected void create(@NonNull Intent intent) {

		// Starting phase when the intent carries no KEY_PHASE extra.
		mPhase = SignInPhase.AUTHENTICATION_CHOICE;
		if (intent.getSerializableExtra("KEY_PHASE") != null) {
			mPhase = (SignInPhase)intent.getSerializableExtra("KEY_PHASE");
		}

		// Last stored email is the fallback, replaced by a KEY_EMAIL extra when one is present.
		mEmail = PrefsUtils.getString(Key.LAST_KNOWN_EMAIL);
		if (intent.getStringExtra("KEY_EMAIL") != null) {
			mEmail = intent.getStringExtra("KEY_EMAIL");
		}

		mResetPasswordToken = intent.getStringExtra("KEY_RESET_PASSWORD_TOKEN");

		mIntentSuppliedFirstName = intent.getStringExtra("KEY_FIRST_NAME");
		mIntentSuppliedLastName = intent.getStringExtra("KEY_LAST_NAME");
		mIntentSuppliedPassword = intent.getStringExtra("KEY_PASSWORD");
	}

	@Override
	protected void init() {

		mView.setEmail(mEmail);
		mView.setName(mIntentSuppliedFirstName, mIntentSuppliedLastName);
		mView.setPassword(mIntentSuppliedPassword);

		switch (mPhase) {
			case AUTHENTICATION_CHOICE:
				mView.showAuthenticationMethodChoice();
				break;
			case LOGIN:
				mView.showLoginPhase();
				break;
			case SIGN_UP:
				mView.showSignUpPhase();
				break;
			case CREATE_ACCOUNT:
				mView.showConfirmAccountPhase();
				break;
			case RESET_PASSWORD:
				mView.showResetPasswordPhase();
				break;
		}
	}

	@Override
	protected void restore(@NonNull Bundle savedState) {

		// Phase and pending request are read back first so the matching step is shown and, if a
		// request was still pending, its loading indicator is shown again.
		mPhase = (SignInPhase)savedState.getSerializable("phase");
		mRequest = (ApiRequest)savedState.getSerializable("request");

		mEmail = savedState.getString("email");
		mResetPasswordToken = savedState.getString("resetPasswordToken");

		switch (mPhase) {
			case AUTHENTICATION_CHOICE:
				mView.showAuthenticationMethodChoice();
				break;
			case LOGIN:
				mView.showLoginPhase();
				break;
			case SIGN_UP:
				mView.showSignUpPhase();
				break;
			case CREATE_ACCOUNT:
				mView.showConfirmAccountPhase();
				break;
			case RESET_PASSWORD:
				mView.showResetPasswordPhase();
				break;
			case EMAIL_CHECK:
				mView.showEmailPhase();
				break;
		}

		// Facebook sign-in has its own loading indicator; every other pending request uses the
		// button spinner.
		if (mRequest != null) {
			if (mRequest instanceof FacebookAuthenticationRequest) {
				mView.showFacebookLoading();
			}
			else {
				mView.showButtonLoading();
			}
		}
	}

	@Override
	public void save(@NonNull Bundle bundle) {
		bundle.putSerializable("phase", mPhase);
		bundle.putString("email", mEmail);
		bundle.putString("resetPasswordToken", mResetPasswordToken);
		// Stored so restore can put the pending request back into mRequest and re-show its loading
		// state.
		bundle.putSerializable("request", mRequest);
	}

	@Override
	public void userOptedForSignInWithEmail() {
		mPhase = SignInPhase.EMAIL_CHECK;
		mView.showEmailPhase();
	}

	@Override
	public int minimumPasswordLength() {
		if (mPhase == SignInPhase.LOGIN) {
			return MIN_LOGIN_PASSWORD_LENGTH;
		}
		return MIN_SIGNUP_PASSWORD_LENGTH;
	}

	@Override
	public void checkEmail(String email) {

		// Kept in mRequest so the CheckEmailResponse handler accepts this reply and ignores
		// others.
		mRequest = new CheckEmailRequest(email);
		GaloreAPI.execute(mRequest);
		mView.showButtonLoading();
	}

	@Override
	public void login(@NonNull String password, @NonNull String eventBusTag) {

		User user = new User();
		user.setEmail(mEmail);
		user.setPassword(password);

		AuthenticationRequest request = new AuthenticationRequest();
		request.setTag(MixpanelUtils.getViewTagForMixpanel(eventBusTag));
		request.setPromo(PrefsUtils.getString(Key.BRANCH_PROMO));
		request.setUser(user);
		GaloreAPI.execute(request);
		// Stored after execute; the response and error handlers act only when the reply matches
		// mRequest.
		mRequest = request;

		mView.showButtonLoading();
	}

	@Override
	public void signup(@NonNull String firstName, @NonNull String lastName, @NonNull String password, @NonNull String eventBusTag) {

		User user = new User();
		user.setFirstName(firstName);
		user.setLastName(lastName);
		user.setEmail(mEmail);
		user.setPassword(password);

		AuthenticationRequest request = new AuthenticationRequest();
		request.setTag(MixpanelUtils.getViewTagForMixpanel(eventBusTag));
		request.setSignup(true);
		// -1 marks "no sharer stored", so the sharer id is sent only when a real value was saved.
		if (PrefsUtils.getLong(Key.BRANCH_SHARER_ID, -1L) != -1L) {
			request.setSharerId(PrefsUtils.getLong(Key.BRANCH_SHARER_ID, -1L));
		}
		request.setSharerDeviceIdentifier(PrefsUtils.getString(Key.BRANCH_SHARER_DEVICE_IDENTIFIER));
		request.setRecipientDeviceIdentifier(PrefsUtils.getString(Key.DEVICE_ID));
		request.setChannel(PrefsUtils.getString(Key.BRANCH_INITIAL_SHARE_SOURCE_CHANNEL));
		request.setPromo(PrefsUtils.getString(Key.BRANCH_PROMO));
		request.setUser(user);
		GaloreAPI.execute(request);
		mRequest = request;

		mView.showButtonLoading();
	}

	@Override
	public void confirmAccount(@NonNull String firstName, @NonNull String lastName, @NonNull String email, @NonNull String password) {

		// Without a token nothing is sent and no loading is shown; the problem is only recorded to
		// Crashlytics.
		if (!StringUtils.notEmpty(mResetPasswordToken)) {
			FirebaseCrashlytics.getInstance().recordException(new Exception("User tried to confirm account but we do not have reset password token!"));
			return;
		}

		User user = new User();
		user.setFirstName(firstName);
		user.setLastName(lastName);
		user.setEmail(email);
		user.setPassword(password);
		// The form gives one password, so it is also sent as its own confirmation.
		user.setPasswordConfirmation(password);

		mRequest = new AccountSetupRequest(user, mResetPasswordToken);
		GaloreAPI.execute(mRequest);
		mView.showButtonLoading();
	}

	@Override
	public void resetPassword(@NonNull String email) {

		// Not stored in mRequest and shows no loading; its reply goes to the ResetPasswordResponse
		// handler and its error to the last branch of onApiError, which matches by request type
		// instead.
		GaloreAPI.execute(new ResetPasswordRequest(email));
	}

	@Override
	public void authenticateWithFacebook(@NonNull AccessToken accessToken, @NonNull String eventBusTag) {

		FacebookAuthenticationRequest request = new FacebookAuthenticationRequest(accessToken);
		request.setTag(MixpanelUtils.getViewTagForMixpanel(eventBusTag));
		GaloreAPI.execute(request);
		mRequest = request;
		mView.showFacebookLoading();
	}

	@Override
	public void resetPasswordNoAccountSwitchToSignUp(@NonNull String email) {

		// Moves straight to sign-up with the given email, updating both the stored email and the
		// view.
		mEmail = email;
		mPhase = SignInPhase.SIGN_UP;
		mView.setEmail(mEmail);
		mView.showSignUpPhase();
	}

	@Override
	public void setNewPassword(@NonNull String password, @NonNull String passwordConfirmation) {

		// If the token has expired, onApiError sees "invalid_password_token" and returns the user
		// to the reset-password phase.
		mRequest = new ChangePasswordRequest(password, passwordConfirmation, mResetPasswordToken);
		GaloreAPI.execute(mRequest);
		mView.showButtonLoading();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApiResponse(@NonNull CheckEmailResponse response) {

		// Replies to other requests are ignored; clearing mRequest marks nothing as pending
		// anymore.
		if (response.of(mRequest)) {
			mRequest = null;

			mEmail = response.getEmail();

			// Server type 1 leads to sign-up, 2 to login, 3 or 4 to account confirmation with the
			// returned reset token; any other value is only logged and the phase stays as it was.
			switch (response.getAuthenticationType()) {
				case 1: {
					mPhase = SignInPhase.SIGN_UP;
					mView.showSignUpPhase();
					break;
				}
				case 2: {
					mPhase = SignInPhase.LOGIN;
					mView.showLoginPhase();
					break;
				}
				case 3:
				case 4: {
					mPhase = SignInPhase.CREATE_ACCOUNT;
					mResetPasswordToken = response.getResetPasswordToken();
					mView.showConfirmAccountPhase();
					break;
				}
				default: {
					FirebaseCrashlytics.getInstance().recordException(new Exception(String.format(Locale.US, "Unrecognized authentication type %1$d for email %2$s", response.getAuthenticationType(), response.getEmail())));
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApiResponse(@NonNull AuthenticationResponse response) {

		if (response.of(mRequest)) {
			mRequest = null;

			// A reply without a user is logged and dropped; mRequest is already cleared.
			if (response.getUser() == null) {
				FirebaseCrashlytics.getInstance().recordException(new Exception("authentication response has no user in it"));
				return;
			}

			// Promo is cleared only after a successful authentication that returned a user.
			PrefsUtils.setString(Key.BRANCH_PROMO, null);
			// A referral needs both a sharer and a recipient credit to be shown; otherwise a user
			// credit alert is tried, and with neither the view checks the phone and finishes
			// directly.
			if (response.getReferral() != null && response.getReferral().getSharer() != null && response.getReferral().getRecipientCredit() != null) {
				mView.showReferralAlertThenCheckPhoneAndFinish(response.getUser(), response.getReferral());
			}
			else if (response.getUserCredit() != null) {
				mView.showUserCreditAlertThenCheckPhoneAndFinish(response.getUser(), response.getUserCredit());
			}
			else {
				mView.checkPhoneAndFinish(response.getUser());
			}
		}
	}

	/**
	 * Priority 2 makes this subscriber receive the event before lower-priority ones on the bus; it
	 * marks the response consumed and shows its own message only when the Gmail app is installed.
	 */
	@Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
	public void onApiResponse(@NonNull ResetPasswordResponse response) {

		if (Utils.isGmailAppInstalled(ExploreApp.CONTEXT)) {
			response.consumed();
			mView.resetPasswordHelpOnTheWay();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApiError(@NonNull ApiError apiError) {

		// For the pending request, known error codes get a specific alert and return early;
		// everything else falls through to the generic error alert.
		if (apiError.of(mRequest)) {
			mRequest = null;
			if (apiError.getRequest() instanceof AuthenticationRequest) {
				if ("invalid_password".equals(apiError.getErrorCode())) {
					mView.showWrongPasswordAlert();
					return;
				}
			}
			else if (apiError.getRequest() instanceof FacebookAuthenticationRequest) {
				if ("FACEBOOK_ERROR_NO_EMAIL".equals(apiError.getErrorCode())) {
					mView.showDidNotGetEmailFromFacebookAlert();
					// Both Facebook failures send the user back to choosing an authentication
					// method.
					mView.showAuthenticationMethodChoice();
					return;
				}
				else {
					mView.showFacebookAuthenticateFailedAlert();
					mView.showAuthenticationMethodChoice();
					return;
				}
			}
			else if (apiError.getRequest() instanceof ChangePasswordRequest) {
				// this error likely caused by the reset password link expiring
				if ("invalid_password_token".equals(apiError.getErrorCode())) {
					mView.showExpiredResetPasswordLink();
					mView.showResetPasswordPhase();
					return;
				}
			}
			else if (apiError.getRequest() instanceof AccountSetupRequest) {
			}
			// Reached by unhandled codes of any pending request, including every account-setup
			// error.
			mView.showErrorAlert(apiError.getErrorMessage());
		}
		else if (apiError.getRequest() instanceof ResetPasswordRequest) {
			if ("invalid_email".equals(apiError.getErrorCode())) {
				ResetPasswordRequest resetPasswordRequest = (ResetPasswordRequest)apiError.getRequest();
				mView.showResetPasswordEmailNoAccountDoYouWantToSignUpAlert(resetPasswordRequest.getEmail());
			}
		}
	}
}
