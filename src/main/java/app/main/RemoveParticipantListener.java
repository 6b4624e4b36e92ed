package app.main;

import android.content.DialogInterface;

import checks.NullChecks;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainViewModel;

import scopes.ViewModelScopes;

/**
 * Dialog button handler that launches the toggle-follow coroutine for the captured participant.
 */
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
        NullChecks.checkNotNullParameter(mainViewModel, "this$0");
        NullChecks.checkNotNullParameter(participant, "$participant");
        // The launch returns immediately, and the button index is not checked, so the same toggle
        // runs whichever button is bound to this handler.
        s_2.y(ViewModelScopes.scopeOf(mainViewModel), null, new ToggleFollowParticipantCoroutine(mainViewModel, participant, null), 3);
    }
}
