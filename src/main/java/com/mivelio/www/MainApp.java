package com.mivelio.www;

import android.app.Application;
import android.util.Log;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.configuration.BrazeConfig;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public class MainApp extends Application {
    private h3.f_2 firebaseApp;
    private RemoteConfigManager remoteConfigManager;
    private AppLifecycleObserver lifecycleObserver;

    /**
     * An already registered "generic-firebase" instance wins. If lookup fails, a new one is
     * created only when the configured project id is non-empty and differs from the default's.
     * Otherwise the default is returned.
     */
    private h3.f_2 resolveFirebaseApp() {
        h3.f_2 defaultApp = h3.f_2.m();

        try {
            return h3.f_2.n("generic-firebase");
        } catch (Exception ignored) {
            if (!getFirebaseProjectId().isEmpty() && !Objects.equals(defaultApp.p().e(), getFirebaseProjectId())) {
                return createGenericFirebaseApp();
            }
        }

        return defaultApp;
    }

    private String getFirebaseProjectId() {
        return getString(R.string.firebase_project_id);
    }

    private h3.f_2 createGenericFirebaseApp() {
        return h3.f_2.u(
            this,
            new h3.n_2.b_2()
                .c(getFirebaseProjectId())
                .b(getString(R.string.firebase_google_app_id))
                .d(getString(R.string.firebase_gcm_sender_id))
                .e(getString(R.string.firebase_firebase_url))
                .f(getString(R.string.firebase_storage_bucket))
                .g(getString(R.string.firebase_api_key))
                .a(),
            "generic-firebase"
        );
    }

    /**
     * Resolved on first use if onCreate has not already set it.
     */
    public h3.f_2 getFirebaseApp() {
        if (firebaseApp == null) {
            firebaseApp = resolveFirebaseApp();
        }

        return firebaseApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate so Braze sees every activity from the first.
        registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());

        lifecycleObserver = new AppLifecycleObserver(this);
        lifecycleObserver.start();

        // Remote config is built on h3.f_2.m(), not on the resolved firebaseApp.
        firebaseApp = resolveFirebaseApp();
        h3.f_2 mainFirebaseApp = h3.f_2.m();
        Log.i(
            "MainApp",
            "mainFirebaseApp projectId=" + mainFirebaseApp.p().e()
        );
        remoteConfigManager = new RemoteConfigManager(mainFirebaseApp);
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
        h3.f_2 firebaseApp = getFirebaseApp();
        BrazeConfig brazeConfig = new BrazeConfig.Builder()
            .setApiKey(getString(R.string.braze_key))
            .setIsFirebaseCloudMessagingRegistrationEnabled(false)
            .setFirebaseCloudMessagingSenderIdKey(firebaseApp.p().d())
            .build();
        Braze.configure(this, brazeConfig);

        Braze.getInstance(this);
        Braze.setCustomBrazeNotificationFactory(new PushNotificationFactory());

        ((FirebaseMessaging) firebaseApp.j(FirebaseMessaging.class)).getToken().addOnCompleteListener(this::handleFcmToken);
    }

    private void handleFcmToken(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("FCM", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        com.braze.Braze.getInstance(this).setRegisteredPushToken(token);
    }
}
