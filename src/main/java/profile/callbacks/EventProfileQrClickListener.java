/*
 * Handles two profile-screen clicks selected by mode. Mode 0 records an analytics event and then
 * sets the view model's show-QR event true. Any other mode asks the view model to connect a start
 * number, the same call EventProfileClickHandler makes for its non-zero modes.
 */
package profile.callbacks;

import android.view.View;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

import checks.NullChecks;

import ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;

// Click listener for the event profile screen; the mode selects the QR code or start number action.
public final class EventProfileQrClickListener implements View.OnClickListener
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

				ProfileViewModel model = fragment.getViewModel();
				// The analytics event is sent before showQrEvent is set, and both use the single
				// view model fetched just above.
				model.getAnalytics().getSender().track(new AnalyticsEvent("profile_click_show_qr", new AnalyticsParams.Simple(0L, 3)));
				ExtensionsKt.setTrue(model.showQrEvent);
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				NullChecks.requireParameter(fragment, "this$0");

				fragment.getViewModel().clickConnectStartNumber();
				return;
			}
		}
	}

	public EventProfileQrClickListener(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
