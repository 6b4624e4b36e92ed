package app.clicks;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.extensions.SafeNavigation;

public final class NavigationActions {
    /**
     * Wraps the action id in ActionOnlyNavDirections and navigates through SafeNavigation.
     */
    public static void navigateTo(int actionId, NavController navigationHost) {
        SafeNavigation.navigate(navigationHost, new ActionOnlyNavDirections(actionId));
    }
}
