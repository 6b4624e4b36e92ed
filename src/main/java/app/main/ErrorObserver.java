/*
 * Serves two MainActivity LiveData streams, chosen by kind. Kind 0 treats each value as a
 * NetworkError: CircuitBreaker decides whether it opens the circuit-breaker dialog or shows its
 * localized message in the activity's snackbar. Any other kind treats each value as a Participant
 * and navigates to the directions that participant builds.
 */
package app.main;

import androidx.lifecycle.Observer;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;
import app.ui.widgets.Snackbar;

import checks.NullChecks;

import errors.CircuitBreaker;

import app.extensions.SafeNavigation;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.shared.data.model.NetworkError;

public final class ErrorObserver implements Observer {
    /**
     * 0 selects network-error handling and every other value selects participant navigation; a
     * value of the wrong type for the chosen kind fails at the cast.
     */
    public final int kind;
    public final MainActivity activity;

    public ErrorObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                NetworkError networkError = (NetworkError) obj;
                int i = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullExpressionValue(networkError, "error");
                // A tripped breaker takes priority. The dialog is opened instead of the snackbar,
                // so no message is shown for that error.
                if (CircuitBreaker.INSTANCE.isTripped(networkError)) {
                    NavigationActions.navigateTo(R.id.action_global_circuitBreakerDialogFragment, mainActivity.getNavController());
                } else {
                    String errorMessage = networkError.localizedMessage(mainActivity);
                    // An error with no localized message produces no snackbar at all.
                    if (errorMessage != null) {
                        Snackbar messageBar = (Snackbar) mainActivity.messageBar.getValue();
                        messageBar.setMessage(errorMessage);
                        messageBar.show();
                    }
                }
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                Participant participant = (Participant) obj;
                int i2 = MainActivity.INIT_MARKER;
                NullChecks.checkNotNullParameter(mainActivity2, "this$0");
                // toDirections() is called without a null check, so a null participant throws
                // here.
                SafeNavigation.navigate(mainActivity2.getNavController(), participant.toDirections());
                break;
        }
    }
}
