// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    protected final Glide glide;
    protected final Context context;
    RequestOptions defaultOptions;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        // The lifecycle and tree node are ignored, so null works here, unlike Glide, which
        // registers the manager with the lifecycle.
        setRequestOptions(new RequestOptions());
    }

    /** A new builder for resourceClass. */
    public RequestBuilder as(Class<?> resourceClass) {
        return new RequestBuilder(glide, this, resourceClass, context);
    }

    public RequestBuilder asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder asBitmap() {
        return as(Bitmap.class);
    }

    public RequestBuilder load(Uri uri) {
        return asDrawable().load(uri);
    }

    /** Keeps a copy of options as the options every later builder starts from. */
    protected void setRequestOptions(RequestOptions options) {
        defaultOptions = (RequestOptions) options.clone();
    }
}
