/*
 * Covers credentials from the page to the biometric screen and back. The page saves credentials
 * through JsInterface, and CredentialStore keeps them as one encrypted entry. Old plaintext
 * entries are migrated when an activity starts. The biometric screen either sends the stored
 * credentials to the page as a LoginWithBiometricCredentials event or closes without one. Before
 * each test, launch starts the app and the device is set to be able to authenticate.
 */
package com.mivelio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file CredentialStore writes, read directly to check what is actually
     * stored.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
    private MainActivity main;
    private MainActivity.JsInterface page;

    @Before
    public void launch() throws Exception {
        main = Start.launch();
        page = Start.page(main);
        deviceCanAuthenticate(true);
    }

    /**
     * Sets what the shadow BiometricManager reports, so a test can choose between the prompt path
     * and the unsupported path.
     */
    private void deviceCanAuthenticate(boolean can) {
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(can);
    }

    /** The page asks for a biometric login; the screen it opens. */
    private biometricActivity openBiometricLogin() {
        page.showBiometricLogin("Touch the sensor", "Use password");
        // showBiometricLogin only starts an activity. Its recorded intent carries the two label
        // extras into the biometricActivity built here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(biometricActivity.class, intent).setup().get();
    }

    private String lastScript() {
        return Start.lastScript(main.webView);
    }

    @Test
    public void savedCredentialsAreStoredEncryptedOnly() {
        assertTrue(page.saveCredentials("alice", "s3cret"));
        assertTrue(page.hasStoredCredentials());
        CredentialStore.Credentials credentials = CredentialStore.getCredentials(context);
        assertEquals("alice", credentials.username);
        assertEquals("s3cret", credentials.password);
        Map<String, ?> stored = prefs.getAll();
        // Exactly one key is stored, so neither username nor password is kept next to the
        // encrypted value.
        assertEquals(1, stored.size());
        assertFalse(((String) stored.get("encrypted_credentials")).contains("s3cret"));

        // An empty username or password is refused, and saveCredentials returns false.
        assertFalse(page.saveCredentials("", "s3cret"));
        assertFalse(page.saveCredentials("alice", ""));
    }

    @Test
    public void legacyPlaintextIsMigratedAndAnUnreadableValueDiscarded() {
        prefs.edit().putString("username", "bob").putString("password", "pw").commit();
        // Starting a new activity runs migrateCredentials, which moves the plaintext pair into the
        // encrypted entry.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(prefs.contains("username") || prefs.contains("password"));
        assertEquals("bob", CredentialStore.getCredentials(context).username);

        // A value that does not decrypt makes getCredentials return null and also removes the
        // entry.
        prefs.edit().putString("encrypted_credentials", "bm10GBBaH0dxaWPuaHQ7cTKhjHVrpXe=").commit();
        assertNull(CredentialStore.getCredentials(context));
        assertFalse(prefs.contains("encrypted_credentials"));
    }

    @Test
    public void biometricSuccessSendsTheStoredCredentialsToThePage() {
        page.saveCredentials("alice", "s3cret");
        biometricActivity screen = openBiometricLogin();
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Touch the sensor", prompt.getTitle());
        assertEquals("Use password", prompt.getNegativeButtonText());
        // One failed attempt leaves the prompt open, so the screen is not finishing until success.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        String script = lastScript();
        assertTrue(script.contains("\"LoginWithBiometricCredentials\""));
        // The credentials arrive as the event's detail JSON, in the shape that dispatchEvent
        // builds.
        assertTrue(script.contains("{detail: {\"username\":\"alice\",\"password\":\"s3cret\"}}"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void everyOtherBiometricOutcomeClosesWithoutAnEvent() {
        // The script that ran last before this test's screens. None of the three outcomes below
        // may evaluate a new one.
        String before = lastScript();
        page.saveCredentials("alice", "s3cret");
        biometricActivity error = openBiometricLogin();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_CANCELED, "canceled");
        // Clearing the file means the second screen's successful authentication finds no
        // credentials.
        prefs.edit().clear().commit();
        biometricActivity nothingStored = openBiometricLogin();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        deviceCanAuthenticate(false);
        biometricActivity unsupported = openBiometricLogin();
        assertEquals(before, lastScript());
        for (biometricActivity screen : new biometricActivity[] {error, nothingStored, unsupported}) {
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void biometricLoginRestartsMainActivityWhenItIsNotReady() {
        // onDestroy clears MainActivity.instance. The screen then has no activity to deliver to,
        // so it restarts MainActivity in a fresh task.
        main.onDestroy();
        biometricActivity screen = Robolectric.buildActivity(biometricActivity.class).setup().get();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(screen.isFinishing());
    }
}
