// Stand-in for AndroidX's BiometricManager; hands on to the framework's BiometricManager.
package androidx.biometric;

import android.content.Context;

public final class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS;

    public interface Authenticators {
        int BIOMETRIC_WEAK = android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_WEAK;
    }

    private final android.hardware.biometrics.BiometricManager framework;

    private BiometricManager(android.hardware.biometrics.BiometricManager framework) {
        this.framework = framework;
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context.getSystemService(android.hardware.biometrics.BiometricManager.class));
    }

    public int canAuthenticate(int authenticators) {
        // Needs the framework service and its API 30 canAuthenticate(int), unlike AndroidX, which
        // also serves older releases.
        return framework.canAuthenticate(authenticators);
    }
}
