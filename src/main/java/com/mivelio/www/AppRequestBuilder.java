/*
 * Narrows the return type of Glide's chained request-builder calls to AppRequestBuilder, so a
 * chain started from AppRequestManager keeps this type through every step. Each override calls the
 * RequestBuilder version and casts what it returns, and no state is added here. The casts hold
 * only while the superclass returns an object of this class, such as the same builder or a clone
 * of it. That is why AppRequestManager.as must create the builders.
 */
package com.mivelio.www;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * Package-private: builders are created inside this package by AppRequestManager.as, which
     * passes itself as the request manager.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder apply(BaseRequestOptions other) {
        // Merges the options held by other into this builder's own options.
        return (AppRequestBuilder)super.apply(other);
    }

    @Override
    public AppRequestBuilder clone() {
        // Object.clone keeps the runtime class, so the copy is an AppRequestBuilder and the cast
        // holds.
        return (AppRequestBuilder)super.clone();
    }

    @Override
    public AppRequestBuilder h(Class<?> resourceClass) {
        return (AppRequestBuilder)super.h(resourceClass);
    }

    @Override
    public AppRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses which of the source and transformed data Glide writes to and reads from disk for
        // this request.
        return (AppRequestBuilder)super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder)super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder listener(RequestListener listener) {
        // Replaces any listeners already set, unlike addListener below, which appends.
        return (AppRequestBuilder)super.listener(listener);
    }

    @Override
    public AppRequestBuilder load(Uri resourceUri) {
        // This overload is separate from load(Object), so a Uri argument resolves here and still
        // returns AppRequestBuilder.
        return (AppRequestBuilder)super.load(resourceUri);
    }

    @Override
    public AppRequestBuilder load(Object model) {
        return (AppRequestBuilder)super.load(model);
    }

    @Override
    public AppRequestBuilder N() {
        return (AppRequestBuilder)super.N();
    }

    @Override
    public AppRequestBuilder O() {
        return (AppRequestBuilder)super.O();
    }

    @Override
    public AppRequestBuilder P() {
        return (AppRequestBuilder)super.P();
    }

    @Override
    public AppRequestBuilder Q() {
        return (AppRequestBuilder)super.Q();
    }

    @Override
    public AppRequestBuilder T(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder)super.T(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestBuilder priority(Priority priority) {
        return (AppRequestBuilder)super.priority(priority);
    }

    @Override
    public AppRequestBuilder set(Option option, Object value) {
        return (AppRequestBuilder)super.set(option, value);
    }

    @Override
    public AppRequestBuilder signature(Key key) {
        // The key becomes part of the cache key, so changing it makes Glide treat the same model
        // as a different entry.
        return (AppRequestBuilder)super.signature(key);
    }

    @Override
    public AppRequestBuilder a0(float sizeMultiplier) {
        return (AppRequestBuilder)super.a0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder b0(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestBuilder)super.b0(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public AppRequestBuilder transform(Transformation transformation) {
        return (AppRequestBuilder)super.transform(transformation);
    }

    @Override
    public AppRequestBuilder g0(boolean isMemoryCacheable) {
        return (AppRequestBuilder)super.g0(isMemoryCacheable);
    }

    @Override
    public AppRequestBuilder addListener(RequestListener listener) {
        // Adds to the listeners kept by earlier listener or addListener calls instead of replacing
        // them.
        return (AppRequestBuilder)super.addListener(listener);
    }
}
