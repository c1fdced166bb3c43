/*
 * Declares the view and presenter pair for a sign-in flow of several steps. The user picks email
 * or Facebook. The email path checks an address and then moves to a login, sign-up,
 * account-confirmation or password-reset phase, each shown by its own view method. Success ends in
 * checkPhoneAndFinish, either directly or after an alert about a referral or user credit. Wrong
 * passwords, expired reset links and other errors surface as alerts.
 */
package com.renlebex.ui.mvp.contracts;

import com.facebook.AccessToken;
import com.renlebex.model.Referral;
import com.renlebex.model.User;
import com.renlebex.model.UserCredit;
import com.renlebex.ui.mvp.MvpPresenter;
import com.renlebex.ui.mvp.MvpView;

public class SignInMvpContract {
    public interface View extends MvpView {
        void showAuthenticationMethodChoice();
        void showFacebookLoading();
        void showEmailPhase();
        void showLoginPhase();
        void showSignUpPhase();
        void showConfirmAccountPhase();
        void showResetPasswordPhase();
        void setEmail(String email);
        void setPassword(String password);
        void setName(String firstName, String lastName);
        void showWrongPasswordAlert();
        void resetPasswordHelpOnTheWay();
        void showExpiredResetPasswordLink();
        void showDidNotGetEmailFromFacebookAlert();
        void showResetPasswordEmailNoAccountDoYouWantToSignUpAlert(String email);
        void showFacebookAuthenticateFailedAlert();
        /**
         * The referral and credit variants show their alert before carrying on to the same phone
         * check and finish as checkPhoneAndFinish.
         */
        void showReferralAlertThenCheckPhoneAndFinish(User user, Referral referral);
        void showUserCreditAlertThenCheckPhoneAndFinish(User user, UserCredit userCredit);
        void checkPhoneAndFinish(User user);
        void showErrorAlert(String error);
        void showButtonLoading();
    }
    public static abstract class Presenter extends MvpPresenter<View> {
        public abstract void userOptedForSignInWithEmail();
        public abstract void authenticateWithFacebook(AccessToken accessToken, String userId);
        public abstract void checkEmail(String email);
        public abstract void resetPassword(String email);
        public abstract void confirmAccount(String firstName, String lastName, String email, String password);
        public abstract void login(String email, String password);
        public abstract void signup(String firstName, String lastName, String email, String password);
        /**
         * Pairs with the alert that offers sign-up when a reset is requested for an email with no
         * account.
         */
        public abstract void resetPasswordNoAccountSwitchToSignUp(String email);
        public abstract void setNewPassword(String password, String confirmPassword);
        /**
         * Exposes the password length bound so the view can check input against the same number.
         */
        public abstract int minimumPasswordLength();

    }
}
