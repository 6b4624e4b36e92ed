/*
 * Serves two MainActivity LiveData streams, chosen by kind. Kind 0 forwards each Event, null
 * included, to MainActivity.handleEvent. Any other kind opens the profile setup screen.
 */
package app.main;

import androidx.lifecycle.Observer;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;

import checks.NullChecks;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.main.MainActivity;

public final class EventObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public EventObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                Event event = (Event) obj;
                int i = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.handleEvent(event);
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                // Every emission navigates, whether the Boolean is true or false; only a value
                // that is not a Boolean fails, at the cast.
                Boolean bool = (Boolean) obj;
                int i2 = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity2, "this$0");
                NavigationActions.navigateTo(R.id.action_global_profileSetupFragment, mainActivity2.getNavController());
                break;
        }
    }
}
