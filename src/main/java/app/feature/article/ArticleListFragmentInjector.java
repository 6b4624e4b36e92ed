package app.feature.article;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ArticleListFragmentInjector {
    void injectFragment3();
}
