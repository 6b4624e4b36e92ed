/*
 * Rewrites a label whenever a RangeSlider's values change. Each slider value is divided by the
 * current distance unit's pace factor and turned into an integer. The results are shown with the
 * unit's name after them. The slider arrives as the first callback argument, and the held view
 * only supplies a Context for the unit string.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

import java.util.ArrayList;
import java.util.Arrays;

import app.prefs.AppPreferences;

import kotlin.collections.CollectionsKt;

import p4.y3_2;

public final class RangeSliderListener implements x5.a_2 {
    public final ApplicationComponent holder;
    public final RangeSlider view;

    public RangeSliderListener(ApplicationComponent holder, RangeSlider view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void a(Object o, float r) {
        RangeSlider slider = (RangeSlider) o;
        ApplicationComponent holder = this.holder;
        View view = this.view;
        Iterable values = slider.getValues();
        // Slider values are converted to paces in the selected unit
        ArrayList paces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (Float sliderValue : (Iterable<Float>) values) {
            // For example, a value of 300 with a pace factor of 60 gives 5.0 before y3_2.L yields
            // the int that is stored.
            paces.add(Integer.valueOf(y3_2.L(sliderValue.floatValue() / AppPreferences.getDistanceUnit().getPaceFactor())));
        }
        String text = kotlin.collections.p.r0(paces, " - ", null, null, null, 62);
        TextView textView = holder.binding.valueText;
        String label = String.format("%s %s",
                Arrays.copyOf(new Object[]{text, view.getContext().getString(AppPreferences.getDistanceUnit().getUnitResId())}, 2));
        textView.setText(label);
    }
}
