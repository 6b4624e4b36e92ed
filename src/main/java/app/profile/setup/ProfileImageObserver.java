/*
 * Reacts to observed values for a ProfileSetupImageFragment in one of two ways picked by kind.
 * Kind 0 shows the fragment's alert dialog. Any other kind sets the add-confirm button's text from
 * an Integer. The emitted value must be a Boolean or an Integer to match the kind, or the cast
 * fails.
 */
package app.profile.setup;

import androidx.lifecycle.Observer;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;

public final class ProfileImageObserver implements Observer {
    public final int kind;
    public final ProfileSetupImageFragment fragment;

    public ProfileImageObserver(ProfileSetupImageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    ProfileSetupImageFragment fragment = this.fragment;
                    Boolean value = (Boolean) o;
                    ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                    // The Boolean is not inspected, so every emission, true or false, shows the
                    // dialog.
                    fragment.getAlertDialog().show();
                    return;
                }
            default:
                {
                    ProfileSetupImageFragment fragment = this.fragment;
                    Integer integer = (Integer) o;
                    ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                    EventButton button = fragment.getBinding().addConfirmButton;
                    // The Integer is unboxed and passed to setText as an int.
                    button.setText(integer.intValue());
                    return;
                }
        }
    }
}
