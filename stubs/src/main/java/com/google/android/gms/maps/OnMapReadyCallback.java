// Stand-in for Google Maps' OnMapReadyCallback: Play services can't be had on this host.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
