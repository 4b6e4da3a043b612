/*
 * Request options whose chained setters return AppRequestOptions rather than the base type, so
 * option chains keep this type. Each override calls the RequestOptions version and casts the
 * result, which holds while that version returns this object or a clone of it.
 * AppRequestManager.setRequestOptions copies any other RequestOptions into a new instance of this
 * class with apply, so the manager's default options end up as this type.
 */
package com.mivelio.www;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final, so no subclass can return another type from these overrides.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public AppRequestOptions transform(Transformation transformation) {
        return (AppRequestOptions)super.transform(transformation);
    }

    @Override
    public AppRequestOptions g0(boolean isMemoryCacheable) {
        return (AppRequestOptions)super.g0(isMemoryCacheable);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions other) {
        // AppRequestManager.setRequestOptions uses this to copy foreign options into a fresh
        // instance, and values set in other overwrite the ones here.
        return (AppRequestOptions)super.apply(other);
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions)super.c();
    }

    @Override
    public AppRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy can be cast back to AppRequestOptions.
        return (AppRequestOptions)super.clone();
    }

    @Override
    public AppRequestOptions h(Class<?> resourceClass) {
        return (AppRequestOptions)super.h(resourceClass);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions)super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestOptions N() {
        return (AppRequestOptions)super.N();
    }

    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions)super.O();
    }

    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions)super.P();
    }

    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions)super.Q();
    }

    @Override
    public AppRequestOptions T(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions)super.T(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions)super.priority(priority);
    }

    @Override
    public AppRequestOptions set(Option option, Object value) {
        return (AppRequestOptions)super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        // Options with a different key produce different cache entries for the same model.
        return (AppRequestOptions)super.signature(key);
    }

    @Override
    public AppRequestOptions a0(float sizeMultiplier) {
        return (AppRequestOptions)super.a0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions b0(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestOptions)super.b0(useUnlimitedSourceGeneratorsPool);
    }
}
