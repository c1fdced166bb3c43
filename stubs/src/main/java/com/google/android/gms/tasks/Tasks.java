// Stand-in for Google Play services' Tasks factory: Play services can't be had on this host, so it
// makes tasks that are already finished, with a result or with a failure.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public final class Tasks {

    private Tasks() {
    }

    @NonNull
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    @NonNull
    public static <TResult> Task<TResult> forException(@NonNull Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult mResult;
        private final Exception mException;

        Done(TResult result, Exception exception) {
            mResult = result;
            mException = exception;
        }

        @Override public boolean isComplete() { return true; }

        @Override public boolean isSuccessful() { return mException == null; }

        @Override public boolean isCanceled() { return false; }

        @Override
        public TResult getResult() {
            if (mException != null) throw new IllegalStateException("Task failed", mException);
            return mResult;
        }

        @Override public Exception getException() { return mException; }
    }
}
