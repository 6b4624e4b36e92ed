/*
 * Routes a click to an action on one of five sportid fragments chosen by type. It can confirm an
 * image, signal a password-change submit, start registration or open a date-of-birth picker. The
 * type tests are nested, so values 1 and 3 are reached only through the else paths.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import common.DateUtils;
import datepicker.DateOfBirthListener;
import ext.ExtensionsKt;
import app.ui.widgets.DatePickerUtils;

import java.util.Date;

import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

/**
 * Type mapping: 0 MaterialImageFragment, 1 VeldezoImageFragment, 2
 * MaterialChangePasswordFragment, 3 MaterialRegisterFragment, any other
 * VeldezoRegisterFragment. The fragment must match, or the cast fails.
 */
public final class FragmentActionListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int type;

    public FragmentActionListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        // Check order: 0 first, then anything but 1 goes on to the tests for 2 and 3. Type 1 fails
        // both outer tests and lands in the final else, the VeldezoImageFragment branch.
        if (clickType == 0) {
            MaterialImageFragment imageFragment = (MaterialImageFragment) this.fragment;
            imageFragment.getViewModel().confirm();
        } else if (clickType != 1) {
            if (clickType == 2) {
                MaterialChangePasswordFragment changePasswordFragment = (MaterialChangePasswordFragment) this.fragment;
                // The submit is signalled by pushing Boolean.TRUE into the view model's
                // submitEvent rather than by a direct call.
                changePasswordFragment.getViewModel().submitEvent.m(Boolean.TRUE);
            } else if (clickType != 3) {
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) this.fragment;
                veldezoRegisterFragment.getViewModel().register();
            } else {
                MaterialRegisterFragment registerFragment = (MaterialRegisterFragment) this.fragment;
                // The keyboard for the clicked view is hidden before the picker opens.
                ExtensionsKt.hideKeyboard(registerFragment, view);
                Context context = registerFragment.l0();
                String dateOfBirthText = registerFragment.getViewModel().dateOfBirth.d();
                Date currentDate;
                // Fall back to today when no valid date of birth has been entered yet.
                if (dateOfBirthText == null || (currentDate = DateUtils.parseDate(dateOfBirthText)) == null) {
                    currentDate = new Date();
                }
                // The picker opens on the parsed date of birth, or on today when the text is null
                // or DateUtils cannot parse it. The chosen date goes to a DateOfBirthListener
                // bound to this fragment.
                DatePickerUtils.show(context, registerFragment, currentDate, new DateOfBirthListener(registerFragment));
            }
        } else {
            VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) this.fragment;
            veldezoImageFragment.getViewModel().confirm();
        }
    }
}
