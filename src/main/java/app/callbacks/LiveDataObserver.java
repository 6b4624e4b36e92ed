package app.callbacks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;

import model.EventFilter;
import app.room.entity.FavouriteEventsEntity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that copies values into the `source` live data. Kind 0 relays an EventFilter. Any other
 * kind relays the favourites list out of a FavouriteEventsEntity.
 */
public final class LiveDataObserver implements Observer {

    public final int kind;

    public final LiveData source;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List favourites;
        switch (kind) {
            case 0:
                MutableLiveData liveData = (MutableLiveData) this.source;
                EventFilter filter = (EventFilter) obj;
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                // A null filter is replaced by a default EventFilter, built the same way as on
                // reset, so null is never relayed.
                if (filter == null) {
                    filter = new EventFilter();
                }
                liveData.setValue(filter);
                return;
            default:
                MutableLiveData liveData2 = (MutableLiveData) this.source;
                FavouriteEventsEntity favouritesState = (FavouriteEventsEntity) obj;
                Intrinsics.checkNotNullParameter(liveData2, "$this_apply");
                // A null state and a state with a null list both fall back to an empty list.
                if (favouritesState == null || (favourites = favouritesState.events) == null) {
                    favourites = CollectionsKt.emptyList();
                }
                liveData2.setValue(favourites);
                return;
        }
    }

    public LiveDataObserver(LiveData source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
