// Stand-in for Google Play services' FusedLocationProviderClient: Play services (and a location
// fix) can't be had on this host. The last location is whatever a run or a test set with
// setLastLocation - none by default, as on a device without a cached fix.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private static volatile Location sLastLocation;

    private final Context mContext;

    FusedLocationProviderClient(Context context) {
        mContext = context;
    }

    /** Test/run hook: the fix that getLastLocation gives from now on (null: none). */
    public static void setLastLocation(@Nullable Location location) {
        sLastLocation = location == null ? null : new Location(location);
    }

    /** Needs a location permission, as the real one does (SecurityException otherwise). */
    @NonNull
    public Task<Location> getLastLocation() {
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
        }
        Location last = sLastLocation;
        return Tasks.forResult(last == null ? null : new Location(last));
    }
}
