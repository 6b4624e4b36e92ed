// Stand-in for play-services-maps' UiSettings (the real Maps SDK needs Google Play services at run
// time): which of the map's own controls and gestures are on.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean allGesturesEnabled = true;

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public boolean areAllGesturesEnabled() {
        return allGesturesEnabled;
    }
}
