/*
 * Turns observed profile-screen values into navigation or content changes, depending on the mode
 * given at construction. Mode 0 and the default ignore their Boolean value and navigate to the
 * find-participants or edit-profile destination through the object returned by getPreferences.
 * Mode 1 takes a Profile and puts a new fragment matched to it into fragmentContainer.
 */
package profile.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;

import checks.NullChecks;

import config.AppTheme;

import delegation.DelegatedProperty;

import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileFragment;

// Observer for the profile screen; the mode selects navigation or swapping the profile content.
public final class ProfileNavigationObserver implements Observer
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
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_findParticipantsFragment, fragment.getPreferences());
				return;
			}
			case 1:
			{
				Fragment parent = fragment;
				Profile profile = (Profile) value;
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(parent, "this$0");

				// No profile means not logged in; otherwise pick the event or global variant
				Object fragmentProfile = (profile == null) ?
				new AnonymousProfileFragment() :
				(AppTheme.instance.isEventMode() ?
				new EventProfileFragment() : new GlobalProfileFragment());

				// A fresh profile fragment is created for every observed profile. It is passed on
				// with the fragmentContainer id and the four default navigation animator
				// resources.
				FragmentManager manager = parent.n();
				androidx.fragment.app.b_2 container =
				new androidx.fragment.app.b_2(manager);
				container.g(R.animator.nav_default_enter_anim, R.animator.nav_default_exit_anim,
				R.animator.nav_default_pop_enter_anim,
				R.animator.nav_default_pop_exit_anim);
				container.f(R.id.fragmentContainer, (Fragment) fragmentProfile);
				container.d();
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				DelegatedProperty<Object>[] properties = ProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_editProfile, fragment.getPreferences());
				return;
			}
		}
	}

	public ProfileNavigationObserver(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
