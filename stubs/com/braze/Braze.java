// Stand-in for the Braze SDK: keeps its configuration, notification factory, push token and open session. No server.
package com.braze;

import android.app.Activity;
import android.content.Context;

import com.braze.configuration.BrazeConfig;

public final class Braze {
    private static BrazeConfig configuration;
    private static IBrazeNotificationFactory notificationFactory;
    private static Braze instance;
    private String registeredPushToken;
    private Activity sessionActivity;

    public static synchronized void configure(Context context, BrazeConfig config) {
        configuration = config;
    }

    public static synchronized BrazeConfig getConfiguration() {
        return configuration;
    }

    /**
     * Ignores the context and lazily builds an empty instance, unlike Braze, which builds its
     * instance from the application context.
     */
    public static synchronized Braze getInstance(Context context) {
        if (instance == null) instance = new Braze();
        return instance;
    }

    public static synchronized void setCustomBrazeNotificationFactory(IBrazeNotificationFactory factory) {
        notificationFactory = factory;
    }

    public static synchronized IBrazeNotificationFactory getCustomBrazeNotificationFactory() {
        return notificationFactory;
    }

    public synchronized void setRegisteredPushToken(String token) {
        registeredPushToken = token;
    }

    public synchronized String getRegisteredPushToken() {
        return registeredPushToken;
    }

    public synchronized void openSession(Activity activity) {
        sessionActivity = activity;
    }

    public synchronized void closeSession(Activity activity) {
        if (sessionActivity == activity) sessionActivity = null;
    }

    /** The activity whose session is open, or null. */
    public synchronized Activity getSessionActivity() {
        return sessionActivity;
    }
}
