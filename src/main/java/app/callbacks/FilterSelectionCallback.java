/*
 * Callback handed an EventFilterBottomSheetFragment; implementers decide what the call does.
 */
package app.callbacks;

import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;

public interface FilterSelectionCallback {
    void onFilterSelected(EventFilterBottomSheetFragment eventFilterBottomSheetFragment);
}
