/*
 * Dialog click handler bound to one MainViewModel and one Event. Any click launches
 * ToggleFavoriteEventCoroutine for that pair in the view model's coroutine scope, whatever the
 * button index.
 */
package app.main;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.main.MainViewModel;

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
        // A null view model or event throws at these checks, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        // viewModelScope ties the coroutine to the view model rather than the dialog, so closing
        // the dialog does not cancel it; clearing the view model does.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleFavoriteEventCoroutine(mainViewModel, event));
    }
}
