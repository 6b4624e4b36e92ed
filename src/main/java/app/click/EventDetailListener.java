/*
 * Callback interface that receives an EventDetailBottomSheetFragment through its single
 * onEventDetail method.
 */
package app.click;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

public interface EventDetailListener {
    void onEventDetail(EventDetailBottomSheetFragment eventDetailBottomSheetFragment);
}
