// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks): Play
// services can't be had on this host, so this is a small finished-task model: a task has its
// result and never fails. Listeners are run on the main thread, posted as the real one does;
// activity-scoped ones are dropped once that activity is finishing or destroyed.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    @Nullable
    public abstract TResult getResult();

    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(null, listener);
    }

    @NonNull
    public Task<TResult> addOnCompleteListener(@Nullable final Activity activity, @NonNull final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    /** A finished task that has its result never calls a failure listener. */
    @NonNull
    public Task<TResult> addOnFailureListener(@Nullable Activity activity, @NonNull OnFailureListener listener) {
        return this;
    }
}
