/*
 * Runs a single biometric check and, if it passes, hands the decrypted login from CredentialStore
 * to the running MainActivity. Readiness of MainActivity is checked through its static instance
 * before the prompt and again after success, since the user may stay in the prompt for some time.
 * The prompt texts come from the launching intent's extras, and the hardware check uses the weak
 * biometric class.
 */
package com.mivelio.www;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Shows the biometric prompt and, on success, sends the stored credentials to MainActivity as a
 * "LoginWithBiometricCredentials" event. Every outcome but a failed attempt, which the prompt lets
 * the user retry, closes this screen.
 */
public class biometricActivity extends AppCompatActivity
{
    private Executor executor;
    private BiometricPrompt prompt;
    private BiometricPrompt.PromptInfo promptInfo;

    // Restarts MainActivity and closes this screen when the main activity is not ready
    private boolean redirectIfNeeded()
    {
        // Both the static instance and its content must exist, since events are delivered through
        // that instance.
        if (MainActivity.instance != null && MainActivity.instance.mainContent != null) return false;
        var intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle inState)
    {
        super.onCreate(inState);
        // finish only schedules closing, so onCreate must return here to skip building the prompt.
        if (redirectIfNeeded()) return;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // BIOMETRIC_WEAK also accepts Class 2 sensors; any result other than BIOMETRIC_SUCCESS,
        // such as no enrolled biometrics, closes the screen.
        var canAuthenticate = BiometricManager.from(this).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK);
        Log.d("BIOMETRIC", "canAuthenticate: " + canAuthenticate);

        if(canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            Log.d("BIOMETRIC", "Device can authenticate using biometrics.");

            // The main executor runs the callbacks on the UI thread, where finish and
            // dispatchEvent are called.
            executor = ContextCompat.getMainExecutor(this);
            prompt = new BiometricPrompt(biometricActivity.this, executor, new BiometricPrompt.AuthenticationCallback()
            {
                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    // Errors include the user tapping the negative button or cancelling, so each
                    // of these closes the screen.
                    finish();
                }

                @Override
                public void onAuthenticationFailed() {
                    // A rejected attempt leaves the prompt open for another try.
                    super.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);

                    var credentials = CredentialStore.getCredentials(biometricActivity.this);
                    // Null means nothing is stored, or the stored value was unreadable and has
                    // just been discarded.
                    if (credentials == null) {
                        finish();
                        return;
                    }

                    JSONObject json = new JSONObject();
                    try {
                        json.put("username", credentials.username);
                        json.put("password", credentials.password);
                    }
                    catch (Exception err) {
                        Log.e("BIOMETRIC", "onAuthenticationSucceeded ERROR: ", err);
                    }

                    // Checked again because MainActivity may have gone away while the prompt was
                    // showing.
                    if (redirectIfNeeded()) return;
                    MainActivity.instance.dispatchEvent("LoginWithBiometricCredentials", json);
                    finish();
                }
            });

            Intent intent = getIntent();
            String touchIdMsgLabel = intent.getStringExtra("touchIdMsgLabel");
            String TouchUsePassword = intent.getStringExtra("TouchUsePassword");

            // build throws IllegalArgumentException when the title or the negative button text is
            // empty, so both extras must be present.
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(touchIdMsgLabel)
                    .setNegativeButtonText(TouchUsePassword)
                    .build();

            prompt.authenticate(promptInfo);
        }
        else {
            Log.e("MainActivity", "Biometric features are currently unsupported.");
            finish();
        }
    }
}
