package profile.callbacks;

import android.view.View;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

import checks.NullChecks;

import delegation.DelegatedProperty;

import ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;

// Click listener for the event profile screen; the mode selects the QR code or start number action.
public final class EventProfileQrClickListener implements View.OnClickListener
{
	public final EventProfileFragment fragment;
	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 0:
			{
				EventProfileFragment fragment = this.fragment;
				DelegatedProperty<Object>[] properties = EventProfileFragment.propertyReferences;
				NullChecks.requireParameter(fragment, "this$0");

				ProfileViewModel model = fragment.getViewModel();
				// The click is tracked before showQrEvent is set, so the analytics event is sent
				// whether or not anything reacts to the flag.
				model.analytics.tracker.track(new AnalyticsEvent("profile_click_show_qr", new AnalyticsParams.Simple(0L, 3)));
				ExtensionsKt.setTrue(model.showQrEvent);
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
	 * Mode 0 shows the QR code, and every other value connects a start number, the same as
	 * EventProfileClickHandler's default.
	 */
	public EventProfileQrClickListener(EventProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
