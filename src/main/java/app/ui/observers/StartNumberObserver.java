/*
 * Keeps the start-number settings buttons in step with two Boolean streams, chosen by kind. Kind 0
 * maps a connected flag onto the visibility of the buttons and the loader. Any other kind switches
 * the connect button's label between finish and connect.
 */
package app.ui.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import events.tracx.rekordlopet.R;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;

public final class StartNumberObserver implements Observer {
    public final int kind;
    public final SettingsEditProfileStartNumberFragment fragment;

    public StartNumberObserver(SettingsEditProfileStartNumberFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    SettingsEditProfileStartNumberFragment fragment = this.fragment;
                    // This value is unboxed below, so the emission must be a non-null Boolean.
                    Boolean connected = (Boolean) o;
                    View connectButton = fragment.getBinding().connectButton;
                    // When not connected, both buttons are visible and the loader is gone; when
                    // connected, both buttons are gone and only the loader shows.
                    connectButton.setVisibility(!connected.booleanValue() ? View.VISIBLE : View.GONE);
                    View disconnectButton = fragment.getBinding().disconnectButton;
                    disconnectButton.setVisibility(!connected.booleanValue() ? View.VISIBLE : View.GONE);
                    View loader = fragment.getBinding().loader;
                    loader.setVisibility(!connected.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                }
            default:
                {
                    SettingsEditProfileStartNumberFragment fragment = this.fragment;
                    Boolean value = (Boolean) o;
                    EventButton connectButton = fragment.getBinding().connectButton;
                    // true shows the general finish text, and false shows the start-number connect
                    // text.
                    connectButton.setText(value.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);
                    return;
                }
        }
    }
}
