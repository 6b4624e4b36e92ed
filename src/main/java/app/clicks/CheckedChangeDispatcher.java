package app.clicks;

import android.widget.CompoundButton;

import lambdas.BinaryFunction;

import nu.veldezo.event_core.components.SwitchItem;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

import reflection.PropertyRef;
import runtime.Checks;

/**
 * Shared checked-change listener. Kind 0 forwards the button and state to a two-argument function.
 * Kind 1 drives the selfie switch. Any other kind updates the register fragment's acceptance.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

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
            case 1:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                PropertyRef<Object>[] properties = SelfieFragment.PROPERTIES;
                Checks.checkNotNullParameter(selfieFragment, "this$0");
                // Pushes the new checked state into the view model's switchChecked value.
                selfieFragment.getViewModel().switchChecked.m(z);
                return;
            default:
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) this.target;
                MaterialRegisterFragment.Companion companion = MaterialRegisterFragment.Companion;
                Checks.checkNotNullParameter(materialRegisterFragment, "this$0");
                // The acceptance flag always mirrors the checkbox, including when it is unchecked.
                materialRegisterFragment.getViewModel().setAccepted(z);
                return;
        }
    }

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
