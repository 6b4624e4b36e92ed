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
import nu.veldezo.sportid.register.RegisterActivity;

import util.CommonExtensions;

// Observer for the profile screen; the mode selects navigation, registration or favorites.
public final class ProfileRegisterObserver implements Observer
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
				// In every mode the value is only cast, so any change triggers the action.
				Boolean flag = (Boolean) value;
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				CommonExtensions.navigateSafe(fragment.getPreferences(), new ProfileNavDirections(null));
				return;
			}
			case 1:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				// Registration goes through permissionLauncher, not through the settingsLauncher
				// that login uses.
				q_2 resId = fragment
				.permissionLauncher;
				t_2 activity = fragment.j0();
				Customization s =
				new Customization(Integer.valueOf(AppTheme.instance.getThemeColor()),
				new int[] { R.anim.activity_bounce_enter, R.anim.activity_bounce_exit });
				Intent type = new Intent(activity, RegisterActivity.class);
				// Registration gets extra_uses_poe_editor set to true, in addition to the
				// customization that login also receives.
				type.putExtra("extra_uses_poe_editor", true);
				type.putExtra("extra_customization", s);
				resId.a(type);
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_favoritesFragment, fragment.getPreferences());
				return;
			}
		}
	}

	/**
	 * Mode 0 navigates with ProfileNavDirections, mode 1 starts RegisterActivity, and every other
	 * value opens favorites.
	 */
	public ProfileRegisterObserver(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
