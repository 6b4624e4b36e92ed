package app.feature.detail;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

/**
 * Fills the fields of EventDetailBottomSheetFragment from the application graph (app.base.FragmentInjectors).
 */
public interface DetailFragmentInjector {
    void injectEventDetailBottomSheetFragment(EventDetailBottomSheetFragment fragment);
}
