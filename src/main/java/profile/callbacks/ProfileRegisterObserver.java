/*
 * Acts on Boolean observer values for the profile screen, ignoring the value itself and branching
 * on the constructor's mode. Mode 0 navigates to the start-number bottom sheet with a null
 * argument. Mode 1 launches the registration activity through the fragment's permission launcher.
 * Any other mode navigates to favorites.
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
import nu.veldezo.sportid.register.RegisterActivity;

import app.extensions.SafeNavigation;

import participant.detail.ActionProfileToProfileStartNumberBottomSheetFragment;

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
				Boolean flag = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				SafeNavigation.navigate(NavHostFragment.findNavController(fragment), new ActionProfileToProfileStartNumberBottomSheetFragment(null));
				return;
			}
			case 1:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				ActivityResultLauncher<Intent> resId = fragment
				.getPermissionLauncher();
				// requireActivity throws if the fragment is detached, so this branch only succeeds
				// while the fragment is attached to its activity.
				FragmentActivity activity = fragment.requireActivity();
				// The Customization carries the current theme resource id and the bounce enter and
				// exit animations. It reaches RegisterActivity as extra_customization, alongside
				// extra_uses_poe_editor set to true.
				Customization s =
				new Customization(Integer.valueOf(AppTheme.INSTANCE.getThemeResId()),
				new int[] { R.anim.activity_bounce_enter, R.anim.activity_bounce_exit });
				Intent type = new Intent(activity, RegisterActivity.class);
				type.putExtra("extra_uses_poe_editor", true);
				type.putExtra("extra_customization", s);
				resId.launch(type);
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_favoritesFragment, NavHostFragment.findNavController(fragment));
				return;
			}
		}
	}

	public ProfileRegisterObserver(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
