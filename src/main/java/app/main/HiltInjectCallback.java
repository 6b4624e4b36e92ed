package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nu.veldezo.event_core.feature.main.MainActivity;

/**
 * Runs member injection for the activity once a context is available.
 */
public final class HiltInjectCallback implements OnContextAvailableListener {
    public final HiltComponentActivity activity;

    public HiltInjectCallback(HiltComponentActivity hiltComponentActivity) {
        this.activity = hiltComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity hiltComponentActivity = this.activity;
        // The flag makes injection happen at most once, even if the listener fires again. Only
        // MainActivity has injected fields; the other activities' injectors are empty.
        if (!hiltComponentActivity.injected && hiltComponentActivity instanceof MainActivity) {
            hiltComponentActivity.injected = true;
            ((MainActivityInjector) hiltComponentActivity.generatedComponent())
                    .inject((MainActivity) hiltComponentActivity);
        }
    }
}
