/*
 * launch, page and lastScript are shared by the other tests, and start runs the app once and
 * prints what it shows. launch finds the activity through the package manager's launch intent
 * rather than naming MainActivity, so it follows the manifest. page and lastScript read the
 * WebView's shadow.
 */
package com.mivelio.www;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric as a launcher would, and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Launches the manifest's launcher activity by its intent, after the device's keystore is installed. */
    static MainActivity launch() throws ClassNotFoundException {
        // The keystore provider must be installed before the activity's onCreate, which migrates
        // and reads encrypted credentials.
        keystore.AndroidKeyStoreProvider.install();
        shadowOf(Looper.getMainLooper()).idle(); // what the application's start posted runs before its first activity
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends android.app.Activity> activity = Class.forName(intent.getComponent().getClassName())
            .asSubclass(android.app.Activity.class);
        // The cast fails if the manifest's launcher activity is not a MainActivity.
        return (MainActivity) Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The object the page reaches as window.Android, or null. */
    static MainActivity.JsInterface page(MainActivity activity) {
        // Returns null when no interface was added under JS_INTERFACE_NAME, which start checks
        // for.
        return (MainActivity.JsInterface) shadowOf(activity.webView).getJavascriptInterface(MainActivity.JS_INTERFACE_NAME);
    }

    /** The last script the WebView evaluated, once the main looper has run what was posted. */
    static String lastScript(WebView webView) {
        // Idling first runs the evaluateJavascript that dispatchEvent posted, which would
        // otherwise not yet have reached the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("WebView URL: " + shadowOf(activity.webView).getLastLoadedUrl());
        if (page(activity) != null) {
            System.out.println("JavaScript interface: " + MainActivity.JS_INTERFACE_NAME);
        }
    }
}
