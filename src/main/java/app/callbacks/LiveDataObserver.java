package app.callbacks;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;

import java.util.List;

import kotlin.collections.r_2;

import models.EventFilter;
import models.FavouritesState;
import runtime.Checks;

/**
 * Observer that copies values into the `source` live data. Kind 0 relays an EventFilter. Any other
 * kind relays the favourites list out of a FavouritesState.
 */
public final class LiveDataObserver implements g0_2 {

    public final int kind;

    public final d0_2 source;

    @Override // androidx.lifecycle.g0_2
    public final void a(Object obj) {
        List favourites;
        switch (kind) {
            case 0:
                f0_2 liveData = (f0_2) this.source;
                EventFilter filter = (EventFilter) obj;
                Checks.checkNotNullParameter(liveData, "$this_apply");
                // A null filter is replaced by a default EventFilter, built the same way as on
                // reset, so null is never relayed.
                if (filter == null) {
                    filter = new EventFilter(null, null, null, null, null, null, null, 2047);
                }
                liveData.m(filter);
                return;
            default:
                f0_2 liveData2 = (f0_2) this.source;
                FavouritesState favouritesState = (FavouritesState) obj;
                Checks.checkNotNullParameter(liveData2, "$this_apply");
                // A null state and a state with a null list both fall back to r_2.m.
                if (favouritesState == null || (favourites = favouritesState.favourites) == null) {
                    favourites = r_2.m;
                }
                liveData2.m(favourites);
                return;
        }
    }

    public LiveDataObserver(d0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
