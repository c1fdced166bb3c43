// Stand-in for Google Play services' GooglePlayServicesRepairableException: Play services can't be
// had on this host; declared by AdvertisingIdClient as the real one is.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
