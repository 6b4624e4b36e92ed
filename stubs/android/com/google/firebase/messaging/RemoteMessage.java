// Stand-in for Firebase Cloud Messaging's RemoteMessage (FCM needs Google's backend): a pushed
// message, read from the Bundle in which FCM delivers it: its data pairs, and its notification
// (title, body, channel) when it carries one.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender's data pairs: every entry but FCM's own ("google." and "gcm." keys, from, message_type, collapse_key). */
    @NonNull
    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** The notification that the message carries, flagged by "gcm.n.e" = "1"; null for a data message. */
    @Nullable
    public Notification getNotification() {
        return "1".equals(bundle.getString("gcm.n.e")) ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;

        private Notification(Bundle bundle) {
            title = bundle.getString("gcm.notification.title");
            body = bundle.getString("gcm.notification.body");
            channelId = bundle.getString("gcm.notification.android_channel_id");
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }

        /** The notification channel that the sender names for it. */
        @Nullable
        public String getChannelId() {
            return channelId;
        }
    }
}
