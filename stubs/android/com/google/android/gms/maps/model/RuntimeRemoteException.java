// Stand-in for play-services-maps' RuntimeRemoteException (the real Maps SDK needs Google Play
// services at run time): a RemoteException rethrown unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
