// Stand-in for AndroidX's AppCompatActivity: a plain Activity; y is supportRequestWindowFeature.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public boolean y(int featureId) {
        return requestWindowFeature(featureId);
    }
}
