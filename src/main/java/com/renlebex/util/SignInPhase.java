package com.renlebex.util;

/**
 * The steps of the sign-in screen.
 */
public enum SignInPhase {
    /** Choose email or Facebook. */
    AUTHENTICATION_CHOICE,
    /** Enter the email, which the server checks. */
    EMAIL_CHECK,
    /** Known email: enter the password. */
    LOGIN,
    /** New email: names and a password. */
    SIGN_UP,
    /** Account made for the user (by a provider or a gift card): confirm it and set a password. */
    CREATE_ACCOUNT,
    /** From a reset link: set a new password. */
    RESET_PASSWORD
}
