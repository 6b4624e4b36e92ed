/*
 * Routes a click to one of five sportid fragments chosen by type. It can ask an image fragment to
 * show its picker, start a login, or finish the activity behind a change-password or register
 * fragment.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

/**
 * Type mapping: 0 MaterialImageFragment, 1 VeldezoImageFragment, 2 MaterialLoginFragment, 3
 * MaterialChangePasswordFragment, any other MaterialRegisterFragment. The fragment must match, or
 * the cast fails.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int type;

    public FragmentClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        // Check order: 0, then 2, then 3, with any other value except 1 falling to the register
        // branch; type 1 lands in the final else.
        if (clickType == 0) {
            MaterialImageFragment imageFragment = (MaterialImageFragment) this.fragment;
            // Opening the picker is signalled by pushing Boolean.TRUE into the view model's
            // showPickerEvent.
            imageFragment.getViewModel().showPickerEvent.m(Boolean.TRUE);
        } else if (clickType != 1) {
            if (clickType == 2) {
                MaterialLoginFragment loginFragment = (MaterialLoginFragment) this.fragment;
                loginFragment.getViewModel().login();
            } else if (clickType == 3) {
                Fragment changePasswordFragment = (MaterialChangePasswordFragment) this.fragment;
                Activity activity = changePasswordFragment.m();
                // When m() gives null the click does nothing, instead of throwing on finish().
                if (activity != null) {
                    activity.finish();
                }
            } else {
                Fragment registerFragment = (MaterialRegisterFragment) this.fragment;
                Activity activity2 = registerFragment.m();
                // Same null guard as the change-password branch, so a null result leaves the click
                // without effect.
                if (activity2 != null) {
                    activity2.finish();
                }
            }
        } else {
            VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) this.fragment;
            veldezoImageFragment.getViewModel().showPickerEvent.m(Boolean.TRUE);
        }
    }
}
