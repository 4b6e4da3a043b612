// Stand-in for AndroidX's AppCompatActivity: a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public boolean supportRequestWindowFeature(int featureId) {
        // Calls the platform method directly, unlike AppCompat, which goes through its delegate.
        return requestWindowFeature(featureId);
    }
}
