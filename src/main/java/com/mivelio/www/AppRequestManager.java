package com.mivelio.www;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;

public class AppRequestManager extends com.bumptech.glide.m_2 {
    public AppRequestManager(c_2 glide, com.bumptech.glide.manager.l_2 lifecycle, r_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder l(Class<?> resourceClass) {
        // Builders are created here as AppRequestBuilder. The casts in m, n and s succeed only if
        // the inherited methods build through this method.
        return new AppRequestBuilder(this.b, this, resourceClass, this.c);
    }

    @Override
    public AppRequestBuilder m() {
        return (AppRequestBuilder)super.m();
    }

    @Override
    public AppRequestBuilder n() {
        return (AppRequestBuilder)super.n();
    }

    @Override
    public AppRequestBuilder s(Uri uri) {
        return (AppRequestBuilder)super.s(uri);
    }

    @Override
    protected void x(O0.f_2 options) {
        // Other options are copied into AppRequestOptions before they are applied
        if (options instanceof AppRequestOptions) {
            super.x(options);
        } else {
            super.x((new AppRequestOptions()).a(options));
        }
    }
}
