// Stand-in for play-services-location's LocationCallback (the real library needs Google Play
// services at run time): receives the locations that FusedLocationProviderClient delivers.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
