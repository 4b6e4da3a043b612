// Stand-in for AndroidX's BiometricPrompt; hands on to the framework's BiometricPrompt and relays its outcome.
package androidx.biometric;

import android.app.Activity;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public class BiometricPrompt {
    public static final int ERROR_NEGATIVE_BUTTON = 13;
    private final Activity activity;
    private final Executor executor;
    private final AuthenticationCallback callback;

    public BiometricPrompt(Activity activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * The CancellationSignal is unreachable, and this stub has no cancelAuthentication, unlike
     * AndroidX's BiometricPrompt.
     */
    public void authenticate(PromptInfo info) {
        new android.hardware.biometrics.BiometricPrompt.Builder(activity)
            .setTitle(info.title)
            .setNegativeButton(info.negativeButtonText, executor,
                (dialog, which) -> callback.onAuthenticationError(ERROR_NEGATIVE_BUTTON, info.negativeButtonText))
            .build()
            .authenticate(new CancellationSignal(), executor,
                new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onAuthenticationError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult result) {
                        callback.onAuthenticationSucceeded(new AuthenticationResult());
                    }
                });
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {}
        public void onAuthenticationFailed() {}
        public void onAuthenticationSucceeded(AuthenticationResult result) {}
    }

    public static class AuthenticationResult {
    }

    public static class PromptInfo {
        final CharSequence title, negativeButtonText;

        PromptInfo(CharSequence title, CharSequence negativeButtonText) {
            this.title = title;
            this.negativeButtonText = negativeButtonText;
        }

        public static class Builder {
            private CharSequence title, negativeButtonText;

            public Builder setTitle(CharSequence title) { this.title = title; return this; }
            public Builder setNegativeButtonText(CharSequence negativeButtonText) { this.negativeButtonText = negativeButtonText; return this; }

            /**
             * Builds without checks, unlike AndroidX, whose build throws IllegalArgumentException
             * when the title or the negative button text is empty.
             */
            public PromptInfo build() {
                return new PromptInfo(title, negativeButtonText);
            }
        }
    }
}
