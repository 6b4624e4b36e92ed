/*
 * Declares a Hilt entry point that overrides the inherited builder method to return
 * ActivityRetainedBuilder. The private constructor stops the holder class from being instantiated.
 */
package retained;

import builders.ActivityRetainedBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

public final class RetainedComponents {
    private RetainedComponents() {
    }

    /** Where an activity gets the builder of its retained graph. */
    public interface BuilderEntryPoint extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        @Override
        ActivityRetainedBuilder retainedComponentBuilder();
    }
}
