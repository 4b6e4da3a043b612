// Stand-in for Glide's app module (AppGlideModule) under its release-build short name.
package M0;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class a_2 {
    /** Whether manifest modules are parsed too. */
    public boolean c() {
        return true;
    }

    /** Registers components. */
    public void a(Context context, Glide glide, Registry registry) {
    }
}
