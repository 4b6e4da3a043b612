/*
 * Turns app foregrounding and regained internet into a resync of the page in the main activity's
 * WebView. Both sources call triggerResync, which throttles them and posts the accepted calls to
 * the main thread, where dispatchResync runs a script in the page. start wires up both sources:
 * the lifecycle hook on the main thread, the network callback on the caller's thread.
 */
package com.mivelio.www;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppLifecycleObserver implements DefaultLifecycleObserver {
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last accepted resync, read and written only inside the synchronized
     * triggerResync.
     */
    private long lastEventTime = 0;
    private static final long COOLDOWN_MS = 1500;
    private boolean networkCallbackRegistered = false;

    public AppLifecycleObserver(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void start() {
        // Register lifecycle observer on main thread
        handler.post(() -> {
            registerLifecycleObserver();
        });
        registerNetworkCallback();
    }

    public synchronized void triggerResync(String reason) {
        long now = System.currentTimeMillis();
        // Drops calls that come within 1500 ms of the last accepted one, and rejected calls leave
        // lastEventTime alone. Example: foreground at 0 ms runs, network-available at 800 ms is
        // dropped, network-validated at 1600 ms runs.
        if (now - lastEventTime < COOLDOWN_MS) return;
        lastEventTime = now;
        handler.post(() -> resyncOnMain(reason));
    }

    private void registerLifecycleObserver() {
        // Lifecycle observers must be added on the main thread, hence the post in start. An
        // observer added after the app is already started is brought up to that state, so onStart
        // can fire right away.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void resyncOnMain(String reason) {
        dispatchResync(reason);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // app foregrounded
        triggerResync("foreground");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    private void registerNetworkCallback() {
        // Set only after a successful registration, so a SecurityException, for example from a
        // missing network-state permission, leaves it false.
        if (networkCallbackRegistered) return;
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        try {
            cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Internet restored
                    triggerResync("network-available");
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                    // This fires on every capability change, so the cooldown in triggerResync
                    // keeps repeats from reaching the page.
                    if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        triggerResync("network-validated");
                    }
                }
            });
            networkCallbackRegistered = true;
        } catch (SecurityException e) {
            Log.w("AppLifecycleObserver", "Network callback registration denied", e);
        }
    }

    private void dispatchResync(String reason) {
        MainActivity activity = MainActivity.instance;
        // With no activity instance or WebView yet, the resync is dropped, not queued.
        if (activity == null) return;
        WebView wv = activity.webView;
        if (wv == null) return;
        // Single quotes are stripped so the reason cannot end the quoted string; network-available
        // becomes ensureSubscribed('android-network-available'). Each step has its own try, so a
        // missing KeepAlive object still lets the focus and pageshow events fire.
        String js = "(function(){try{if(window.KeepAlive&&typeof window.KeepAlive.ensureSubscribed==='function'){window.KeepAlive.ensureSubscribed('android-" + reason.replace("'","") + "');}}catch(e){}try{window.dispatchEvent(new Event('focus'));}catch(e){}try{window.dispatchEvent(new Event('pageshow'));}catch(e){}})();";
        wv.post(() -> {
            wv.evaluateJavascript(js, null);
        });
        Log.d("AppLifecycleObserver", "Dispatched resync to WebView (reason=" + reason + ")");
    }

}
