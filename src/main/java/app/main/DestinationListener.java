/*
 * Reacts to each navigation destination change in MainActivity. It first sends a screen_view
 * analytics event named after the destination's label. For destinations not shown as dialogs, it
 * then sets the bottom navigation bar's visibility from the activity's bottomNavDestinations and
 * passes the center button update to the LIVE_TRACKING feature.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

import checks.NullChecks;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.global.Feature;

public final class DestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public DestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.INIT_MARKER;
        NullChecks.checkNotNullParameter(mainActivity, "this$0");
        NullChecks.checkNotNullParameter(controller, "<anonymous parameter 0>");
        NullChecks.checkNotNullParameter(destination, "destination");
        MainViewModel mainViewModel = mainActivity.getViewModel();
        // String.valueOf turns a missing label into the text "null", so the event is still sent
        // with a screen name.
        String screenName = String.valueOf(destination.getLabel());
        Objects.requireNonNull(mainViewModel);
        AnalyticsTracker analyticsTracker = mainViewModel.analyticsTracker;
        Objects.requireNonNull(analyticsTracker);
        analyticsTracker.sender.track(new AnalyticsEvent("screen_view", new AnalyticsParams.ScreenName(screenName)));
        // Dialog destinations skip the layout changes, so the bar keeps the visibility set by the
        // destination shown before the dialog.
        if (!NullChecks.areEqual(destination.getNavigatorName(), "dialog")) {

            View bottomNav = mainActivity.getBinding().bottomNav;
            NullChecks.checkNotNullExpressionValue(bottomNav, "binding.bottomNav");
            // Visibility depends only on whether the destination id is in the set; an id outside
            // it hides the bar with GONE, which also gives up its layout space.
            bottomNav.setVisibility(mainActivity.bottomNavDestinations.contains(Integer.valueOf(destination.getId())) ? View.VISIBLE : View.GONE);

            // The center button update is handed to LIVE_TRACKING.applyIfEnabled instead of being
            // run directly.
            Feature.LIVE_TRACKING.applyIfEnabled(new CenterButtonVisibility(mainActivity));

        }
    }
}
