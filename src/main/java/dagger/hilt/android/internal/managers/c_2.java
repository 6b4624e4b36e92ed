package dagger.hilt.android.internal.managers;

import java.util.Set;

/**
 * The application graph's answer to which fragment context fixes are disabled.
 */
public final class c_2 {
    private c_2() {
    }

    public interface a_2 {
        Set<Boolean> disabledContextFixes();
    }
}
