package profile.callbacks;

import android.view.View;

import checks.NullChecks;

import delegation.DelegatedProperty;

import ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.EventProfileFragment;

// Click listener for the event profile screen; the mode selects the action.
public final class EventProfileClickHandler implements View.OnClickListener
{

	public final EventProfileFragment fragment;

	@Override
	public final void onClick(View view)
	{
		// Only 0 selects the edit-profile event; every other value, including negatives, takes the
		// default branch.
		switch (mode)
		{
			case 0:
			{
				EventProfileFragment fragment = this.fragment;
				DelegatedProperty<Object>[] properties = EventProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				ExtensionsKt.setTrue(fragment.getViewModel().editProfileEvent);
				return;
			}
			default:
			{
				EventProfileFragment fragment = this.fragment;
				DelegatedProperty<Object>[] properties = EventProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				fragment.getViewModel().clickConnectStartNumber();
				return;
			}
		}
	}

	/**
	 * Mode 0 raises the edit-profile event, and every other value connects a start number.
	 */
	public EventProfileClickHandler(EventProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
