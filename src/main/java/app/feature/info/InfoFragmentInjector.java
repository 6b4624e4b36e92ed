package app.feature.info;

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment;

/**
 * Fills the fields of AboutBottomSheetFragment from the application graph (app.base.FragmentInjectors).
 */
public interface InfoFragmentInjector {
    void injectAboutBottomSheetFragment(AboutBottomSheetFragment fragment);
}
