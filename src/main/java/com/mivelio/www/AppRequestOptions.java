package com.mivelio.www;

import O0.a_2;

import com.bumptech.glide.h_2;

import x0.g_2;

import z0.j_2;

/**
 * Every override only delegates to the superclass and narrows the return type, so chained calls
 * keep the AppRequestOptions type. Each cast holds only while the inherited method returns this
 * instance or a copy of the same runtime class.
 */
public final class AppRequestOptions extends O0.f_2 implements Cloneable {
    @Override
    public AppRequestOptions e0(x0.l_2 transformation) {
        return (AppRequestOptions)super.e0(transformation);
    }

    @Override
    public AppRequestOptions g0(boolean isMemoryCacheable) {
        return (AppRequestOptions)super.g0(isMemoryCacheable);
    }

    @Override
    public AppRequestOptions a(a_2 other) {
        return (AppRequestOptions)super.a(other);
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions)super.c();
    }

    /**
     * A copy that is not an AppRequestOptions would make this cast fail.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions)super.clone();
    }

    @Override
    public AppRequestOptions h(Class<?> resourceClass) {
        return (AppRequestOptions)super.h(resourceClass);
    }

    @Override
    public AppRequestOptions i(j_2 strategy) {
        return (AppRequestOptions)super.i(strategy);
    }

    @Override
    public AppRequestOptions j(G0.o_2 downsampleStrategy) {
        return (AppRequestOptions)super.j(downsampleStrategy);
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
    public AppRequestOptions U(h_2 priority) {
        return (AppRequestOptions)super.U(priority);
    }

    @Override
    public AppRequestOptions Y(g_2 option, Object value) {
        return (AppRequestOptions)super.Y(option, value);
    }

    @Override
    public AppRequestOptions Z(x0.f_2 key) {
        return (AppRequestOptions)super.Z(key);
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
