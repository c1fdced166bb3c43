// Stand-in for Branch's BranchError (io.branch.sdk.android:library): Branch's link service can't be
// reached from here.
package io.branch.referral;

public class BranchError {

    private final String mMessage;
    private final int mErrorCode;

    public BranchError(String failMessage, int errorCode) {
        mMessage = failMessage;
        mErrorCode = errorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
