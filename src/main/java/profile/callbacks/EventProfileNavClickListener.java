/*
 * Dispatches profile-screen clicks by mode. Mode 0 delegates to the view model's clickSettings.
 * Any other mode navigates straight from the fragment along the profile-to-explore action, using
 * the fragment's own NavController.
 */
package profile.callbacks;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;

import checks.NullChecks;

import nu.veldezo.event_core.feature.profile.ProfileFragment;

// Click listener for the event profile screen; the mode selects settings or explore.
public final class EventProfileNavClickListener implements View.OnClickListener
{
	public final ProfileFragment fragment;
	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 0:
			{
				ProfileFragment fragment = this.fragment;
				NullChecks.requireParameter(fragment, "this$0");

				fragment.getViewModel().clickSettings();
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				NullChecks.requireParameter(fragment, "this$0");

				// NavHostFragment.findNavController throws when the fragment is not inside a
				// navigation host, so this branch depends on the fragment being shown through
				// navigation.
				NavigationActions.navigateTo(R.id.action_profile_to_explore,
				NavHostFragment.findNavController(fragment));
				return;
			}
		}
	}

	public EventProfileNavClickListener(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
