// Stand-in for Glide's BaseRequestOptions:
// each option is kept under a name, or under its Option, and each call returns this.
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.HashMap;

/**
 * Setters return the base type here, unlike Glide's self-typed options, so chained calls lose the
 * subclass and need casts.
 */
public abstract class BaseRequestOptions implements Cloneable {
    private HashMap<Object, Object> values = new HashMap<>();

    protected BaseRequestOptions put(Object name, Object value) {
        // No lock check, unlike Glide, which throws IllegalStateException when locked options are
        // changed.
        values.put(name, value);
        return this;
    }

    public Object get(Object name) {
        return values.get(name);
    }

    /** Copies every option other has set. */
    public BaseRequestOptions apply(BaseRequestOptions other) {
        values.putAll(other.values);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseRequestOptions clone() {
        try {
            BaseRequestOptions copy = (BaseRequestOptions) super.clone();
            copy.values = (HashMap<Object, Object>) values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseRequestOptions && values.equals(((BaseRequestOptions) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public BaseRequestOptions h(Class<?> resourceClass) { return put("resourceClass", resourceClass); }
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) { return put("diskCacheStrategy", strategy); }
    public BaseRequestOptions downsample(DownsampleStrategy strategy) { return put("downsampleStrategy", strategy); }
    public BaseRequestOptions N() { return put("N", true); }
    public BaseRequestOptions O() { return put("O", true); }
    public BaseRequestOptions P() { return put("P", true); }
    public BaseRequestOptions Q() { return put("Q", true); }
    public BaseRequestOptions T(int width, int height) { put("overrideWidth", width); return put("overrideHeight", height); }
    public BaseRequestOptions priority(Priority priority) { return put("priority", priority); }
    public BaseRequestOptions set(Option option, Object value) { return put(option, value); }
    public BaseRequestOptions signature(Key signature) { return put("signature", signature); }
    /**
     * Any float is kept, unlike Glide's sizeMultiplier, which throws IllegalArgumentException for
     * values outside 0 to 1.
     */
    public BaseRequestOptions a0(float sizeMultiplier) { return put("sizeMultiplier", sizeMultiplier); }
    public BaseRequestOptions b0(boolean useUnlimitedSourceGeneratorsPool) { return put("useUnlimitedSourceGeneratorsPool", useUnlimitedSourceGeneratorsPool); }
    public BaseRequestOptions transform(Transformation transformation) { return put("transformation", transformation); }
    public BaseRequestOptions g0(boolean isMemoryCacheable) { return put("isMemoryCacheable", isMemoryCacheable); }
}
