/*
 * Handles each value passed to a(Object) by casting the stored owner to the screen class its type
 * names and updating that screen. On the image screen it builds and shows a non-cancelable photo
 * dialog with take-photo, gallery and cancel buttons, plus a reset button when an image is already
 * set. The login and password branches open the forgot-password screen, swap the login button for
 * a progress bar, set field errors or finish the activity. The value's expected class follows the
 * type: Boolean for 0, 1, 2 and 4, and Integer for 3, 5 and any other value.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.g0_2;

import app.clicks.EventProfileClickListener;
import app.clicks.ExploreAndRegisterClickListener;
import app.clicks.FilterAndDialogClickListener;
import app.clicks.ParticipantActionClickListener;
import app.clicks.ViewClickDispatcher;
import sh.Customization;
import participant.detail.ParticipantDetailClickListener;
import app.profile.setup.ProfileDialogClickListener;
import app.ui.widgets.AlertDialogView;

import com.journeyapps.barcodescanner.f_2;

import events.tracx.rekordlopet.R;

import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.ChangePasswordActivity;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;

// Handles the observed values of the sportid screens; the type selects the screen.
public final class DialogObserver implements g0_2 {
    public final Object owner;
    public final int type;

    /**
     * The type must match the owner's class: 0 ImageActivity, 1 LoginActivity, 2
     * MaterialLoginFragment, 3 VeldezoLoginFragment, 4 ChangePasswordActivity, 5
     * VeldezoChangePasswordFragment, and any other value MaterialForgotPasswordFragment. A
     * mismatch throws ClassCastException when the first value arrives.
     */
    public DialogObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void a(Object value) {
        // Starts as 8 (View.GONE). Only case 2 reads it, and it changes it to 0 (View.VISIBLE)
        // when input is disabled.
        int progressVisibility = 8;
        switch (this.type) {
            case 0:
                ImageActivity imageActivity = (ImageActivity) this.owner;
                Boolean showDialog = (Boolean) value;
                // The dialog view is built on the picker's context, every string comes from that
                // context, and the listeners below are built from the picker.
                ImagePicker imagePicker = imageActivity.imagePicker;
                AlertDialogView alertDialogView = new AlertDialogView(imagePicker.context);
                String string = alertDialogView.context.getString(R.string.photo_alert_dialog_title);
                alertDialogView.binding.titleText.setText(string);
                // Both the text container and the title are made visible; the container is shown
                // again for the message, so either text alone keeps it visible.
                alertDialogView.binding.textContainer.setVisibility(0);
                alertDialogView.binding.titleText.setVisibility(0);
                String string2 = alertDialogView.context.getString(R.string.photo_alert_dialog_message);
                alertDialogView.binding.messageText.setText(string2);
                alertDialogView.binding.textContainer.setVisibility(0);
                alertDialogView.binding.messageText.setVisibility(0);
                // Each button below follows one pattern: hide the placeholder, show the button's
                // container, set its text and store a listener in a field of the view.
                ProfileDialogClickListener takePhotoListener = new ProfileDialogClickListener(imagePicker, 2);
                String string3 = alertDialogView.context.getString(R.string.take_photo);
                alertDialogView.binding.buttonsPlaceholder.setVisibility(8);
                alertDialogView.binding.firstButtonContainer.setVisibility(0);
                alertDialogView.binding.firstButton.setText(string3);
                // The take-photo listener is stored in cancelListener, the gallery listener in
                // firstButtonListener and the reset listener in secondButtonListener.
                alertDialogView.cancelListener = takePhotoListener;
                f_2 chooseFromGalleryListener = new f_2(imagePicker, 3);
                String string4 = alertDialogView.context.getString(R.string.choose_from_gallery);
                alertDialogView.binding.buttonsPlaceholder.setVisibility(8);
                alertDialogView.binding.secondButtonContainer.setVisibility(0);
                alertDialogView.binding.secondButton.setText(string4);
                alertDialogView.firstButtonListener = chooseFromGalleryListener;
                String string5 = alertDialogView.context.getString(R.string.cancel);
                alertDialogView.binding.cancelButton.setText(string5);
                // The cancel row is shown through its container, divider and button; no listener
                // field is assigned for it in this method.
                alertDialogView.binding.cancelContainer.setVisibility(0);
                alertDialogView.binding.cancelDivider.setVisibility(0);
                alertDialogView.binding.cancelButton.setVisibility(0);
                // This method never makes the extra button visible, so its divider shows only if
                // the view's own setup already showed that button.
                if (alertDialogView.binding.extraButton.getVisibility() == 0) {
                    alertDialogView.binding.extraDivider.setVisibility(0);
                }
                // thirdButtonListener is cleared here, and nothing later in this method sets it
                // again.
                alertDialogView.thirdButtonListener = null;
                // The reset choice is added only when the picker already has an image; otherwise
                // the third button container is left as the view set it.
                if (imagePicker.hasImage) {
                    ParticipantDetailClickListener removeImage = new ParticipantDetailClickListener(imagePicker, 5);
                    String string6 = alertDialogView.context.getString(R.string.image_reset);
                    alertDialogView.binding.buttonsPlaceholder.setVisibility(8);
                    alertDialogView.binding.thirdButtonContainer.setVisibility(0);
                    alertDialogView.binding.thirdButton.setText(string6);
                    alertDialogView.secondButtonListener = removeImage;
                }
                // setCancelable(false) stops back presses and outside touches from dismissing the
                // dialog.
                Dialog alertDialog = new AlertDialog.Builder(alertDialogView.context, R.style.Veldezo_AlertDialog).setView(alertDialogView.binding.root).setCancelable(false).create();
                // The click listeners are attached only after create(), because each is
                // constructed with the dialog it belongs to as well as the view.
                alertDialogView.binding.firstButton.setOnClickListener(new EventProfileClickListener(alertDialogView, alertDialog, 4));
                alertDialogView.binding.secondButton.setOnClickListener(new FilterAndDialogClickListener(alertDialogView, alertDialog, 7));
                alertDialogView.binding.thirdButton.setOnClickListener(new ParticipantActionClickListener(alertDialogView, alertDialog, 8));
                alertDialogView.binding.cancelButton.setOnClickListener(new ExploreAndRegisterClickListener(alertDialogView, alertDialog, 9));
                alertDialogView.binding.extraButton.setOnClickListener(new ViewClickDispatcher(alertDialogView, alertDialog, 8));
                alertDialog.show();
                return;
            case 1:
                LoginActivity loginActivity = (LoginActivity) this.owner;
                Boolean showForgotPassword = (Boolean) value;
                // Forwards whatever customization holds at this moment under the key
                // extra_customization to the forgot-password activity.
                Customization customization = (Customization) loginActivity.customization.getValue();
                Intent intent = new Intent(loginActivity, (Class<?>) ForgotPasswordActivity.class);
                intent.putExtra("extra_customization", customization);
                loginActivity.startActivity(intent);
                return;
            case 2:
                MaterialLoginFragment loginFragment = (MaterialLoginFragment) this.owner;
                Boolean disableInput = (Boolean) value;
                View loginButton = loginFragment.getBinding().loginButton;
                // Example: true gives the button 8 (GONE) and the progress bar 0 (VISIBLE); false
                // reverses both. A null value throws NullPointerException on unboxing.
                loginButton.setVisibility(!disableInput.booleanValue() ? 0 : 8);
                View progressBar = loginFragment.getBinding().loginButtonProgress;
                if (disableInput.booleanValue()) {
                    progressVisibility = 0;
                }
                progressBar.setVisibility(progressVisibility);
                return;
            case 3:
                VeldezoLoginFragment veldezoLoginFragment = (VeldezoLoginFragment) this.owner;
                Integer passwordError = (Integer) value;
                // The Integer goes to setError unchanged, null included; the default branch
                // instead converts a non-null value through the fragment's A first.
                veldezoLoginFragment.getBinding().passwordLayout.setError(passwordError);
                return;
            case 4:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.owner;
                Boolean finished = (Boolean) value;
                changePasswordActivity.finish();
                return;
            case 5:
                VeldezoChangePasswordFragment changePasswordFragment = (VeldezoChangePasswordFragment) this.owner;
                Integer newPasswordError = (Integer) value;
                changePasswordFragment.getBinding().newPasswordLayout.setError(newPasswordError);
                return;
            default:
                MaterialForgotPasswordFragment forgotPasswordFragment = (MaterialForgotPasswordFragment) this.owner;
                Integer emailError = (Integer) value;
                // A null value clears the error; otherwise the Integer is passed to the fragment's
                // A and the result becomes the error.
                forgotPasswordFragment.getBinding().emailLayout.setError(emailError != null ? forgotPasswordFragment.A(emailError.intValue()) : null);
                return;
        }
    }
}
