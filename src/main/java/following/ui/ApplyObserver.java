package following.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import nu.veldezo.event_core.data.model.Profile;

/**
 * The target must be a MutableLiveData for every type, or the cast throws. The type decides how each
 * observed value is written.
 */
public final class ApplyObserver implements Observer {
    // Selects how an observed value is written to the target
    public final int type;
    public final LiveData target;

    public ApplyObserver(LiveData target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch(this.type) {
            case 0:
                MutableLiveData liveData = (MutableLiveData) this.target;
                // Writes true for an empty list. A null list would throw.
                liveData.setValue(Boolean.valueOf(((List) obj).isEmpty()));
                return;
            case 1:
                MutableLiveData liveData2 = (MutableLiveData) this.target;
                Profile profile = (Profile) obj;
                liveData2.setValue(profile);
                return;
            default:
                // Writes true for any non-null value, including 0L, and false only for null.
                MutableLiveData liveData3 = (MutableLiveData) this.target;
                Long value = (Long) obj;
                boolean present = true;
                if (value == null) {
                    present = false;
                }
                liveData3.setValue(Boolean.valueOf(present));
                return;
        }
    }
}
