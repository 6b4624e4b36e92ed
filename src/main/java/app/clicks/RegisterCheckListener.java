package app.clicks;

import android.widget.CompoundButton;

import lambdas.BinaryFunction;

import nu.veldezo.event_core.components.SwitchItem;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import runtime.Checks;

/**
 * Kind 0 forwards the button and state to a two-argument function. Any other kind is treated as
 * the register fragment's age checkbox.
 */
public final class RegisterCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                BinaryFunction function = (BinaryFunction) this.target;
                int flags = SwitchItem.FLAGS;
                function.invoke(compoundButton, z);
                return;
            default:
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) this.target;
                VeldezoRegisterFragment.Companion companion = VeldezoRegisterFragment.Companion;
                Checks.checkNotNullParameter(veldezoRegisterFragment, "this$0");
                // Stored under the "age_permission" key, so both checking and unchecking overwrite
                // the previous value.
                veldezoRegisterFragment.getViewModel().values.set("age_permission", z);
                return;
        }
    }

    public RegisterCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
