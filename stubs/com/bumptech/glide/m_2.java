// Stand-in for Glide's RequestManager under its release-build short name.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class m_2 {
    protected final c_2 b;
    protected final Context c;
    O0.f_2 defaultOptions;

    public m_2(c_2 glide, com.bumptech.glide.manager.l_2 lifecycle, com.bumptech.glide.manager.r_2 treeNode, Context context) {
        this.b = glide;
        this.c = context;
        x(new O0.f_2());
    }

    /** A new builder for resourceClass. */
    public l_2 l(Class<?> resourceClass) {
        return new l_2(b, this, resourceClass, c);
    }

    public l_2 m() {
        return l(Drawable.class);
    }

    public l_2 n() {
        return l(Bitmap.class);
    }

    public l_2 s(Uri uri) {
        return m().v0(uri);
    }

    /** Keeps a copy of options as the options every later builder starts from. */
    protected void x(O0.f_2 options) {
        defaultOptions = (O0.f_2) options.clone();
    }
}
