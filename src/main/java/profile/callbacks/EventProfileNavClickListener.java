package profile.callbacks;

import android.view.View;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;

import checks.NullChecks;

import delegation.DelegatedProperty;

import nu.veldezo.event_core.feature.profile.EventProfileFragment;

// Click listener for the event profile screen; the mode selects settings or explore.
public final class EventProfileNavClickListener implements View.OnClickListener
{
	public final EventProfileFragment fragment;
	@Override
	public final void onClick(View view)
	{
		// Any mode other than 0 falls through to the explore navigation.
		switch (mode)
		{
			case 0:
			{
				EventProfileFragment fragment = this.fragment;
				DelegatedProperty<Object>[] properties = EventProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				fragment.getViewModel().clickSettings();
				return;
			}
			default:
			{
				EventProfileFragment fragment = this.fragment;
				DelegatedProperty<Object>[] properties = EventProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_explore,
				fragment.getNavController());
				return;
			}
		}
	}

	/**
	 * Mode 0 opens settings through the view model, and every other value navigates straight to
	 * explore with the fragment's nav controller.
	 */
	public EventProfileNavClickListener(EventProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
