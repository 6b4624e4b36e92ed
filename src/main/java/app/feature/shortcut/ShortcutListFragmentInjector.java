package app.feature.shortcut;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ShortcutListFragmentInjector {
    void injectFragment62();
}
