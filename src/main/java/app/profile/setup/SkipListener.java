package app.profile.setup;

/**
 * Single abstract method, so a lambda can implement this callback.
 */
public interface SkipListener {
    void onSkip();
}
