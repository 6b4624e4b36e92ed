package app.main;

import android.content.DialogInterface;

import checks.NullChecks;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.main.MainViewModel;

import scopes.ViewModelScopes;

/**
 * Dialog button handler that launches the toggle-favorite coroutine for the captured event.
 */
public final class DeleteEventListener implements DialogInterface.OnClickListener {
    public final MainViewModel viewModel;
    public final Event event;

    public DeleteEventListener(MainViewModel viewModel, Event event) {
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainViewModel mainViewModel = viewModel;
        Event event = this.event;
        NullChecks.checkNotNullParameter(mainViewModel, "this$0");
        NullChecks.checkNotNullParameter(event, "$event");
        // The launch returns immediately, and the clicked button index is ignored, so any button
        // bound to this runs the toggle.
        s_2.y(ViewModelScopes.scopeOf(mainViewModel), null, new ToggleFavoriteEventCoroutine(mainViewModel, event, null), 3);
    }
}
