/*
 * Toggles the event description between three visible lines and an expanded state each time the
 * read-more button is clicked, and switches the button label to match.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import events.tracx.rekordlopet.R;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final TextView textView;
    public final int ratio;
    public final EventDetailBottomSheetFragment fragment;
    
    @Override
    public final void onClick(final View view) {
        TextView $textView = textView;
        int $ratio = ratio;
        EventDetailBottomSheetFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter($textView, "$textView");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Three lines marks the collapsed state. Expanding passes ratio and measuredHeight / 3 *
        // ratio, and collapsing passes 3 and measuredHeight / ratio * 3. The integer division runs
        // first, so height 100 with ratio 10 gives 330, and a ratio of 0 in the collapse branch
        // throws ArithmeticException.
        if ($textView.getMaxLines() == 3) {
            EventDetailBottomSheetFragment.setMaxLines(this$0, $textView, $ratio, $textView.getMeasuredHeight() / 3 * $ratio);
            this$0.getBinding().readMoreButton.setText(R.string.general_read_less);
            return;
        }
        EventDetailBottomSheetFragment.setMaxLines(this$0, $textView, 3, $textView.getMeasuredHeight() / $ratio * 3);
        this$0.getBinding().readMoreButton.setText(R.string.general_read_more);
    }
    
    public ReadMoreClickListener(final TextView textView, final int ratio, final EventDetailBottomSheetFragment fragment) {
        this.textView = textView;
        this.ratio = ratio;
        this.fragment = fragment;
    }
}
