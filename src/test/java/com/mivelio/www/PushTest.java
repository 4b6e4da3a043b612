/*
 * Checks the Braze push setup that startup runs: the configuration taken from resources and the
 * Firebase app, registration of the Firebase messaging token, the session following the started
 * MainActivity, and the notification PushNotificationFactory builds. It also checks that
 * InvalidEnumStringMessage has arity 0 and builds its text on invoke. The @After hook clears
 * Firebase apps so one test's registrations do not reach the next.
 */
package com.mivelio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.models.push.BrazeNotificationPayload;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    private final Braze braze = Braze.getInstance(app);

    @Test
    public void startupSetsUpBrazePushWithTheFirebaseToken() throws Exception {
        Start.launch();
        BrazeConfig config = Braze.getConfiguration();
        assertEquals(app.getString(R.string.braze_key), config.apiKey);
        // Braze's own FCM registration is turned off, but the sender id is still passed from the
        // Firebase app's options.
        assertFalse(config.isFirebaseCloudMessagingRegistrationEnabled);
        assertEquals(app.getFirebaseApp().getOptions().getGcmSenderId(), config.firebaseCloudMessagingSenderIdKey);
        assertTrue(Braze.getCustomBrazeNotificationFactory() instanceof PushNotificationFactory);
        FirebaseMessaging messaging = app.getFirebaseApp().get(FirebaseMessaging.class);
        // The token Firebase hands out is the one Braze holds, so initBraze passes it on itself.
        assertEquals(messaging.getToken().getResult(), braze.getRegisteredPushToken());
    }

    @After
    public void forgetFirebaseApps() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void aFailedTokenIsLoggedAndNotRegistered() {
        FirebaseApp.clearInstancesForTest();
        // An app with a project id but no sender id, registered as generic-firebase so the new
        // MainApp picks it up and its token fetch fails.
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setProjectId("no-sender").build(), "generic-firebase");
        // The token is cleared first so that a value from an earlier launch cannot make the null
        // check pass.
        braze.setRegisteredPushToken(null);
        AppStartTest.newApp().initBraze();
        assertNull(braze.getRegisteredPushToken());
        assertEquals("Fetching FCM registration token failed", ShadowLog.getLogsForTag("FCM").get(0).msg);
    }

    @Test
    public void brazeSessionFollowsTheStartedActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(controller.get(), braze.getSessionActivity());
        // Pausing and stopping the activity ends its Braze session.
        controller.pause().stop();
        assertNull(braze.getSessionActivity());
    }

    @Test
    public void pushBecomesANotificationThatOpensMainActivity() {
        Notification notification = new PushNotificationFactory()
            .createNotification(new BrazeNotificationPayload(app, "Title", "Text"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(app.getString(R.string.push_channel_name),
            manager.getNotificationChannel(notification.getChannelId()).getName());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(),
            shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void enumErrorMessageIsBuiltOnInvoke() {
        Function0<?> message = new bo.app.InvalidEnumStringMessage("X");
        assertEquals(0, ((kotlin.jvm.internal.Lambda<?>) message).getArity());
        assertEquals("Failed to create valid enum from string: X", message.invoke());
    }
}
