package following.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;

import java.util.List;

import nu.veldezo.event_core.data.model.Profile;

/**
 * The target must be an f0_2 for every type, or the cast throws. The type decides how each
 * observed value is written.
 */
public final class ApplyObserver implements g0_2 {
    // Selects how an observed value is written to the target
    public final int type;
    public final d0_2 target;

    public ApplyObserver(d0_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.lifecycle.g0_2
    public final void a(Object obj) {
        switch(this.type) {
            case 0:
                f0_2 liveData = (f0_2) this.target;
                // Writes true for an empty list. A null list would throw.
                liveData.m(Boolean.valueOf(((List) obj).isEmpty()));
                return;
            case 1:
                f0_2 liveData2 = (f0_2) this.target;
                Profile profile = (Profile) obj;
                liveData2.m(profile);
                return;
            default:
                // Writes true for any non-null value, including 0L, and false only for null.
                f0_2 liveData3 = (f0_2) this.target;
                Long value = (Long) obj;
                boolean present = true;
                if (value == null) {
                    present = false;
                }
                liveData3.m(Boolean.valueOf(present));
                return;
        }
    }
}
