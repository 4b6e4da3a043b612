package com.mivelio.www;

import O0.a_2;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;

import x0.g_2;

import z0.j_2;

/**
 * Every override just calls the superclass and casts, so chained calls keep returning
 * AppRequestBuilder. The cast holds only while the inherited method returns this builder or a copy
 * of its runtime class.
 */
public class AppRequestBuilder extends com.bumptech.glide.l_2 implements Cloneable {
    /**
     * Package-private: builders are created inside this package by AppRequestManager.l, which
     * passes itself as the request manager.
     */
    AppRequestBuilder(c_2 glide, com.bumptech.glide.m_2 requestManager, Class<?> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder a(a_2 other) {
        return (AppRequestBuilder)super.a(other);
    }

    @Override
    public AppRequestBuilder clone() {
        return (AppRequestBuilder)super.clone();
    }

    @Override
    public AppRequestBuilder h(Class<?> resourceClass) {
        return (AppRequestBuilder)super.h(resourceClass);
    }

    @Override
    public AppRequestBuilder i(j_2 strategy) {
        return (AppRequestBuilder)super.i(strategy);
    }

    @Override
    public AppRequestBuilder j(G0.o_2 downsampleStrategy) {
        return (AppRequestBuilder)super.j(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder u0(O0.e_2 thumbnail) {
        return (AppRequestBuilder)super.u0(thumbnail);
    }

    @Override
    public AppRequestBuilder v0(Uri resourceUri) {
        return (AppRequestBuilder)super.v0(resourceUri);
    }

    @Override
    public AppRequestBuilder w0(Object model) {
        return (AppRequestBuilder)super.w0(model);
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
    public AppRequestBuilder U(h_2 priority) {
        return (AppRequestBuilder)super.U(priority);
    }

    @Override
    public AppRequestBuilder Y(g_2 option, Object value) {
        return (AppRequestBuilder)super.Y(option, value);
    }

    @Override
    public AppRequestBuilder Z(x0.f_2 key) {
        return (AppRequestBuilder)super.Z(key);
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
    public AppRequestBuilder e0(x0.l_2 transformation) {
        return (AppRequestBuilder)super.e0(transformation);
    }

    @Override
    public AppRequestBuilder g0(boolean isMemoryCacheable) {
        return (AppRequestBuilder)super.g0(isMemoryCacheable);
    }

    @Override
    public AppRequestBuilder h0(O0.e_2 thumbnail) {
        return (AppRequestBuilder)super.h0(thumbnail);
    }
}
