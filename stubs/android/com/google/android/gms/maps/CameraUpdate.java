// Stand-in for play-services-maps' CameraUpdate (the real Maps SDK needs Google Play services at
// run time): a camera move, worked out against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
