package retained;

import builders.ActivityRetainedBuilder;

public final class RetainedComponents {
    private RetainedComponents() {
    }

    /** Where an activity gets the builder of its retained graph. */
    public interface BuilderEntryPoint {
        ActivityRetainedBuilder retainedBuilder();
    }
}
