package profile.callbacks;

import android.content.Intent;

import androidx.fragment.app.q_2;
import androidx.fragment.app.t_2;
import androidx.lifecycle.Observer;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;

import checks.NullChecks;

import config.AppTheme;

import delegation.DelegatedProperty;

import sh.Customization;

import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.sportid.login.LoginActivity;

// Observer for the profile screen; the mode selects settings or the login screen.
public final class ProfileSettingsLoginObserver implements Observer
{
	public final ProfileFragment fragment;
	@Override
	public final void onChanged(Object value)
	{
		switch (mode)
		{
			case 0:
			{
				ProfileFragment fragment = this.fragment;
				// The value is only cast, so true and false both open settings.
				Boolean flag = (Boolean) value;
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_settingsFragment, fragment.getPreferences());
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				q_2 launcher = fragment
				.settingsLauncher;
				t_2 mBundle = fragment.j0();
				// The login screen receives the theme color and the bounce enter and exit
				// animations in one Customization extra.
				Customization resType = new Customization(Integer.valueOf(AppTheme.instance.getThemeColor()),
				new int[] { R.anim.activity_bounce_enter, R.anim.activity_bounce_exit });
				Intent intent = new Intent(mBundle, LoginActivity.class);
				intent.putExtra("extra_customization", resType);
				launcher.a(intent);
				return;
			}
		}
	}

	/**
	 * Mode 0 opens settings, and every other value starts LoginActivity through the fragment's
	 * settingsLauncher.
	 */
	public ProfileSettingsLoginObserver(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}
	public final int mode;
}
