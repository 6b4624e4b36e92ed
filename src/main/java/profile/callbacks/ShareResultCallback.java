/*
 * Serves two unrelated callbacks with one class and reads the stored fragment and argument
 * differently for each. onBitmapResult treats them as a ShareResultFragment and a Participant, and
 * passes the received bitmap, with a rendered participant overlay, to SaveImageTempCoroutine along
 * with a ShareImageHandler. onShareRequested treats them as an EventProfileFragment and a Profile,
 * and starts ProfileRaceStateCoroutine with the participant's race state.
 */
package profile.callbacks;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import actions.ActionView;

import app.concurrency.SelfieDao;

import app.shareresult.SaveImageTempCoroutine;
import app.shareresult.ShareImageHandler;

import checks.NullChecks;

import config.AppTheme;

import coroutines.ViewModelScopes;

import delegation.DelegatedProperty;

import imaging.BitmapLoader;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;

import util.CommonExtensions;

import views.ViewBitmaps;

// Shared callback: the bitmap result belongs to ShareResultFragment, the action to EventProfileFragment.
public final class ShareResultCallback implements BitmapLoader.Callback, ActionView.OnActionListener
{
	/**
	 * Held as a plain Fragment, but its real type must match the callback that is invoked, or the
	 * cast in that method throws ClassCastException.
	 */
	public final Fragment fragment;
	/**
	 * Must be a Participant for onBitmapResult or a Profile for onShareRequested; a null value
	 * fails the parameter check in either method.
	 */
	public final Object argument;

	public final void onBitmapResult(Bitmap bitmap)
	{
		ShareResultFragment shareFragment = (ShareResultFragment) fragment;
		Participant participant = (Participant) argument;
		DelegatedProperty<Object>[] properties = ShareResultFragment.bindingProperties;
		NullChecks.requireParameter(shareFragment, "this$0");
		NullChecks.requireParameter(participant, "$participant");

		// A null bitmap does nothing: no overlay is rendered and nothing is saved.
		if (bitmap != null)
		{
			// Combine the picture with the participant overlay before saving it
			bitmap = kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2.A(
			CommonExtensions.prepareBitmap(bitmap), CommonExtensions.prepareBitmap(ViewBitmaps.render(
			AppTheme.instance.getOverlayFactory().getOverlayView(
			shareFragment.l0(), participant))));
			ShareResultViewModel model = shareFragment.getViewModel();
			ShareImageHandler callback = new ShareImageHandler(shareFragment);
			// requireNonNull throws if getViewModel returned null, before the save coroutine is
			// created.
			Objects.requireNonNull(model);
			kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2.y(ViewModelScopes.scopeOf(model),
			SelfieDao.dispatcher,
			new SaveImageTempCoroutine(model, bitmap, callback,
			null), 2);
		}
	}

	@Override
	public final void onShareRequested()
	{
		EventProfileFragment profileFragment = (EventProfileFragment) fragment;
		Profile profile = (Profile) argument;
		DelegatedProperty<Object>[] properties = EventProfileFragment.propertyReferences;
		NullChecks.requireParameter(profileFragment, "this$0");
		NullChecks.requireParameter(profile, "$profile");

		ProfileViewModel model = profileFragment.getViewModel();
		Participant participant = profile.participant;
		// Stays null when the profile has no participant or the participant has no race, and that
		// null is passed on to ProfileRaceStateCoroutine.
		Object raceState;
		if (participant != null)
		{
			Race race = participant.race;
			if (race != null) raceState =
			race.state; else raceState = null;
		} else raceState = null;
		kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2.y(ViewModelScopes.scopeOf(model), null, new ProfileRaceStateCoroutine(
		model, (RaceState) raceState, null), 3);
	}

	public ShareResultCallback(Fragment fragment, Object argument)
	{
		this.fragment = fragment;
		this.argument = argument;
	}
}
