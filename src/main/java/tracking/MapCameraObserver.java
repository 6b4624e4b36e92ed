/*
 * Handles two kinds of observed values for the tracking map fragment, chosen by the mode given at
 * construction. Mode 0 ignores its Boolean and navigates to the image overlay of type TRACKING.
 * Any other mode takes a LatLng and rebuilds the shape the view model keeps in gpsSyncManager. The
 * new shape is built first, then the previous one goes through its own a.o() call, and only then
 * is the field overwritten. RemoteException from these map calls is rethrown as the unchecked
 * RuntimeRemoteException.
 */
package tracking;

import android.os.RemoteException;

import androidx.lifecycle.g0_2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import ext.ExtensionsKt;

import navigation.NavControllerExtensions;

import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;

import overlay.ImageOverlayDirections;

import theme.AppTheme;

public final class MapCameraObserver implements g0_2 {
    public final int mode;
    public final TrackingMapFragment fragment;


    public MapCameraObserver(TrackingMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        switch (mode) {
            case 0:
                openImageOverlay(this.fragment, (Boolean) obj);
                return;
            default:
                updateLocationCircle(this.fragment, (LatLng) obj);
                return;
        }
    }

    /**
     * isShowing is never read: every call navigates, and safeNavigate receives whatever
     * getPermissionChecker returns.
     */
    private static final void openImageOverlay(TrackingMapFragment trackingMapFragment, Boolean isShowing) {
        qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
        ka.i_2.e(trackingMapFragment, "this$0");
        c1.l_2 navController = trackingMapFragment.getPermissionChecker();
        ImageOverlayType type = ImageOverlayType.TRACKING;
        ka.i_2.e(type, "type");
        NavControllerExtensions.safeNavigate(navController, new ImageOverlayDirections(type));

    }

    /**
     * A null latLng or a map that is not ready yields no new shape, so the call then only handles
     * the previous one and stores null.
     */
    private static final void updateLocationCircle(TrackingMapFragment trackingMapFragment, LatLng latLng) {
        n4.d_2 circle;
        qa.i_2<Object>[] properties = TrackingMapFragment.PROPERTIES;
        ka.i_2.e(trackingMapFragment, "this$0");
        if (latLng != null) {
            l4.a_2 map = trackingMapFragment.googleMap;
            if (map != null) {
                n4.e_2 markerOptions = new n4.e_2();
                markerOptions.n = 100.0D;
                markerOptions.m = latLng;
                // The same theme colour feeds two option fields: once transformed by c0.d_2.e with
                // 51, once unchanged.
                AppTheme appTheme = AppTheme.INSTANCE;
                markerOptions.q = c0.d_2.e(appTheme.getColor(), 51);
                markerOptions.o = ExtensionsKt.dpToPx(1);
                markerOptions.p = appTheme.getColor();
                try {
                    // Lets the remote call's checked exception be caught
                    if (false) {
                        throw (RemoteException) null;
                    }
                    circle = new n4.d_2(map.a.U(markerOptions));
                } catch (RemoteException e) {
                    // Wrapping in the unchecked RuntimeRemoteException lets the observer callback
                    // propagate the failure without a throws clause.
                    throw new RuntimeRemoteException(e);
                }
            } else {
                circle = null;
            }
        } else {
            circle = null;
        }
        TrackingViewModel viewModel = trackingMapFragment.getViewModel();
        // Whatever shape an earlier call stored is handled here, before the new one replaces it in
        // the field.
        n4.d_2 previousCircle = viewModel.gpsSyncManager;
        if (previousCircle != null) {
            try {
                // Same unreachable branch as above, which lets the catch of the checked exception
                // compile.
                if (false) {
                    throw (RemoteException) null;
                }
                previousCircle.a.o();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        viewModel.gpsSyncManager = circle;

    }
}
