/*
 * Handles profile-screen clicks with two outcomes picked by the constructor's mode: 0 sets the
 * profile-edit value true, and any other mode asks the view model to connect a start number.
 */
package profile.callbacks;

import android.view.View;

import checks.NullChecks;

import ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.ProfileFragment;

// Click listener for the event profile screen; the mode selects the action.
public final class EventProfileClickHandler implements View.OnClickListener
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

				ExtensionsKt.setTrue(fragment.getViewModel().getProfileEditMutable());
				return;
			}
			// Every mode except 0 lands here, so 1, 2 or negative values all trigger
			// clickConnectStartNumber.
			default:
			{
				ProfileFragment fragment = this.fragment;
				NullChecks.requireParameter(fragment, "this$0");

				fragment.getViewModel().clickConnectStartNumber();
				return;
			}
		}
	}

	public EventProfileClickHandler(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
