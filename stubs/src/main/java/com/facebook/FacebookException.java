// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-core):
// Facebook's sign-in service can't be reached from here.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
