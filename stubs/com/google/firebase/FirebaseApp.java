// Stand-in for Firebase's app: a registry of named apps and their options. No server.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static final String DEFAULT_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();
    private final String name;
    private final FirebaseOptions options;
    private final FirebaseMessaging messaging = new FirebaseMessaging(this);

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    /** The default app; no google-services config ships, so it has no options. */
    public static synchronized FirebaseApp getInstance() {
        // The default app is made on first call, where the real getInstance() throws
        // IllegalStateException while no default app has been initialized.
        return APPS.computeIfAbsent(DEFAULT_NAME, name -> new FirebaseApp(name, new FirebaseOptions.Builder().build()));
    }

    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        return app;
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        if (APPS.containsKey(name)) throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        FirebaseApp app = new FirebaseApp(name, options);
        APPS.put(name, app);
        return app;
    }

    /** For tests: forgets every registered app, as a new process would. */
    public static synchronized void clearInstancesForTest() {
        APPS.clear();
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    public <T> T get(Class<T> component) {
        return component == FirebaseMessaging.class ? component.cast(messaging) : null;
    }
}
