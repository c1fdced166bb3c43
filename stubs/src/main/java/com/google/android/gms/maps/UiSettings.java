// Stand-in for Google Maps' UiSettings: Play services can't be had on this host. The stand-in map
// draws no toolbar, so there is none to turn off.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
