/*
 * One class serves several unrelated roles, chosen by the mode fixed at construction: a latch
 * released by success, failure or result callbacks, a messaging callback that may start a sync, a
 * wrapper around a validated API-key configuration with guarded setters, a list builder, a plain
 * string holder, and a proxy whose remote failures become unchecked exceptions. Each method casts
 * the shared payload to the type it expects, so a method only works on an instance built with the
 * matching constructor and mode.
 */
package app.config;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.firebase.messaging.FirebaseMessaging;

import i4.x4_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class ConfigBridge implements u4.e_2, u4.d_2, u4.b_2 {
    public final int mode;
    /**
     * The runtime type of this field depends on the mode; a method whose cast does not match it
     * throws ClassCastException.
     */
    public Object payload;

    public final void warnInvalidOption(String option) {
        getLogger().b("Invalid null value supplied to config." + option + ", ignoring");
    }

    @Override
    public final void b() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void d(Exception exception) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void c(Object result) {
        // In mode 2 any result releases the latch; other modes treat the payload as
        // FirebaseMessaging and the result as an x6.e0_2.
        switch (this.mode) {
            case 2:
                ((CountDownLatch) this.payload).countDown();
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.payload;
                x6.e0_2 subscriber = (x6.e0_2) result;
                if (firebaseMessaging.g.b() && subscriber.h.a() != null) {
                    boolean syncScheduled;
                    // The flag is read under the subscriber's own lock, and g(0L) is called only
                    // when it is false, so an existing schedule is not repeated.
                    synchronized (subscriber) {
                        syncScheduled = subscriber.g;
                    }
                    if (!syncScheduled) {
                        subscriber.g(0L);
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 6:
                // Mode 6 reports the string that was passed to the constructor.
                return (String) this.payload;
            default:
                return super.toString();
        }
    }

    public ConfigBridge(String str, int mode) {
        this.mode = mode;
        switch (mode) {
            case 6:
                this.payload = str;
                return;
            default:
                // A key rejected by e.e_2.q stops construction, but a present yet malformed key
                // only triggers the warning below and is still stored.
                if (e.e_2.q(str)) {
                    throw new IllegalArgumentException("No Bugsnag API Key set");
                }
                // The API key must be exactly 32 lowercase hexadecimal characters
                boolean invalid = true;
                if (str.length() == 32) {
                    int index = 0;
                    while (true) {
                        if (index >= 32) {
                            invalid = false;
                            break;
                        }
                        char ch = str.charAt(index);
                        // Only digits and 'a' to 'f' pass, so a 32-character key containing 'F' is
                        // logged as invalid.
                        if (!Character.isDigit(ch) && (ch < 'a' || ch > 'f')) {
                            break;
                        }
                        index++;
                    }
                }
                if (invalid) {
                    Log.w("Bugsnag", "Invalid configuration. apiKey should be a 32-character hexademical string, got ".concat(str));
                }
                this.payload = new v_2(str);
                return;
        }
    }

    public ConfigBridge() {
        this.mode = 4;
        this.payload = s7.a_2.e;
    }

    public ConfigBridge(Object obj, int mode) {
        this.mode = mode;
        this.payload = obj;
    }

    public ConfigBridge(int capacityHint) {
        this.mode = 5;
        this.payload = new ArrayList(53);
    }

    public ConfigBridge(
            x4_2 source) {
        this.mode = 2;
        // The count starts at one, so the first call to b, d or c releases waiting threads, and
        // later calls leave it at zero.
        this.payload = new CountDownLatch(1);
    }

    public final void setProjectPackages(Set packages) {
        // When e.g_2.b accepts the set, only a warning is logged and the stored packages stay
        // unchanged.
        if (e.g_2.b(packages)) {
            warnInvalidOption("projectPackages");
        } else {
            v_2 config = (v_2) this.payload;
            config.w = packages;
        }
    }

    public final long getLaunchDurationMillis() {
        return ((v_2) this.payload).i;
    }

    public final void setLaunchDurationMillis(long j) {
        // Zero is accepted; a value such as -1 is logged and the previous duration is kept.
        if (j >= 0) {
            ((v_2) this.payload).i = j;
        } else {
            getLogger().b("Invalid configuration value detected. Option launchDurationMillis should be a positive long value.Supplied value is " + j);
        }
    }

    public final boolean isEnabled() {
        return ((v_2) this.payload).m;
    }

    public final f1_2 getLogger() {
        return ((v_2) this.payload).o;
    }

    public final ConfigBridge add(Object obj) {
        ((List) this.payload).add(obj);
        // Returning this allows chained calls, which works only on the list built by the mode 5
        // constructor.
        return this;
    }

    public final String getApiKey() {
        return ((v_2) this.payload).f;
    }

    public final void setApiKey(String str) {
        ((v_2) this.payload).f = str;
    }

    public final l1.a_2 getBreadcrumbStore() {
        return ((v_2) this.payload).q;
    }

    public final Integer getVersionCode() {
        return ((v_2) this.payload).e;
    }

    public final void flush() {
        try {
            ((m4.e_2) this.payload).X();
        } catch (RemoteException e) {
            // Wrapping in an unchecked exception spares callers a checked catch; shutdown below
            // does the same.
            throw new RuntimeRemoteException(e);
        }
    }

    public final void shutdown() {
        try {
            ((m4.e_2) this.payload).T0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
