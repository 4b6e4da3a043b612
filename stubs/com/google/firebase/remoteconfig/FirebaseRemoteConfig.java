// Stand-in for Firebase Remote Config. Its server is an in-memory template per project id, set by publish()
// (the console's part); a fetch needs the app's project id and API key, and within the minimum fetch
// interval reuses the last fetched values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final Map<String, Map<String, String>> TEMPLATES = new HashMap<>();
    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Active values live only in memory, so a new process falls back to the defaults until it
     * fetches; the real activated config is kept on disk across restarts.
     */
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAt;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, FirebaseRemoteConfig::new);
    }

    /** The console's part: makes values the server hands out for a project. */
    public static synchronized void publish(String projectId, Map<String, String> values) {
        TEMPLATES.put(projectId, new HashMap<>(values));
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        values.forEach((key, value) -> defaults.put(key, String.valueOf(value)));
        return Task.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Only the minimum fetch interval is ever read; the fetch timeout is ignored here, while
        // the real client uses it for its network calls.
        this.settings = settings;
        return Task.forResult(null);
    }

    /** The result is true when new values became active. */
    public synchronized Task<Boolean> fetchAndActivate() {
        FirebaseOptions options = app.getOptions();
        if (isEmpty(options.projectId) || isEmpty(options.apiKey)) {
            return Task.forException(new IOException("Fetch failed: app " + app.getName() + " has no project id or API key"));
        }
        long now = System.currentTimeMillis();
        if (fetched == null || now - fetchedAt >= settings.minimumFetchIntervalSeconds * 1000) {
            synchronized (FirebaseRemoteConfig.class) {
                fetched = new HashMap<>(TEMPLATES.getOrDefault(options.projectId, Map.of()));
            }
            fetchedAt = now;
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Task.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.getOrDefault(key, "");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
