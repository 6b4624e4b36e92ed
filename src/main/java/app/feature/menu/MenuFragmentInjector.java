package app.feature.menu;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface MenuFragmentInjector {
    void injectFragment43();
}
