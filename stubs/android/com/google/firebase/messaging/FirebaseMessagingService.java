// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (FCM needs Google's backend):
// the base of the app's service that is handed the messages pushed to this device and its new
// registration tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {
    /** Called with each message pushed to this device. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when this device gets a new registration token. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
