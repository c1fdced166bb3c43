// Stand-in for Google Play services' Tasks factory: Play services can't be had on this host, so it
// makes tasks that are already finished with their result.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public final class Tasks {

    private Tasks() {
    }

    @NonNull
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult mResult;

        Done(TResult result) {
            mResult = result;
        }

        @Override public boolean isSuccessful() { return true; }

        @Override
        public TResult getResult() {
            return mResult;
        }
    }
}
