// Stand-in for Glide's request options base (BaseRequestOptions) under its release-build short name:
// each option is kept under a name, or under its x0.g_2 option, and each call returns this.
package O0;

import java.util.HashMap;

public abstract class a_2 implements Cloneable {
    private HashMap<Object, Object> values = new HashMap<>();

    protected a_2 set(Object name, Object value) {
        values.put(name, value);
        return this;
    }

    public Object get(Object name) {
        return values.get(name);
    }

    /** Copies every option other has set. */
    public a_2 a(a_2 other) {
        values.putAll(other.values);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public a_2 clone() {
        try {
            a_2 copy = (a_2) super.clone();
            copy.values = (HashMap<Object, Object>) values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && values.equals(((a_2) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public a_2 h(Class<?> resourceClass) { return set("resourceClass", resourceClass); }
    public a_2 i(z0.j_2 strategy) { return set("diskCacheStrategy", strategy); }
    public a_2 j(G0.o_2 strategy) { return set("downsampleStrategy", strategy); }
    public a_2 N() { return set("N", true); }
    public a_2 O() { return set("O", true); }
    public a_2 P() { return set("P", true); }
    public a_2 Q() { return set("Q", true); }
    public a_2 T(int width, int height) { set("overrideWidth", width); return set("overrideHeight", height); }
    public a_2 U(com.bumptech.glide.h_2 priority) { return set("priority", priority); }
    public a_2 Y(x0.g_2 option, Object value) { return set(option, value); }
    public a_2 Z(x0.f_2 signature) { return set("signature", signature); }
    public a_2 a0(float sizeMultiplier) { return set("sizeMultiplier", sizeMultiplier); }
    public a_2 b0(boolean useUnlimitedSourceGeneratorsPool) { return set("useUnlimitedSourceGeneratorsPool", useUnlimitedSourceGeneratorsPool); }
    public a_2 e0(x0.l_2 transformation) { return set("transformation", transformation); }
    public a_2 g0(boolean isMemoryCacheable) { return set("isMemoryCacheable", isMemoryCacheable); }
}
