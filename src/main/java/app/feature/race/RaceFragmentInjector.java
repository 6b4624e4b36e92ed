package app.feature.race;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface RaceFragmentInjector {
    void injectFragment52();
}
