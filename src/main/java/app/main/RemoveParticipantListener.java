/*
 * Dialog click handler bound to one MainViewModel and one Participant. Any click, whatever the
 * button index, launches ToggleFollowParticipantCoroutine for that pair in the view model's
 * coroutine scope.
 */
package app.main;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainViewModel;

public final class RemoveParticipantListener implements DialogInterface.OnClickListener {
    public final MainViewModel viewModel;
    public final Participant participant;

    public RemoveParticipantListener(MainViewModel viewModel, Participant participant) {
        this.viewModel = viewModel;
        this.participant = participant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainViewModel mainViewModel = viewModel;
        Participant participant = this.participant;
        // A null view model or participant throws at these checks, before any coroutine is
        // launched.
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        Intrinsics.checkNotNullParameter(participant, "$participant");
        // viewModelScope ties the coroutine to the view model, so it keeps running after the
        // dialog closes and is cancelled only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleFollowParticipantCoroutine(mainViewModel, participant));
    }
}
