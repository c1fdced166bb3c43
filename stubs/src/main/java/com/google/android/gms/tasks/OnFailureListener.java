// Stand-in for Google Play services' OnFailureListener: Play services can't be had on this host.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
