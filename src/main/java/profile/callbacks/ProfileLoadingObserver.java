/*
 * Reacts to observed values for the profile screen in one of three ways fixed by the constructor's
 * mode. Mode 0 treats the value as a loading flag and shows or hides the overlay. Mode 1 ignores
 * the value and, once per event, may store the current event id in preferences before opening the
 * newsletter sheet. Any other mode ignores the value and opens the QR bottom sheet.
 */
package profile.callbacks;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import events.tracx.rekordlopet.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.clicks.NavigationActions;
import app.prefs.AppPreferences;

import checks.NullChecks;

import theme.AppTheme;

import ext.ExtensionsKt;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.ProfileFragment;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

// Observer for the profile screen; the mode selects the loading overlay, the newsletter prompt or the QR sheet.
public final class ProfileLoadingObserver implements Observer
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
				Boolean loading = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				View overlay = fragment.getBinding().loadingOverlay;
				NullChecks.requireValue(overlay, "binding.loadingOverlay");

				// A null loading value fails this check; true makes the overlay VISIBLE and false
				// makes it GONE.
				NullChecks.requireValue(loading, "it");
				overlay.setVisibility(!loading.booleanValue() ? View.GONE : View.VISIBLE);
				return;
			}
			case 1:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				Profile profile = (Profile) fragment.getViewModel().getCurrentEvent().getValue();
				// A mutable copy of the asked-event ids is taken so the current event can be
				// appended; the second read below is used only for the contains check.
				List list = CollectionsKt.toMutableList((Collection) AppPreferences.INSTANCE.getNewsletterAsked());
				List askedEvents = AppPreferences.INSTANCE.getNewsletterAsked();
				AppTheme theme = AppTheme.INSTANCE;
				// Ask about the newsletter only once per event
				if (!askedEvents.contains(theme.eventId()))
				{
					boolean shouldShowNewsletterDialog;
					// The sheet is shown only when the current profile and its event settings are
					// both non-null and getNewsletterEnabled returns false; a missing profile or
					// missing settings skips it.
					if (profile != null)
					{
						EventSettings settings = profile.eventSettings;
						if (settings != null && !settings.getNewsletterEnabled())
						{
							shouldShowNewsletterDialog = true;
						} else
						{
							shouldShowNewsletterDialog = false;
						}
					} else
					{
						shouldShowNewsletterDialog = false;
					}

					if (shouldShowNewsletterDialog)
					{
						// The event id is recorded before navigating, so later values for the same
						// event skip the sheet even if the user dismisses it.
						Long newsletterAsked = theme.eventId();
						((ArrayList) list).add(newsletterAsked);
						SharedPreferences preferences = AppPreferences.defaultPreferences;
						// defaultPreferences must be initialised before this observer fires;
						// otherwise throwUninitialized is called and the branch ends in an
						// exception.
						if (preferences == null)
						{
							NullChecks.throwUninitialized("defaultPreferences");
							throw null;
						}
						SharedPreferences.Editor editor = preferences.edit();
						NullChecks.requireValue(editor, "editMe");
						// The ids are stored as one semicolon-joined string; for example, asked
						// ids 12 and 34 plus current event 56 are saved as "12;34;56" under
						// newsletter_asked.
						String joined = TextUtils.join(";", list);
						ExtensionsKt.putValue(editor, new Pair<String, String>(
						"newsletter_asked", joined));
						editor.apply();

						NavigationActions.navigateTo(R.id.action_profile_to_newsletterBottomSheetFragment, NavHostFragment.findNavController(fragment));
					}
				}
				return;
			}
			default:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) value;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_profile_to_profileQrBottomSheetFragment, NavHostFragment.findNavController(fragment));
				return;
			}
		}
	}

	public ProfileLoadingObserver(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
