/*
 * Reacts to Boolean observer values on the profile screen without reading them. Mode 0 navigates
 * to the settings destination, and any other mode opens LoginActivity through the fragment's
 * result launcher.
 */
package profile.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;

import checks.NullChecks;

import theme.AppTheme;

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
				Boolean flag = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_settingsFragment, NavHostFragment.findNavController(fragment));
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				ActivityResultLauncher<Intent> launcher = fragment
				.getResultLauncher();
				// requireActivity throws when the fragment is detached, so the login intent can
				// only be built while the fragment is attached.
				FragmentActivity mBundle = fragment.requireActivity();
				// Built the same way as in ProfileRegisterObserver, from the theme resource id
				// plus the bounce animations, but the login intent carries only
				// extra_customization, with no extra_uses_poe_editor flag.
				Customization resType = new Customization(Integer.valueOf(AppTheme.INSTANCE.getThemeResId()),
				new int[] { R.anim.activity_bounce_enter, R.anim.activity_bounce_exit });
				Intent intent = new Intent(mBundle, LoginActivity.class);
				intent.putExtra("extra_customization", resType);
				launcher.launch(intent);
				return;
			}
		}
	}

	public ProfileSettingsLoginObserver(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}
	public final int mode;
}
