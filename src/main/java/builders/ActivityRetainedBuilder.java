package builders;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the graph that lives as long as an activity across configuration changes.
 */
public interface ActivityRetainedBuilder extends ActivityRetainedComponentBuilder {
}
