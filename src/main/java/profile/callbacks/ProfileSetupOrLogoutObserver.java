/*
 * Handles observed Boolean values for the profile screen by mode, ignoring the value itself. Mode
 * 0 navigates along the global profile-setup action, and any other mode builds and shows a yes/no
 * logout confirmation dialog.
 */
package profile.callbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import events.tracx.rekordlopet.R;

import app.clicks.NavigationActions;
import app.clicks.ParticipantClaimDialogBuilder;

import checks.NullChecks;

import theme.AppTheme;

import participant.detail.ParticipantDetailClickListener;

import nu.veldezo.event_core.feature.profile.ProfileFragment;

// Observer for the profile screen; the mode selects profile setup or the logout dialog.
public final class ProfileSetupOrLogoutObserver implements Observer
{
	public final ProfileFragment fragment;
	@Override
	public final void onChanged(Object obj)
	{
		switch (mode)
		{
			case 0:
			{
				ProfileFragment fragment = this.fragment;
				Boolean flag = (Boolean) obj;
				NullChecks.requireParameter(fragment, "this$0");

				NavigationActions.navigateTo(R.id.action_global_profileSetupFragment, NavHostFragment.findNavController(fragment));
				return;
			}
			default:
			{
				Fragment parent = fragment;
				Boolean flag = (Boolean) obj;
				NullChecks.requireParameter(parent, "this$0");

				// requireContext throws when the fragment is detached, so the dialog can only be
				// built while the fragment is attached; its icon is tinted with the theme's
				// primary colour.
				ParticipantClaimDialogBuilder resId = new ParticipantClaimDialogBuilder(parent.requireContext());
				resId.setIcon(R.drawable.ic_logout, AppTheme.INSTANCE.primaryColor());
				resId.setTitle(R.string.profile_logout_dialog_title);
				resId.setMessage(R.string.profile_logout_dialog_message);
				// Only the positive button is given a listener, a ParticipantDetailClickListener
				// on this fragment with mode 1; the no button gets no listener here.
				resId.setPositiveButton(R.string.general_yes, new ParticipantDetailClickListener(parent, 1));
				resId.setCancelButton(R.string.general_no);
				resId.show();
				return;
			}
		}
	}

	public ProfileSetupOrLogoutObserver(ProfileFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
}
