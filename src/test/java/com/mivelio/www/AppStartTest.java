/*
 * Checks the application's start under Robolectric. It checks that the launcher shows the start
 * page with its JavaScript bridge. It checks that MainApp builds or reuses a FirebaseApp named
 * generic-firebase from string resources. It checks that remote config keeps its default when a
 * fetch fails and takes published values when a fetch succeeds. forgetFirebaseApps clears every
 * FirebaseApp before each test, so apps registered in one test do not reach the next.
 */
package com.mivelio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A MainApp on the test's context that has not run onCreate, as a new process would have. */
    static MainApp newApp() {
        // The anonymous subclass's initializer attaches the base context, so getResources and
        // getString work without onCreate having run.
        return new MainApp() {{
            attachBaseContext(RuntimeEnvironment.getApplication());
        }};
    }

    @Before
    public void forgetFirebaseApps() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void launcherShowsTheStartPage() throws Exception {
        MainActivity activity = Start.launch();
        assertSame(activity, MainActivity.instance);
        // The WebView itself is the content view, so mainContent and webView are the same object.
        assertSame(activity.webView, activity.mainContent);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(context.getString(R.string.start_url), shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(Start.page(activity));
    }

    @Test
    public void appStartMakesTheConfiguredFirebaseAppAndStartsRemoteConfig() {
        MainApp app = newApp();
        app.onCreate();
        FirebaseApp firebaseApp = app.getFirebaseApp();
        assertEquals("generic-firebase", firebaseApp.getName());
        assertEquals(context.getString(R.string.firebase_project_id), firebaseApp.getOptions().getProjectId());
        assertEquals(context.getString(R.string.firebase_gcm_sender_id), firebaseApp.getOptions().getGcmSenderId());
        assertEquals(context.getString(R.string.firebase_api_key), firebaseApp.getOptions().apiKey);
        assertNotNull(app.getLifecycleObserver());
        // Built on the default app, which has no project id: the fetch fails and the default stays.
        assertEquals("true", app.getRemoteConfigManager().getConfigValue("login_screen"));
    }

    @Test
    public void aRegisteredGenericAppWinsAndAnEmptyProjectIdKeepsTheDefault() {
        FirebaseApp registered = FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setProjectId("other-project").build(), "generic-firebase");
        // A generic-firebase app that is already registered is returned as is, even with a
        // different project id, so MainApp looks it up before building its own.
        assertSame(registered, newApp().getFirebaseApp());

        FirebaseApp.clearInstancesForTest();
        Resources resources = context.getResources();
        // getResources is overridden to return an empty project id and every other string
        // unchanged. This shows that an empty id falls back to the default FirebaseApp.
        MainApp app = new MainApp() {
            {
                attachBaseContext(context);
            }

            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.firebase_project_id ? "" : resources.getString(id);
                    }
                };
            }
        };
        assertSame(FirebaseApp.getInstance(), app.getFirebaseApp());
    }

    @Test
    public void pageReadsRemoteConfigAndAFetchActivatesPublishedValues() throws Exception {
        MainActivity.JsInterface page = Start.page(Start.launch());
        assertEquals("true", page.getRemoteConfigValue("login_screen"));

        FirebaseRemoteConfig.publish("published-project", Map.of("login_screen", "false"));
        // publish registers values for published-project, so a fetch through an app with that
        // project id finds login_screen set to false.
        RemoteConfigManager manager = new RemoteConfigManager(
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setProjectId("published-project").setApiKey("api-key").build(), "published"));
        // One flag per callback. The asserts right after each fetchAndActivate show that the
        // callback has already run when the call returns here.
        boolean[] done = new boolean[2];
        manager.fetchAndActivate(() -> done[0] = true);
        assertTrue(done[0]);
        assertEquals("false", manager.getConfigValue("login_screen"));

        // No project id: the fetch fails, the callback still runs, the default stays.
        RemoteConfigManager failing = new RemoteConfigManager(FirebaseApp.getInstance());
        failing.fetchAndActivate(() -> done[1] = true);
        assertTrue(done[1]);
        assertEquals("true", failing.getConfigValue("login_screen"));
    }
}
