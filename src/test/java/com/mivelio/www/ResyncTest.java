/*
 * Checks that the page is told to resync when the app comes to the foreground, when the network
 * becomes available or validated, and on a direct triggerResync call. It also checks that an event
 * coming too soon after the last one is dropped, and that nothing is sent once MainActivity is
 * gone.
 */
package com.mivelio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResyncTest {
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();

    /** Past the 1500 ms cooldown, which runs on the wall clock. */
    private static void later() throws InterruptedException {
        Thread.sleep(1600);
    }

    @Test
    public void foregroundAndNetworkEventsResyncThePage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the app's start runs before its first activity
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebView webView = controller.get().webView;
        // Starting the activity counts as coming to the foreground, which runs ensureSubscribed
        // with the android-foreground reason.
        assertTrue(Start.lastScript(webView).contains("ensureSubscribed('android-foreground')"));

        ConnectivityManager.NetworkCallback callback =
            shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        later();
        callback.onAvailable(null);
        assertTrue(Start.lastScript(webView).contains("'android-network-available'"));

        NetworkCapabilities validated = new NetworkCapabilities.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build();
        callback.onCapabilitiesChanged(null, validated);
        // Right after onAvailable, the validated change is ignored and the last script is still
        // the earlier one.
        assertTrue("dropped within 1500 ms", Start.lastScript(webView).contains("'android-network-available'"));
        later();
        callback.onCapabilitiesChanged(null, validated);
        assertTrue(Start.lastScript(webView).contains("'android-network-validated'"));

        later();
        // The apostrophe does not reach the script: the reason it's becomes android-its inside the
        // single-quoted string.
        app.getLifecycleObserver().triggerResync("it's");
        assertTrue(Start.lastScript(webView).contains("'android-its'"));

        controller.pause().stop().destroy();
        later();
        app.getLifecycleObserver().triggerResync("gone");
        // After destroy no MainActivity is left, so triggerResync evaluates nothing in the old
        // WebView.
        assertEquals("nothing without MainActivity", false, Start.lastScript(webView).contains("gone"));
    }
}
