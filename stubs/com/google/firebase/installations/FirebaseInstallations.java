// Stand-in for Firebase Installations: one id per app, made on first use. No server.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FirebaseInstallations {
    private static final Map<FirebaseApp, FirebaseInstallations> INSTANCES = new HashMap<>();
    /**
     * A random UUID kept only in memory, so each process gets a new one; the real id is stored on
     * the device.
     */
    private final String id = UUID.randomUUID().toString();

    public static synchronized FirebaseInstallations getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseInstallations());
    }

    public Task<String> getId() {
        return Task.forResult(id);
    }
}
