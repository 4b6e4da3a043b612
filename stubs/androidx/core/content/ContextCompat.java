// Stand-in for AndroidX's ContextCompat.
package androidx.core.content;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextCompat {
    public static Executor getMainExecutor(Context context) {
        // Needs API 28's Context.getMainExecutor, unlike ContextCompat, which also serves older
        // releases.
        return context.getMainExecutor();
    }
}
