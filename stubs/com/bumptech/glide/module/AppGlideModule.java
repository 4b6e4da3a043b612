// Stand-in for Glide's AppGlideModule.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    /** Whether manifest modules are parsed too. */
    public boolean isManifestParsingEnabled() {
        return true;
    }

    /** Registers components. */
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
