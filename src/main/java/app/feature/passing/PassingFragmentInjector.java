package app.feature.passing;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface PassingFragmentInjector {
    void injectFragment48();
}
