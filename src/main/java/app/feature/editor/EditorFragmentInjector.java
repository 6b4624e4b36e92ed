package app.feature.editor;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface EditorFragmentInjector {
    void injectFragment16();
}
