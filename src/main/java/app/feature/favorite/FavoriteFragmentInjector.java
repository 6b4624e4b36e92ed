package app.feature.favorite;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface FavoriteFragmentInjector {
    void injectFragment17();
}
