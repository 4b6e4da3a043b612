/*
 * Sets up process-wide services when the app starts: the Braze activity listener, the resync
 * observer, a Firebase app chosen by resolveFirebaseApp, and a remote-config fetch on the default
 * Firebase app. The chosen app is cached in firebaseApp. When initBraze is called, it supplies the
 * sender id and the messaging token. The observer and the config manager are exposed through
 * getters.
 */
package com.mivelio.www;

import android.app.Application;
import android.util.Log;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.configuration.BrazeConfig;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public class MainApp extends Application {
    private FirebaseApp firebaseApp;
    private RemoteConfigManager remoteConfigManager;
    private AppLifecycleObserver lifecycleObserver;

    /**
     * Prefers an app already registered as generic-firebase. If none exists, it builds one only
     * when the project id resource is non-empty and differs from the default app's; otherwise it
     * returns the default. Example: resource proj-b with default proj-a creates the named app,
     * while an empty resource or proj-a returns the default. The default app is fetched first, so
     * this throws if it was never initialized.
     */
    private FirebaseApp resolveFirebaseApp() {
        FirebaseApp defaultApp = FirebaseApp.getInstance();

        try {
            return FirebaseApp.getInstance("generic-firebase");
        } catch (Exception ignored) {
            if (!getFirebaseProjectId().isEmpty() && !Objects.equals(defaultApp.getOptions().getProjectId(), getFirebaseProjectId())) {
                return createGenericFirebaseApp();
            }
        }

        return defaultApp;
    }

    private String getFirebaseProjectId() {
        return getString(R.string.firebase_project_id);
    }

    /**
     * Reached only after the named lookup failed, so initializeApp does not meet an existing app
     * with that name.
     */
    private FirebaseApp createGenericFirebaseApp() {
        return FirebaseApp.initializeApp(
            this,
            new FirebaseOptions.Builder()
                .setProjectId(getFirebaseProjectId())
                .setApplicationId(getString(R.string.firebase_google_app_id))
                .setGcmSenderId(getString(R.string.firebase_gcm_sender_id))
                .setDatabaseUrl(getString(R.string.firebase_firebase_url))
                .setStorageBucket(getString(R.string.firebase_storage_bucket))
                .setApiKey(getString(R.string.firebase_api_key))
                .build(),
            "generic-firebase"
        );
    }

    public FirebaseApp getFirebaseApp() {
        // Lazy fallback; onCreate normally fills the field first.
        if (firebaseApp == null) {
            firebaseApp = resolveFirebaseApp();
        }

        return firebaseApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());

        lifecycleObserver = new AppLifecycleObserver(this);
        lifecycleObserver.start();

        // Remote config is built on the default app, not on the resolved firebaseApp.
        firebaseApp = resolveFirebaseApp();
        FirebaseApp mainFirebaseApp = FirebaseApp.getInstance();
        Log.i(
            "MainApp",
            "mainFirebaseApp projectId=" + mainFirebaseApp.getOptions().getProjectId()
        );
        remoteConfigManager = new RemoteConfigManager(mainFirebaseApp);
        // No callback is passed, so the fetch result is only logged.
        remoteConfigManager.fetchAndActivate(null);
    }

    public AppLifecycleObserver getLifecycleObserver() {
        return lifecycleObserver;
    }

    public RemoteConfigManager getRemoteConfigManager() {
        return remoteConfigManager;
    }

    // Configures Braze and hands it the FCM registration token once it is available.
    public void initBraze() {
        FirebaseApp firebaseApp = getFirebaseApp();
        BrazeConfig brazeConfig = new BrazeConfig.Builder()
            .setApiKey(getString(R.string.braze_key))
            .setIsFirebaseCloudMessagingRegistrationEnabled(false)
            .setFirebaseCloudMessagingSenderIdKey(firebaseApp.getOptions().getGcmSenderId())
            .build();
        Braze.configure(this, brazeConfig);

        Braze.getInstance(this);
        Braze.setCustomBrazeNotificationFactory(new PushNotificationFactory());

        firebaseApp.get(FirebaseMessaging.class).getToken().addOnCompleteListener(this::handleFcmToken);
    }

    private void handleFcmToken(Task<String> task) {
        // On failure, Braze gets no push token from this call.
        if (!task.isSuccessful()) {
            Log.w("FCM", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        com.braze.Braze.getInstance(this).setRegisteredPushToken(token);
    }
}
