// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks): Play
// services can't be had on this host, so this is a small finished-task model. Listeners are run on
// the main thread, posted as the real one does; activity-scoped ones are dropped once that
// activity is finishing or destroyed.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    @Nullable
    public abstract TResult getResult();

    @Nullable
    public abstract Exception getException();

    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(null, listener);
    }

    @NonNull
    public Task<TResult> addOnCompleteListener(@Nullable Activity activity, @NonNull final OnCompleteListener<TResult> listener) {
        deliver(activity, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    @NonNull
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        return addOnFailureListener(null, listener);
    }

    @NonNull
    public Task<TResult> addOnFailureListener(@Nullable Activity activity, @NonNull final OnFailureListener listener) {
        if (isComplete() && !isSuccessful() && !isCanceled()) {
            deliver(activity, new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(getException());
                }
            });
        }
        return this;
    }

    private static void deliver(@Nullable final Activity activity, final Runnable call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
                call.run();
            }
        });
    }
}
