// Stand-in for play-services-maps' OnMapReadyCallback (the real Maps SDK needs Google Play services
// at run time): told the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
