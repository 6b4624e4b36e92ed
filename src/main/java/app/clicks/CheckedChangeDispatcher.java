/*
 * Forwards a compound button's checked-state change to one of three handlers chosen by kind: a
 * plain two-argument function, the selfie view model, or the material register view model. The
 * runtime type of target must match the branch that kind selects.
 */
package app.clicks;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 invokes target as a function, 1 updates SelfieFragment, and any other value goes to
     * MaterialRegisterFragment.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                Function2 function = (Function2) this.target;
                // The function receives the button as well as the new state, so one function can
                // tell several buttons apart.
                function.invoke(compoundButton, z);
                return;
            case 1:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                Intrinsics.checkNotNullParameter(selfieFragment, "this$0");
                // Pushes the new checked state into the view model's allowEventUse value.
                selfieFragment.getViewModel().getAllowEventUse().setValue(z);
                return;
            default:
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) this.target;
                Intrinsics.checkNotNullParameter(materialRegisterFragment, "this$0");
                materialRegisterFragment.getViewModel().onTermsChecked(z);
                return;
        }
    }

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
