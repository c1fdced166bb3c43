// Stand-in for Google Play services' OnCompleteListener: Play services can't be had on this host.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
