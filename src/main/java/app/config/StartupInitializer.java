/*
 * Hands the context to e.d_2.g when constructed.
 */
package app.config;

import android.content.Context;

public final class StartupInitializer {
    public StartupInitializer(Context context) {
        e.d_2.g(context);
    }
}
