// Stand-in for play-services-location's LocationServices (the real library needs Google Play
// services at run time): hands out a FusedLocationProviderClient backed by Android's
// LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
