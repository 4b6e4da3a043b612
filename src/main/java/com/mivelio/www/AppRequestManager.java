package com.mivelio.www;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder as(Class<?> resourceClass) {
        // Builders are created here as AppRequestBuilder. The casts in asDrawable, asBitmap and load succeed only if
        // the inherited methods build through this method.
        return new AppRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder asDrawable() {
        return (AppRequestBuilder)super.asDrawable();
    }

    @Override
    public AppRequestBuilder asBitmap() {
        return (AppRequestBuilder)super.asBitmap();
    }

    @Override
    public AppRequestBuilder load(Uri uri) {
        return (AppRequestBuilder)super.load(uri);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Other options are copied into AppRequestOptions before they are applied
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
