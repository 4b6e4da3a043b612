// Stand-in for Firebase Cloud Messaging: a registration token made once per app that has a GCM sender id. No server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.UUID;

public final class FirebaseMessaging {
    private final FirebaseApp app;
    private String token;

    public FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public synchronized Task<String> getToken() {
        String senderId = app.getOptions().getGcmSenderId();
        if (senderId == null || senderId.isEmpty()) {
            return Task.forException(new IOException("MISSING_INSTANCEID_SERVICE: no GCM sender id for " + app.getName()));
        }
        // Held only in memory, so each process gets a new token, unlike the real one, which is
        // cached on the device.
        if (token == null) token = senderId + ":" + UUID.randomUUID();
        return Task.forResult(token);
    }
}
