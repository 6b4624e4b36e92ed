package app.feature.route;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface RouteFragmentInjector {
    void injectFragment56();
}
