package app.feature.filter;

import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;

/**
 * Fills the fields of EventFilterBottomSheetFragment from the application graph (app.base.FragmentInjectors).
 */
public interface FilterFragmentInjector {
    void injectEventFilterBottomSheetFragment(EventFilterBottomSheetFragment fragment);
}
