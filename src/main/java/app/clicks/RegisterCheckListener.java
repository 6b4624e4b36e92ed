/*
 * Handles checked-state changes for a register screen: kind 0 passes the button and state to a
 * two-argument function held in target, and any other kind records the state in
 * VeldezoRegisterFragment's view model.
 */
package app.clicks;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                Function2 function = (Function2) this.target;
                function.invoke(compoundButton, z);
                return;
            default:
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) this.target;
                Intrinsics.checkNotNullParameter(veldezoRegisterFragment, "this$0");
                // The boolean is stored under the key age_permission, so readers of that key see
                // the latest toggle.
                veldezoRegisterFragment.getViewModel().getValues().set("age_permission", z);
                return;
        }
    }

    public RegisterCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
