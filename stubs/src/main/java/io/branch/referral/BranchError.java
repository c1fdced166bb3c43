// Stand-in for Branch's BranchError (io.branch.sdk.android:library): Branch's link service can't be
// reached from here.
package io.branch.referral;

public class BranchError {

    private final String mMessage;

    public BranchError(String failMessage) {
        mMessage = failMessage;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
