/*
 * Handles a dialog button click for one of two fragments chosen by type: 0 clears the ranking
 * filter labels, and any other value launches the edit-profile gallery picker.
 */
package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment the click is handled for
    public final int type;
    public final Fragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so every button this listener is attached to does the
        // same thing.
        switch (this.type) {
            case 0:
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this.fragment;
                rankingFilterFragment.getViewModel().getLabels().setValue(java.util.Collections.emptyMap());
                return;
            default:
                // Every nonzero type lands here, so the fragment passed with it must be a
                // SettingsEditProfileFragment or the cast throws ClassCastException.
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) this.fragment;
                settingsEditProfileFragment.getGalleryLauncher().launch("image/*");
                return;
        }
    }

    public DialogClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
