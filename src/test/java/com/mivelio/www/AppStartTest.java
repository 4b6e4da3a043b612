package com.mivelio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;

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
        return new MainApp() {{
            attachBaseContext(RuntimeEnvironment.getApplication());
        }};
    }

    @Before
    public void forgetFirebaseApps() {
        h3.f_2.clearInstancesForTest();
    }

    @Test
    public void launcherShowsTheStartPage() throws Exception {
        MainActivity activity = Start.launch();
        assertSame(activity, MainActivity.instance);
        assertSame(activity.webView, activity.mainContent);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(context.getString(R.string.start_url), shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(Start.page(activity));
    }

    @Test
    public void appStartMakesTheConfiguredFirebaseAppAndStartsRemoteConfig() {
        MainApp app = newApp();
        app.onCreate();
        h3.f_2 firebaseApp = app.getFirebaseApp();
        assertEquals("generic-firebase", firebaseApp.o());
        assertEquals(context.getString(R.string.firebase_project_id), firebaseApp.p().e());
        assertEquals(context.getString(R.string.firebase_gcm_sender_id), firebaseApp.p().d());
        assertEquals(context.getString(R.string.firebase_api_key), firebaseApp.p().apiKey);
        assertNotNull(app.getLifecycleObserver());
        // Built on the default app, which has no project id: the fetch fails and the default stays.
        assertEquals("true", app.getRemoteConfigManager().getConfigValue("login_screen"));
    }

    @Test
    public void aRegisteredGenericAppWinsAndAnEmptyProjectIdKeepsTheDefault() {
        h3.f_2 registered = h3.f_2.u(context, new h3.n_2.b_2().c("other-project").a(), "generic-firebase");
        assertSame(registered, newApp().getFirebaseApp());

        h3.f_2.clearInstancesForTest();
        Resources resources = context.getResources();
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
        assertSame(h3.f_2.m(), app.getFirebaseApp());
    }

    @Test
    public void pageReadsRemoteConfigAndAFetchActivatesPublishedValues() throws Exception {
        MainActivity.JsInterface page = Start.page(Start.launch());
        assertEquals("true", page.getRemoteConfigValue("login_screen"));

        FirebaseRemoteConfig.publish("published-project", Map.of("login_screen", "false"));
        RemoteConfigManager manager = new RemoteConfigManager(
            h3.f_2.u(context, new h3.n_2.b_2().c("published-project").g("api-key").a(), "published"));
        boolean[] done = new boolean[2];
        manager.fetchAndActivate(() -> done[0] = true);
        assertTrue(done[0]);
        assertEquals("false", manager.getConfigValue("login_screen"));

        // No project id: the fetch fails, the callback still runs, the default stays.
        RemoteConfigManager failing = new RemoteConfigManager(h3.f_2.m());
        failing.fetchAndActivate(() -> done[1] = true);
        assertTrue(done[1]);
        assertEquals("true", failing.getConfigValue("login_screen"));
    }
}
