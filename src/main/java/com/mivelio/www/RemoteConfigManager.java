/*
 * Wraps Firebase Remote Config for one Firebase app. The constructor logs the app's installation
 * id and sets a default for login_screen and the fetch settings. fetchAndActivate loads and
 * applies server values, logs login_screen and runs an optional callback. getConfigValue reads any
 * key as a string.
 */
package com.mivelio.www;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class RemoteConfigManager {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(FirebaseApp firebaseApp) {
        this.remoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
        Log.i(
            "RemoteConfigManager",
            "init for firebaseApp=" + firebaseApp.getName() +
            " projectId=" + firebaseApp.getOptions().getProjectId()
        );

        // Log the installation id.
        FirebaseInstallations.getInstance(firebaseApp).getId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.i("RemoteConfigManager", "FIREBASE_INSTALLATION_ID=" + task.getResult());
            } else {
                Log.w("RemoteConfigManager", "failed to get installation id", task.getException());
            }
        });

        // In-app defaults, used if fetch fails.
        HashMap<String, Object> defaults = new HashMap<>();
        // Until a fetch succeeds, login_screen reads as the string true. A key with neither a
        // default nor a fetched value reads as an empty string.
        defaults.put("login_screen", "true");
        remoteConfig.setDefaultsAsync(defaults);

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .setFetchTimeoutInSeconds(10)
            .build();
        remoteConfig.setConfigSettingsAsync(settings);
    }
    private void onFetchComplete(Runnable callback, Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.i(
                "RemoteConfigManager",
                "fetchAndActivate success. activated=" + task.getResult() +
                " login_screen=" + getConfigValue("login_screen")
            );
        } else {
            Log.w(
                "RemoteConfigManager",
                "fetchAndActivate failed. falling back to default login_screen=" + getConfigValue("login_screen"),
                task.getException()
            );
        }

        // Runs after success and failure alike, so callers always go on. A result of false means
        // nothing new was activated.
        if (callback != null) {
            callback.run();
        }
    }

    // ── Public API ──────────────────────────────

    public void fetchAndActivate(Runnable onComplete) {
        Log.i("RemoteConfigManager", "fetchAndActivate start");
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(task -> onFetchComplete(onComplete, task));
    }

    public String getConfigValue(String key) {
        return remoteConfig.getString(key);
    }
}
