package app.profile.setup;

import android.content.DialogInterface;

import app.dialogs.DialogController;
import app.profile.startnumber.ConfirmStartNumberTask;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; it selects the branch in onClick, so it must agree with target's real
     * type.
     */
    public final int kind;
    public final Object target;

    public ProfileDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        // The dialog and which-button arguments are not consulted; only kind decides the action.
        switch (kind) {
            case 0:
                {
                    ProfileSetupImageFragment target = (ProfileSetupImageFragment) this.target;
                    target.galleryLauncher.a("image/*");
                    return;
                }
            case 1:
                {
                    ProfileStartNumberBottomSheetFragment target = (ProfileStartNumberBottomSheetFragment) this.target;
                    KProperty<Object>[] bindingProperties = ProfileStartNumberBottomSheetFragment.bindingProperties;
                    ProfileStartNumberViewModel model = target.getStartNumberViewModel();
                    // Runs the task in the view model's coroutine scope
                    kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2.y(bi.b_2.h(model), null,
                            new ConfirmStartNumberTask(model, null), 3);
                    return;
                }
            default:
                {
                    // Every kind other than 0 and 1 lands here and marks the controller complete
                    // with true.
                    DialogController target = (DialogController) this.target;
                    target.complete(true);
                    return;
                }
        }
    }
}
