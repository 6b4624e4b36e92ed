/*
 * Routes a click on the profile screen to one of three view model actions, chosen by the mode
 * fixed at construction. Mode 0 sets the favorites event true, mode 1 calls clickLogout, and any
 * other mode sets the find-participants event true.
 */
package profile.callbacks;

import android.view.View;

import checks.NullChecks;

import ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.ProfileFragment;

// Click listener for the event profile screen; the mode selects the action.
public final class EventProfileActionClickListener implements View.OnClickListener
{
	public final ProfileFragment fragment;
	@Override
	public final void onClick(View view)
	{
		// Each branch checks that the fragment is non-null before touching its view model, so a
		// null fragment fails on click rather than at construction.
		switch (mode)
		{
			case 0:
			{
				ProfileFragment fragment = this.fragment;
				NullChecks.requireParameter(fragment, "this$0");

				ExtensionsKt.setTrue(fragment.getViewModel().favoritesEvent);
				return;
			}
			case 1:
			{
				ProfileFragment fragment = this.fragment;
				NullChecks.requireParameter(fragment, "this$0");

				fragment.getViewModel().clickLogout();
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				NullChecks.requireParameter(fragment, "this$0");

				ExtensionsKt.setTrue(fragment.getViewModel().findParticipantsEvent);
				return;
			}
		}
	}

	public EventProfileActionClickListener(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}
	public final int mode;
}
