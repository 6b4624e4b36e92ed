package app.feature.photo;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface PhotoFragmentInjector {
    void injectFragment49();
}
