// Stand-in for Glide's simple resource (SimpleResource) under its release-build short name.
package F0;

public class i_2 implements z0.v_2 {
    private final Object data;

    public i_2(Object data) {
        this.data = data;
    }

    @Override
    public Object get() {
        return data;
    }
}
