// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (FCM needs Google's backend): hands out
// this installation's registration token, made here as a random UUID the first time it is asked
// for and kept in the app's shared preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    @NonNull
    public synchronized Task<String> getToken() {
        SharedPreferences preferences = application().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    /**
     * The running application. getInstance() takes no Context: the real library gets the
     * application when Firebase starts with the app.
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
