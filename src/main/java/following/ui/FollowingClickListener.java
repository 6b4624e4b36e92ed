package following.ui;

import android.view.View;

import nu.veldezo.event_core.feature.following.FollowingFragment;

/**
 * One class serves two clicks. Type 0 calls getNavController().navigateUp(), and any other type value opens
 * the QR scanner.
 */
public final class FollowingClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int type;
    public final FollowingFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.type) {
            case 0:
                FollowingFragment followingFragment = this.owner;
                followingFragment.getNavController().navigateUp();
                return;
            default:
                FollowingFragment followingFragment2 = this.owner;
                followingFragment2.openScanQr();
                return;
        }
    }

    public FollowingClickListener(FollowingFragment followingFragment, int type) {
        this.type = type;
        this.owner = followingFragment;
    }
}
