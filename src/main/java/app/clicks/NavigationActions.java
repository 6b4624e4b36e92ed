package app.clicks;

import nav.ActionDirections;
import nav.NavigationHost;
import navext.NavigationUtils;

public final class NavigationActions {
    /**
     * Wraps the action id in ActionDirections and navigates through navigateSafely.
     */
    public static void navigate(int actionId, NavigationHost navigationHost) {
        NavigationUtils.navigateSafely(navigationHost, new ActionDirections(actionId));
    }
}
